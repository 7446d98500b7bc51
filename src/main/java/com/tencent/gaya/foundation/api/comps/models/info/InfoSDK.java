package com.tencent.gaya.foundation.api.comps.models.info;

/**
 * SDK标识信息
 */
public interface InfoSDK {

    String getSdkApiKey();
}
