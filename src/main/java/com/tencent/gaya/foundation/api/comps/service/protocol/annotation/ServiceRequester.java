/*
 * Runtime method annotation that describes how a service method is sent: HTTP method, host, path,
 * query keys and constant query, user agent, headers, retry count, extra-query use and how the
 * response body is kept.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务请求方法：请求方式、地址与参数
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ServiceRequester {

    /**
     * GET unless set; NetMethod also offers POST and URL.
     */
    NetRequest.NetMethod method() default NetRequest.NetMethod.GET;

    /**
     * 主机地址，为空时使用服务的主机
     */
    String authority() default "";

    String userAgent() default "";

    /**
     * 从第一个参数（Map）中取值的请求参数名
     */
    String[] queryKeys() default {};

    int retry() default 1;

    boolean useExtraQuery() default false;

    NetRequest.ResponseBodyType respBodyType() default NetRequest.ResponseBodyType.STRING;

    ServiceHeader head() default @ServiceHeader;

    String path() default "";

    String constQuery() default "";
}
