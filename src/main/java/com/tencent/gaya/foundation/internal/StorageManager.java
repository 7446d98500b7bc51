/*
 * Sets up the SDK's internal and external storage roots, each optionally with a subdirectory, and
 * gives them two DirectoryDesc descriptors: the private one resolves to the internal root, the
 * public one to the external root. Paths are sent to the private descriptor when they start with
 * its path, and to the public one otherwise. When monitoring is on, a StatsRecorder
 * tracks used size. An overflow policy sets the capacity, is applied to both descriptors by a
 * scheduled job, and can be checked per file as files change.
 */
package com.tencent.gaya.foundation.internal;

import app.callbacks.DispatchRunnable;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.List;

public class StorageManager {
    public final File externalSubDir;
    public final File internalSubDir;
    public final File internalDir;
    public final File externalDir;
    public final DirectoryDesc privateFinder;
    public final DirectoryDesc publicFinder;
    public final SDKContext context;
    public StatsRecorder statsRecorder;
    public FileFinder.FileDescOverflowPolicy overflowPolicy;

    /**
     * Set from the policy's maxCapacity and 0 until a policy is given.
     */
    public long capacity;
    public final boolean monitorEnabled;

    public StorageManager(SDKContext context, String subDir, boolean monitorEnabled) {
        this(context, null, subDir, monitorEnabled);
    }

    /**
     * An existing extSdcardDir overrides the app's external files dir. A null, empty or missing
     * path falls back to getExternalFilesDir(null).
     */
    public StorageManager(SDKContext context, String extSdcardDir, String subDir, boolean monitorEnabled) {
        this.context = context;
        this.internalDir = context.getContext().getFilesDir();
        if (!TextUtils.isEmpty(extSdcardDir) && FileUtil.exists(extSdcardDir)) {
            this.externalDir = new File(extSdcardDir);
        } else {
            this.externalDir = context.getContext().getExternalFilesDir(null);
        }
        this.monitorEnabled = monitorEnabled;

        // 结果未使用
        context.getOptions().isDebug();
        // With no subDir, the sub-directory fields point at the roots themselves.
        if (!TextUtils.isEmpty(subDir)) {
            this.externalSubDir = new File(this.externalDir, subDir);
            this.internalSubDir = new File(this.internalDir, subDir);
        } else {
            externalSubDir = externalDir;
            internalSubDir = internalDir;
        }
        // Both descriptors get the same pair of directories and differ only in the final flag.
        this.privateFinder = new DirectoryDesc(this, externalSubDir, internalSubDir, "", true);
        this.publicFinder = new DirectoryDesc(this, externalSubDir, internalSubDir, "", false);

        // Without monitoring statsRecorder stays null, so getUsedSize returns 0, recordEvent keeps
        // no sizes and overflow checks treat used size as 0.
        if (monitorEnabled) {
            statsRecorder = new StatsRecorder(context.getBizId(), this);
        }
    }

    public File getExternalDir() {
        return externalDir;
    }

    public File getInternalDir() {
        return internalDir;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public long getCapacity() {
        return capacity;
    }

    public long getUsedSize() {
        return statsRecorder != null ? statsRecorder.getSize() : 0;
    }

    public boolean isLogDump() {
        return context.getOptions().getBoolValue(FileFinder.Options.Attribute.LOG_DUMP);
    }

    /**
     * Defaults to the public descriptor, so a path that matches neither root is still added
     * under it.
     */
    public DirectoryDesc getPathFinder(String path) {
        DirectoryDesc finder = getPublicFinder();
        if (isPrivatePath(path)) {
            finder = getPrivateFinder();
        }

        return finder.addPath(path);
    }


    /**
     * Same routing as getPathFinder, but adds a file node instead of a directory path.
     */
    public CacheFileDesc getOrAddFile(String path) {
        DirectoryDesc finder = getPublicFinder();
        if (isPrivatePath(path)) {
            finder = getPrivateFinder();
        }

        return finder.addFile(path);
    }


    public DirectoryDesc getPublicFinder() {
        return publicFinder;
    }

    public DirectoryDesc getPrivateFinder() {
        return privateFinder;
    }


    public void recordEvent(FileEventListener.Event event, String filePath) {
        if (statsRecorder != null) {
            statsRecorder.record(event, filePath);
        }
        if (event == FileEventListener.Event.CREATE || event == FileEventListener.Event.MODIFY) {
            checkOverflowFile(filePath);
        }
    }

    /**
     * describe the overflow policy.
     */
    public void setOverflowPolicy(FileFinder.FileDescOverflowPolicy fileDescOverflowPolicy) {
        // A null policy is ignored and the previous policy stays in force.
        if (fileDescOverflowPolicy == null) {
            return;
        }
        overflowPolicy = fileDescOverflowPolicy;
        // Capacity changes at once, but applying the policy to the descriptors happens later, in a
        // job on the scheduled worker.
        capacity = fileDescOverflowPolicy.maxCapacity();
        this.context.getComponent(SDKJobs.class).newJob(new DispatchRunnable(4, this, fileDescOverflowPolicy)).postTo(JobWorker.Type.Scheduled);

    }

    public void checkOverflowFile(String updateFilePath) {
        // Does nothing until setOverflowPolicy has stored a policy.
        checkOverflow(overflowPolicy, updateFilePath);
    }

    /**
     * Passes each listed file to the policy's overflow in list order; a null list is ignored.
     */
    public static void overflowFiles(FileFinder.FileDescOverflowPolicy fileDescOverflowPolicy, List<FileDesc.FileData> overflowFiles) {
        if (overflowFiles == null) {
            return;
        }
        for (int i = 0; i < overflowFiles.size(); i++) {
            fileDescOverflowPolicy.overflow(overflowFiles.get(i));
        }
    }


    public FileFinder.FileDescOverflowPolicy getOverflowPolicy() {
        return overflowPolicy;
    }

    /**
     * Flushes the recorder before handing the policy to the two descriptors.
     */
    public void applyOverflow(FileFinder.FileDescOverflowPolicy policy) {
        if (statsRecorder != null) {
            statsRecorder.flush();
        }
        getPublicFinder().setOverflow(policy);
        getPrivateFinder().setOverflow(policy);
    }

    public void checkOverflow(FileFinder.FileDescOverflowPolicy policy, String updateFilePath) {
        if (policy == null) {
            return;
        }
        File updataFile = new File(updateFilePath);

        // Missing paths and directories are skipped; only existing regular files are checked.
        if (!updataFile.isFile()) {
            return;
        }

        // Registers the file under its parent directory's descriptor, then takes that node's data.
        CacheFileDesc.CacheFileData fData = getPathFinder(updataFile.getParent()).addFile(updataFile.getName()).getFileData();
        long curSize = statsRecorder != null ? statsRecorder.getSize() : 0;

        // The remaining space is clamped to 0. For example, 100 MB capacity with 120 MB used gives
        // -20 MB, which becomes 0.
        long remainSize = policy.maxCapacity() - curSize;
        if (remainSize < 0) {
            remainSize = 0;
        }

        if (policy.hasOverflow(fData, remainSize)) {
            policy.overflow(fData);
        }
    }

    public boolean isPrivatePath(String path) {
        // A plain string prefix test against the descriptor's path; null or empty paths match
        // neither root.
        return !TextUtils.isEmpty(path) && path.startsWith(privateFinder.toPath());
    }

    public boolean isPublicPath(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith(publicFinder.toPath());
    }

}
