package app.decoration;

import java.util.List;

import app.checks.Checks;
import app.regex.StringHelper;
import app.render.LayoutContext;

public final class ShadowSpec {

    public float offsetX = 0f;
    public float offsetY = 0f;
    public float blurRadius = 0f;
    public int color = 0;   // 默认透明

    public ShadowSpec(String shadowValue, LayoutContext context) {
        List list = StringHelper.split(shadowValue, new String[]{" "});

        if (list.size() > 3) {
            offsetX = com.bumptech.glide.d_2.c0(context, Float.parseFloat((String) list.get(0)));
            offsetY = com.bumptech.glide.d_2.c0(context, Float.parseFloat((String) list.get(1)));
            blurRadius = com.bumptech.glide.d_2.c0(context, Float.parseFloat((String) list.get(2)));
            color = com.bumptech.glide.d_2.U((String) list.get(3));
        }

        if (list.size() > 4) {
            Checks.areEqual(list.get(4), "1");
        }
    }
}
