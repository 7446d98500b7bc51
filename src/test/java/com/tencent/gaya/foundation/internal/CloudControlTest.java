/*
 * Runs the cloud-control component against a LoopbackServer. The server returns a canned
 * diff-config response with one config to store and one to drop. The test seeds the config to be
 * dropped, initializes the SDK and biz 23, redirects that biz's matching hosts to the server, and
 * calls init. It then checks the request body, the typed reads of the stored config, the dropped
 * entry and the stored "extend" value.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.gaya.foundation.api.comps.tools.Config;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CloudControlTest {

    /**
     * This biz id is used only by this class, so the biz's options and redirect do not overlap
     * those of other test classes.
     */
    static final int BIZ = 23;

    @Test
    public void fetchesStoresAndReadsTypedConfig() throws Exception {
        LoopbackServer server = new LoopbackServer();
        // The first entry has updateType 1 and string content for cls_report. The second has
        // updateType 2 and no content, and after the fetch "old" reads as having no values.
        server.responses.put("/api/v1/" + ApolloService.API_VERSION + "/get-diff-config", "{\"status\":0,\"data\":{"
                + "\"extend\":\"v2\",\"configList\":["
                + "{\"businessKey\":\"base_config\",\"moduleKey\":\"cls\",\"configKey\":\"cls_report\",\"updateType\":1,"
                + "\"content\":{\"cls_enable\":\"false\",\"cls_max_db_size\":\"2048\",\"rate\":\"0.5\"}},"
                + "{\"businessKey\":\"base_config\",\"moduleKey\":\"cls\",\"configKey\":\"old\",\"updateType\":2}]}}");
        Application app = RuntimeEnvironment.getApplication();
        // The key joins base_config, cls and old with hyphens, so the type 2 update has an entry
        // to act on. commit writes it before init runs.
        app.getSharedPreferences("apollo_storage_product", 0).edit().putString("base_config-cls-old", "{\"x\":\"1\"}").commit();
        OpenSDK.init(app, null);
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(BIZ));
        // The pattern escapes the dot, and the redirect is applied to the biz that was just
        // created.
        server.redirect(BIZ, "cloud-config\\.example");
        SDKCloudControl cloud = OpenSDK.withBiz(BIZ).component(SDKCloudControl.class);
        final List<String> results = new ArrayList<>();

        // The callback records the code and message. The test idles the main looper until a result
        // arrives instead of assuming init completes synchronously.
        cloud.init(app, (code, msg) -> results.add(code + " " + msg));
        LoopbackServer.idleMainUntil(() -> !results.isEmpty());

        assertEquals("[0 ok]", results.toString());
        // The recorded request body is the JSON that the component sent, including the gray block
        // with the platform and bundle id.
        JSONObject request = new JSONObject(new String(server.take().body, StandardCharsets.UTF_8));
        assertEquals("Android", request.getJSONObject("gray").getJSONObject("base").getString("platform"));
        assertEquals(app.getPackageName(), request.getJSONObject("gray").getJSONObject("extend").getString("bundle_id"));
        Config config = cloud.getConfig("base_config", "cls", "cls_report");
        // The response carries every value as a string, and the typed getters parse them: "false"
        // gives false over the default true, "2048" gives 2048L and "0.5" gives 0.5f. A missing
        // key gives its default, 7.
        assertFalse(config.getBoolean("cls_enable", true));
        assertEquals(2048L, config.getLong("cls_max_db_size", 0));
        assertEquals(0.5f, config.getFloat("rate", 0f), 0f);
        assertEquals(7, config.getInt("missing", 7));
        assertNull(cloud.getConfig("base_config", "cls", "old").getAll());
        // The response's extend value is kept under "extend" in the same preferences file as the
        // configs.
        assertEquals("v2", app.getSharedPreferences("apollo_storage_product", 0).getString("extend", ""));
        server.stop();
    }
}
