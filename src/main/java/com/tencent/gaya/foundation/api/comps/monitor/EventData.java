package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.Map;

/**
 * 上报事件
 */
public interface EventData {

    String getEventName();

    long getEventTime();

    String getEventType();

    String getEventBizType();

    Map<String, String> getEventParams();

    Map<String, String> getEventData();
}
