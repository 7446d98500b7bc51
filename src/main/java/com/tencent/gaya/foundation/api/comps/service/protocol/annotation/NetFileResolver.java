/*
 * Runtime method annotation that pairs with FileResolver: outFile is the path the response body is
 * written to, and queryRange defaults to empty.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将响应保存为文件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetFileResolver {

    String outFile();

    int[] queryRange() default {};
}
