/*
 * Logging component that extends Logger. It adds an index of cached log files, option updates,
 * zipping of logs from a time range, writing one record into a given directory, and access to a
 * Trace.
 */
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;
import com.tencent.gaya.framework.Component;

import java.io.File;

/**
 * 日志组件
 */
public interface SDKLog extends Logger, Component {

    /**
     * 缓存日志文件的索引
     */
    LogBrief indexFile();

    void updateLogOption(Logger.Options options);

    /**
     * 将时间段内的日志打包为zip
     *
     * @param appendDelete 打包后删除日志文件
     * @return zip文件，没有日志时为null
     */
    File packReportLog(boolean appendDelete, long startTime, long endTime, String zipFilename);

    void recordToFile(int level, String tag, String message, String dir);

    Trace trace();
}
