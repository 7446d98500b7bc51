/*
 * Resolver that leaves the call's arguments untouched and writes a usable response body to the
 * outFile path.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.tools.FileUtil;

import java.io.File;

/**
 * 将响应写入outFile，成功时返回该文件
 */
public class FileResolver implements NetResolver {

    public final String outFile;

    public FileResolver(String outFile) {
        this.outFile = outFile;
    }

    @Override
    public Object[] performArgs(int[] range, Object[] args) {
        // Returns the same array and ignores range, so nothing is converted.
        return args;
    }

    @Override
    public Object performResult(NetResponse response, SDKLog logger) {
        File file = new File(outFile);
        // Short-circuiting means no write is attempted when the response is null or unavailable.
        // Null is returned in those cases and also when FileUtil.write reports failure.
        if (response != null && response.available() && FileUtil.write(file, response.getDataBody().data())) {
            return file;
        }
        return null;
    }
}
