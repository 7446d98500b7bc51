/*
 * Declares how to add and remove log and trace files, read a LogBrief, and release the
 * implementation.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;

import java.io.File;

public interface LogIndexInterface {
    LogBrief getLogBrief();

    void addLogFile(File file);

    void removeLogFile(File file);

    void addTraceFile(File file);

    void removeTraceFile(File file);

    void release();
}
