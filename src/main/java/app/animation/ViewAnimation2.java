/*
 * Parses one view animation description and keeps the per-property animations built from it. The
 * constructor reads space-separated fields and registers an AnimatorFactory for each animatable
 * property name, all sharing the spring flag derived from type. finish cancels every stored
 * animation and reports completion to the listener. removeFromQueue drops this animation from the
 * queue map stored as a tag on its view, doing nothing once the weakly held view is gone.
 */
package app.animation;

import android.util.ArrayMap;
import android.view.View;

import app.render.LayoutContext;
import app.render.RenderUtils;
import jalderel.render.event.AnimationEndListener;
import jalderel.render.event.EventListenerRegistry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public final class ViewAnimation2 {
    public final WeakReference viewRef;
    public final int type;
    public final int duration;
    public final float startDelay;
    public final float endDelay;
    public final float interpolator;
    public float progress;
    public boolean finished;

    public ViewAnimation2(String animationData, View view, LayoutContext layoutContext) {
        Intrinsics.checkNotNullParameter(animationData, "animation");
        Intrinsics.checkNotNullParameter(view, "view");
        this.viewRef = new WeakReference(view);
        // tag starts empty so that finish can pass it even when the data has no eighth field.
        this.tag = "";
        this.animatorFactories = new ArrayMap();
        this.animations = new ArrayMap();
        // Read only once below, to pass the layout context into d_2.c0 together with the fifth
        // field.
        WeakReference contextRef = new WeakReference(layoutContext);
        // Fields in order are type, duration, start delay, end delay and interpolator input, then
        // optional progress, finished flag and tag; "1 300 0 0 0.5 0 1 fade" gives a spring with
        // finished set and tag fade.
        List parts = StringsKt.split(animationData, new String[]{" "}, false, 0);
        this.type = Integer.parseInt((String) parts.get(0));
        this.duration = Integer.parseInt((String) parts.get(1));
        this.startDelay = Float.parseFloat((String) parts.get(2));
        this.endDelay = Float.parseFloat((String) parts.get(3));
        this.interpolator = RenderUtils.dp2px((LayoutContext) contextRef.get(), Float.parseFloat((String) parts.get(4)));
        if (parts.size() > 5) {
            this.progress = Float.parseFloat((String) parts.get(5));
        }
        if (parts.size() > 6) {
            // Only the exact value 1 marks the animation finished; any other integer leaves it
            // false.
            this.finished = Integer.parseInt((String) parts.get(6)) == 1;
        }
        if (parts.size() > 7) {
            this.tag = (String) parts.get(7);
        }
        // Type 1 makes the factories build AnimationSpec; every other type makes them build
        // TweenAnimation.
        boolean spring = this.type == 1;
        // Factory kinds 0 to 3 become animation kinds 2, 3, 0 and 1, so opacity ends on the ALPHA
        // property and backgroundColor on the background color property in AnimationSpec.
        this.animatorFactories.put("opacity", new AnimatorFactory(spring, 0));
        this.animatorFactories.put("transform", new AnimatorFactory(spring, 1));
        this.animatorFactories.put("backgroundColor", new AnimatorFactory(spring, 2));
        this.animatorFactories.put("frame", new AnimatorFactory(spring, 3));
    }

    public final void finish() {
        Collection<ViewAnimation> collectionValues = this.animations.values();
        Intrinsics.checkNotNullExpressionValue(collectionValues, "<get-values>(...)");
        for (ViewAnimation viewAnimation : collectionValues) {
            // Every animation is canceled before the end callback, so the listener is not told of
            // an end while a property is still running.
            viewAnimation.cancel();
        }
        AnimationEndListener listener = this.listener;
        if (listener != null) {
            // Reports TRUE as the finished flag and sends a null name as an empty string.
            listener.onAnimationEnd(this, Boolean.TRUE, this.name == null ? "" : this.name, this.tag);
        }
    }

    public final void removeFromQueue() {
        ArrayMap arrayMap;
        View view = (View) this.viewRef.get();
        if (view == null || (arrayMap = (ArrayMap) EventListenerRegistry.getTag(view, "animationQueue")) == null) {
            return;
        }
        // Entries are keyed by this object's hashCode boxed as an Integer.
        arrayMap.remove(Integer.valueOf(hashCode()));
        if (arrayMap.isEmpty()) {
            // An emptied queue map is removed from the view rather than left behind as a tag.
            EventListenerRegistry.removeTag(view, "animationQueue");
        }
    }

    public final ArrayMap animations;
    public boolean started;
    /**
     * Receives the end callback from finish; when null, finish only cancels.
     */
    public AnimationEndListener listener;
    public final ArrayMap animatorFactories;
    public int repeatCount;
    public String tag;
    public String name;
}
