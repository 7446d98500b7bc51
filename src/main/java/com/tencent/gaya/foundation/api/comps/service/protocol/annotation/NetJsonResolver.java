/*
 * Runtime method annotation that pairs with JsonResolver: outModel is the class that a JSON
 * response is parsed into, and queryRange defaults to empty.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将JSON响应解析为模型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetJsonResolver {

    Class<?> outModel();

    int[] queryRange() default {};
}
