package com.tencent.gaya.foundation.api.comps.models;

import com.tencent.gaya.framework.tools.KVMap;

/**
 * 选项值集合
 */
public interface Options {

    boolean has(KVMap.KVAttributes attr);

    void set(KVMap.KVAttributes attr, Object value);

    void setObj(KVMap.KVAttributes attr, Object value);

    Object getObj(KVMap.KVAttributes attr);

    /**
     * 没有值或类型不符时返回默认值
     */
    <T> T get(KVMap.KVAttributes attr, T defVal);
}
