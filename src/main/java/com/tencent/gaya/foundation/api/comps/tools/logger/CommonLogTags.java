/*
 * Built-in log tags; each constant's enum name() fulfils LogTags.name().
 */
package com.tencent.gaya.foundation.api.comps.tools.logger;

public enum CommonLogTags implements LogTags {
    SDK,
    LOCATOR,
    REPORT,
    NET,
    NET_SERVICE
}
