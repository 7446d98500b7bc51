/*
 * Get and set access to option values keyed by KV attributes, with a typed get that takes a
 * fallback.
 */
package com.tencent.gaya.foundation.api.comps.models;

import com.tencent.gaya.framework.tools.KVMap;

/**
 * 选项集合的读写视图
 */
public interface Options {

    boolean has(KVMap.KVAttributes attr);

    void set(KVMap.KVAttributes attr, Object value);

    void setObj(KVMap.KVAttributes attr, Object value);

    Object getObj(KVMap.KVAttributes attr);

    <T> T get(KVMap.KVAttributes attr, T defVal);
}
