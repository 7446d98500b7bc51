/*
 * Acts as a log index that tracks nothing. Its constructor schedules a background job that deletes
 * any existing log_index.json from the SDK log directory, and every add and remove method does
 * nothing.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;

public class LogIndexCleaner implements LogIndexInterface {
    /**
     * The index file sits inside the CACHE_DIRNAME subfolder when that option is set. For example,
     * logs gives logs/log_index.json under the log directory. Without SDKJobs nothing is deleted.
     */
    public LogIndexCleaner(SDKContext sdkContext) {
        final SDKFileFinder fileFinder = sdkContext.getComponent(SDKFileFinder.class);
        String selfCacheDirName = sdkContext.getOptions().getStringValue(
                Logger.Options.Attribute.CACHE_DIRNAME
        );
        final String fileName;
        if (TextUtils.isEmpty(selfCacheDirName)) {
            fileName = "log_index.json";
        } else {
            fileName = selfCacheDirName + File.separator + "log_index.json";
        }

        SDKJobs jobs = sdkContext.getComponent(SDKJobs.class);
        if (jobs == null) {
            return;
        }
        jobs.newJob(new Runnable() {
            @Override
            public void run() {
                File indexFile = new File(fileFinder.getSdkDirLog().toPath(), fileName);
                if (indexFile.exists()) {
                    indexFile.delete();
                }
            }
        }).postTo(JobWorker.Type.Scheduled);
    }

    @Override
    public LogBrief getLogBrief() {
        // Returns a new brief from LogBrief.create on every call, since no files are tracked.
        return LogBrief.create();
    }

    /**
     * Add and remove calls for log and trace files are ignored, as is release.
     */
    @Override
    public void addLogFile(File file) {

    }

    @Override
    public void removeLogFile(File file) {

    }

    @Override
    public void addTraceFile(File file) {

    }

    @Override
    public void removeTraceFile(File file) {

    }

    @Override
    public void release() {

    }
}
