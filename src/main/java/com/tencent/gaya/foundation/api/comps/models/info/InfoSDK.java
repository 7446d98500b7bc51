/*
 * Narrow interface that only reads the SDK's API key.
 */
package com.tencent.gaya.foundation.api.comps.models.info;

/**
 * SDK信息
 */
public interface InfoSDK {

    String getSdkApiKey();
}
