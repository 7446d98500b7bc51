package com.tencent.gaya.foundation.api.comps.tools.files;

import java.io.File;

/**
 * 文件或目录描述
 */
public interface FileDesc {

    String toPath();

    File getFile();
}
