/*
 * Checks that the SDK info component reports identity from the options, from the device and from
 * stored ids. The test seeds `ANDROID_ID` and an older prefs file before `OpenSDK.init`, then
 * starts a biz with identify and build options and reads every value back. It also checks that the
 * device id is reported through a callback and that the stored suid moves from the older prefs
 * file to the current one.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.MD5Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKInfoComponentTest {

    @Test
    public void tellsIdentityFromOptionsDeviceAndStoredIds() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before init so that the device id derives from this value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // commit rather than apply, so the old suid is on disk before the component reads it.
        app.getSharedPreferences("txlbs_suid", Context.MODE_PRIVATE).edit().putString("txlbs_key_suid", "old-suid").commit();
        OpenSDK.init(app, null);
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(31).infoOptions(new SdkInfoOptions()
                .identify("key-1", null, "app-1", null, null).buildInfo("2.1.0", 7, "release", "lite")));

        SDKInfo info = OpenSDK.withBiz(31).component(SDKInfo.class);
        assertTrue(info instanceof SDKInfoComponent);
        assertEquals("key-1", info.getUserApiKey());
        assertEquals("app-1", info.getUserAppID());
        assertEquals("2.1.0", info.getSdkVersion());
        // The numeric version code 7 from buildInfo comes back as the string "7".
        assertEquals("7", info.getSdkVersionCode());
        assertEquals("lite", info.getSdkFlavor());
        assertEquals(app.getPackageName(), info.getAppPackage());
        assertEquals(Build.MODEL, info.getDeviceModel());
        assertEquals(Build.VERSION.SDK_INT, info.getSystemVersion());
        assertEquals(info.getWindowWidth() * info.getWindowHeight(), info.getWindowPixels());

        List<String> told = new ArrayList<>();
        info.setDuidCallback(told::add);
        // The callback fires on registration with the current value, so the first entry is already
        // present; the DUID is the MD5 of the Android id.
        assertEquals(MD5Tool.md5("device-1"), told.get(0));
        assertEquals(MD5Tool.md5("device-1"), info.getSdkDUID());
        assertTrue(info.isSupportDUID());
        // the suid moves once from the older prefs file into the current one
        assertEquals(MD5Tool.md5("old-suid"), info.getSdkSUID());
        // The current prefs store the raw suid and the raw Android id, while the getters return
        // their MD5.
        assertEquals("old-suid", app.getSharedPreferences("tmosdk_infos", Context.MODE_PRIVATE).getString("key_suid", ""));
        assertEquals("device-1", app.getSharedPreferences("tmosdk_infos", Context.MODE_PRIVATE).getString("key_duid", ""));
        // After the move the old key reads back empty, so the migration happens only once.
        assertEquals("", app.getSharedPreferences("txlbs_suid", Context.MODE_PRIVATE).getString("txlbs_key_suid", ""));
    }
}
