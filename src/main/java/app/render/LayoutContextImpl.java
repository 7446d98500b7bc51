package app.render;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

import text.FontLoader;

/** The render context of a page's views: their Context, with the render-side modules and the font loader. */
public class LayoutContextImpl extends ContextWrapper implements LayoutContext {
    public final Map<String, Object> modules = new HashMap<>();
    public FontLoader fontLoader;
    public Object fontSource;

    public LayoutContextImpl(Context base) {
        super(base);
        fontSource = base;
    }

    public Object getModule(String name) {
        return modules.get(name);
    }
}
