/*
 * Stand-in for the analytics SDK's event: code, params, app key and type as given to its builder.
 */
package com.tencent.tmsbeacon.event.open;

import java.util.Map;

public class BeaconEvent {

    public String code;
    public Map<String, String> params;
    public String appKey;
    public EventType type = EventType.NORMAL;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final BeaconEvent event = new BeaconEvent();

        public Builder withCode(String code) {
            event.code = code;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            event.params = params;
            return this;
        }

        public Builder withAppKey(String appKey) {
            event.appKey = appKey;
            return this;
        }

        public Builder withType(EventType type) {
            event.type = type;
            return this;
        }

        public BeaconEvent build() {
            return event;
        }
    }
}
