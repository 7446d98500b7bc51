/*
 * Routes SDK telemetry down three paths. EventData is sampled, given session and common params,
 * and passed to a persistent event store with a scheduled reporter. RecordData is wrapped in
 * payloads and batched in an in-memory queue that is posted over HTTP. ReportData goes to the
 * Beacon library or a legacy reporter. onCreated must run first, because it fills the shared flags
 * word, the sample rates, the store and the scheduler from options and cloud control. The CLS
 * uploader and Beacon are set up lazily on first use, or together by init.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.monitor.EventData;
import com.tencent.gaya.foundation.api.comps.monitor.RecordData;
import com.tencent.gaya.foundation.api.comps.monitor.ReportData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.Config;
import com.tencent.gaya.foundation.api.comps.tools.SDKAndroidTools;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.BitUtils;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tmsbeacon.event.open.BeaconConfig;
import com.tencent.tmsbeacon.event.open.BeaconEvent;
import com.tencent.tmsbeacon.event.open.BeaconInitException;
import com.tencent.tmsbeacon.event.open.BeaconReport;
import com.tencent.tmsbeacon.event.open.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@SDKCompRefer(
        builderClasses = {
                ClsComponentBuilder.class,
                BeaconComponentBuilder.class
        },
        interfaceCls = SDKReport.class,
        optionsClasses = {
                ReportOptions.class
        }
)
public class ClsReportComponent extends StatelessComponent implements SDKReport {
    // Backend choices, kept in flags under KERNEL_MASK. onCreated sets KERNEL_CLS and
    // KERNEL_BEACON from the KERNEL option, and the report methods test them to pick a path.
    public static final int KERNEL_OTHER = 1;
    public static final int KERNEL_CLS = 1 << 1;
    public static final int KERNEL_BEACON = 1 << 2;
    // KERNEL_MASK is 0x7 << 12 = 0x7000, bits 12 to 14. These three bits match the three kernel
    // values 1, 2 and 4.
    public static final int KERNEL_MASK = 0x7 << 12;

    // Log-group values: LOG_ENABLED comes from OPEN_LOG, PRIVACY_ENABLED from the global privacy
    // option, and BEACON_ENABLED from cloud control or the package check.
    public static final int LOG_ENABLED = 1;
    public static final int PRIVACY_ENABLED = 1 << 1;
    public static final int BEACON_ENABLED = 1 << 2;
    // LOG_MASK is 0xF << 8 = 0xF00, bits 8 to 11, so it does not overlap KERNEL_MASK (0x7000) or
    // INIT_MASK (0xFF).
    public static final int LOG_MASK = 0xF << 8;

    // INITIALIZED is set by report(ReportData) after its first initBeacon call, so later calls
    // skip initialisation. INIT_MASK covers the low byte.
    public static final int INITIALIZED = 1;
    public static final int INIT_OTHER = 1 << 1;
    public static final int INIT_MASK = 0xFF;

    // One random UUID per class load. addCommonParams sends it as session_uuid with every event it
    // builds.
    public static final String sessionId = UUID.randomUUID().toString();

    // Beacon app key from the PRODUCT_KEY option. It stays null until initBeacon runs, and Beacon
    // events read it.
    public String productKey;

    // Preferences file that updateCommonParams writes and loadCommonParams reads back at creation.
    public static final String COMMON_PARAMS_PREFS = "report_cls_common_params";

    // Static, so once any instance is created with OPEN_LOG it is true for every instance. Nothing
    // in this class sets it back to false.
    public static boolean debugLogEnabled = false;

    // eventStore and reportScheduler are assigned in onCreated, and report(EventData) dereferences
    // both.
    public ClsEventStore eventStore;
    public ClsReporter reportScheduler;
    // Packs the kernel, log and init groups into one int. Each group is read and written through
    // BitUtils with its own mask.
    public final AtomicInteger flags = new AtomicInteger(0);
    // Comes from the LOOPER option; without it, enqueueEvent creates the handler on the default
    // background looper. Queue work and send callbacks run on this looper.
    public Handler handler;

    // sessionParams is filled from SDKInfo by the first addCommonParams call that finds SDKInfo.
    // commonParams holds caller values loaded from preferences and updated at runtime.
    public final Map<String, String> sessionParams = new ConcurrentHashMap<>();
    public final Map<String, String> commonParams = new ConcurrentHashMap<>();

    // Built lazily by initClsUploader, filled by report(RecordData) and drained in batches by
    // enqueueEvent.
    public EventQueue clsUploader;
    // 自定义事件采样率控制
    public final Map<String, Float> eventSampleRates = new HashMap<>();

    // Builds the uploader from SDKInfo identity fields plus the cls_host and cls_path entries of
    // the EXTRA_PARAM option, with fallback values supplied for both.
    public final void initClsUploader(SDKContext context) {
        final Map<String, String> extraParamsMap = context.getOptions().getValue(SDKReport.Options.Attribute.EXTRA_PARAM, HashMap.class, new HashMap<String, String>());

        String host = Streams.singleWhere(
                extraParamsMap,
                "cls_host",
                "report-gateway.example"
        );

        String path = Streams.singleWhere(
                extraParamsMap,
                "cls_path",
                "sdk/log"
        );

        SDKInfo sdkInfo = context.getComponent(SDKInfo.class);
        String apiKey = sdkInfo.getUserApiKey();
        String apiKey2 = sdkInfo.getUserApiKey2();
        String appId = sdkInfo.getUserAppID();
        String appKey2 = sdkInfo.getUserAppID2();
        String androidId = sdkInfo.getUserID();
        String appVersion = sdkInfo.getAppVersion();
        String sdkVersion = sdkInfo.getSdkVersion();
        String machine = sdkInfo.getDeviceModel();
        String sysVersion = "Android " + sdkInfo.getSystemVersion();
        String platform = sdkInfo.getPlatform();

        // Read from flags, so building the uploader before onCreated has set the log group yields
        // a non-debug uploader.
        boolean isDebug = BitUtils.hasFlag(flags, LOG_MASK, LOG_ENABLED);

        clsUploader = new EventQueue(host, path, apiKey, apiKey2, appId, appKey2, machine, androidId, sysVersion, appVersion, sdkVersion, platform);
        clsUploader.setDebug(isDebug);
    }

    // Copies every stored pair into commonParams, turning each value into a string with
    // String.valueOf. Existing keys are overwritten, and an empty file adds nothing.
    public final void loadCommonParams(SDKContext context) {
        SharedPreferences preferences = context.getContext().getSharedPreferences(
                COMMON_PARAMS_PREFS, Context.MODE_PRIVATE
        );
        Map<String, ?> prefsAll = preferences.getAll();
        if (prefsAll != null) {
            for (Map.Entry<String, ?> item : prefsAll.entrySet()) {
                commonParams.put(item.getKey(), String.valueOf(item.getValue()));
            }
        }
    }

    // 个例 不允许 log 汇集
    public final boolean isPackageAllowed() {
        // Returns false for two specific package names. onCreated uses the result as the default
        // Beacon switch. A null package name counts as allowed.
        String pkg = mContext.getPackageName();
        if (pkg == null) {
            return true;
        }
        if (pkg.equals("com.example.partnerapp")) {
            return false;
        }
        if (pkg.equals("com.example.carrierapp")) {
            return false;
        }

        return true;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // When the uploader is configured and holds pending payloads, posts a flush with no
        // payload, so the queued ones are drained and sent.
        if (clsUploader != null && clsUploader.isConfigured()) {
            if (clsUploader.hasPending()) {
                enqueueEvent(null, true);
            }
        }
    }

    @Override
    public void onCreated(SDKContext context) {
        super.onCreated(context);
        final BizOptions options = context.getOptions();
        // Clears all three flag groups so a recreated component keeps no bits from an earlier
        // configuration.
        BitUtils.clearFlags(flags, KERNEL_MASK, LOG_MASK, INIT_MASK);

        final Looper looper = options.getValue(
                SDKReport.Options.Attribute.LOOPER, Looper.class, null
        );
        if (looper != null) {
            handler = new Handler(looper);
        }

        // The privacy bit is set only when the global PRIVACY_POLICY option equals true.
        // initBeacon later requires it before enabling process-info collection.
        final boolean privacy = options.isEquals(
                SDKOptions.GlobalOptions.Attribute.PRIVACY_POLICY, boolean.class, true
        );
        if (privacy) {
            BitUtils.putFlag(flags, LOG_MASK, PRIVACY_ENABLED);
        }
        final boolean openLog = options.getBoolValue(SDKReport.Options.Attribute.OPEN_LOG);
        if (openLog) {
            BitUtils.putFlag(flags, LOG_MASK, LOG_ENABLED);
        }

        // Defaults to both CLS and Beacon. Each listed kernel sets its own bit. An empty array
        // makes report(RecordData) a no-op and sends ReportData through the legacy reporter.
        final Kernel[] kernels = context.getOptions().getValue(
                SDKReport.Options.Attribute.KERNEL,
                Kernel[].class,
                new Kernel[]{Kernel.CLS, Kernel.Beacon}
        );

        if (Streams.asList(kernels).contains(Kernel.Beacon)) {
            BitUtils.putFlag(flags, KERNEL_MASK, KERNEL_BEACON);
        }
        if (Streams.asList(kernels).contains(Kernel.CLS)) {
            BitUtils.putFlag(flags, KERNEL_MASK, KERNEL_CLS);
        }
        SDKCloudControl cloudControl = context.getComponent(SDKCloudControl.class);
        boolean pkgAllowed = isPackageAllowed();
        Config beaconConfig = cloudControl.getConfig(
                "base_config", "beacon", "beacon_enable"
        );
        // When the beacon_enable config exists, its enable value decides, with the package check
        // as its default; without the config the package check alone decides. Example: no config
        // and an allowed package give true, which turns on report(ReportData).
        boolean remoteBeaconEnable;
        if (beaconConfig != null) {
            remoteBeaconEnable = beaconConfig.getBoolean(
                    "enable", isPackageAllowed()
            );
        } else {
            remoteBeaconEnable = pkgAllowed;
        }

        if (remoteBeaconEnable) {
            BitUtils.putFlag(flags, LOG_MASK, BEACON_ENABLED);
        }

        if (openLog) {
            Log.i(LogTags.REPORT.name(),  "灯塔 remoteBeaconEnable:" + remoteBeaconEnable);
        }

        loadCommonParams(context);
        boolean clsEnable = true;
        boolean clsReportEnable = true;
        // Defaults are a 10 * 1024 * 1024 = 10485760 byte store limit, 168 hours (7 days) expiry,
        // report intervals of 60 * 1000 and 30 * 1000, a write interval of 1000 and 1000 events
        // per report. Each value is replaced by its key in the cls_report config when that config
        // exists.
        long clsMaxDbSize = 10 * 1024 * 1024L;
        long clsExpireTimeHour = 168;
        long clsReportInterval = 60 * 1000;
        long clsReportIntervalMin = 30 * 1000;
        int clsWriteInterval = 1000;
        int clsMaxReportOnce = 1000;
        Config clsReportConfig = cloudControl.getConfig(
                "base_config", "cls", "cls_report"
        );
        if (clsReportConfig != null) {
            clsEnable = clsReportConfig.getBoolean("cls_enable", true);
            clsReportEnable = clsReportConfig.getBoolean("cls_report_enable", true);
            clsMaxDbSize = clsReportConfig.getLong("cls_max_db_size", 10 * 1024 * 1024L);
            clsExpireTimeHour = clsReportConfig.getLong("cls_expire_time", 168);
            clsReportInterval = clsReportConfig.getLong("cls_report_interval", 60 * 1000);
            clsReportIntervalMin = clsReportConfig.getInt("cls_report_interval_min", 30 * 1000);
            clsWriteInterval = clsReportConfig.getInt("cls_write_interval", 1000);
            clsMaxReportOnce = clsReportConfig.getInt("cls_max_report_once", 1000);
        }

        if (openLog) {
            debugLogEnabled = true;
            Log.d("CLSReport", "clsEnable: " + clsEnable + " cls_report_enable: " + clsReportEnable + " clsMaxSize: " + clsMaxDbSize + " clsExpireTime"
                    + "InH: " + clsExpireTimeHour + " reportInterval: " + clsReportInterval + " reportIntervalMin: " + clsReportIntervalMin + " writeMinInterval: " + clsWriteInterval + " maxReportOnce: " + clsMaxReportOnce);
        }
        // Store and scheduler come from getInstance and are configured with the values above.
        eventStore = ClsEventStore.getInstance(context.getContext());
        // 初始化 CLS 数据落库配置
        eventStore.configure(clsEnable, clsMaxDbSize, clsExpireTimeHour, clsWriteInterval);
        reportScheduler = ClsReporter.getInstance(context.getContext(), context);
        reportScheduler.configure(
                clsReportEnable, clsReportInterval,
                clsReportIntervalMin, clsMaxReportOnce
        );
        // 自定义事件采样率
        Config eventSampleConfig = cloudControl.getConfig(
                "base_config", "cls", "event_sample"
        );
        // Each entry maps an event name to a rate string. Null values are skipped, and strings
        // that Float.valueOf rejects are dropped silently.
        if (eventSampleConfig != null) {
            Map<String, String> sampleConfig = eventSampleConfig.getAll();
            if (sampleConfig != null) {
                for (Map.Entry<String, String> sConfig : sampleConfig.entrySet()) {
                    String eventNode = sConfig.getKey();
                    String rate = sConfig.getValue();
                    if (rate != null) {
                        try {
                            eventSampleRates.put(eventNode, Float.valueOf(rate));
                        } catch (Exception e) { }
                    }
                }
            }
        }
    }

    @Override
    public void report(final EventData data) {
        // 检查是否需要采样
        Float sampleRate = eventSampleRates.get(data.getEventName());
        // Sampling applies only to names with a positive rate. A missing, zero or negative rate
        // lets every event through.
        boolean needSample = (sampleRate != null && !(sampleRate <= 0.0f));


    	if (needSample) {
            // 以 1E07 的精度比较随机数与采样率
            double PRECISION_FACTOR = 1E07;
            // nextInt() % 1E07 lies in (-1E07, 1E07), and the event is kept when its absolute
            // value is at most rate * 1E07. Example: rate 0.25 keeps |rand| <= 2.5E06, about a
            // quarter of events; any rate of 1 or more keeps all of them.
            double rand = new Random().nextInt() % PRECISION_FACTOR;
            if (Math.abs(rand) > sampleRate * PRECISION_FACTOR) {
                if (debugLogEnabled) {
                    Log.d("CLSReport", "report skip name:" + data.getEventName() + ", sample:" + sampleRate);
                }
                return;
            }
        }

        long eventTime = data.getEventTime();
        // Events with a zero or negative time are stamped with the current wall-clock time.
        if (eventTime <= 0) {
            eventTime = System.currentTimeMillis();
        }
        ReportEvent.ReportEventBuilder eventBuilder = ReportEvent.builder(
                data.getEventName(),
                eventTime,
                data.getEventType(),
                data.getEventBizType()
        );
        // Session, network and common params go in first, followed by the event's own params and
        // data.
        addCommonParams(eventBuilder);
        if (data.getEventParams() != null) {
            eventBuilder.putAllParams(data.getEventParams());
        }
        if (data.getEventData() != null) {
            eventBuilder.putAllData(data.getEventData());
        }

        boolean realtime = false;
        // Realtime only for type crash_info with name crash_report, compared case-insensitively.
        // The event name must be non-null here.
        if ("crash_info".equals(data.getEventType()) && data.getEventName().equalsIgnoreCase("crash_report")) {
            realtime = true;
        }
        // 转换为统一事件存储
        eventStore.offerRecord(eventBuilder.build(), realtime);
        // Flushes the store and schedules a report with zero delay, so a crash does not wait for
        // the usual write and report intervals.
        if (realtime) {
            eventStore.flushPending();
            reportScheduler.scheduleReport(0L); // 立即上报
        }
    }

    @Override
    public void updateCommonParams(Map<String, String> params) {
        // Merges into the in-memory map used by the next addCommonParams, then persists each pair
        // with apply, which writes asynchronously. Null input is ignored.
        if (params == null) return;
        commonParams.putAll(params);
        SharedPreferences sp = mSDKContext.getContext().getSharedPreferences(COMMON_PARAMS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, String> item : params.entrySet()) {
            String key = item.getKey();
            String value = item.getValue();
            editor.putString(key, value);
        }
        editor.apply();
    }

    public final void addCommonParams(ReportEvent.ReportEventBuilder builder) {
        // Session params are built once, on the first call that finds SDKInfo. If SDKInfo is
        // missing they stay empty and the build is retried on the next call.
        if (sessionParams.isEmpty() && mBizContext != null) {
            SDKInfo sdkInfo = mBizContext.getComponent(SDKInfo.class);
            if (sdkInfo != null) {
                sessionParams.put("session_uuid", sessionId);
                sessionParams.put("platform", "Android");
                sessionParams.put("os_version", sdkInfo.getSystemVersion() + "");
                sessionParams.put("arc", Build.CPU_ABI);
                sessionParams.put("app_id", sdkInfo.getAppPackage());
                sessionParams.put("app_ver", sdkInfo.getAppVersion());
                sessionParams.put("sdk_ver", "0.9.0");
                sessionParams.put("sdk_duid", sdkInfo.getSdkDUID());
                sessionParams.put("sdk_suid", sdkInfo.getSdkSUID());
            }
        }
        // Order is session params, then the current network type nt (re-read on every call), then
        // common params.
        builder.putAllParams(sessionParams);
        if (mBizContext != null) {
            SDKInfo info = mBizContext.getComponent(SDKInfo.class);
            if (info != null) {
                builder.putParam("nt", info.getSystemNetType().name());
            }
        }
        builder.putAllParams(commonParams);
    }

    public final void initBeacon(SDKContext context) {
        // Does nothing unless onCreated set BEACON_ENABLED.
        if (!BitUtils.hasFlag(flags, LOG_MASK, BEACON_ENABLED)) {
            return;
        }
        boolean isDebug = BitUtils.hasFlag(flags, LOG_MASK, LOG_ENABLED);
        if (isDebug) {
            Log.i(LogTags.REPORT.name(), "灯塔 初始化");
        }
        Context ctx = context.getContext();
        BizOptions options = context.getOptions();
        SDKInfo sdkInfo = context.getComponent(SDKInfo.class);

        Map<String, String> extraParamsMap = options.getValue(
                SDKReport.Options.Attribute.EXTRA_PARAM,
                HashMap.class,
                null
        );

        String channelID = options.getStringValue(SDKOptions.GlobalOptions.Attribute.API_KEY);

        productKey = options.getStringValue(SDKReport.Options.Attribute.PRODUCT_KEY);
        String version = sdkInfo.getSdkVersion();

        final String uuid = sdkInfo.getSdkSUID();
        final String model = sdkInfo.getDeviceModel();

        Config conf = context.getComponent(SDKCloudControl.class).getConfig("base_config", "beacon", "beacon_log_enable");

        // Process-info logging starts from the OPEN_LOG state and can be overridden by the
        // beacon_log_enable config. Collection is turned on only if privacy consent is also set.
        boolean collectProcessInfoLog = isDebug;
        // 初始化参数 隐私合规
        boolean privacy = BitUtils.hasFlag(flags, LOG_MASK, PRIVACY_ENABLED);
        if (conf != null) {
            collectProcessInfoLog = conf.getBoolean("log_enable", collectProcessInfoLog);
        }

        // Uses the Beacon library when KERNEL_BEACON is set. Otherwise the legacy reporter is set
        // up with the same product key, version and channel.
        if (BitUtils.hasFlag(flags, KERNEL_MASK, KERNEL_BEACON)) {
            BeaconConfig config = BeaconConfig.builder()
                    .setAndroidID(uuid)
                    .setModel(model) // 当前设备的model
                    .setNormalPollingTime(50000) // Normal事件轮训间隔时长
                    .build();

            BeaconReport.getInstance().setCollectProcessInfo(collectProcessInfoLog && privacy);
            BeaconReport.getInstance().setChannelID(channelID);
            BeaconReport.getInstance().setAppVersion(version);
            BeaconReport.getInstance().setUserID(uuid);
            BeaconReport.getInstance().setOstar(sdkInfo.getSdkDUID(), sdkInfo.getSdkDUID());

            // Extra params are added last, so an EXTRA_PARAM entry with one of these key names
            // replaces the SDKInfo value.
            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put("map_cm_key", sdkInfo.getSdkApiKey());
            hashMap.put("cm_userid", sdkInfo.getSdkSUID());
            hashMap.put("cm_appid", sdkInfo.getAppName());
            hashMap.put("cm_appver", sdkInfo.getAppVersion());

            hashMap.put("cm_duid", sdkInfo.getSdkDUID());

            if (extraParamsMap != null) {
                hashMap.putAll(extraParamsMap);
            }

            BeaconReport.getInstance().setAdditionalParams(hashMap);
            BeaconReport.getInstance().setLogAble(collectProcessInfoLog);

            // A start failure is logged and swallowed, and later reports still go to BeaconReport.
            try {
                BeaconReport.getInstance().start(ctx, productKey, config);
            } catch (BeaconInitException e) {
                e.printStackTrace();
                if (collectProcessInfoLog) {
                    Log.e(LogTags.REPORT.name(), "灯塔 启动异常", e);
                }
            }
        } else {
            LegacyBeaconReporter.init(ctx);
            LegacyBeaconReporter.setLogEnabled(collectProcessInfoLog, collectProcessInfoLog);
            LegacyBeaconReporter.setup(productKey, version, channelID);
        }
    }

    @Override
    public void report(final RecordData recordData) {

        // Requires KERNEL_CLS and builds the uploader on first use. It returns without queuing
        // when the uploader is unconfigured or recordData is null.
        if (!BitUtils.hasFlag(flags, KERNEL_MASK, KERNEL_CLS)) {
            return;
        }

        if (clsUploader == null) {
            this.initClsUploader(mSDKContext);
        }

        if (clsUploader == null || !clsUploader.isConfigured()) {
            return;
        }

        if (recordData == null) {
            return;
        }
        // Each payload carries the uploader header, the current network type and the record's JSON
        // map.
        SDKInfo sdkInfo = mBizContext.getComponent(SDKInfo.class);

        LogPayload payload = clsUploader.createHeader().setNetworkType(sdkInfo.getSystemNetType()).setExtras(recordData.toJsonModelMap()).build();

        enqueueEvent(payload, recordData.isRealtime());
    }

    // Queue work runs one task at a time on the handler's looper. A task enqueues the payload and
    // drains a batch for sendEvents only when flush is requested or the queue reports full.
    // Otherwise the payload waits in the queue.
    public final void enqueueEvent(final LogPayload payload, final boolean flush) {
        if (handler == null) {
            handler = new Handler(SDKAndroidTools.getDefBackgroundLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                clsUploader.enqueue(payload);
                if (!flush && !clsUploader.isFull()) {
                    return;
                }

                final List<LogPayload> batch = clsUploader.drainBatch();

                if (BitUtils.hasFlag(flags, LOG_MASK, LOG_ENABLED)) {
                    Log.i(LogTags.REPORT.name(), "report eventQueueToArrayBytes...");
                }

                sendEvents(batch);
            }
        });
    }

    @Override
    public void report(ReportData reportData) {
        // Checks run in order: BEACON_ENABLED, then non-null data, then one-time Beacon setup.
        // INITIALIZED is set even when Beacon start failed, so setup is not retried.
        if (!BitUtils.hasFlag(flags, LOG_MASK, BEACON_ENABLED)) {
            return;
        }

        if (reportData == null) {
            return;
        }

        if (BitUtils.hasFlag(flags, LOG_MASK, LOG_ENABLED)) {
            Log.i("SDK", "灯塔 report event code:" + reportData.code());
        }


        if (!BitUtils.hasFlag(flags, INIT_MASK, INITIALIZED)) {
            initBeacon(mSDKContext);
            BitUtils.putFlag(flags, INIT_MASK, INITIALIZED);
        }
        // Realtime data maps to EventType.REALTIME and everything else to NORMAL. The legacy path
        // gets the same flag plus a fixed false.
        if (BitUtils.hasFlag(flags, KERNEL_MASK, KERNEL_BEACON)) {
            BeaconEvent event = BeaconEvent.builder()
                    .withAppKey(productKey)
                    .withCode(reportData.code())
                    .withParams(reportData.params())
                    .withType(reportData.isRealtime() ? EventType.REALTIME : EventType.NORMAL)
                    .build();
            BeaconReport.getInstance().report(event);
        } else {
            LegacyBeaconReporter.report(productKey, reportData.code(), reportData.params(), reportData.isRealtime(), false);
        }
    }

    // Sets up Beacon and the CLS uploader together. The lock only orders concurrent init calls.
    public final synchronized void init(SDKContext context) {
        initBeacon(context);
        initClsUploader(context);
    }

    // Serialises the batch on the handler thread, posts it from a concurrent job, and handles the
    // response on the handler's looper. The handler must already exist here.
    public final void sendEvents(final List<LogPayload> events) {
        SDKJobs jobs = mBizContext.getComponent(SDKJobs.class);
        final SDKNetwork network = mBizContext.getComponent(SDKNetwork.class);
        final byte[] bytes = clsUploader.toBytes(events);
        jobs.newJob(new Callable<NetResponse>() {
            @Override
            public NetResponse call() {
                // Posts the pre-built bytes to the uploader's URL.
                return network.newBuilder()
                        .url(clsUploader.buildUrl())
                        .postData(bytes)
                        .build()
                        .doRequest(NetRequest.NetMethod.POST);
            }
        }).subscribe(new Streams.Callback<NetResponse>() {
            @Override
            public void callback(NetResponse response) {

                // The response body is logged only when debug logging is on and a response exists.
                if (BitUtils.hasFlag(flags, LOG_MASK, LOG_ENABLED) && response != null) {
                    Log.i(LogTags.REPORT.name(), "report result : " + response.getDataBody().dataString());
                }
                // 上报失败时回填事件
                if (response == null || !response.available()) {
                    // A null or unavailable response puts the whole batch back into the queue for
                    // a later flush.
                    clsUploader.enqueueAll(events);
                    if (BitUtils.hasFlag(flags, LOG_MASK, LOG_ENABLED)) {
                        Log.e(LogTags.REPORT.name(), "report error to back fill events");
                    }
                }
            }
        }, handler.getLooper()).postTo(JobWorker.Type.Concurrent);
    }
}
