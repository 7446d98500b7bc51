/*
 * Stand-in for the analytics SDK's report entry: it records the settings and events it is given
 * instead of sending them.
 */
package com.tencent.tmsbeacon.event.open;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BeaconReport {

    private static final BeaconReport INSTANCE = new BeaconReport();

    public final List<BeaconEvent> events = new CopyOnWriteArrayList<>();
    public String appKey;
    public BeaconConfig config;
    public boolean collectProcessInfo;
    public boolean logAble;
    public String channelID;
    public String appVersion;
    public String userID;
    public String ostar;
    public String ostar2;
    public Map<String, String> additionalParams;

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public void start(Context context, String appKey, BeaconConfig config) throws BeaconInitException {
        if (context == null) {
            throw new BeaconInitException("context is null");
        }
        this.appKey = appKey;
        this.config = config;
    }

    /**
     * Returns nothing, unlike the SDK's report, which hands back an EventResult for the event.
     */
    public void report(BeaconEvent event) {
        events.add(event);
    }

    public void setCollectProcessInfo(boolean collect) {
        collectProcessInfo = collect;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setOstar(String ostar, String ostar2) {
        this.ostar = ostar;
        this.ostar2 = ostar2;
    }

    public void setAdditionalParams(Map<String, String> params) {
        additionalParams = params;
    }

    public void setLogAble(boolean logAble) {
        this.logAble = logAble;
    }
}
