/*
 * Log tag type that enums satisfy through their built-in name(). Three common tags are re-exposed
 * here as constants.
 */
package com.tencent.gaya.foundation.api.comps.tools.logger;

/**
 * 日志标签，由枚举实现
 *
 * @see CommonLogTags
 */
public interface LogTags {

    LogTags SDK = CommonLogTags.SDK;

    LogTags LOCATOR = CommonLogTags.LOCATOR;

    LogTags REPORT = CommonLogTags.REPORT;

    String name();
}
