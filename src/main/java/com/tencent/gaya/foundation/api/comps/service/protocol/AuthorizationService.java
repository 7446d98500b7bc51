package com.tencent.gaya.foundation.api.comps.service.protocol;

import com.tencent.gaya.framework.service.ProtocolService;

/**
 * 鉴权服务
 */
public interface AuthorizationService extends ProtocolService<ProtocolService.Requester> {
}
