package app.render;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.TypedValue;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import kotlin.Triple;

import modules.NotifyModule;

import org.json.JSONObject;

public final class RenderUtils {
    // index = CSS angle / 45: 0deg points to the top, 90deg to the right
    private static final Orientation[] ORIENTATIONS = {Orientation.BOTTOM_TOP, Orientation.BL_TR, Orientation.LEFT_RIGHT,
            Orientation.TL_BR, Orientation.TOP_BOTTOM, Orientation.TR_BL, Orientation.RIGHT_LEFT, Orientation.BR_TL};

    // the application's Context, set by the host; image loading waits for it
    public static Context appContext;

    private RenderUtils() {
    }

    public static Context currentContext() {
        return appContext;
    }

    // a render context that is a Context gives its own density, any other the system's
    public static float dp2px(LayoutContext context, float dp) {
        Resources resources = context instanceof Context ? ((Context) context).getResources() : Resources.getSystem();
        return dp * resources.getDisplayMetrics().density;
    }

    public static int dp2pxInt(LayoutContext context, float dp) {
        return Math.round(dp2px(context, dp));
    }

    // font sizes follow the user's font scale
    public static float fontSizeToPx(LayoutContext context, float size) {
        Resources resources = context instanceof Context ? ((Context) context).getResources() : Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.getDisplayMetrics());
    }

    // StaticLayout.Builder came with API 23
    public static boolean useLegacyLayout() {
        return Build.VERSION.SDK_INT < 23;
    }

    // a view's place in its parent, in px
    public static Rect getFrame(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static float getViewWidth(View view) {
        return view.getWidth();
    }

    public static float getViewHeight(View view) {
        return view.getHeight();
    }

    // a number, or its text
    public static float toFloat(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
    }

    // colours are written the way ui.Color writes them: the decimal argb int
    public static int parseColor(String color) {
        return (int) Long.parseLong(color.trim());
    }

    /**
     * Parses "linear-gradient(&lt;angle&gt;deg,&lt;colour&gt; &lt;position&gt;,...)", positions from 0 to 1,
     * into (GradientDrawable.Orientation, int[] colours, float[] positions).
     */
    public static Triple parseLinearGradient(String gradient) {
        String[] parts = gradient.substring(gradient.indexOf('(') + 1, gradient.lastIndexOf(')')).split(",");
        int step = Math.round(Float.parseFloat(parts[0].trim().replace("deg", "")) / 45f) % 8;
        int[] colors = new int[parts.length - 1];
        float[] positions = new float[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            String[] stop = parts[i].trim().split(" +");
            colors[i - 1] = parseColor(stop[0]);
            positions[i - 1] = Float.parseFloat(stop[1]);
        }
        return new Triple(ORIENTATIONS[(step + 8) % 8], colors, positions);
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    // a native event for the pages that listen to it through KRNotifyModule
    public static void postNotifyEvent(Context context, String event, JSONObject data) {
        NotifyModule.post(event, data);

    }

    // the font file mapped read-only, or null when it cannot be opened
    public static MappedByteBuffer mapFontFile(Context context, Uri location) {
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(location, "r");
             FileInputStream input = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = input.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
