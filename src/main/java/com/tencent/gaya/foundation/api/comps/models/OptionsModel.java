package com.tencent.gaya.foundation.api.comps.models;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

/**
 * 以键值集合保存的选项，data()与asBundle()读写同一份值
 */
public abstract class OptionsModel implements IKVOptions {

    private final KVMap.KeyValues mValues = new KVMap.KeyValues();

    private final Options mBundle = new Options() {
        @Override
        public boolean has(KVMap.KVAttributes attr) {
            return mValues.hasValue(attr);
        }

        @Override
        public void set(KVMap.KVAttributes attr, Object value) {
            mValues.addValue(attr, Object.class, value);
        }

        @Override
        public void setObj(KVMap.KVAttributes attr, Object value) {
            set(attr, value);
        }

        @Override
        public Object getObj(KVMap.KVAttributes attr) {
            return mValues.getValue(attr, Object.class);
        }

        @Override
        public <T> T get(KVMap.KVAttributes attr, T defVal) {
            return defVal == null ? null : mValues.getValue(attr, (Class<T>) defVal.getClass(), defVal);
        }
    };

    public Options asBundle() {
        return mBundle;
    }

    @Override
    public KVMap.KeyValues data() {
        return mValues;
    }
}
