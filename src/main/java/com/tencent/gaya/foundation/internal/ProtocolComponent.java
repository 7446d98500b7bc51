/*
 * Keeps a stack of configuration protocols whose top is the active one used by getCurrent and
 * getService. onCreated stores the SDK context and pushes a protocol built from the context
 * options. loadProtocol pushes another built the same way, unloadProtocol pops, and newProtocol
 * builds one without pushing it. createProtocol loads JSON from an asset, a raw resource or a
 * literal string, and any path that cannot produce a matching JSON protocol yields a
 * DefaultProtocol, so it never returns null.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.InfoSDK;
import com.tencent.gaya.foundation.api.comps.service.SDKProtocol;
import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatefullComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.service.ProtocolService;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SDKCompRefer(
        interfaceCls = SDKProtocol.class,
        optionsClasses = ProtocolOptions.class,
        builderClasses = ProtocolRegisterImpl.ProtocolBuilder.class
)
public class ProtocolComponent extends StatefullComponent implements SDKProtocol {

    /**
     * The top of the stack is the active protocol; pushes and pops must pair up, and popping the
     * last one makes lookups fall back to a new DefaultProtocol.
     */
    public final Stack<ConfigProtocol> protocolStack = new Stack<>();
    /**
     * Assigned in onCreated, and loadProtocol dereferences it, so loadProtocol must not run before
     * onCreated.
     */
    public SDKContext sdkContext;

    public final ConfigProtocol createRawProtocol(Context context, String apiKey, int resId) {
        return createStreamProtocol(apiKey, context.getResources().openRawResource(resId));
    }

    @Override
    public Protocol getCurrent() {
        // On an empty stack a fresh DefaultProtocol is built on every call; it is neither cached
        // nor pushed.
        if (!protocolStack.empty()) {
            return protocolStack.peek();
        }
        return new DefaultProtocol(sdkContext);
    }

    @Override
    public <S extends ProtocolService<?>> S getService(Class<S> serviceClass) {
        ConfigProtocol p = !protocolStack.empty() ? protocolStack.peek() : new DefaultProtocol(sdkContext);
        return p.getServiceByClass(serviceClass);
    }

    @Override
    public void loadProtocol() {
        KVMap.KeyValues protocolValues = sdkContext.getOptions().data();
        ConfigProtocol p = createProtocol(protocolValues);
        protocolStack.push(p);
    }

    @Override
    public Protocol newProtocol(Protocol.Options options) {
        // The result is not pushed, so it does not become current; the caller keeps it.
        return createProtocol(options.data());
    }

    @Override
    public void onCreated(SDKContext sdkContext) {
        super.onCreated(sdkContext);
        // Set before createProtocol so the API-key fallback and resource loading can use the
        // context.
        this.sdkContext = sdkContext;
        ConfigProtocol protocol = createProtocol(sdkContext.getOptions().data());
        protocolStack.push(protocol);
    }

    public final ConfigProtocol createProtocol(KVMap.KeyValues protocolValues) {
        ConfigProtocol p = null;
        // An empty key falls back to the SDK API key from the SDKInfo component, but only when
        // both the context and the component exist.
        String key = protocolValues.getValue(Protocol.Options.Attribute.KEY, String.class);
        if (TextUtils.isEmpty(key) && sdkContext != null) {
            InfoSDK compSDKInfo = sdkContext.getComponent(SDKInfo.class);
            if (compSDKInfo != null) {
                key = compSDKInfo.getSdkApiKey();
            }
        }

        // The resource data must match its type: a String asset path for Asset, an Integer
        // resource id for Raw, or a JSON String for Json; otherwise the cast throws. Missing data
        // or a missing type leaves p null.
        Object resource = protocolValues.getValue(Protocol.Options.Attribute.RESOURCE_DATA, Object.class);
        if (resource != null) {
            Protocol.Resource resType = protocolValues.getValue(Protocol.Options.Attribute.RESOURCE, Protocol.Resource.class);
            if (resType != null) {
                switch (resType) {
                    case Asset:
                        p = createAssetProtocol(sdkContext.getContext(), key, (String) resource);
                        break;
                    case Raw:
                        p = createRawProtocol(sdkContext.getContext(), key, (int) resource);
                        break;
                    case Json:
                        p = createJsonProtocol(key, (String) resource);
                        break;
                    default:
                }
            }
        }

        // Extra query values are attached only to loaded protocols; the DefaultProtocol fallback
        // gets none.
        if (p != null) {
            p.putExtras(protocolValues.getValue(Protocol.Options.Attribute.EXTRA_QUERY, Map.class));
        } else {
            p = new DefaultProtocol(sdkContext);
        }

        return p;
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
    }

    @Override
    public void unloadProtocol() {
        if (!protocolStack.empty()) {
            protocolStack.pop();
        }
    }

    public ConfigProtocol createAssetProtocol(Context context, String apiKey, String assetPath) {
        InputStream is = null;
        ConfigProtocol protocol = null;
        try {
            is = context.getResources().getAssets().open(assetPath);
            // If the asset cannot be opened, null is returned, and createProtocol replaces it with
            // a DefaultProtocol.
            return createStreamProtocol(apiKey, is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Streams.safeClose(is);
        }
        return protocol;
    }

    public final ConfigProtocol createStreamProtocol(String apiKey, InputStream is) {
        ConfigProtocol protocol = null;

        if (null != is) {
            byte[] data;

            int len = -1;
            // Reads in 1024-byte chunks; for example, a 2500-byte stream takes writes of 1024,
            // 1024 and 452 bytes before read returns -1.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream output = null;
            try {
                output = new ByteArrayOutputStream();
                while (-1 != (len = is.read(buffer))) {
                    output.write(buffer, 0, len);
                }
                data = output.toByteArray();
                String raw = new String(data, Charset.forName("UTF-8"));
                protocol = createJsonProtocol(apiKey, raw);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed here, so the caller's stream is consumed and must not be
                // reused.
                Streams.safeClose(output);
                Streams.safeClose(is);
            }
        }

        if (null == protocol) {
            protocol = new DefaultProtocol(sdkContext);
        }
        return protocol;
    }

    public ConfigProtocol createJsonProtocol(String apiKey, String raw) {
        try {
            JSONObject jsonRoot = new JSONObject(raw);
            // A protocol is accepted only with an id present and a name equal to apiKey. A missing
            // id reads as -1, and a null apiKey never matches because name.equals(null) is false.
            String id = jsonRoot.optString(ConfigProtocol.ID_FIELD, "-1");
            String name = jsonRoot.optString(ConfigProtocol.NAME_FIELD, "_unknown");
            if (!"-1".equals(id) && name.equals(apiKey)) {
                JsonProtocol protocol = new JsonProtocol(sdkContext);
                JSONObject jsonConfig = jsonRoot.optJSONObject(ConfigProtocol.CONFIG_FIELD);
                if (jsonConfig != null) {
                    protocol.applyConfig(jsonConfig);
                }

                // Entries are added in array order; a non-object element throws JSONException, and
                // the whole protocol is then discarded for a DefaultProtocol.
                JSONArray entries = jsonRoot.optJSONArray(ConfigProtocol.ENTRIES_FIELD);
                if (entries != null && entries.length() > 0) {
                    for (int i = 0; i < entries.length(); i++) {
                        protocol.addEntry(entries.getJSONObject(i));
                    }
                }
                return protocol;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new DefaultProtocol(sdkContext);
    }
}
