/*
 * Directory component for the SDK. It provides FileDesc handles for the root, temp, download, log
 * and data directories, descriptors for any path as a file or a directory, named key-value stores,
 * file migration reported to a listener, and maximum and current usage figures.
 */
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.framework.Component;

/**
 * SDK目录组件
 */
public interface SDKFileFinder extends Component {

    FileDesc getSdkDirRoot();

    FileDesc getSdkDirTemp();

    FileDesc getSdkDirDownload();

    FileDesc getSdkDirLog();

    FileDesc getSdkDirData();

    FileSharePrefer getFileSharePrefer(String name);

    FileDesc asDirectoryDesc(String path);

    FileDesc asFileDesc(String path);

    void migrateFile(String oldPath, String newPath, MigrationListener listener);

    long getMaxCapacity();

    long getCurrentUsage();
}
