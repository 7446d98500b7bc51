/*
 * Callback that receives the migrated files as a raw List, together with a directory path.
 */
package com.tencent.gaya.foundation.api.comps.tools.files;

import java.util.List;

/**
 * 文件迁移结果
 */
public interface MigrationListener {

    void migrationNotify(List files, String dir);
}
