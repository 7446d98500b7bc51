package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;

/**
 * 目录组件选项，值见 FileFinder.Options.Attribute
 */
public class FileFinderOptions extends OptionsModel implements FileFinder.Options {
}
