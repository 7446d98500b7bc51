/*
 * JSON models for a config response: a status and message, then data holding a list of ConfigItem
 * entries and an extend string, with each field bound to its JSON key by @Json.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.framework.annotation.Json;

import java.util.ArrayList;
import java.util.Map;

public class ConfigModels extends JsonModel {

  @Json(name = "status") public int status;
  @Json(name = "msg") public String msg;
  @Json(name = "data") public ConfigResponse data;

  public ConfigModels() {
  }

  public ConfigModels(final int status, final String msg) {
    this.status = status;
    this.msg = msg;
  }

  public static class ConfigResponse extends JsonModel {

    @Json(name = "configList") public ArrayList<ConfigItem> configList;
    @Json(name = "extend") public String extend;
  }

  public static class ConfigItem extends JsonModel {

    /**
     * updateType is meant to be compared with these three named values; the int field keeps
     * whatever number the JSON carries.
     */
    public final static int UPDATE_TYPE_NONE = 0;
    public final static int UPDATE_TYPE_PARTIAL = 1;
    public final static int UPDATE_TYPE_FULL = 2;

    @Json(name = "businessId") public String businessId;
    @Json(name = "moduleId") public String moduleId;
    @Json(name = "configId") public String configId;
    @Json(name = "businessKey") public String businessKey;
    @Json(name = "moduleKey") public String moduleKey;
    @Json(name = "configKey") public String configKey;
    @Json(name = "updateType") public int updateType;
    /**
     * content is read through MapDeserializer instead of the default field mapping, and yields
     * string keys and string values.
     */
    @Json(deserializer = MapDeserializer.class, name = "content") public Map<String, String> content;
    @Json(name = "updateTime") public long updateTime;
  }

  public static class ApolloKeyValue extends JsonModel {

    public String key;
    public String value;
  }
}
