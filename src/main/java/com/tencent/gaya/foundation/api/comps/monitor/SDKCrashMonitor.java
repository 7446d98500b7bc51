/*
 * Contract for a crash-monitoring component that takes filter rules, user scenes, extra data and
 * crash handlers, logs, reports caught exceptions and crashes, and sets device and per-product
 * identity details.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.interfaces.IKVOptions;

import java.util.List;

/**
 * 崩溃监控组件
 */
public interface SDKCrashMonitor extends Component {

    void addFilterRules(List<String> rules);

    void enterUserScene(String scene);

    void exitUserScene(String scene);

    void updateUserSceneTag(int tag);

    void putExtraData(String key, String value);

    void registerCrashHandler(CrashHandler handler);

    void unregisterCrashHandler(CrashHandler handler);

    void log(String tag, String message);

    /**
     * Reports a caught throwable together with its thread, a detail string, extra bytes and a
     * realtime flag.
     */
    void reportCaughtException(Thread thread, Throwable throwable, String detail, byte[] extra, boolean realtime);

    void reportCrash(CrashInfo info);

    void setDeviceId(String deviceId);

    void setDeviceModel(String deviceModel);

    void setProductKey(String product, String key);

    void setProductUserId(String product, String userId);

    void setProductVersion(String product, String version);

    interface Options extends IKVOptions {
    }
}
