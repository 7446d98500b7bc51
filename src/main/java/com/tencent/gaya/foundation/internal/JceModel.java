/*
 * A static name-to-name map shared across threads; ConcurrentHashMap rejects null keys and values.
 */
package com.tencent.gaya.foundation.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 协议中JCE结构名对应的Java类名
 */
public final class JceModel {

    public static final class TypeRefs {
        public static final Map<String, String> refs = new ConcurrentHashMap<>();
    }
}
