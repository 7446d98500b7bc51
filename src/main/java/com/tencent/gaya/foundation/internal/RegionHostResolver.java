/*
 * Rewrites a request's host using a per-region map from original host to replacement; the region
 * comes from the request's location.
 */
package com.tencent.gaya.foundation.internal;

import android.net.Uri;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.util.Map;

/**
 * 按请求所在地区的规则（原主机对应的主机）替换主机
 */
public class RegionHostResolver implements RequestProcessor {

    public final Map<LocationRegion.RegionName, Map<String, String>> rules;

    public RegionHostResolver(SDKContext context, Map<LocationRegion.RegionName, Map<String, String>> rules) {
        this.rules = rules;
    }

    @Override
    public void onRequest(NetRequest request) {
        LocationRegion region = request.getLocationRegion();
        // Null rules, a missing region, or a region with no map leave the request untouched.
        Map<String, String> hosts = rules == null || region == null ? null : rules.get(region.regionName);
        Uri uri = Uri.parse(request.getUrl());
        String host = hosts == null ? null : hosts.get(uri.getHost());
        if (host != null) {
            request.getBuilder().url(uri.buildUpon().encodedAuthority(host).build().toString());
        }
    }
}
