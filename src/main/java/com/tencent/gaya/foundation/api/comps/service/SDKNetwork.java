/*
 * Network component contract whose one method starts building a request.
 */
package com.tencent.gaya.foundation.api.comps.service;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.framework.Component;

/**
 * 网络组件
 */
public interface SDKNetwork extends Component {

    NetRequest.Builder newBuilder();
}
