/*
 * Holds identity, product and scene state for an SDK and turns crashes into reports sent through
 * the SDKReport component. Callers such as BuglyCrashHandleCallback build a CrashInfo and pass it
 * to handleCrash. That method first notifies the registered CrashHandlers; then, when
 * CrashReportConfig.enableReport is set, it classifies the crash into a module by matching rule
 * substrings and sends a NaiveEventData and a full ReportData. The setters and scene methods
 * mostly update fields that later reports read, while setDeviceId and enterUserScene also send a
 * user_scene event at once. startTime, sessionUuid and crashReported are static, so all monitors
 * in the process share them.
 */
package com.tencent.gaya.foundation.monitor.bugly;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.monitor.CrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.api.comps.monitor.NaiveEventData;
import com.tencent.gaya.foundation.api.comps.monitor.ReportData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.internal.MessageBuilder;
import com.tencent.gaya.foundation.internal.CrashReportConfig;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BuglyCrashMonitor extends StatelessComponent implements SDKCrashMonitor {

    public static final boolean         DEBUG        = false;
    public static final String          TAG          = "CrashMonitor";

    /**
     * Set once when the class loads. handleCrash subtracts it from the crash time to get the
     * duration field.
     */
    public static final long   startTime   = System.currentTimeMillis();
    /**
     * Shared by all monitors in the process. Once a "crash"-category report has been sent,
     * handleCrash skips later crash-category reports. It is volatile so a write made on one
     * crashing thread is visible to the others.
     */
    public static volatile boolean crashReported = false;

    /**
     * Generated once per class load and attached to every user_scene and crash_report ReportData,
     * so reports from the same process run share this value.
     */
    public static final String sessionUuid = UUID.randomUUID().toString();

    public SDKContext    sdkContext;
    public Context       context;
    /**
     * Identity fields start as empty strings, so reports sent before the setters run carry ""
     * rather than null. reportUserScene and handleCrash read the current values at send time.
     */
    public String        deviceId    = "";
    public String        deviceModel = "";
    public String        userId      = "";
    public String        navKey      = "";
    public String        mapKey      = "";
    public String        navVersion  = "";
    public String        mapVersion  = "";
    public String        packageName = "";
    /**
     * extraData and the three product maps are TreeMaps, so handleCrash writes their entries into
     * ext in ascending key order. A null key makes put throw NullPointerException.
     */
    public final TreeMap<String, String> extraData       = new TreeMap<>();
    /**
     * Copy-on-write list: handleCrash iterates a snapshot, so a handler may register or unregister
     * during onCrashSaving without a ConcurrentModificationException.
     */
    public final List<CrashHandler>      crashHandlers   = new CopyOnWriteArrayList<>();
    /**
     * Sorted set of active scenes with no duplicates, so entering a scene twice keeps one entry.
     * handleCrash joins the scenes in sorted order, and the set rejects null elements.
     */
    public final Set<String>             userScenes      = new ConcurrentSkipListSet<>();
    public final TreeMap<String, String> productKeys     = new TreeMap<>();
    public final TreeMap<String, String> productUserIds  = new TreeMap<>();
    public final TreeMap<String, String> productVersions = new TreeMap<>();

    /**
     * Per-instance flag that limits reportHook to sending its events at most once.
     */
    public boolean hookReported = false;

    /**
     * Label written into the source field of every crash report and of the hook event.
     */
    public abstract String getSource();

    public static void debugLog(String tag, String msg) {
    }

    // A "tencent" match is only kept as a fallback while a more specific module is searched for.
    public final CrashTag classifyCrash(CrashInfo info) {
        // Holds the first tencent-module match as a fallback and stays empty until one is found.
        CrashTag tag = new CrashTag("", "");
        CrashTag t;
        // Texts are searched in priority order: the message, then the crash address, then each
        // stack line from top to bottom.
        t = classifyText(info.message());
        if (!t.isEmpty()) {
            if (CrashReportConfig.MODULE_TENCENT.equals(t.module) && tag.isEmpty()) {
                tag = t;
            } else {
                if (!TextUtils.isEmpty(tag.rawTag)) {
                    t.rawTag = tag.rawTag;
                }
                return t;
            }
        }
        t = classifyText(info.crashAddress());
        if (!t.isEmpty()) {
            // Only the first tencent match is kept; later tencent matches leave tag unchanged.
            if (CrashReportConfig.MODULE_TENCENT.equals(t.module)) {
                tag = tag.isEmpty() ? t : tag;
            } else {
                if (!TextUtils.isEmpty(tag.rawTag)) {
                    t.rawTag = tag.rawTag;
                }
                return t;
            }
        }
        String crashStack = info.crashStack();
        if (!com.tencent.gaya.framework.tools.TextUtils.isEmpty(crashStack)) {
            // The stack is split on newlines so each frame is matched on its own, and the first
            // specific match in stack order wins.
            String[] lines = crashStack.split("\n");
            for (String line : lines) {
                t = classifyText(line);
                if (!t.isEmpty()) {
                    if (CrashReportConfig.MODULE_TENCENT.equals(t.module)) {
                        tag = tag.isEmpty() ? t : tag;
                    } else {
                        // A specific module wins here, and a tencent rule seen earlier replaces
                        // its rawTag. Example: the message matches only a tencentRules entry and a
                        // later stack line matches a navRules entry. The result has module
                        // MODULE_NAV, tag set to the nav rule and rawTag set to the tencent rule.
                        if (!TextUtils.isEmpty(tag.rawTag)) {
                            t.rawTag = tag.rawTag;
                        }
                        return t;
                    }
                }
            }
        }
        // With no match anywhere, module and tag are "other". Otherwise only tencent matches were
        // found, and the first of them is returned.
        if (tag.isEmpty()) {
            return new CrashTag("other", "other");
        }
        return tag;
    }

    /**
     * Returns the first rule that occurs as a substring of text. The rule lists are checked in a
     * fixed priority: tts, track, ls, nav, loc, map, base, and tencent last, so tencent applies
     * only when no other list matches. Within a list the first matching entry wins. Null or empty
     * text, or no match, gives a tag whose module and tag are both "".
     */
    public final CrashTag classifyText(String text) {
        if (com.tencent.gaya.framework.tools.TextUtils.isEmpty(text)) {
            return new CrashTag("", "");
        }
        for (String r : CrashReportConfig.ttsRules) {
            if (text.contains(r)) {
                return new CrashTag(CrashReportConfig.MODULE_TTS, r);
            }
        }
        for (String r : CrashReportConfig.trackRules) {
            if (text.contains(r)) {
                return new CrashTag(CrashReportConfig.MODULE_TRACK, r);
            }
        }
        for (String r : CrashReportConfig.lsRules) {
            if (text.contains(r)) {
                return new CrashTag(CrashReportConfig.MODULE_LS, r);
            }
        }
        for (String r : CrashReportConfig.navRules) {
            if (text.contains(r)) {
                return new CrashTag(CrashReportConfig.MODULE_NAV, r);
            }
        }
        for (String r : CrashReportConfig.locRules) {
            if (text.contains(r)) {
                return new CrashTag(CrashReportConfig.MODULE_LOC, r);
            }
        }
        for (String r : CrashReportConfig.mapRules) {
            if (text.contains(r)) {
                return new CrashTag(CrashReportConfig.MODULE_MAP, r);
            }
        }
        for (String r : CrashReportConfig.baseRules) {
            if (text.contains(r)) {
                return new CrashTag(CrashReportConfig.MODULE_BASE, r);
            }
        }
        for (String r : CrashReportConfig.tencentRules) {
            if (text.contains(r)) {
                return new CrashTag(CrashReportConfig.MODULE_TENCENT, r);
            }
        }
        return new CrashTag("", "");
    }

    /**
     * Sends a user_scene event named scene, with the current identity fields and sessionUuid, only
     * when CrashReportConfig.enableReport is set, and logs it at debug level first.
     */
    public final void reportUserScene(String scene) {
        if (!CrashReportConfig.enableReport) {
            return;
        }
        ReportData data = (ReportData) ReportData.Companion.newBuilder()
                .type(ReportData.Type.Event)
                .code("user_scene")
                .params("scene_name", scene)
                .params("user_id", userId)
                .params("device_id", deviceId)
                .params("map_key", mapKey)
                .params("nav_key", navKey)
                .params("map_version", mapVersion)
                .params("nav_version", navVersion)
                .params("session_uuid", sessionUuid)
                .build();
        Log.d(TAG, "------ [reportUserScene start] ------>");
        Log.d(TAG, data.toString());
        Log.d(TAG, "------- [reportUserScene end] ------->");
        // Any exception from fetching SDKReport or from reporting is printed and swallowed, so the
        // caller never fails. This includes the NullPointerException thrown while sdkContext is
        // still unset.
        try {
            sdkContext.getComponent(SDKReport.class).report(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes selected params of a built crash report to logcat, one per line, with the stack trace
     * last. Params missing from the map print as "null". The method only logs and sends nothing.
     */
    public final void logReport(ReportData data) {
        Log.d(TAG, "------ [crash-statistics start] ------>");
        Map<String, String> params = data.params();
        Log.d(TAG, "source: " + params.get("source"));
        Log.d(TAG, "package_name: " + params.get("package_name"));
        Log.d(TAG, "thread: " + params.get("thread"));
        Log.d(TAG, "message: " + params.get("message"));
        Log.d(TAG, "crash_address: " + params.get("crash_address"));
        Log.d(TAG, "extra_message: " + params.get("extra_message"));
        Log.d(TAG, "crash_category: " + params.get("crash_category"));
        Log.d(TAG, "crash_type: " + params.get("crash_type"));
        Log.d(TAG, "crash_sub_type: " + params.get("crash_sub_type"));
        Log.d(TAG, "module: " + params.get("module"));
        Log.d(TAG, "scene: " + params.get("scene"));
        Log.d(TAG, "duration: " + params.get("duration"));
        Log.d(TAG, "crash_time: " + params.get("crash_time"));
        Log.d(TAG, "crash_uuid: " + params.get("crash_uuid"));
        Log.d(TAG, "user_id: " + params.get("user_id"));
        Log.d(TAG, "device_id: " + params.get("device_id"));
        Log.d(TAG, "map_key: " + params.get("map_key"));
        Log.d(TAG, "nav_key: " + params.get("nav_key"));
        Log.d(TAG, "map_version: " + params.get("map_version"));
        Log.d(TAG, "nav_version: " + params.get("nav_version"));
        Log.d(TAG, "ext: " + params.get("ext"));
        Log.d(TAG, "session_uuid: " + params.get("session_uuid"));
        Log.d(TAG, "os_version: " + params.get("os_version"));
        Log.d(TAG, "---------------------------------------");
        Log.d(TAG, "stack_trace: ");
        Log.d(TAG, params.get("stack_trace"));
        Log.d(TAG, "------- [crash-statistics end] ------->");
    }

    @Override
    public void onCreated(SDKContext sdkContext) {
        super.onCreated(sdkContext);
        // A null argument keeps the previously stored sdkContext and Android context.
        if (sdkContext != null) {
            this.sdkContext = sdkContext;
            this.context = sdkContext.getContext();
        }
        // packageName is set only here. If no context exists yet, it stays "" even after
        // onBizContextChange supplies one.
        if (this.context != null) {
            packageName = this.context.getPackageName();
        }

        // Runs after sdkContext is stored so the global_init event can reach SDKReport.
        reportUserScene("global_init");
    }

    @Override
    public void onBizContextChange(SDKContext sdkContext) {
        super.onBizContextChange(sdkContext);
        // Swaps in the new contexts; a null argument is ignored.
        if (sdkContext != null) {
            this.sdkContext = sdkContext;
            this.context = sdkContext.getContext();
        }
    }

    /**
     * Reports a successful hook once per instance: first a user_scene event named hookProtocol
     * plus "_bugly_hook_success", then a crash_monit event carrying the source. hookReported is
     * set before sending, so a failed send is not retried. Only the user_scene event checks
     * enableReport; the crash_monit event is sent regardless, and its failures are printed and
     * swallowed.
     */
    public void reportHook(String hookProtocol) {
        if (hookReported) {
            return;
        }
        hookReported = true;
        reportUserScene(hookProtocol + "_bugly_hook_success");

        NaiveEventData data = NaiveEventData.crashEventBuilder("crash_monit", "com")
                .withParam("source", getSource())
                .build();
        try {
            sdkContext.getComponent(SDKReport.class).report(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void putExtraData(String key, String value) {
        extraData.put(key, value);
    }

    @Override
    public void registerCrashHandler(CrashHandler crashHandler) {
        // handleCrash calls handlers in registration order. The same handler added twice is called
        // twice, and unregisterCrashHandler removes one occurrence.
        crashHandlers.add(crashHandler);
    }

    @Override
    public void unregisterCrashHandler(CrashHandler crashHandler) {
        crashHandlers.remove(crashHandler);
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        // Setting the device ID immediately sends a set_device_id user_scene event that already
        // carries the new value.
        reportUserScene("set_device_id");
    }

    @Override
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public void setProductUserId(String product, String userId) {
        // Every product's user ID goes into the map used for ext. Only the "navi" product's ID
        // also becomes the top-level userId sent as user_id.
        this.productUserIds.put(product, userId);
        if ("navi".equals(product)) {
            this.userId = userId;
        }
    }

    @Override
    public void setProductKey(String product, String key) {
        // Every key is stored for ext. "map" and "navi" also fill mapKey and navKey, which are
        // sent as separate fields; other products appear only in ext.
        this.productKeys.put(product, key);
        if ("map".equals(product)) {
            this.mapKey = key;
        } else if ("navi".equals(product)) {
            this.navKey = key;
        }
    }

    @Override
    public void setProductVersion(String product, String version) {
        // Same split as setProductKey: all versions go into ext, and "map" and "navi" also set
        // mapVersion and navVersion.
        this.productVersions.put(product, version);
        if ("map".equals(product)) {
            this.mapVersion = version;
        } else if ("navi".equals(product)) {
            this.navVersion = version;
        }
    }

    @Override
    public void enterUserScene(String scene) {
        // The scene stays in the set until exitUserScene, so every crash while it is active lists
        // it. The entry event is sent now.
        userScenes.add(scene);
        reportUserScene(scene);
    }

    @Override
    public void exitUserScene(String scene) {
        userScenes.remove(scene);
    }

    @Override
    public void updateUserSceneTag(int tag) {
    }

    /**
     * Handles one crash in two stages. First every registered handler's onCrashSaving runs, even
     * when reporting is disabled; then, if enableReport is set, the crash is classified and sent.
     * A handler that throws is not caught here, so the remaining handlers and the reports do not
     * run. Failures while classifying, building ext or sending are printed and swallowed.
     */
    public void handleCrash(final CrashInfo info, final String source) {
        debugLog(TAG, MessageBuilder.newBuilder("onCrashSaving callback all=").append(crashHandlers.size()).toString());
        for (CrashHandler h : crashHandlers) {
            debugLog(TAG, "onCrashSaving callback@" + h);
            h.onCrashSaving(info);
        }

        if (CrashReportConfig.enableReport) {
            // Duration is milliseconds since class load, or -1 when the crash time is earlier than
            // startTime. Example: startTime 1000 and crashTime 4500 give 3500, while crashTime 900
            // gives -1.
            long duration = (info.crashTime() - startTime) < 0 ? -1 : (info.crashTime() - startTime);


            StringBuilder sb = new StringBuilder();
            // Scenes are joined with underscores in the set's sorted order, then the leading
            // underscore is dropped. Example: active scenes "nav" and "map" build "_map_nav",
            // which becomes "map_nav". With no scenes, scene stays "".
            for (String us : userScenes) {
                sb.append("_");
                sb.append(us);
            }

            String scene = "";
            if (sb.length() > 0) {
                scene = sb.substring(1);
            }
            CrashTag tag = new CrashTag("other", "other");
            // If classification throws, the default other/other tag is kept so the report still
            // goes out.
            try {
                tag = classifyCrash(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String ext = "";
            // ext packs four sections: product keys, product versions, product user IDs and extra
            // data. Each entry is written as key:value; and the sections are separated by "::".
            // Example: key map:K1 and version map:1.0 with nothing else give
            // "map:K1;::map:1.0;::::".
            try {
                StringBuilder e = new StringBuilder();
                for (Map.Entry<String, String> pk : productKeys.entrySet()) {
                    e.append(pk.getKey());
                    e.append(":");
                    e.append(pk.getValue());
                    e.append(";");
                }
                e.append("::");
                for (Map.Entry<String, String> pv : productVersions.entrySet()) {
                    e.append(pv.getKey());
                    e.append(":");
                    e.append(pv.getValue());
                    e.append(";");
                }
                e.append("::");
                for (Map.Entry<String, String> pv : productUserIds.entrySet()) {
                    e.append(pv.getKey());
                    e.append(":");
                    e.append(pv.getValue());
                    e.append(";");
                }
                e.append("::");
                for (Map.Entry<String, String> pv : extraData.entrySet()) {
                    e.append(pv.getKey());
                    e.append(":");
                    e.append(pv.getValue());
                    e.append(";");
                }
                ext = e.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Full report with identity fields, keys, versions and os_version. Newlines in the
                // stack become ";;" so the trace fits in one value. A null crashStack throws here,
                // and the catch below then drops both reports.
                ReportData data = (ReportData) ReportData.Companion.newBuilder()
                        .type(ReportData.Type.Event)
                        .code("crash_report")
                        .params("source", source)
                        .params("package_name", packageName)
                        .params("process", info.processName())
                        .params("thread", info.threadName())
                        .params("message", info.message())
                        .params("crash_address", info.crashAddress())
                        .params("stack_trace", info.crashStack().replace("\n", ";;"))
                        .params("extra_message", info.extraMessage())
                        .params("crash_category", info.crashCategory())
                        .params("crash_type", info.crashType())
                        .params("crash_message", info.crashMessage())
                        .params("crash_sub_type", info.crashSubType())
                        .params("module", tag.module)
                        .params("tag", tag.tag)
                        .params("raw_tag", tag.rawTag)
                        .params("scene", scene)
                        .params("duration", duration + "")
                        .params("crash_time", info.crashTime() + "")
                        .params("crash_uuid", info.crashUUID())
                        .params("user_id", userId)
                        .params("device_id", deviceId)
                        .params("map_key", mapKey)
                        .params("nav_key", navKey)
                        .params("map_version", mapVersion)
                        .params("nav_version", navVersion)
                        .params("ext", ext)
                        .params("session_uuid", sessionUuid)
                        .params("os_version", Build.VERSION.SDK_INT + "")
                        .build();

                // A second, slimmer event with the same crash fields but without the user, device,
                // key, version, session and OS fields.
                NaiveEventData naiveEventData = NaiveEventData.crashEventBuilder("crash_report", "com")
                        .withData("source", source)
                        .withData("package_name", packageName)
                        .withData("process", info.processName())
                        .withData("thread", info.threadName())
                        .withData("message", info.message())
                        .withData("crash_address", info.crashAddress())
                        .withData("stack_trace", info.crashStack().replace("\n", ";;"))
                        .withData("extra_message", info.extraMessage())
                        .withData("crash_category", info.crashCategory())
                        .withData("crash_type", info.crashType())
                        .withData("crash_message", info.crashMessage())
                        .withData("crash_sub_type", info.crashSubType())
                        .withData("module", tag.module)
                        .withData("tag", tag.tag)
                        .withData("raw_tag", tag.rawTag)
                        .withData("scene", scene)
                        .withData("duration", duration + "")
                        .withData("crash_time", info.crashTime() + "")
                        .withData("crash_uuid", info.crashUUID())
                        .withData("ext", ext)
                        .build();

                // Category "crash", matched ignoring case, is reported only once per process,
                // through the static crashReported flag. ANRs, caught exceptions and any other
                // category are reported on every call. The flag is set only after both sends
                // return, so a send that throws leaves the next crash reportable.
                if (info.crashCategory().equalsIgnoreCase("crash")) {
                    if (!crashReported) {
                        logReport(data);

                        // The NaiveEventData is sent before the ReportData; if the first send
                        // throws, the second is skipped.
                        SDKReport component = sdkContext.getComponent(SDKReport.class);
                        component.report(naiveEventData);
                        component.report(data);
                    }
                    crashReported = true;
                } else {
                    logReport(data);

                    SDKReport component = sdkContext.getComponent(SDKReport.class);
                    component.report(naiveEventData);
                    component.report(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Result of classification: module names the rule list that matched and tag the matching rule,
     * both "" when nothing matched. rawTag starts equal to tag, and classifyCrash may overwrite it
     * with an earlier tencent rule.
     */
    public static class CrashTag {
        public String module;
        public String tag;
        public String rawTag;

        public CrashTag(String module, String tag) {
            this.module = module;
            this.tag = tag;
            this.rawTag = tag;
        }

        /**
         * Empty only when both tag and module are empty. TextUtils.isEmpty also treats null as
         * empty.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(tag) && TextUtils.isEmpty(module);
        }
    }

    /**
     * CrashInfo built from a Thread and a Throwable, always with category "caught_exception" and
     * type "java", and with the throwable's message as the sub-type. uuid and time are fixed at
     * construction, so crash_time is the moment this object was built.
     */
    public static class CaughtExceptionInfo implements CrashInfo {

        public       String threadName;
        public       String extraMessage = "";
        public       String stack        = "";
        public       String deviceId     = "";
        public       String message      = "";
        public final String uuid         = UUID.randomUUID().toString();
        public final long   time         = System.currentTimeMillis();

        /**
         * thread must be non-null, because its name is read outside the try. If reading the
         * throwable fails, for example when it is null, message and stack keep their "" defaults,
         * while extraMessage and deviceId are still set.
         */
        public CaughtExceptionInfo(Thread thread, Throwable throwable, String detailMessage, String deviceId) {
            this.threadName = thread.getName();
            try {
                this.message = throwable.getMessage();
                StringBuilder sb = new StringBuilder();
                // The stack text is the throwable's class line, then its message line ("null" when
                // there is no message), then one line per frame. Every line ends in a newline,
                // which classifyCrash later splits on.
                sb.append(throwable.getClass().toString()).append("\n");
                sb.append(throwable.getMessage()).append("\n");
                StackTraceElement[] elements = throwable.getStackTrace();
                for (StackTraceElement e : elements) {
                    sb.append(e.toString()).append("\n");
                }
                this.stack = sb.toString();
            } catch (Exception ignore) {
            }
            this.extraMessage = detailMessage;
            this.deviceId = deviceId;
        }

        @Override
        public String crashCategory() {
            return "caught_exception";
        }

        @Override
        public String crashType() {
            return "java";
        }

        @Override
        public String crashSubType() {
            // Returns null when the throwable had no message.
            return this.message;
        }

        @Override
        public String crashMessage() {
            return "";
        }

        @Override
        public String crashAddress() {
            return "";
        }

        @Override
        public String crashStack() {
            return stack;
        }

        @Override
        public boolean isNativeCrash() {
            return false;
        }

        @Override
        public String crashUUID() {
            return uuid;
        }

        @Override
        public long crashTime() {
            return time;
        }

        @Override
        public String message() {
            return message;
        }

        @Override
        public int nativeSignalCode() {
            return 0;
        }

        @Override
        public String processName() {
            return "";
        }

        @Override
        public String threadName() {
            return threadName;
        }

        @Override
        public String userId() {
            return "";
        }

        @Override
        public String deviceId() {
            return deviceId;
        }

        @Override
        public String extraMessage() {
            return extraMessage;
        }
    }

    /**
     * Immutable CrashInfo whose category and type are derived from its fields rather than stored.
     * subType decides ANR versus crash, and nativeCrash decides native versus java. threadName and
     * extraMessage are always empty.
     */
    public static class CrashInfoRecord implements CrashInfo {

        public final String  message;
        public final String  address;
        public final String  stack;
        public final boolean nativeCrash;
        public final String  subType;
        public final int     signalCode;
        public final long    time;
        public final String  userId;
        public final String  deviceId;
        public final String  uuid;
        public final String  processName;


        public CrashInfoRecord(boolean nativeCrash, String subType, String address, String stack, int signalCode, long time, String userId, String deviceId, String uuid, String processName) {
            // The shorter form passes "" as the message, so crashMessage() returns "" for records
            // built this way.
            this(nativeCrash, subType, "", address, stack, signalCode, time, userId, deviceId, uuid, processName);
        }

        public CrashInfoRecord(boolean nativeCrash, String subType, String message, String address, String stack, int signalCode, long time, String userId, String deviceId, String uuid, String processName) {
            this.nativeCrash = nativeCrash;
            this.subType = subType;
            this.message = message;
            this.address = address;
            this.stack = stack;
            this.signalCode = signalCode;
            this.time = time;
            this.userId = userId;
            this.deviceId = deviceId;
            this.uuid = uuid;
            this.processName = processName;
        }

        @Override
        public String crashCategory() {
            // Case-insensitive substring test: a subType containing "anr" in any case gives "anr",
            // anything else gives "crash". A null subType throws here.
            if (subType.toLowerCase().contains("anr")) {
                return "anr";
            } else {
                return "crash";
            }
        }

        @Override
        public String crashType() {
            // ANRs carry no crash type; other records are "native" or "java" according to the
            // nativeCrash flag.
            if (crashCategory().equals("anr")) {
                return "";
            } else {
                if (nativeCrash) {
                    return "native";
                } else {
                    return "java";
                }
            }
        }

        @Override
        public String crashSubType() {
            return subType;
        }

        @Override
        public String crashMessage() {
            return message;
        }

        @Override
        public String crashAddress() {
            return this.address;
        }

        @Override
        public String crashStack() {
            return stack;
        }

        @Override
        public boolean isNativeCrash() {
            return nativeCrash;
        }

        @Override
        public String crashUUID() {
            return uuid;
        }

        @Override
        public long crashTime() {
            return time;
        }


        @Override
        public String message() {
            // Built from subType and address, separately from crashMessage(). Example: subType
            // "SIGSEGV" and address "0x10" give "SIGSEGV: 0x10".
            return subType + ": " + address;
        }

        @Override
        public int nativeSignalCode() {
            return this.signalCode;
        }

        @Override
        public String processName() {
            return processName;
        }

        @Override
        public String threadName() {
            return "";
        }

        @Override
        public String userId() {
            return userId;
        }

        @Override
        public String deviceId() {
            return deviceId;
        }

        @Override
        public String extraMessage() {
            return "";
        }
    }

    /**
     * CrashInfo built from an integer crash type code, as BuglyCrashHandleCallback receives it. As
     * an inner class, its userId() and deviceId() return the enclosing monitor's fields at the
     * moment they are called, not at construction. uuid and time are fixed when the object is
     * created.
     */
    public class CrashInfoByType implements CrashInfo {

        public String category = "";
        public String type     = "";
        public String message  = "";
        public String subType  = "";
        public String stack    = "";
        public final String uuid = UUID.randomUUID().toString();
        public final long   time = System.currentTimeMillis();

        public CrashInfoByType(int type, String subType, String detailMessage, String stack) {
            // Code mapping: 0 is crash/java, 1 is caught_exception/java, 2 is crash/native and 4
            // is anr/java. Any other code, such as 3, leaves category and type as "". handleCrash
            // then treats the record as a non-crash category and reports it every time.
            switch (type) {
                case 0:
                    this.category = "crash";
                    this.type = "java";
                    break;
                case 1:
                    this.category = "caught_exception";
                    this.type = "java";
                    break;
                case 2:
                    this.category = "crash";
                    this.type = "native";
                    break;
                case 4:
                    this.category = "anr";
                    this.type = "java";
                    break;
                default:
                    break;
            }
            this.subType = subType;
            this.message = detailMessage;
            this.stack = stack;
        }


        @Override
        public String crashCategory() {
            return category;
        }

        @Override
        public String crashType() {
            return type;
        }

        @Override
        public String crashSubType() {
            return this.subType;
        }

        @Override
        public String crashMessage() {
            return "";
        }

        @Override
        public String crashAddress() {
            return "";
        }

        @Override
        public String crashStack() {
            return stack;
        }

        @Override
        public boolean isNativeCrash() {
            // Derived from the type string, so only code 2 yields true.
            return this.type.equalsIgnoreCase("native");
        }

        @Override
        public String crashUUID() {
            return uuid;
        }

        @Override
        public long crashTime() {
            return time;
        }

        @Override
        public String message() {
            return message;
        }

        @Override
        public int nativeSignalCode() {
            return 0;
        }

        @Override
        public String processName() {
            return "";
        }

        @Override
        public String threadName() {
            return "";
        }

        @Override
        public String userId() {
            return userId;
        }

        @Override
        public String deviceId() {
            return deviceId;
        }

        @Override
        public String extraMessage() {
            return "";
        }
    }
}
