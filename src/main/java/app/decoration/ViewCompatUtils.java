/*
 * Thin static wrappers around newer Android APIs: a media-location permission check, some
 * StaticLayout.Builder options, and clearing a view's foreground. The with- methods return the
 * builder so calls can be chained, while the apply- methods set the same options and return
 * nothing.
 */
package app.decoration;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

public abstract class ViewCompatUtils {

    public static int checkMediaLocationPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static StaticLayout.Builder obtainLayoutBuilder(SpannableStringBuilder builder, int end, TextPaint paint, int width) {
        // Lays out the text from index 0 up to end, wrapped at width pixels.
        return StaticLayout.Builder.obtain(builder, 0, end, paint, width);
    }

    public static StaticLayout.Builder withEllipsizeEnd(StaticLayout.Builder builder) {
        return builder.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static StaticLayout.Builder withLineSpacing(StaticLayout.Builder builder, float lineSpacing) {
        // lineSpacing is an added amount in pixels, and the multiplier is fixed at 1.
        return builder.setLineSpacing(lineSpacing, 1f);
    }

    public static void applyEllipsizeEnd(StaticLayout.Builder builder) {
        builder.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static void applyIndents(StaticLayout.Builder builder, int[] indents) {
        // Left indents stay unset; the array gives right-side indents, one value per line.
        builder.setIndents(null, indents);
    }

    public static void clearForeground(View view) {
        view.setForeground(null);
    }

    public static StaticLayout.Builder withLtrDirection(StaticLayout.Builder builder) {
        return builder.setTextDirection(TextDirectionHeuristics.LTR);
    }

    public static StaticLayout.Builder withoutIncludePad(StaticLayout.Builder builder) {
        return builder.setIncludePad(false);
    }
}
