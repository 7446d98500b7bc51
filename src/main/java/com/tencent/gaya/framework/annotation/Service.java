/*
 * Runtime annotation declaring a protocol service's name and its connection defaults: production
 * and test hosts, an optional port, whether to use the test host, and whether the service is
 * allowed. HTTPS and allow default to true.
 */
package com.tencent.gaya.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务接口的名字与默认主机设置
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {

    String name();

    String host() default "";

    String testHost() default "";

    /**
     * 端口，不在0~65535时不拼接
     */
    int port() default -1;

    boolean useTest() default false;

    boolean allow() default true;

    boolean useHttps() default true;
}
