package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;

/**
 * 上报选项，键见 SDKReport.Options.Attribute
 */
public class ReportOptions extends OptionsModel implements SDKReport.Options {
}
