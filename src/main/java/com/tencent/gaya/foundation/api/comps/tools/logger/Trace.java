package com.tencent.gaya.foundation.api.comps.tools.logger;

/**
 * 轨迹日志
 */
public interface Trace {
}
