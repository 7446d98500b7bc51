package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.framework.Component;

/**
 * SDK目录组件
 */
public interface SDKFileFinder extends Component {

    FileDesc getSdkDirLog();
}
