package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FileFinderComponentTest {

    Application app;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        OpenSDK.init(app, null);
    }

    SDKFileFinder start(int bizId) {
        FileFinderOptions options = new FileFinderOptions();
        options.data().addValue(FileFinder.Options.Attribute.USE_PRIVATE_DISK, boolean.class, true);
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(bizId).fileOptions(options));
        return OpenSDK.withBiz(bizId).component(SDKFileFinder.class);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void keepsFilesUsagePrefsAndMigrations() throws Exception {
        SDKFileFinder finder = start(21);
        assertTrue(finder instanceof FileFinderComponent);
        File root = new File(app.getFilesDir(), "sdk_21");
        assertEquals(new File(root, "Data").getAbsolutePath(), finder.getSdkDirData().toPath());

        finder.getSdkDirData().getFile();
        FileDesc file = finder.getSdkDirData().addFile("a.txt");
        assertTrue(file.writeTo("ab".getBytes(), true));
        assertTrue(file.writeTo("cd".getBytes(), false));
        assertEquals("abcd", new String(file.getFileData().toBytes()));
        assertEquals("abcd", new String(FileUtil.toBytes(new File(root, "Data/a.txt"))));
        assertEquals("abcd", new String(finder.asFileDesc(file.toPath()).getFileData().toBytes()));
        // the directory's watcher reports each change to the usage count
        await(() -> finder.getCurrentUsage() == 4);

        FileSharePrefer prefs = finder.getFileSharePrefer("p");
        prefs.saveShareValue("k", "v");
        assertEquals("v", finder.getFileSharePrefer("p").getShareValue("k"));
        prefs.deleteShare(app);
        assertEquals("", finder.getFileSharePrefer("p").getShareValue("k"));

        File old = new File(app.getFilesDir(), "old");
        FileUtil.write(new File(old, "x.txt"), "x".getBytes());
        FileUtil.write(new File(old, "sub/y.txt"), "y".getBytes());
        List<Object> moved = new ArrayList<>();
        String target = finder.getSdkDirTemp().toPath();
        finder.migrateFile(old.getPath(), target, (files, dir) -> {
            moved.addAll(files);
            moved.add(dir);
        });
        assertEquals(3, moved.size());
        assertEquals(target, moved.get(2));
        assertEquals("y", new String(FileUtil.toBytes(new File(target, "sub/y.txt"))));
        assertTrue(!old.exists());
    }

    @Test
    public void overflowBudgetCarriesAcrossSubdirectories() {
        FileDesc data = start(22).getSdkDirData();
        data.addPath("s1").addFile("f").writeTo(new byte[6], true);
        data.addPath("s2").addFile("f").writeTo(new byte[6], true);
        List<FileDesc.FileData> overflowed = new ArrayList<>();
        data.setOverflow(new FileFinder.FileDescOverflowPolicy() {
            @Override
            public long maxCapacity() {
                return 10;
            }

            @Override
            public boolean hasOverflow(FileDesc.FileData fileData, long remain) {
                return remain < 0;
            }

            @Override
            public void onOverFlow(List<FileDesc.FileData> files) {
            }

            @Override
            public void overflow(FileDesc.FileData fileData) {
                overflowed.add(fileData);
            }
        });
        assertEquals(1, overflowed.size());
    }

    @Test
    public void restartedWatchSeesNewFilesInEachSubdirectory() throws Exception {
        DirectoryDesc data = (DirectoryDesc) start(23).getSdkDirData();
        File s1 = new File(data.toPath(), "s1");
        File s2 = new File(data.toPath(), "s2");
        assertTrue(s1.mkdirs() && s2.mkdirs());
        Set<String> created = new CopyOnWriteArraySet<>();
        FileEventListener listener = new FileEventListener() {
            @Override
            public void onCreated(String path) {
                created.add(path);
            }
        };
        data.registerFileEvent(listener);
        data.unregisterFileEvent(listener);
        data.registerFileEvent(listener);
        data.getFile();

        File x = new File(s1, "x");
        File y = new File(s2, "y");
        FileUtil.write(x, "x".getBytes());
        FileUtil.write(y, "y".getBytes());
        await(() -> created.contains(x.getPath()) && created.contains(y.getPath()));
        // the directory registers each new file under its own path
        await(() -> data.getChild(x.getPath()) != null && data.getChild(y.getPath()) != null);
        assertEquals(x.getPath(), data.getChild(x.getPath()).toPath());
    }
}
