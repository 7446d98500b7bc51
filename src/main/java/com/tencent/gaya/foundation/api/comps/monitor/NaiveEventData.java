/*
 * Plain EventData whose getters return its fields directly. The Builder wraps one instance and
 * adds entries to its two maps, and a repeated key replaces the earlier value. crashEventBuilder
 * fixes the type to crash_info and takes the name and business type from its caller.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.interfaces.IBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础事件
 */
public class NaiveEventData implements EventData {

    public final String name;
    public final String type;
    public final String bizType;
    /**
     * Milliseconds since the epoch, taken at construction rather than at build or report time.
     */
    public final long time = System.currentTimeMillis();
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> data = new HashMap<>();

    public NaiveEventData(String name, String type, String bizType) {
        this.name = name;
        this.type = type;
        this.bizType = bizType;
    }

    /**
     * 崩溃类事件（类型crash_info）
     */
    public static Builder crashEventBuilder(String name, String bizType) {
        return new Builder(new NaiveEventData(name, "crash_info", bizType));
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

    public static class Builder implements IBuilder<NaiveEventData> {

        public final NaiveEventData event;

        public Builder(NaiveEventData event) {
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

        @Override
        public NaiveEventData build() {
            // Returns the same event on every call, not a copy, so later withParam or withData
            // calls still change an event that was already built.
            return event;
        }
    }
}
