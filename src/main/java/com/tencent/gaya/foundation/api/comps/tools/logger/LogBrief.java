/*
 * JSON model that indexes cached files. It holds one list with a total size for log files and
 * another for trace files, and each entry is a file name and a size.
 */
package com.tencent.gaya.foundation.api.comps.tools.logger;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志文件与轨迹文件的索引
 */
public class LogBrief extends JsonModel {

    /**
     * Both sections and their lists start non-null and empty, so a fresh create() result can be
     * appended to without null checks.
     */
    public LogFileModel logFileModel = new LogFileModel();

    public TraceFileModel traceFileModel = new TraceFileModel();

    public static LogBrief create() {
        return new LogBrief();
    }

    public static class LogFileModel extends JsonModel {
        public List<Item> logItems = new ArrayList<>();
        public long totalSize;
    }

    public static class TraceFileModel extends JsonModel {
        public List<Item> traceItems = new ArrayList<>();
        public long totalSize;
    }

    public static class Item extends JsonModel {
        public String fileName;
        public long fileSize;
    }
}
