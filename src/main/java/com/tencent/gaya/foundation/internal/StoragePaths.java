package com.tencent.gaya.foundation.internal;

/**
 * This class contains definitions about the folder structure.
 */
public interface StoragePaths {
    String TEMP_PATH = "/Temp";
    String DATA_PATH = "/Data";
    String LOG_PATH = "/Log";
    String DOWNLOAD_PATH = "/Download";


    /**
     * Path representation of App data directory and files directory.
     */
    interface AppDirPaths {
        String FILES_DIR = "files";
        String DATA_DIR = FILES_DIR + "/data";
        String LOG_DIR = FILES_DIR + "/logs";
    }

    /**
     * Path representation of LogFile.
     */
    interface LogPaths {
        String FILES_DIR = AppDirPaths.FILES_DIR;
        String LOG_DIR = AppDirPaths.LOG_DIR;
    }
}
