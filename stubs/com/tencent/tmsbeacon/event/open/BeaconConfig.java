/*
 * Stand-in for the analytics SDK's start configuration: keeps the values given to its builder.
 */
package com.tencent.tmsbeacon.event.open;

public class BeaconConfig {

    public String androidID;
    public String model;
    public long normalPollingTime;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final BeaconConfig config = new BeaconConfig();

        public Builder setAndroidID(String androidID) {
            config.androidID = androidID;
            return this;
        }

        public Builder setModel(String model) {
            config.model = model;
            return this;
        }

        public Builder setNormalPollingTime(long time) {
            config.normalPollingTime = time;
            return this;
        }

        public BeaconConfig build() {
            return config;
        }
    }
}
