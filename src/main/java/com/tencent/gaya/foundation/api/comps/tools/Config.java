package com.tencent.gaya.foundation.api.comps.tools;

/**
 * 云控配置值
 */
public interface Config {

    boolean getBoolean(String key, boolean defVal);

    int getInt(String key, int defVal);

    String getString(String key, String defVal);
}
