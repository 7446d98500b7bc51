/*
 * Runtime field annotation read by JsonUtils: name replaces the field name as the JSON key, and
 * any deserializer other than the bare Deserializer interface takes over parsing of that field.
 */
package com.tencent.gaya.framework.annotation;

import com.tencent.gaya.framework.tools.JsonUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段对应的JSON键名，以及可选的解析器
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Json {

    String name();

    Class<? extends JsonUtils.Deserializer> deserializer() default JsonUtils.Deserializer.class;
}
