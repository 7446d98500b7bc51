/*
 * Header pairs for a service request, given as arrays of keys and of values, both empty by
 * default; ServiceRequester.head embeds one.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceHeader {

    String[] keys() default {};

    String[] values() default {};
}
