/*
 * Collects protocol options in one KVMap.KeyValues store. Each setter writes an Attribute entry
 * and returns this for chaining. Only extraQuery accumulates values, keeping one Map under
 * EXTRA_QUERY.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolRegister;
import com.tencent.gaya.framework.tools.KVMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A holder for {@link Protocol.Options}
 */
public class ProtocolOptions implements Protocol.Options {

    public final KVMap.KeyValues values = new KVMap.KeyValues();

    @Override
    public KVMap.KeyValues data() {
        return values;
    }

    @Override
    public Protocol.Options extraQuery(String key, String value) {
        // The map is created and stored on the first call, and later calls put into the map read
        // back from the store. After extraQuery("a","1") and extraQuery("b","2"), it holds both
        // pairs, and a repeated key replaces its earlier value.
        Map extra;
        if (values.hasValue(Attribute.EXTRA_QUERY)) {
            extra = values.getValue(Attribute.EXTRA_QUERY, Map.class);
        } else {
            extra = new HashMap();
            values.addValue(Attribute.EXTRA_QUERY, Map.class, extra);
        }
        extra.put(key, value);
        return this;
    }

    @Override
    public Protocol.Options protocolKey(String key) {
        values.addValue(Attribute.KEY, String.class, key);
        return this;
    }

    @Override
    public Protocol.Options protocolRegister(ProtocolRegister register) {
        values.addValue(Attribute.REGISTER_CLASS, ProtocolRegister.class, register);
        return this;
    }

    @Override
    public Protocol.Options resourceFrom(Protocol.Resource resource, Object from) {
        // Two entries are written together: the resource kind, and its source object stored under
        // the Object type.
        values.addValue(Attribute.RESOURCE, Protocol.Resource.class, resource);
        values.addValue(Attribute.RESOURCE_DATA, Object.class, from);
        return this;
    }

}
