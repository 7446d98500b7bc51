/*
 * Drives the SDK's log component in release mode and checks what reaches the log callback, logcat,
 * cache files and report zips, plus the in-memory `LogBuffer`. Each test registers a biz with its
 * own `LoggerOptions`, logs through `SDKLog` and then inspects the callback lines or files. The
 * last test drives `LogBuffer` directly on the main looper, which has to be idled before its
 * posted writes become visible.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class LogComponentTest {

    Application app;

    /**
     * Sets release mode before any biz starts, so every line seen below passes through release
     * filtering unless an option turns it back on.
     */
    @Before
    public void release() {
        app = RuntimeEnvironment.getApplication();
        OpenSDK.init(app, null);
        OpenSDK.shareOptions(SDKOptions.GlobalOptions.create().mode(SDKOptions.SDKMode.MODE_RELEASE));
    }

    @Test
    public void logsByLevelAndTagListsToTheCallback() {
        final List<String> lines = new ArrayList<>();
        // Only NET lines at INFO or above should reach the callback; console(true) also sends them
        // to logcat.
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(11).loggerOptions(new LoggerOptions()
                .whiteTags(Log.INFO, "NET").console(true).logCallback(lines::add)));
        SDKLog log = OpenSDK.withBiz(11).component(SDKLog.class);
        assertTrue(log instanceof LogComponent);
        assertTrue(OpenSDK.newKVOptions(11, SDKLog.class, Logger.Options.class) instanceof LoggerOptions);

        // DEBUG falls below the INFO threshold, and the untagged error is not in the white list,
        // so only the info and warn lines count: 2.
        log.d(CommonLogTags.NET, "below level");
        log.i(CommonLogTags.NET, "net info");
        log.e("not white listed");
        log.w(CommonLogTags.NET, "net warn", new IllegalStateException("boom"));
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith("|INFO|NET|net info\n"));
        // A throwable is printed after the message, on the next line, as its class name and
        // message.
        assertTrue(lines.get(1).contains("|WARN|NET|net warn\njava.lang.IllegalStateException: boom"));
        // the console flag turns on logcat in release too
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.type == Log.INFO && item.msg.contains("net info")));

        lines.clear();
        // After the update, the verbose SDK line gets through while the black-listed NET_SERVICE
        // error does not, leaving 1 line.
        log.updateLogOption(new LoggerOptions().debuggable(true).blackTags("NET_SERVICE"));
        log.v(CommonLogTags.SDK, "verbose in debug");
        log.e(CommonLogTags.NET_SERVICE, "black listed");
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).endsWith("|VERBOSE|SDK|verbose in debug\n"));
    }

    @Test
    public void cachesChosenTagsAndPacksThemIntoAZip() throws Exception {
        // Starting the window two seconds back makes sure the cache file's time falls inside the
        // packing range used below.
        long start = System.currentTimeMillis() - 2000;
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(12)
                .loggerOptions(new LoggerOptions().cache2file(true, "cache", "NET").headInfo("head-1")));
        SDKLog log = OpenSDK.withBiz(12).component(SDKLog.class);
        log.i(CommonLogTags.NET, "to file");
        log.d(CommonLogTags.SDK, "not cached");
        // recordToFile writes to its own "records" folder whatever tags are chosen for caching.
        log.recordToFile(Log.WARN, "REC", "recorded", "records");

        File root = OpenSDK.withBiz(12).component(SDKFileFinder.class).getSdkDirLog().getFile();
        // Cache files carry a "LOG-" prefix, which tells them apart from anything else in the
        // folder.
        File[] cached = new File(root, "cache").listFiles((dir, name) -> name.startsWith("LOG-"));
        assertEquals(1, cached.length);
        String text = new String(FileUtil.toBytes(cached[0]), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("head-1\n"));
        assertTrue(text.contains("|INFO|NET|to file\n"));
        assertFalse(text.contains("not cached"));
        String record = new String(FileUtil.toBytes(new File(root, "records").listFiles()[0]), StandardCharsets.UTF_8);
        assertTrue(record.contains("|WARN|REC|recorded\n"));
        // The index lists each cache file with its name and size on disk.
        LogBrief brief = log.indexFile();
        assertEquals(cached[0].getName(), brief.logFileModel.logItems.get(0).fileName);
        assertEquals(cached[0].length(), brief.logFileModel.logItems.get(0).fileSize);

        // The zip is named after the last argument and placed in the log root; the assertions
        // below show the packed cache file is deleted and dropped from the index.
        File zip = log.packReportLog(true, start, System.currentTimeMillis() + 2000, "pack");
        assertEquals(new File(root, "pack.zip"), zip);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            assertEquals(cached[0].getName(), in.getNextEntry().getName());
        }
        assertFalse(cached[0].exists());
        assertTrue(log.indexFile().logFileModel.logItems.isEmpty());
    }

    @Test
    public void logBufferKeepsEachInstancesNewestLines() {
        Looper main = Looper.getMainLooper();
        LogBuffer first = new LogBuffer(main);
        LogBuffer second = new LogBuffer(main);
        // Only the second buffer is capped, at two lines; the first stays empty to show that the
        // two instances keep separate storage.
        second.setCapacity(2);
        second.log("m", "a");
        second.log("m", "b");
        second.log("m", "c");
        // The writes are posted to the looper, so nothing is stored until the main looper runs its
        // queue.
        shadowOf(main).idle();

        // The dump lists the newest line first, so of a, b and c only c and then b remain.
        String[] dumped = new String(second.dumpBytes(), StandardCharsets.UTF_8).split("\n");
        assertEquals(2, dumped.length);
        assertTrue(dumped[0].endsWith("[m]c"));
        assertTrue(dumped[1].endsWith("[m]b"));
        assertEquals(0, first.dumpBytes().length);
    }
}
