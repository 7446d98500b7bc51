/*
 * Hooks Bugly's native crash handler by reflection so that crashes it handles also reach this
 * monitor's handleCrash. onCreated makes one attempt at once and then calls scheduleHook, which
 * either reports success or posts a delayed retry on the main looper. Each retry runs tryHook and
 * then scheduleHook again, and all attempts share the retryCount and hooked fields. tryHook walks
 * the fields of the NativeCrashHandler singleton and passes each candidate object to
 * hookCallbackMember, which subclasses override to change how the callback is found and replaced.
 */
package com.tencent.gaya.foundation.monitor.bugly;

import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.internal.CrashReportConfig;
import com.tencent.gaya.foundation.internal.MessageBuilder;
import com.tencent.gaya.framework.SDKContext;

import java.lang.reflect.Field;
import java.util.List;

public class BuglyQQMonitor extends BuglyCrashMonitor {

    /**
     * Number of retries already scheduled; subclasses also read it to decide whether a field that
     * still holds null may be filled.
     */
    public int retryCount = 0;
    /**
     * Set by the first successful hookCallbackMember call and never reset here; it ends both the
     * field scan and the retries.
     */
    public boolean hooked = false;

    @Override
    public void addFilterRules(List<String> filterRules) {

    }

    @Override
    public void onCreated(SDKContext context) {
        super.onCreated(context);
        tryHook();
        scheduleHook();
    }

    @Override
    public void log(String type, String message) {

    }

    @Override
    public void reportCrash(CrashInfo record) {
        super.handleCrash(record, "reported");
    }

    public final void scheduleHook() {
        BuglyCrashMonitor.debugLog(TAG,
                MessageBuilder.newBuilder("hookBuglyQQ successful? ").append(hooked).append(" @ ").append(retryCount).toString());
        // reportHook runs on every call that finds the hook in place, including the first call
        // from onCreated when the immediate attempt worked.
        if (hooked) {
            reportHook("qq");
        }

        // Retry the hook with a growing delay until it succeeds or the retry limit is reached
        if (!hooked && (retryCount < 2)) {
            // The delay is retryCount × retryDelay2 + retryDelay1, read before the increment
            // below. The first retry waits retryDelay1 and the second waits retryDelay1 +
            // retryDelay2. The guard stops at retryCount 2, so there are at most two retries.
            // postDelayed takes milliseconds, which is why the log divides by 1000.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    BuglyCrashMonitor.debugLog(TAG,
                            MessageBuilder.newBuilder("hookBuglyQQ retry hookBuglyQQ ").append(retryCount).append(" times.").toString());
                    tryHook();
                    scheduleHook();
                }
            }, (retryCount * CrashReportConfig.retryDelay2) + CrashReportConfig.retryDelay1);
            BuglyCrashMonitor.debugLog(TAG, "hookBuglyQQ failed, schedule hookBuglyQQ in " +
                    ((retryCount * CrashReportConfig.retryDelay2) + CrashReportConfig.retryDelay1) / 1000L + " S.");
            // Incremented after posting, so when the runnable runs, retryCount already counts that
            // retry: 1 on the first retry and 2 on the second.
            retryCount++;
        }
    }

    /**
     * Returns without change while the NativeCrashHandler singleton is null and stops at the first
     * field whose object hookCallbackMember patches. Reflection errors are logged and swallowed,
     * which leaves any further attempt to scheduleHook.
     */
    public final void tryHook() {
        try {
            BuglyCrashMonitor.debugLog(TAG,
                    "tryHookBuglyQQ start" + "@" + getClass().getSimpleName());
            NativeCrashHandler nativeCrashHandler = NativeCrashHandler.getInstance();
            if (nativeCrashHandler == null) {
                BuglyCrashMonitor.debugLog(TAG, "tryHookBuglyQQ nativeCrashHandler null");
                return;
            }
            Field[] fields = nativeCrashHandler.getClass().getDeclaredFields();
            for (Field field : fields) {
                // Only field types whose names contain neither "java" nor "android" are probed. A
                // field holding null is still passed on and yields false inside
                // hookCallbackMember's own catch.
                if (field.getType().isPrimitive() ||
                        field.getType().getName().contains("java") ||
                        field.getType().getName().contains("android")) {
                    continue;
                }
                BuglyCrashMonitor.debugLog(TAG, "hookBuglyQQ outter fieldName: " + field.getName() + " | type: " + field.getType().getName() + " @ nativeCrashHandler");
                field.setAccessible(true);
                Object obj = field.get(nativeCrashHandler);
                boolean hook = hookCallbackMember(obj);
                if (hook) {
                    hooked = true;
                }
                field.setAccessible(false);
                if (hooked) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuglyCrashMonitor.debugLog(TAG, "hookBuglyQQ exception " + e.toString());
        }
    }

    /**
     * Replaces the first declared field whose type can hold a CrashHandleCallback with a
     * BuglyCrashHandleCallback wrapping the previous value, which may be null. Returns true only
     * after a replacement; a null obj or a reflection error gives false.
     */
    public boolean hookCallbackMember(Object obj) {
        boolean replaced = false;
        try {
            Field[] fields = obj.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getType().isPrimitive() ||
                        field.getType().getName().contains("java") ||
                        field.getType().getName().contains("android")) {
                    continue;
                }
                BuglyCrashMonitor.debugLog(TAG, "hookBuglyQQ ------ inner fieldName: " + field.getName() + " | type: " + field.getType().getName() + " @ " + obj.getClass().getName());
                if (field.getType().isAssignableFrom(CrashReport.CrashHandleCallback.class)) {
                    field.setAccessible(true);
                    CrashReport.CrashHandleCallback old = (CrashReport.CrashHandleCallback) field.get(obj);

                    BuglyCrashHandleCallback callBack = new BuglyCrashHandleCallback(this, old);
                    field.set(obj, callBack);
                    field.setAccessible(false);
                    replaced = true;
                    BuglyCrashMonitor.debugLog(TAG, "hookBuglyQQ replace callback old:" + old + " -> new:" + callBack);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return replaced;
    }

    @Override
    public void reportCaughtException(Thread thread, Throwable throwable, String detail, byte[] extra, boolean realtime) {

    }

    @Override
    public String getSource() {
        return "buglyqq";
    }
}
