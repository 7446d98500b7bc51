/*
 * Parses a space-separated shadow string of x offset, y offset and blur in dp, followed by a
 * colour. Lengths are converted to pixels. With fewer than four parts, every field stays zero.
 */
package app.decoration;

import java.util.List;

import app.render.LayoutContext;
import app.render.RenderUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShadowSpec {

    public float offsetX = 0f;
    public float offsetY = 0f;
    public float blurRadius = 0f;
    public int color = 0;   // 默认透明

    public ShadowSpec(String shadowValue, LayoutContext context) {
        List list = StringsKt.split(shadowValue, new String[]{" "}, false, 0);

        // For example, "2 4 8 c" scales 2, 4 and 8 dp through dp2px. A part that is not a number
        // throws NumberFormatException.
        if (list.size() > 3) {
            offsetX = RenderUtils.dp2px(context, Float.parseFloat((String) list.get(0)));
            offsetY = RenderUtils.dp2px(context, Float.parseFloat((String) list.get(1)));
            blurRadius = RenderUtils.dp2px(context, Float.parseFloat((String) list.get(2)));
            color = RenderUtils.parseColor((String) list.get(3));
        }

        if (list.size() > 4) {
            Intrinsics.areEqual(list.get(4), "1");
        }
    }
}
