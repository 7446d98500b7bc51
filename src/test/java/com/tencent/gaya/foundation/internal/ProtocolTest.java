/*
 * Registers a protocol service interface under the name "echo" and loads a protocol description
 * from inline JSON that gives the service a host and proxies that host to `LoopbackServer`. The
 * test then builds URLs with the `URL` method and makes a real JSON request through the service's
 * requester. It checks how paths, constant and extra queries and the reply model are combined.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.foundation.api.comps.service.SDKProtocol;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolRegister;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetJsonResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.ServiceRequester;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.annotation.Json;
import com.tencent.gaya.framework.annotation.Service;
import com.tencent.gaya.framework.service.ProtocolService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProtocolTest {

    /**
     * The biz id that the register, options and component lookup all share.
     */
    static final int BIZ = 22;

    /**
     * The service name must match the "name" of an entry in the protocol JSON's services list for
     * the service to get a host.
     */
    @Service(name = "echo")
    public interface EchoService extends ProtocolService<EchoService.Requester> {

        interface Requester extends ProtocolService.Requester {

            /**
             * Only the "q" key is taken from the map; useExtraQuery appends the protocol's extra
             * query after it.
             */
            @ServiceRequester(path = "v1/echo", queryKeys = {"q"}, useExtraQuery = true)
            @NetJsonResolver(outModel = Echo.class)
            Echo echo(Map<String, String> query);

            /**
             * The URL method returns the built address instead of sending a request.
             */
            @ServiceRequester(method = NetRequest.NetMethod.URL, path = "v1/page", constQuery = "a=1")
            String pageUrl();

            /**
             * An already percent-encoded constant query comes out unchanged, without being encoded
             * a second time.
             */
            @ServiceRequester(method = NetRequest.NetMethod.URL, path = "v1/page", constQuery = "a=1%2C2")
            String encodedPageUrl();
        }
    }

    public static class Echo extends JsonModel {
        /**
         * Maps the reply's "said" field onto this member.
         */
        @Json(name = "said")
        public String said;
    }

    @Test
    public void servicesFromTheProtocolFileCallTheirHosts() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.responses.put("/v1/echo", "{\"said\":\"hello\"}");
        Application app = RuntimeEnvironment.getApplication();
        OpenSDK.init(app, null);
        ProtocolRegister register = OpenSDK.newBuilder(BIZ, SDKProtocol.class, ProtocolRegister.Builder.class)
                .serviceClz("echo", EchoService.class).build();
        // business_conf.http_proxy sends svc.example to the loopback server, and services gives
        // the echo service that host.
        String json = "{\"id\":7,\"name\":\"key-7\",\"business_conf\":{\"http_proxy\":[{\"domain\":\"svc\\\\.example\","
                + "\"proxy_domain\":\"" + server.authority() + "\"}]},\"services\":[{\"name\":\"echo\",\"host\":\"svc.example\"}]}";
        Protocol.Options options = OpenSDK.newKVOptions(BIZ, SDKProtocol.class, Protocol.Options.class)
                .protocolKey("key-7").protocolRegister(register).resourceFrom(Protocol.Resource.Json, json).extraQuery("k", "v");
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(BIZ).protocolOptions(options));

        SDKProtocol protocol = OpenSDK.withBiz(BIZ).component(SDKProtocol.class);
        EchoService service = protocol.getService(EchoService.class);

        assertSame(service, protocol.getCurrent().getService("echo"));
        // The host from the protocol JSON gets an https scheme, and the constant query is appended
        // after the path.
        assertEquals("https://svc.example/v1/page?a=1", service.makeRequest().pageUrl());
        assertEquals("https://svc.example/v1/page?a=1%2C2", service.makeRequest().encodedPageUrl());
        assertEquals("hello", service.makeRequest().echo(Collections.singletonMap("q", "hi")).said);
        // The declared query key comes first, then the extra query set on the options.
        assertEquals("/v1/echo?q=hi&k=v", server.take().uri);
        server.stop();
    }
}
