package com.tencent.gaya.foundation.api.comps.models;

/**
 * JSON模型基类，字段映射见 JsonUtils
 */
public class JsonModel {
}
