/*
 * Tests the SDK's network component against `LoopbackServer`. Each test gets a fresh server
 * answering "pong" on /v1/x and a biz whose `NetConfig` options are appended to the biz options
 * before the component is fetched. The tests check the HTTPS upgrade, proxying, request signing
 * for GET and POST, debug and flow logging, 404 handling, and that processors run once per call.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetConfig;
import com.tencent.gaya.foundation.api.comps.service.net.NetFlow;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;
import com.tencent.gaya.framework.BaseCompRefer;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.MD5Tool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NetworkTest {

    LoopbackServer server;
    Application app;

    @Before
    public void start() throws Exception {
        server = new LoopbackServer();
        server.responses.put("/v1/x", "pong");
        app = RuntimeEnvironment.getApplication();
        OpenSDK.init(app, null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Appends the options after initBiz, so they sit in the biz options that the component reads
     * when it is fetched.
     */
    SDKNetwork network(int bizId, NetConfig.Options options) {
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(bizId));
        OpenSDK.getBizDelegate(bizId).getBizOptions().append(options.data());
        return OpenSDK.withBiz(bizId).component(SDKNetwork.class);
    }

    @Test
    public void requestIsForcedToHttpsSignedAndProxied() throws Exception {
        // options made as in a new process, before an init has installed the net component's registry
        List<BaseCompRefer.ImplEntry> installed = BaseCompRefer.sCompImpls.remove(SDKNetwork.class);
        // Builds options while the registry entry is removed, then puts it back at once so the
        // component can still be looked up afterwards.
        NetConfig.Options options = OpenSDK.newKVOptions(21, SDKNetwork.class, NetConfig.Options.class).secretKey("k");
        BaseCompRefer.sCompImpls.put(SDKNetwork.class, installed);
        SDKNetwork network = network(21, options);
        // The URL below is plain http on an unreachable host; reaching the server at all shows the
        // proxy applied, and a connection through the test TLS context shows the scheme became
        // https.
        server.redirect(21, "api\\.example");
        List<NetResponse> seen = new ArrayList<>();

        NetResponse response = network.newBuilder()
                .url("http://api.example/v1/x?b=2&a=1")
                .addProcessor((ResponseProcessor) seen::add)
                .build()
                .doRequest(NetRequest.NetMethod.GET);

        assertTrue(response.available());
        assertEquals("pong", response.getDataBody().dataString());
        // The processor gets the very response that doRequest returns.
        assertSame(response, seen.get(0));
        LoopbackServer.Exchange exchange = server.take();
        assertEquals("GET", exchange.method);
        // The sent URI keeps the caller's query order, but the signature is the MD5 of the path,
        // the query sorted by key and the secret appended: "/v1/x?a=1&b=2" + "k".
        assertEquals("/v1/x?b=2&a=1&sig=" + MD5Tool.md5("/v1/x?a=1&b=2k"), exchange.uri);
    }

    @Test
    public void postBodyIsSignedAndDebugTrafficIsLogged() throws Exception {
        NetConfig.Options options = OpenSDK.newKVOptions(25, SDKNetwork.class, NetConfig.Options.class);
        options.secretKey("k").netFlowLog(true).addNetFlowRule("local", "https://127\\.0\\.0\\.1.*");
        SDKNetwork network = network(25, options);
        // Debug mode is set on the biz after the component is built; the REQ and RESP log lines
        // below depend on it.
        OpenSDK.getBizDelegate(25).getBizOptions().data().addValue(SDKOptions.GlobalOptions.Attribute.SDK_MODE,
                SDKOptions.SDKMode.class, SDKOptions.SDKMode.MODE_DEBUG);
        byte[] body = "{\"b\":2,\"a\":\"x\"}".getBytes(StandardCharsets.UTF_8);

        NetResponse response = network.newBuilder().url("https://" + server.authority() + "/v1/x")
                .postData(body).build().doRequest(NetRequest.NetMethod.POST);

        assertTrue(response.available());
        LoopbackServer.Exchange exchange = server.take();
        assertEquals("POST", exchange.method);
        // For a POST the JSON body's keys are sorted into the signed string, so {"b":2,"a":"x"}
        // signs as "/v1/x?a=x&b=2" + "k", while the body itself is sent unchanged.
        assertEquals("/v1/x?sig=" + MD5Tool.md5("/v1/x?a=x&b=2k"), exchange.uri);
        assertEquals(new String(body, StandardCharsets.UTF_8), new String(exchange.body, StandardCharsets.UTF_8));
        String logs = ShadowLog.getLogs().toString();
        assertTrue(logs, logs.contains("REQ[") && logs.contains("RESP[") && logs.contains(": pong - 4"));
        assertTrue(logs, logs.contains("FLOW[local] REQ " + body.length + "B") && logs.contains("FLOW[local] RESP 4B"));
        // An unmapped path answers 404, which the response reports as not available.
        assertFalse(network.newBuilder().url("https://" + server.authority() + "/none").build()
                .doRequest(NetRequest.NetMethod.GET).available());
    }

    @Test
    public void repeatedRequestRunsEachProcessorOnce() throws Exception {
        SDKNetwork network = network(26, OpenSDK.newKVOptions(26, SDKNetwork.class, NetConfig.Options.class));
        List<NetResponse> seen = new ArrayList<>();
        NetRequest request = network.newBuilder().url("https://" + server.authority() + "/v1/x")
                .addProcessor((ResponseProcessor) seen::add).build();

        assertTrue(request.doRequest(NetRequest.NetMethod.GET).available());
        assertTrue(request.doRequest(NetRequest.NetMethod.GET).available());
        // Two calls on one request give two callbacks, so the processor runs once per call, not
        // once per build.
        assertEquals(2, seen.size());
    }

    @Test
    public void flowWithoutRulesHasAnEmptyRuleMap() {
        // With no rules added, the rule map is empty rather than null.
        assertTrue(NetFlow.Companion.newBuilder().enableLogPrint(true).build().getNetFlowRuleMap().isEmpty());
    }
}
