/*
 * Declares network configuration: Options is a fluent set of setters for processors, forced HTTPS,
 * flow logging, a secret key, extra arguments, per-tag flow rules and per-region host rules, and
 * Attribute lists the keys for those settings in a key-value options map.
 */
package com.tencent.gaya.foundation.api.comps.service.net;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.util.Map;

public interface NetConfig {

    interface Options extends IKVOptions {

        Options processors(HttpProcessor... httpProcessors);

        Options forceHttps(boolean forceHttps);

        Options netFlowLog(boolean enableLog);

        Options secretKey(String secretKey);

        Options arguments(Bundle args);

        /**
         * Adds one tag-to-rule entry, the same tag-to-address-rule pairing that NetFlow exposes.
         */
        Options addNetFlowRule(String tag, String rule);

        /**
         * Each region takes a whole map of host rules, not a single entry.
         */
        Options addRegionHostRule(LocationRegion.RegionName region, Map<String, String> rule);
    }

    enum Attribute implements KVMap.KVAttributes {
        FORCE_HTTPS,
        PROCESSORS,
        NET_FLOW_LOG_ENABLE,
        SECRET_TOKEN,
        ARGUMENTS,
        FLOW_RULES,
        REGION_HOST_RULES;

        /**
         * The key is the nested enum's binary class name, then '#', then the constant name, for
         * example ending in 'NetConfig$Attribute#FORCE_HTTPS'. Equal constant names in other
         * Attribute enums therefore still give distinct keys.
         */
        @Override
        public String keyName() {
            return Attribute.class.getName() + "#" + name();
        }
    }
}
