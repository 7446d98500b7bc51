package com.tencent.gaya.foundation.internal;

import app.callbacks.MigrationCallbackAdapter;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

/**
 * Component that gives the SDK its file locations, preference stores and file migration. onCreated
 * reads the options, builds a StorageManager on a custom or default root and creates the
 * FileMigrator. The other methods delegate to these two objects, so none may be called before
 * onCreated. The directory getters derive from getSdkDirRoot, which picks the private or public
 * root from usePrivateDisk and appends a fixed subfolder name.
 */
@SDKCompRefer(interfaceCls = SDKFileFinder.class, optionsClasses = FileFinderOptions.class)
public class FileFinderComponent extends StatelessComponent implements SDKFileFinder {

    public StorageManager dirManager;
    /**
     * Read from USE_PRIVATE_DISK in onCreated and consulted on every getSdkDirRoot call.
     */
    public boolean usePrivateDisk;
    public FileMigrator migrator;

    @Override
    public FileDesc getSdkDirRoot() {
        if (usePrivateDisk) {
            return dirManager.getPrivateFinder();
        }
        return dirManager.getPublicFinder();
    }

    @Override
    public FileDesc getSdkDirTemp() {
        return getSdkDirRoot().addPath("Temp");
    }

    @Override
    public FileDesc getSdkDirDownload() {
        return getSdkDirRoot().addPath("Download");
    }

    @Override
    public FileDesc getSdkDirLog() {
        return getSdkDirRoot().addPath("Log");
    }

    @Override
    public FileDesc getSdkDirData() {
        return getSdkDirRoot().addPath("Data");
    }

    @Override
    public FileSharePrefer getFileSharePrefer(String name) {
        // Each call creates a new store over the named preferences file, using the component's
        // context.
        return new SharedPrefStore(mContext, name);
    }

    @Override
    public FileDesc asDirectoryDesc(String path) {
        return dirManager.getPathFinder(path);
    }

    @Override
    public FileDesc asFileDesc(String path) {
        return dirManager.getOrAddFile(path);
    }

    @Override
    public void migrateFile(String oldPath, String newPath, MigrationListener listener) {
        if (listener == null) {
            // no-op listener when the caller does not care about the result
            listener = new MigrationCallbackAdapter(0);
        }
        // The migrator gets a non-null listener in every case.
        migrator.migrate(oldPath, newPath, listener);
    }

    @Override
    public long getMaxCapacity() {
        return dirManager.getCapacity();
    }

    @Override
    public long getCurrentUsage() {
        return dirManager.getUsedSize();
    }

    @Override
    public void onCreated(SDKContext context) {
        super.onCreated(context);
        BizOptions options = context.getOptions();
        String customRootPath = options.getStringValue(SDKOptions.GlobalOptions.Attribute.CUSTOM_ROOT_DIR);
        // The directory name defaults to "sdk_" plus the business id, for example "sdk_3" for id
        // 3.
        String name = options.getStringValue(FileFinder.Options.Attribute.DIR_NAME,
                new StringBuilder()
                        .append("sdk_")
                        .append(context.getBizId())
                        .toString());

        usePrivateDisk = options.getBoolValue(FileFinder.Options.Attribute.USE_PRIVATE_DISK);
        // Automatic file indexing defaults to true when the option is absent.
        boolean autoIndex = options.getValue(FileFinder.Options.Attribute.AUTO_INDEX_FILES, boolean.class, true);
        FileFinder.FileDescOverflowPolicy policy = options.getValue(FileFinder.Options.Attribute.OVERFLOW_POLICY,
                FileFinder.FileDescOverflowPolicy.class);

        // The custom root is used only when it is non-empty and already exists; otherwise the
        // default location is used with the same directory name, without any warning.
        if (TextUtils.isEmpty(customRootPath) || !FileUtil.exists(customRootPath)) {
            dirManager = new StorageManager(context, name, autoIndex);
        } else {
            dirManager = new StorageManager(context, customRootPath, name, autoIndex);
        }

        // Without a policy option, the StorageManager keeps its own default overflow behaviour.
        if (policy != null) {
            dirManager.setOverflowPolicy(policy);
        }

        migrator = new FileMigrator(context);
        migrator.init();
    }
}
