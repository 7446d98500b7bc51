/*
 * Runs the SDK's file finder under Robolectric with a private-disk biz per test and checks the
 * results seen on the real files. `start` builds the finder options, registers the biz and fetches
 * its `SDKFileFinder`. `policy` builds an overflow policy that records what it is told. Work done
 * by directory watchers lands on other threads, so those tests poll with `await` rather than
 * asserting at once. The tests cover writing and appending, usage counting, shared prefs,
 * migration, sandbox paths, overflow budgets and how a watched directory registers and drops its
 * children.
 */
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FileFinderComponentTest {

    Application app;

    /**
     * Runs before each test so the SDK is set up before `start` registers a biz; every test uses
     * its own biz id so their roots do not collide.
     */
    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        OpenSDK.init(app, null);
    }

    SDKFileFinder start(int bizId) {
        return start(bizId, null);
    }

    /**
     * A null policy leaves OVERFLOW_POLICY unset, so the biz runs without one; USE_PRIVATE_DISK
     * puts the roots under the app's files dir, which the path assertions depend on.
     */
    SDKFileFinder start(int bizId, FileFinder.FileDescOverflowPolicy policy) {
        FileFinderOptions options = new FileFinderOptions();
        options.data().addValue(FileFinder.Options.Attribute.USE_PRIVATE_DISK, boolean.class, true);
        if (policy != null) {
            options.data().addValue(FileFinder.Options.Attribute.OVERFLOW_POLICY,
                    FileFinder.FileDescOverflowPolicy.class, policy);
        }
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(bizId).fileOptions(options));
        return OpenSDK.withBiz(bizId).component(SDKFileFinder.class);
    }

    /** Full when none of the capacity remains; records overflowed ids and each onOverFlow list. */
    static FileFinder.FileDescOverflowPolicy policy(long capacity, List<String> overflowed,
            List<List<FileDesc.FileData>> lists) {
        // Only `remain` decides overflow, so a file counts as over once the running budget reaches
        // zero or below, whatever its own size.
        return new FileFinder.FileDescOverflowPolicy() {
            @Override
            public long maxCapacity() {
                return capacity;
            }

            @Override
            public boolean hasOverflow(FileDesc.FileData fileData, long remain) {
                return remain <= 0;
            }

            @Override
            public void onOverFlow(List<FileDesc.FileData> files) {
                lists.add(files);
            }

            @Override
            public void overflow(FileDesc.FileData fileData) {
                overflowed.add(fileData.id());
            }
        };
    }

    /**
     * Polls up to 500 times at 20 ms, about ten seconds in all, then asserts once more so a
     * condition that never came true fails the test instead of passing silently.
     */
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
        // The biz root is "sdk_" plus the biz id, so biz 21 lives in files/sdk_21 with its data
        // directory named Data.
        File root = new File(app.getFilesDir(), "sdk_21");
        assertEquals(new File(root, "Data").getAbsolutePath(), finder.getSdkDirData().toPath());

        // Touches the directory's file before adding a child; the later tests make the same call
        // before writing.
        finder.getSdkDirData().getFile();
        FileDesc file = finder.getSdkDirData().addFile("a.txt");
        // Going by the "abcd" result, true writes fresh content and false appends it.
        assertTrue(file.writeTo("ab".getBytes(), true));
        assertTrue(file.writeTo("cd".getBytes(), false));
        assertEquals("abcd", new String(file.getFileData().toBytes()));
        assertEquals("abcd", new String(FileUtil.toBytes(new File(root, "Data/a.txt"))));
        // A descriptor looked up again by path sees the same bytes, so the lookup resolves to the
        // file on disk.
        assertEquals("abcd", new String(finder.asFileDesc(file.toPath()).getFileData().toBytes()));
        // the directory's watcher reports each change to the usage count
        await(() -> finder.getCurrentUsage() == 4);

        // Each fetch of prefs "p" reads the same stored values, so a value saved through one
        // instance is seen by a new one.
        FileSharePrefer prefs = finder.getFileSharePrefer("p");
        prefs.saveShareValue("k", "v");
        assertEquals("v", finder.getFileSharePrefer("p").getShareValue("k"));
        prefs.deleteShare(app);
        // After deleteShare the key reads back as an empty string, not null.
        assertEquals("", finder.getFileSharePrefer("p").getShareValue("k"));

        // Builds a two-level tree outside the SDK root so that migration has to copy a nested
        // path.
        File old = new File(app.getFilesDir(), "old");
        FileUtil.write(new File(old, "x.txt"), "x".getBytes());
        FileUtil.write(new File(old, "sub/y.txt"), "y".getBytes());
        List<Object> moved = new ArrayList<>();
        String target = finder.getSdkDirTemp().toPath();
        // The callback gets the moved files and then the target directory, so two files plus one
        // directory make three entries with the directory last.
        finder.migrateFile(old.getPath(), target, (files, dir) -> {
            moved.addAll(files);
            moved.add(dir);
        });
        assertEquals(3, moved.size());
        assertEquals(target, moved.get(2));
        assertEquals("y", new String(FileUtil.toBytes(new File(target, "sub/y.txt"))));
        // Migration moves rather than copies, so the source tree is gone afterwards.
        assertTrue(!old.exists());
    }

    @Test
    public void appendingThroughAFreshDescriptorKeepsTheFilesWholeContent() {
        FileDesc data = start(27).getSdkDirData();
        // The file is written behind the SDK's back before any descriptor exists for it.
        FileUtil.write(new File(data.toPath(), "old.txt"), "ab".getBytes());
        FileDesc file = data.addFile("old.txt");
        // Appending through a descriptor made after the file already existed must keep the earlier
        // "ab", not start from an empty length.
        assertTrue(file.writeTo("cd".getBytes(), false));
        assertEquals("abcd", new String(file.getFileData().toBytes()));
    }

    @Test
    public void privateFileDescriptorsLiveInTheSandbox() {
        File sandbox = new File(app.getFilesDir(), "sandbox");
        File shared = new File(app.getFilesDir(), "shared");
        // The first directory is the sandbox and the second the shared one: the plain file
        // resolves under shared, while newFileDesc(true) resolves under sandbox.
        FileDesc file = new CacheFileDesc(sandbox, shared, "f.txt");
        assertEquals(new File(shared, "f.txt"), file.getFile());
        assertEquals(new File(sandbox, "f.txt").getAbsolutePath(), file.newFileDesc(true).toPath());
    }

    @Test
    public void overflowBudgetCarriesAcrossSubdirectories() {
        FileDesc data = start(22).getSdkDirData();
        // Writes 6 bytes in each of two subdirectories, 12 in all.
        data.addPath("s1").addFile("f").writeTo(new byte[6], true);
        data.addPath("s2").addFile("f").writeTo(new byte[6], true);
        List<String> overflowed = new ArrayList<>();
        // With a capacity of 10, the first 6 bytes leave 4 and the next 6 take it to -2, so
        // exactly one file is reported, which works only if the budget carries from s1 into s2.
        data.setOverflow(policy(10, overflowed, new ArrayList<>()));
        assertEquals(1, overflowed.size());
    }

    @Test
    public void sdkOverflowPolicyMeetsFilesWrittenAfterStart() throws Exception {
        List<String> overflowed = new CopyOnWriteArrayList<>();
        List<List<FileDesc.FileData>> lists = new CopyOnWriteArrayList<>();
        // Capacity 40, with the recording lists built to be safe for writes from the watcher
        // thread.
        SDKFileFinder finder = start(26, policy(40, overflowed, lists));
        // the policy is first applied at start, to both (still empty) root descriptors
        await(() -> lists.size() == 2);
        assertTrue(overflowed.isEmpty());

        finder.getSdkDirData().getFile();
        FileDesc log = finder.getSdkDirData().addFile("x.log");
        // 90 bytes is well past the 40-byte capacity, so the watcher should flag this file even
        // though it was written after the policy was set.
        assertTrue(log.writeTo(new byte[90], true));
        await(() -> overflowed.contains(log.toPath()));
    }

    @Test
    public void restartedWatchRegistersNewFilesUnderTheirOwnDirectory() throws Exception {
        // The cast reaches the package-level children map and getChild that the assertions
        // inspect.
        DirectoryDesc data = (DirectoryDesc) start(23).getSdkDirData();
        File s1 = new File(data.toPath(), "s1");
        File s2 = new File(data.toPath(), "s2");
        // s1 and s2 are made on disk before any watch exists, so the descriptor has to find them
        // later on its own.
        assertTrue(s1.mkdirs() && s2.mkdirs());
        Set<String> created = new CopyOnWriteArraySet<>();
        FileEventListener listener = new FileEventListener() {
            @Override
            public void onCreated(String path) {
                created.add(path);
            }
        };
        // Registering, unregistering and registering again restarts the watch; the rest of the
        // test checks that the restarted watch still works.
        data.registerFileEvent(listener);
        data.unregisterFileEvent(listener);
        data.registerFileEvent(listener);
        data.getFile();
        // sub is made through the descriptor, so it exists as a child before any file is written
        // into it.
        DirectoryDesc sub = (DirectoryDesc) data.addPath("sub");

        File x = new File(s1, "x");
        File y = new File(s2, "y");
        File b = new File(data.toPath(), "sub/b.bin");
        File notes = new File(data.toPath(), "notes.txt");
        // Writes one file into each of the three subdirectories and one at the root: 1, 1, 100 and
        // 11 bytes.
        FileUtil.write(x, "x".getBytes());
        FileUtil.write(y, "y".getBytes());
        FileUtil.write(b, new byte[100]);
        FileUtil.write(notes, new byte[11]);
        await(() -> created.contains(x.getPath()) && created.contains(y.getPath()));
        // each new file is registered once, under the descriptor of the directory holding it
        await(() -> sub.getChild(b.getPath()) != null && data.getChild(notes.getPath()) != null
                && data.getChild(s1.getPath()) != null && data.getChild(s2.getPath()) != null
                && ((DirectoryDesc) data.getChild(s1.getPath())).getChild(x.getPath()) != null
                && ((DirectoryDesc) data.getChild(s2.getPath())).getChild(y.getPath()) != null);
        // Children are keyed by absolute path, and a child descriptor reports that same path.
        assertEquals(x.getPath(), ((DirectoryDesc) data.getChild(s1.getPath())).getChild(x.getPath()).toPath());
        // Only direct children sit in the root's map; b.bin appears under sub alone, not at the
        // root as well.
        assertEquals(new HashSet<>(Arrays.asList(s1.getPath(), s2.getPath(), sub.toPath(), notes.getPath())),
                data.children.keySet());
        assertEquals(Collections.singleton(b.getPath()), sub.children.keySet());
        // The length of the root sums all files below it: 1 + 1 + 100 + 11 = 113.
        assertEquals(113, data.getFileData().length());

        List<String> overflowed = new ArrayList<>();
        // With a capacity of 50, the 100-byte b.bin drives the remainder to zero or below by
        // itself.
        data.setOverflow(policy(50, overflowed, new ArrayList<>()));
        // b.bin must be reported exactly once, so the policy must not visit a file twice, once
        // from its directory and once from the root.
        assertEquals(1, Collections.frequency(overflowed, b.getPath()));
        // and a deleted one leaves that same descriptor
        assertTrue(b.delete());
        // Deletion also arrives through the watcher, so the test waits for it instead of checking
        // at once.
        await(() -> sub.getChild(b.getPath()) == null);
    }
}
