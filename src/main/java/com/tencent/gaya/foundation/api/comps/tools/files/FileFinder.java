/*
 * Declares file-finder settings. An overflow policy has a maximum capacity, judges each file
 * against the remaining capacity, and is handed the overflowing files. Options carry Attribute
 * keys for the directory name, private disk use, automatic indexing, the overflow policy and log
 * dumping.
 */
package com.tencent.gaya.foundation.api.comps.tools.files;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

import java.util.List;

public interface FileFinder {

    /**
     * 容量溢出策略
     */
    interface FileDescOverflowPolicy {

        long maxCapacity();

        /**
         * @param remain 剩余容量
         */
        boolean hasOverflow(FileDesc.FileData data, long remain);

        void onOverFlow(List<FileDesc.FileData> overflowFiles);

        void overflow(FileDesc.FileData data);
    }

    interface Options extends IKVOptions {

        enum Attribute implements KVMap.KVAttributes {
            DIR_NAME,
            USE_PRIVATE_DISK,
            AUTO_INDEX_FILES,
            OVERFLOW_POLICY,
            LOG_DUMP;

            @Override
            public String keyName() {
                return Attribute.class.getName() + "#" + name();
            }
        }
    }
}
