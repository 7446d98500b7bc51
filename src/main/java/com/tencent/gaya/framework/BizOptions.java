/*
 * Typed read access to a business's key-value options, plus an append that adds more entries and a
 * debug flag. Each getter comes in two forms: one addressed by a KVAttributes constant and one by
 * the raw key string. The attribute form resolves to the string returned by keyName, so both forms
 * reach the same entry. Some getters take a default value.
 */
package com.tencent.gaya.framework;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.KVMap.KVAttributes;

public interface BizOptions extends IKVOptions {

    void append(KVMap.KeyValues options);

    int getBizId();

    boolean getBoolValue(KVAttributes attr);

    boolean getBoolValue(String key);

    double getDoubleValue(KVAttributes attr);

    double getDoubleValue(String key);

    float getFloatValue(KVAttributes attr);

    float getFloatValue(String key);

    int getIntValue(KVAttributes attr);

    int getIntValue(String key);

    long getLongValue(KVAttributes attr);

    long getLongValue(String key);

    Object getObj(KVAttributes attr, Object defVal);

    Object getObj(String key, Object defVal);

    String getStringValue(KVAttributes attr);

    String getStringValue(String key);

    String getStringValue(KVAttributes attr, String defVal);

    String getStringValue(String key, String defVal);

    <T> T getValue(KVAttributes attr, Class<T> cls);

    <T> T getValue(String key, Class<T> cls);

    <T> T getValue(KVAttributes attr, Class<T> cls, T defVal);

    <T> T getValue(String key, Class<T> cls, T defVal);

    boolean isDebug();

    <T> boolean isEquals(KVAttributes attr, Class<T> cls, T val);

    <T> boolean isEquals(String key, Class<T> cls, T val);

    enum Attribute implements KVAttributes {
        BIZ_FACTORY,
        MIN_SDK_VERSION;

        @Override
        public String keyName() {
            // The key is the nested enum's binary name plus "#" and the constant's name, for
            // example "com.tencent.gaya.framework.BizOptions$Attribute#BIZ_FACTORY", so it cannot
            // collide with same-named constants of another enum.
            return Attribute.class.getName() + "#" + name();
        }
    }
}
