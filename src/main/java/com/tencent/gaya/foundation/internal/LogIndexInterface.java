package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;

import java.io.File;

public interface LogIndexInterface {
    LogBrief getLogBrief();

    void setTempDir(File dir);

    void setDataDir(File dir);

    void setLogDir(File file);

    void setDownloadDir(File dir);

    void release();
}
