package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.framework.Component;

/**
 * 云控组件
 */
public interface SDKCloudControl extends Component {

    Config getConfig(String business, String module, String key);
}
