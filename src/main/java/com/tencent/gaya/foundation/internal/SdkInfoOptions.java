/*
 * Fluent builder that stores SDKInfo settings in the bundle of its OptionsModel base, each setter
 * writing its entries and returning this.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.models.SDKInfo;

public class SdkInfoOptions extends OptionsModel implements SDKInfo.Options {

    @Override
    public SDKInfo.Options extraData(Bundle extra) {
        Bundle bundle;
        // The first call creates and stores a Bundle, and later calls putAll into that same
        // Bundle. For example, extraData({a:1}) followed by extraData({a:2,b:3}) leaves a=2 and
        // b=3.
        if (!asBundle().has(Attribute.EXTRA_DATA)) {
            bundle = new Bundle();
            asBundle().setObj(Attribute.EXTRA_DATA, bundle);
        } else {
            bundle = (Bundle) asBundle().getObj(Attribute.EXTRA_DATA);
        }
        bundle.putAll(extra);
        return this;
    }

    @Override
    public SDKInfo.Options identify(String apiKey, String apiKey2, String appId, String appId2, String userId) {
        
        // All five entries are written, null values included, so each call replaces any earlier
        // identity.
        asBundle().set(Attribute.API_KEY, apiKey);
        asBundle().set(Attribute.API_KEY2, apiKey2);
        asBundle().set(Attribute.APP_ID, appId);
        asBundle().set(Attribute.APP_ID2, appId2);
        asBundle().set(Attribute.USE_ID, userId);

        return this;
    }

    @Override
    public SDKInfo.Options buildInfo(String version, int buildNo, String buildType, String flavor) {

        asBundle().set(Attribute.VERSION_NAME, version);
        // buildNo is stored as an int, while SDKInfo.getSdkVersionCode returns a String.
        asBundle().set(Attribute.VERSION_CODE, buildNo);
        asBundle().set(Attribute.BUILD_TYPE, buildType);
        asBundle().set(Attribute.FLAVOR, flavor);

        return this;
    }

    @Override
    public SDKInfo.Options platform(String platform) {

        asBundle().set(Attribute.PLATFORM, platform);

        return this;
    }

    @Override
    public SDKInfo.Options repoVersion(String repo) {

        asBundle().set(Attribute.REPO, repo);

        return this;
    }

}
