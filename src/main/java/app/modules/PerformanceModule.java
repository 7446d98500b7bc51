package app.modules;

import android.util.Log;

import kotlin.jvm.functions.Function1;
import modules.Module;

/** The module "KRPerformanceModule": its native side logs the page-create times it is sent. */
public final class PerformanceModule extends Module {
    @Override
    protected Object onNativeCall(String method, String params, Function1 callback) {
        if ("onPageCreateFinish".equals(method)) {
            Log.i("KRPerformanceModule", params);
        }
        return null;
    }
}
