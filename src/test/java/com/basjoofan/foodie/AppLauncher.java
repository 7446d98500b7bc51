/*
 * Launches RenderActivity for a chosen page against a local feed server, then gives background
 * loading time to post back to the main looper. After that it draws the decor view into a PNG and
 * prints the content view tree, recursing through each ViewGroup.
 */
package com.basjoofan.foodie;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the host does, under Robolectric: page name and JSON params from the
 * system properties "page" and "params"; serves the feed (stubs/feed) on the feed URL; writes a screenshot to "shot" (default
 * target/&lt;page&gt;.png) and prints the view tree.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws IOException, InterruptedException {
        // An empty page name is passed to the activity unchanged. Only the screenshot name falls
        // back to "home".
        String page = System.getProperty("page", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenderActivity.class)
                .putExtra(RenderActivity.PAGE_NAME, page)
                .putExtra(RenderActivity.PAGE_DATA, System.getProperty("params", "{}"));
        // The server starts on the URL from the app's own string resource before the activity
        // exists, so the first requests reach it.
        HttpServer feed = FeedServer.start(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
        // setup() moves the activity through create, start, resume and visible.
        RenderActivity activity = Robolectric.buildActivity(RenderActivity.class, intent).setup().get();
        // the feed and its pictures come from the server in the background
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // stop(0) closes the server without waiting for open exchanges.
        feed.stop(0);
        View decor = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view's laid-out width and height. createBitmap throws
        // if either of them is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The "shot" property overrides the whole path. Missing parent directories are not
        // created, so FileOutputStream fails on them.
        File shot = new File(System.getProperty("shot", "target/" + (page.isEmpty() ? "home" : page) + ".png"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot.getAbsolutePath());
        print(activity.findViewById(android.R.id.content), "");
    }

    /**
     * Prints one line per view: the class name, left and top relative to the parent, width by
     * height, and for a TextView its quoted text. Each level of depth adds two spaces of indent.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ellipsize(((TextView) view).getText()) + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " [" + view.getLeft() + "," + view.getTop()
                + " " + view.getWidth() + "x" + view.getHeight() + "]" + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Joins lines with spaces and keeps the first 40 characters. For example, a 50-character text
     * prints 40 characters followed by "…".
     */
    private static String ellipsize(CharSequence text) {
        String line = text.toString().replace("\n", " ");
        return line.length() > 40 ? line.substring(0, 40) + "…" : line;
    }
}
