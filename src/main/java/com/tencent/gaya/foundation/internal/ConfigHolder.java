/*
 * Two string maps, base and extend, carried as a JsonModel; both stay null until assigned.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;

import java.util.Map;

/**
 * 云控请求的灰度参数：基础参数与扩展参数
 */
public class ConfigHolder extends JsonModel {
    public Map<String, String> base;
    public Map<String, String> extend;
}
