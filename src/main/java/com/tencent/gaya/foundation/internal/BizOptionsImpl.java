/*
 * Exposes one business id's options as a read interface over a KVMap.KeyValues. Each attribute
 * overload turns the attribute into its key name and calls the matching String overload. Each
 * typed getter ends in values.getValue with a class token, so the KeyValues object decides
 * conversion and what a missing key yields. The data is held by reference: data() hands out the
 * same KeyValues that append writes into, so every holder sees changes.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.KVMap.KVAttributes;
import com.tencent.gaya.framework.tools.KVMap.KeyValues;

import java.util.Objects;

public class BizOptionsImpl implements BizOptions {
    public final int bizId;
    public final KVMap.KeyValues values;

    public BizOptionsImpl(int bizId, KeyValues values) {
        this.bizId = bizId;
        this.values = values;
    }

    @Override
    public void append(KeyValues options) {
        // Merges the given values into the shared store rather than replacing it.
        this.values.copyFrom(options);
    }

    /*
     * Getters
     */
    @Override
    public KeyValues data() {
        return values;
    }
    
    @Override 
    public int getBizId() {
        return bizId;
    }

    @Override
    public boolean getBoolValue(KVAttributes attr) {
        return getBoolValue(attr.keyName());
    }

    @Override
    public double getDoubleValue(KVAttributes attr) {
        return getDoubleValue(attr.keyName());
    }

    @Override
    public float getFloatValue(KVAttributes attr) {
        return getFloatValue(attr.keyName());
    }

    @Override
    public int getIntValue(KVAttributes attr) {
        return getIntValue(attr.keyName());
    }

    @Override
    public long getLongValue(KVAttributes attr) {
        return getLongValue(attr.keyName());
    }

    @Override
    public Object getObj(KVAttributes attr, Object defVal) {
        return getObj(attr.keyName(), defVal);
    }

    @Override
    public String getStringValue(KVAttributes attr) {
        return getStringValue(attr.keyName());
    }

    @Override
    public <T> T getValue(KVAttributes attr, Class<T> cls) {
        return getValue(attr.keyName(), cls);
    }

    @Override
    public boolean isDebug() {
        // The SDK_MODE entry is read with a null default, so this is true only when the lookup
        // returns a value equal to SDKMode.MODE_DEBUG.
        return isEquals(SDKOptions.GlobalOptions.Attribute.SDK_MODE, SDKOptions.SDKMode.class, SDKOptions.SDKMode.MODE_DEBUG);
    }

    @Override
    public <T> boolean isEquals(KVAttributes attr, Class<T> cls, T val) {
        return isEquals(attr.keyName(), cls, val);
    }

    @Override
    public boolean getBoolValue(String key) {
        // The primitive class token is passed through, and the result is unboxed on return.
        return getValue(key, boolean.class);
    }

    @Override
    public double getDoubleValue(String key) {
        return getValue(key, double.class);
    }

    @Override
    public float getFloatValue(String key) {
        return getValue(key, float.class);
    }

    @Override
    public int getIntValue(String key) {
        return getValue(key, int.class);
    }

    @Override
    public long getLongValue(String key) {
        return getValue(key, long.class);
    }

    @Override
    public Object getObj(String key, Object defVal) {
        // Object lookup does no type conversion; defVal is handed to KeyValues, which decides when
        // it applies.
        return values.getObjectValue(key, defVal);
    }

    @Override
    public String getStringValue(KVAttributes attr, String defVal) {
        return getStringValue(attr.keyName(), defVal);
    }

    @Override
    public <T> T getValue(KVAttributes attr, Class<T> cls, T defVal) {
        return getValue(attr.keyName(), cls, defVal);
    }

    @Override
    public <T> boolean isEquals(String key, Class<T> cls, T val) {
        // Reads with a null default and compares with Objects.equals, so a null val matches
        // whenever the lookup falls back to that default.
        return Objects.equals(val, getValue(key, cls, (T) null));
    }

    @Override
    public String getStringValue(String key) {
        return getValue(key, String.class);
    }

    @Override
    public <T> T getValue(String key, Class<T> cls) {
        return values.getValue(key, cls);
    }

    @Override
    public String getStringValue(String key, String def) {
        return getValue(key , String.class , def);
    }

    @Override
    public <T> T getValue(String key, Class<T> cls , T def) {
        return values.getValue(key , cls , def);
    }

}
