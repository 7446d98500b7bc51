/*
 * Robolectric tests, drawing in native graphics mode, of how decoration props and the view
 * decorator shape a FrameView's drawing. Background, border, rounded outline, gradient, dashed
 * border and skew are checked through pixels of a 100 by 40 bitmap. A last test runs
 * DeferredAction kinds on several render views and checks the state each one changes.
 */
package app.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.animation.MatrixValues;
import app.drawable.BorderStyle;
import app.drawable.DecorationDrawable;
import app.naming.PrefixedValue;
import app.props.PropertyBag;
import app.richtext.DeferredView;
import app.richtext.FrameView;
import app.richtext.PendingFlushTask;
import app.scroll.ScrollFilterRule;
import app.views.LazyLoopListView;
import app.views.ScrollHandler;
import app.views.WrapRowView;
import jalderel.render.event.EventListenerRegistry;
import render.KuiklyRenderView.DefaultImpls;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Lays the view out at exactly 100 by 40 px and draws it into a fresh ARGB bitmap, so single
     * pixels can be checked.
     */
    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 40);
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void viewPropsDrawBackgroundBorderAndRoundedOutline() {
        FrameView view = new FrameView(context);
        DefaultImpls.setProp(view, "backgroundColor", String.valueOf(0xFF00FF00));
        DefaultImpls.setProp(view, "borderRadius", "8,8,8,8");
        DefaultImpls.setProp(view, "border", "2 solid " + 0xFFFF0000);
        Bitmap bitmap = draw(view);
        // The centre pixel shows the green background, and the top edge shows the 2 px red border
        // drawn over it.
        assertEquals(0xFF00FF00, bitmap.getPixel(50, 20));
        assertEquals(0xFFFF0000, bitmap.getPixel(50, 0));

        ViewDecorator decorator = EventListenerRegistry.findTransform(view);
        // The background is the decorator's layered drawable, and the border lives in the
        // foreground.
        assertSame(decorator.layerDrawable(), view.getBackground());
        DecorationDrawable border = (DecorationDrawable) view.getForeground();
        assertEquals(BorderStyle.SOLID, border.borderStyle);
        assertTrue(view.getClipToOutline());
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        Rect bounds = new Rect();
        outline.getRect(bounds);
        // The outline covers the whole view, and its radius is the 8 from borderRadius times the
        // density, so radius values are in dp.
        assertEquals(new Rect(0, 0, 100, 40), bounds);
        assertEquals(8 * context.getResources().getDisplayMetrics().density, outline.getRadius(), 0F);
    }

    @Test
    public void aBorderTakesTheForegroundOfAnOrdinaryDrawableAndAnEmptyOneRemovesIt() {
        FrameView view = new FrameView(context);
        // A plain drawable already sits in the foreground. The border replaces it, an empty border
        // string removes the border so the background shows at the top edge, and a new border
        // comes back.
        view.setForeground(new ColorDrawable(0x00000000));
        DefaultImpls.setProp(view, "backgroundColor", String.valueOf(0xFF00FF00));
        DefaultImpls.setProp(view, "border", "2 solid " + 0xFFFF0000);
        assertEquals(0xFFFF0000, draw(view).getPixel(50, 0));
        DefaultImpls.setProp(view, "border", "");
        assertEquals(0xFF00FF00, draw(view).getPixel(50, 0));
        DefaultImpls.setProp(view, "border", "2 solid " + 0xFFFF0000);
        assertEquals(0xFFFF0000, draw(view).getPixel(50, 0));
    }

    @Test
    public void gradientDashesAndSkewReachTheDrawing() {
        FrameView view = new FrameView(context);
        ViewDecorator decorator = EventListenerRegistry.obtainTransform(view);
        // At 90deg the gradient runs left to right: near x 2 the red channel dominates, and near x
        // 97 the blue one does.
        decorator.backgroundGradient = "linear-gradient(90deg," + 0xFFFF0000 + " 0," + 0xFF0000FF + " 1)";
        decorator.updateGradient();
        decorator.dashedBorder = "1 dashed " + 0xFF000000;
        decorator.updateDashedBorder();
        Bitmap bitmap = draw(view);
        assertTrue(Integer.toHexString(bitmap.getPixel(2, 20)), (bitmap.getPixel(2, 20) & 0xFF0000) > 0xE00000);
        assertTrue(Integer.toHexString(bitmap.getPixel(97, 20)), (bitmap.getPixel(97, 20) & 0xFF) > 0xE0);
        assertEquals(BorderStyle.DASHED, ((DecorationDrawable) view.getForeground()).borderStyle);
        // dashes three widths long leave gaps along the top edge
        int dark = 0;
        for (int x = 0; x < 100; x++) {
            dark += bitmap.getPixel(x, 0) == 0xFF000000 ? 1 : 0;
        }
        assertTrue(String.valueOf(dark), dark > 20 && dark < 80);

        // a skew goes to the decorator's matrix, which the view draws with; no skew clears it
        new MatrixValues(view, "0|1 1|0 0|0 0|45 0").apply();
        // The expected skew X is 1, compared against the decorator's matrix. Drawing again changes
        // the pixel at (2, 39) from what the unskewed bitmap held.
        Matrix matrix = new Matrix();
        matrix.setSkew(1F, 0F);
        float[] expected = new float[9];
        float[] actual = new float[9];
        matrix.getValues(expected);
        decorator.transformMatrix.getValues(actual);
        assertEquals(expected[Matrix.MSKEW_X], actual[Matrix.MSKEW_X], 1e-4F);
        assertNotEquals(draw(view).getPixel(2, 39), bitmap.getPixel(2, 39));
        new MatrixValues(view, "").apply();
        assertEquals(null, decorator.transformMatrix);
    }

    @Test
    public void deferredActionsRunTheirKind() {
        LazyLoopListView list = new LazyLoopListView(context);
        ScrollHandler scroll = (ScrollHandler) list.scrollHandler();
        // Scrolling starts off, and the filter rule in the list's extras decides whether kind 4
        // turns it back on. With Long.MAX_VALUE it stays off; with 0 it comes back on and the rule
        // entry leaves the extras.
        scroll.scrollEnabled = false;
        list.extras().put("lazy_loop_scroll_event_filter_rule", new ScrollFilterRule(Long.MAX_VALUE, true));
        new DeferredAction(4, list).invoke();
        assertEquals(false, scroll.scrollEnabled);
        list.extras().put("lazy_loop_scroll_event_filter_rule", new ScrollFilterRule(0L, true));
        new DeferredAction(4, list).invoke();
        assertTrue(scroll.scrollEnabled);
        assertTrue(list.extras().isEmpty());

        WrapRowView row = new WrapRowView(context);
        row.props = new PropertyBag();
        List<Object> fired = new ArrayList<>();
        row.events().handlers.put("onLineBreakMargin", data -> fired.add("break"));
        // Kind 15 fires onLineBreakMargin only once the isLineBreakMargin prop is "1", so of the
        // two invokes only the second counts.
        new DeferredAction(15, row).invoke();
        row.props.values.put("isLineBreakMargin", "1");
        new DeferredAction(15, row).invoke();
        assertEquals(1, fired.size());

        // Kind 8 returns the PrefixedValue's name without its leading dot.
        assertEquals("name", new DeferredAction(8, new PrefixedValue(LazyKt.lazy(() -> true), ".name")).invoke());

        // a deactivation waits until the deferred view is ready
        DeferredView deferred = new DeferredView();
        deferred.enabled = true;
        deferred.active = true;
        // The flush task on its own leaves the view active; kind 16 followed by a flush turns it
        // off.
        new PendingFlushTask(deferred, 1).run();
        assertTrue(deferred.active);
        new DeferredAction(16, deferred).invoke();
        DeferredView.flush(deferred);
        assertEquals(false, deferred.active);
    }
}
