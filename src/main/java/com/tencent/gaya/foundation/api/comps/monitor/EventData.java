/*
 * Event record with a name, a time, a type, a business type, and parameters and data kept as two
 * separate string maps.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.Map;

/**
 * 存入本地库并批量上报的事件
 */
public interface EventData {

    String getEventName();

    long getEventTime();

    String getEventType();

    String getEventBizType();

    Map<String, String> getEventParams();

    Map<String, String> getEventData();
}
