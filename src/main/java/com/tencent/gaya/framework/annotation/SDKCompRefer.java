/*
 * Runtime annotation on a component implementation class; BaseSDKFactory searches its
 * builderClasses or optionsClasses for the first class matching a requested template type.
 */
package com.tencent.gaya.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 组件实现声明：接口及其可创建的Builder、Options实现
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SDKCompRefer {

    Class<?> interfaceCls();

    Class<?>[] builderClasses() default {};

    Class<?>[] optionsClasses() default {};
}
