package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 简单上报事件
 */
public class NaiveEventData implements EventData {

    public static final String TYPE_CRASH = "crash_info";

    private final String name;
    private final long time = System.currentTimeMillis();
    private final String type;
    private final String bizType;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> data = new HashMap<>();

    private NaiveEventData(String name, String type, String bizType) {
        this.name = name;
        this.type = type;
        this.bizType = bizType;
    }

    /**
     * 崩溃类事件
     */
    public static Builder crashEventBuilder(String name, String bizType) {
        return new Builder(new NaiveEventData(name, TYPE_CRASH, bizType));
    }

    @Override
    public String getEventName() {
        return name;
    }

    @Override
    public long getEventTime() {
        return time;
    }

    @Override
    public String getEventType() {
        return type;
    }

    @Override
    public String getEventBizType() {
        return bizType;
    }

    @Override
    public Map<String, String> getEventParams() {
        return params;
    }

    @Override
    public Map<String, String> getEventData() {
        return data;
    }

    public static final class Builder {

        private final NaiveEventData event;

        private Builder(NaiveEventData event) {
            this.event = event;
        }

        public Builder withParam(String key, String value) {
            event.params.put(key, value);
            return this;
        }

        public Builder withData(String key, String value) {
            event.data.put(key, value);
            return this;
        }

        public NaiveEventData build() {
            return event;
        }
    }
}
