/*
 * Abstract options holder whose Options view and data() share one private KeyValues store, so a
 * value set through asBundle() shows up in data() and the other way round. Every value is stored
 * and read under the Object class, and get returns defVal whenever the stored value is null.
 */
package com.tencent.gaya.foundation.api.comps.models;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

/**
 * 选项模型：asBundle()与data()读写同一个集合
 */
public abstract class OptionsModel implements IKVOptions {

    private final KVMap.KeyValues values = new KVMap.KeyValues();

    private final Options bundle = new Options() {
        @Override
        public boolean has(KVMap.KVAttributes attr) {
            return values.hasValue(attr);
        }

        @Override
        public void set(KVMap.KVAttributes attr, Object value) {
            values.addValue(attr, Object.class, value);
        }

        @Override
        public void setObj(KVMap.KVAttributes attr, Object value) {
            set(attr, value);
        }

        @Override
        public Object getObj(KVMap.KVAttributes attr) {
            return values.getValue(attr, Object.class);
        }

        @Override
        public <T> T get(KVMap.KVAttributes attr, T defVal) {
            Object value = values.getValue(attr, Object.class);
            // Unchecked cast: a stored value of another type fails only where the caller uses it
            // as T.
            return value != null ? (T) value : defVal;
        }
    };

    public Options asBundle() {
        return bundle;
    }

    @Override
    public KVMap.KeyValues data() {
        return values;
    }
}
