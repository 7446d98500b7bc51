/*
 * Chainable builder for network settings: each setter stores its value under a NetConfig attribute
 * in one KeyValues map, which data() exposes, and returns this. Flow rules and region host rules
 * are kept in their own maps that grow with each call, and the map object is stored again under
 * its attribute every time. HTTPS forcing starts out true.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.service.net.NetConfig;
import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.util.HashMap;
import java.util.Map;

public class NetConfigOptions implements NetConfig.Options {

    public final KVMap.KeyValues options = new KVMap.KeyValues();
    public final Map<String, String> netFlowRules = new HashMap<>();
    public final HashMap<LocationRegion.RegionName, Map<String, String>> regionHostRules = new HashMap<>();

    public NetConfigOptions() {
        // Starts as true; forceHttps writes the same attribute again.
        options.addValue(NetConfig.Attribute.FORCE_HTTPS, boolean.class, true);
    }

    @Override
    public NetConfig.Options processors(HttpProcessor... httpProcessors) {
        options.addValue(NetConfig.Attribute.PROCESSORS, HttpProcessor[].class, httpProcessors);
        return this;
    }

    @Override
    public NetConfig.Options forceHttps(boolean forceHttps) {
        options.addValue(NetConfig.Attribute.FORCE_HTTPS, boolean.class, forceHttps);
        return this;
    }

    @Override
    public NetConfig.Options netFlowLog(boolean enableLog) {
        options.addValue(NetConfig.Attribute.NET_FLOW_LOG_ENABLE, boolean.class, enableLog);
        return this;
    }

    @Override
    public NetConfig.Options secretKey(String secretKey) {
        options.addValue(NetConfig.Attribute.SECRET_TOKEN, String.class, secretKey);
        return this;
    }

    @Override
    public NetConfig.Options arguments(Bundle args) {
        // A null Bundle is ignored, so any Bundle stored earlier stays.
        if (args != null) {
            options.addValue(NetConfig.Attribute.ARGUMENTS, Bundle.class, args);
        }
        return this;
    }

    @Override
    public NetConfig.Options addNetFlowRule(String tag, String rule) {
        // A repeated tag replaces its earlier rule, because HashMap.put overwrites.
        netFlowRules.put(tag, rule);
        options.addValue(NetConfig.Attribute.FLOW_RULES, Map.class, netFlowRules);
        return this;
    }

    @Override
    public NetConfig.Options addRegionHostRule(LocationRegion.RegionName region, Map<String, String> rule) {
        // Rules are merged per region: a new region gets its own map, and later keys overwrite
        // earlier ones for that region; a null rule throws from putAll.
        Map<String, String> hostRules = regionHostRules.get(region);
        if (hostRules == null) {
            hostRules = new HashMap<>();
            regionHostRules.put(region, hostRules);
        }
        hostRules.putAll(rule);
        // The outer map is the same object stored on each call, so it reflects every region added
        // so far.
        options.addValue(NetConfig.Attribute.REGION_HOST_RULES, Map.class, regionHostRules);
        return this;
    }

    @Override
    public KVMap.KeyValues data() {
        return options;
    }

}
