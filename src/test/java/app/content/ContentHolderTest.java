/*
 * Robolectric tests of ContentHolder, whose constructors each pick a role: a header reader over a
 * stream, a stream-to-file encoder with a byte pool, a keyboard-content committer for a view, a
 * ContentInfo builder, a box shadow, an image loader, a delayed menu hover, a menu presenter
 * callback and a menu-item click router. Each block builds one role and checks what it produces on
 * real Android objects.
 */
package app.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.render.RenderUtils;
import headers.EndOfStreamException;
import headers.HeaderReader;
import imaging.ImageEngine;
import load.DecodeOptions;
import menu.CascadingPopup;
import menu.MenuInfo;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.SubMenuModel;
import mode.ExecuteMode;
import recycle.ByteArrayPool;
import request.ImageRequest;
import shadow.BoxShadow;
import ui.Color;
import widget.MenuPresenter;
import widget.ToolbarMenuClickListener;

@RunWith(RobolectricTestRunner.class)
public class ContentHolderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ContentInfo received;
    private int toolbarClicks;

    /**
     * Both tests may set these statics; clearing them after each test keeps the next one from
     * seeing them.
     */
    @After
    public void reset() {
        BoxShadow.fillSupported = null;
        RenderUtils.appContext = null;
    }

    @Test
    public void streamsAreReadAndWrittenAndKeyboardContentReachesTheView() throws Exception {
        // Reads big-endian: 0x12 then 0x34 give 0x1234, and 0xFF comes back unsigned as 255.
        // skip(10) returns 3, the bytes left, so a further read throws EndOfStreamException.
        HeaderReader reader = new ContentHolder(0, new ByteArrayInputStream(new byte[] {0x12, 0x34, (byte) 0xFF, 1, 2, 3}));
        assertEquals(0x1234, reader.readUnsignedShort());
        assertEquals(255, reader.readByte());
        assertEquals(3, reader.skip(10));
        try {
            reader.readByte();
            fail();
        } catch (EndOfStreamException expected) {
        }

        byte[] data = new byte[100_000];
        Arrays.fill(data, (byte) 7);
        ByteArrayPool pool = new ByteArrayPool();
        ContentHolder writer = new ContentHolder(0, pool);
        File file = folder.newFile();
        // encode copies all 100000 bytes into a file and returns true. Aimed at a directory, it
        // returns false. The pool ends up holding one array after both calls.
        assertTrue(writer.encode(new ByteArrayInputStream(data), file, new DecodeOptions()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertFalse(writer.encode(new ByteArrayInputStream(data), folder.getRoot(), new DecodeOptions()));
        assertEquals(1, pool.arrays.size());

        View view = new View(RuntimeEnvironment.getApplication());
        // Returning null from the listener means the whole payload was consumed.
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> {
            received = payload;
            return null;
        });
        ContentHolder source = new ContentHolder(Uri.parse("content://shots/1"),
                new ClipDescription("shot", new String[] {"image/png"}), Uri.parse("https://example.com/shot"));
        Bundle extras = new Bundle();
        extras.putString("from", "keyboard");

        // Through the view's receive-content path, the content arrives marked as coming from the
        // input method. It carries its URI, its link, the caller's extras and an InputContentInfo;
        // the caller's own Bundle gains no such key.
        assertTrue(new ContentHolder(3, view).commitContent(source, 1, extras));
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, received.getSource());
        assertEquals(Uri.parse("content://shots/1"), received.getClip().getItemAt(0).getUri());
        assertEquals(Uri.parse("https://example.com/shot"), received.getLinkUri());
        assertEquals("keyboard", received.getExtras().getString("from"));
        assertTrue(received.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO") instanceof InputContentInfo);
        assertFalse(extras.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        // Once the listener hands the payload back unconsumed, commitContent returns false.
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> payload);
        assertFalse(new ContentHolder(3, view).commitContent(source, 0, null));

        // Builder role: the clip, source and flags set here come back unchanged on the built
        // wrapper.
        ContentHolder builder = new ContentHolder(ClipData.newPlainText("name", "Noodle Bar"), ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        ContentInfoWrapper built = builder.build().wrapper;
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, built.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, built.getFlags());
        assertEquals("Noodle Bar", built.getClip().getItemAt(0).getText());
    }

    @Test
    public void shadowTextImagesAndMenusForTheRenderSide() throws Exception {
        // The shadow's string ends with the colour, and gains a trailing " 1" only while
        // BoxShadow.fillSupported is true; reset clears that flag afterwards.
        ContentHolder shadow = new ContentHolder(Color.BLACK);
        assertEquals("0.0 0.0 12.0 " + Color.BLACK, shadow.toString());
        BoxShadow.fillSupported = true;
        assertEquals("0.0 0.0 12.0 " + Color.BLACK + " 1", shadow.toString());

        Context context = RuntimeEnvironment.getApplication();
        // RenderUtils.appContext is set before loading and cleared again by reset.
        RenderUtils.appContext = context;
        ContentHolder images = new ContentHolder(new ImageEngine() { }, new ExecuteMode() { });
        List<Drawable> loaded = new ArrayList<>();
        // Both asset requests ask for 30 by 20 and differ only in scale type; the data URL request
        // embeds the same PNG and asks for no size.
        images.loadImage(new ImageRequest("assets://detail/phone.png", true, 30, 20, ImageView.ScaleType.CENTER_CROP), loaded::add);
        images.loadImage(new ImageRequest("assets://detail/phone.png", true, 30, 20, ImageView.ScaleType.FIT_CENTER), loaded::add);
        byte[] png;
        try (InputStream in = context.getAssets().open("detail/phone.png")) {
            png = in.readAllBytes();
        }
        images.loadImage(new ImageRequest("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP), false, 0, 0,
                ImageView.ScaleType.CENTER_CROP), loaded::add);
        // Loads finish asynchronously. The loop sleeps 10 ms and drains the main looper, up to 500
        // times (about 5 s), until all three drawables arrive.
        for (int wait = 0; wait < 500 && loaded.size() < 3; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, loaded.size());
        float[] widths = new float[3];
        for (int index = 0; index < 3; index++) {
            widths[index] = images.getDrawableWidth(loaded.get(index));
        }
        // Sorted because the callbacks may come in any order; the expected widths are 20, 30 and
        // 64.
        Arrays.sort(widths);
        assertArrayEquals(new float[] {20, 30, 64}, widths, 0);

        // A root menu with two items, each owning a submenu; the popup shows the root and the
        // first submenu.
        MenuModel root = new MenuModel();
        MenuItemModel first = new MenuItemModel();
        MenuItemModel second = new MenuItemModel();
        SubMenuModel firstMenu = new SubMenuModel(root, first);
        SubMenuModel secondMenu = new SubMenuModel(root, second);
        CascadingPopup popup = new CascadingPopup();
        popup.showingMenus.add(new MenuInfo(root));
        popup.showingMenus.add(new MenuInfo(firstMenu));
        ContentHolder hover = new ContentHolder(0, popup);

        // the pointer leaves the item before 200 ms: nothing changes
        hover.dispatchDelayedSelection(root, second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        hover.removeMessages(root, new RoboMenuItem(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(firstMenu.open);
        // Left alone for 200 ms, the delayed selection of the second item closes the first submenu
        // and puts the second in its place, keeping two menus shown.
        hover.dispatchDelayedSelection(root, second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(firstMenu.open);
        assertEquals(2, popup.showingMenus.size());
        assertEquals(secondMenu, popup.showingMenus.get(1).menu);

        MenuPresenter presenter = new MenuPresenter();
        presenter.menu = root;
        // Presenter role: canCollapse on its root menu gives false, and after notifyMenuChanged on
        // a submenu with true, root is not open.
        assertFalse(new ContentHolder(0, presenter).canCollapse(root));
        new ContentHolder(0, presenter).notifyMenuChanged(secondMenu, true);
        assertFalse(root.open);

        Toolbar toolbar = new Toolbar(context);
        // The toolbar's menu provider takes item 1, and the toolbar's own click listener counts
        // any other click that reaches it.
        toolbar.addMenuProvider(item -> item.getItemId() == 1);
        toolbar.setOnMenuItemClickListener(item -> ++toolbarClicks > 0);
        ActionMenuView menuView = new ActionMenuView(context);
        ContentHolder clicks = new ContentHolder(0, menuView);
        // Without a ToolbarMenuClickListener on the menu view, the click is not handled. With one,
        // item 1 goes to the provider without touching the toolbar listener, and item 2 falls
        // through to that listener, making one click.
        assertFalse(clicks.onMenuItemClick(root, new RoboMenuItem(1)));
        menuView.onMenuItemClickListener = new ToolbarMenuClickListener(toolbar);
        assertTrue(clicks.onMenuItemClick(root, new RoboMenuItem(1)));
        assertEquals(0, toolbarClicks);
        assertTrue(clicks.onMenuItemClick(root, new RoboMenuItem(2)));
        assertEquals(1, toolbarClicks);
    }
}
