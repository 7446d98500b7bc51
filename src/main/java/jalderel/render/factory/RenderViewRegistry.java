/*
 * Maps view names to factories that build a view from a Context. The constructor fills in the
 * built-in names, register adds or replaces an entry, and create looks up a name and invokes its
 * factory. Several names share ViewFactory with different arguments.
 */
package jalderel.render.factory;

import android.content.Context;

import java.util.HashMap;

import app.image.ImageElement;
import app.richtext.RichTextView;
import app.shop.PrivacyBlock;
import kotlin.jvm.functions.Function1;
import render.KuiklyRenderView;

/** The render-view table: view name -> factory of its Android view. */
public final class RenderViewRegistry {
    private final HashMap<String, Function1<Context, Object>> factories = new HashMap<>();

    public RenderViewRegistry() {
        register("KRView", new ViewFactory(this, 0));
        // no blur of what lies beneath: a plain view
        register("KRBlurView", new ViewFactory(this, 0));
        register("KRTextView", new ViewFactory(this, 1));
        register("KRRichTextView", RichTextView::new);
        register("KRListView", new ViewFactory(this, 2));
        register("KRScrollView", new ViewFactory(this, 2));
        register("KRImageView", ImageElement::new);
        register("KRMapView", new PrivacyBlock(12));
    }

    public void register(String viewName, Function1<Context, Object> factory) {
        // put replaces any earlier factory for the name, so a later register overrides a built-in
        // entry.
        factories.put(viewName, factory);
    }

    public KuiklyRenderView create(String viewName, Context context) {
        Function1<Context, Object> factory = factories.get(viewName);
        if (factory == null) {
            throw new IllegalArgumentException("no render view " + viewName);
        }
        // The result is cast, so a factory returning anything other than a KuiklyRenderView fails
        // here with ClassCastException.
        return (KuiklyRenderView) factory.invoke(context);
    }
}
