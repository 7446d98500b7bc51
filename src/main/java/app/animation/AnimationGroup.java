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

import app.decoration.DeferredAction;
import app.render.LayoutContext;
import app.render.RenderUtils;
import jalderel.render.event.AnimationEndListener;
import jalderel.render.event.EventListenerRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public final class AnimationGroup {
    public final WeakReference viewRef;
    public final int type;
    public final int interpolatorType;
    public final float durationSeconds;
    public final float dampingRatio;
    public final float velocity;
    public float delay;
    public boolean repeating;

    public AnimationGroup(String animationData, View view, LayoutContext layoutContext) {
        Intrinsics.checkNotNullParameter(animationData, "animation");
        Intrinsics.checkNotNullParameter(view, "view");
        this.viewRef = new WeakReference(view);
        // tag starts empty so that finish can pass it even when the data has no eighth field.
        this.tag = "";
        this.animatorFactories = new ArrayMap();
        this.animations = new ArrayMap();
        // Read only once below, to pass the layout context into RenderUtils.dp2px together with the fifth
        // field.
        WeakReference contextRef = new WeakReference(layoutContext);
        // Fields in order (as ui.TransitionInfo writes them) are type, timing function, duration
        // in seconds, damping ratio and velocity, then optional delay in seconds, repeat flag and
        // tag; "1 0 0.3 0.8 10 0 1 fade" gives a repeating spring with tag fade.
        List parts = StringsKt.split(animationData, new String[]{" "}, false, 0);
        this.type = Integer.parseInt((String) parts.get(0));
        this.interpolatorType = Integer.parseInt((String) parts.get(1));
        this.durationSeconds = Float.parseFloat((String) parts.get(2));
        this.dampingRatio = Float.parseFloat((String) parts.get(3));
        this.velocity = RenderUtils.dp2px((LayoutContext) contextRef.get(), Float.parseFloat((String) parts.get(4)));
        if (parts.size() > 5) {
            this.delay = Float.parseFloat((String) parts.get(5));
        }
        if (parts.size() > 6) {
            // Only the exact value 1 makes the animation repeat; any other integer leaves it false.
            this.repeating = Integer.parseInt((String) parts.get(6)) == 1;
        }
        if (parts.size() > 7) {
            this.tag = (String) parts.get(7);
        }
        // Type 1 makes the factories build AnimationSpec; every other type makes them build
        // PropertyAnimation.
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
            // Reports TRUE as the cancelled flag and sends a null name as an empty string.
            listener.onAnimationEnd(this, Boolean.TRUE, this.name == null ? "" : this.name, this.tag);
        }
    }

    /**
     * Animates the view's property (opacity, transform, backgroundColor or frame) to value with
     * this animation's values; false for any other property. Each started animation that is not
     * canceled or replaced counts once towards the end that DeferredAction kind 19 reports.
     */
    public final boolean animate(String property, Object value) {
        Function0 factory = (Function0) this.animatorFactories.get(property);
        View view = (View) this.viewRef.get();
        if (factory == null || view == null) {
            return false;
        }
        ViewAnimation animation = (ViewAnimation) factory.invoke();
        animation.value = value;
        animation.durationSeconds = this.durationSeconds;
        animation.delay = this.delay;
        animation.repeating = this.repeating;
        if (animation instanceof AnimationSpec) {
            ((AnimationSpec) animation).dampingRatio = this.dampingRatio;
            ((AnimationSpec) animation).velocity = this.velocity;
        } else {
            ((PropertyAnimation) animation).setInterpolatorType(this.interpolatorType);
        }
        ViewAnimation replaced = (ViewAnimation) this.animations.put(property, animation);
        if (replaced != null) {
            if (replaced.running) {
                this.pendingCount--;
            }
            replaced.cancel();
        }
        this.pendingCount++;
        animation.running = true;
        animation.start(view, new DeferredAction(19, this));
        return true;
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
    public int pendingCount;
    public String tag;
    public String name;
}
