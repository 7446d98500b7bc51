/*
 * Runtime method annotation that mirrors JceResolver's constructor: inJce is the argument type
 * encoded as the request body, and outJce is the type decoded from the response.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 以JCE结构发送请求体并解析响应
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetJceResolver {

    Class<?> inJce();

    Class<?> outJce();

    int[] queryRange() default {};
}
