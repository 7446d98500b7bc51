/*
 * A JSON model with no methods that holds an extend string, a list of names and a ConfigHolder.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;

import java.util.ArrayList;

public class ListConfigModel extends JsonModel {
    public String extend;
    public ArrayList<String> names;
    public ConfigHolder config;
}
