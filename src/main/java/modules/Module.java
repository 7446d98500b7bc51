package modules;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import pager.registry.PagerRegistry;

/** A page-side module; its calls go to its native side in the host. */
public abstract class Module {
    public String pagerId = "";

    /** Calls method on the native side with JSON params; callback, if any, gets the native answer. */
    public static NativeCallResult callNative(Module module, boolean sync, String method, String params,
                                              Object callback, boolean syncCall, int defaultMask) {
        return new NativeCallResult(module.onNativeCall(method, params, (Function1) callback));
    }

    /** The native side of the module. */
    protected abstract Object onNativeCall(String method, String params, Function1 callback);

    protected final Activity activity() {
        return (Activity) PagerRegistry.findPager(pagerId).renderer.context;
    }
}
