/*
 * Robolectric tests of AnimationGroup, the object a render view keeps under the "animation" tag
 * once a transition prop is set. Each test moves the main looper by hand, so a prop set during an
 * animation can be checked before and after its duration. Every group reports its end to the
 * shared ends list as "cancelled tag". Tween and spring groups are checked on opacity, background
 * colour and the frame a parent lays out.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.render.RenderUtils;
import app.richtext.FrameView;
import jalderel.render.event.EventListenerRegistry;
import layout.Frame;
import pager.Renderer;
import render.KuiklyRenderView.DefaultImpls;
import ui.AnimationType;
import ui.TimingFunc;
import ui.TransitionInfo;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each end that a listener reports, as its cancelled flag and tag, in the order they arrive;
     * tests compare the whole list.
     */
    private final List<String> ends = new ArrayList<>();

    /**
     * Runs the main looper's tasks that fall due within the given span; the animations advance
     * only through this.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // what a node's transition sends to its render view before the props it animates
    private AnimationGroup transition(FrameView view, AnimationType type, float duration, float damping, String key) {
        // Builds a TransitionInfo, sends its string as the "animation" prop, then reads back the
        // group the view stored under the "animation" tag and attaches the recording listener. The
        // key goes in as the delay value and comes back as the tag in ends, as "false fade" shows.
        TransitionInfo info = new TransitionInfo();
        info.animationType = type;
        info.timingFunc = TimingFunc.EASE_IN_OUT;
        info.duration = duration;
        info.easeX = damping;
        info.delayValue = key;
        DefaultImpls.setProp(view, "animation", info.toString());
        AnimationGroup animation = (AnimationGroup) EventListenerRegistry.getTag(view, "animation");
        animation.listener = (group, cancelled, name, tag) -> ends.add(cancelled + " " + tag);
        return animation;
    }

    @Test
    public void transitionsTweenAndSpringTheViewsProps() {
        FrameView view = new FrameView(context);
        AnimationGroup fade = transition(view, AnimationType.PLAIN, 0.3F, 0F, "fade");
        assertEquals(3, fade.interpolatorType);
        assertEquals(0.3F, fade.durationSeconds, 0F);
        // The opacity prop does not jump: alpha is still 1 right after, and reaches 0.25 only
        // after 500 ms, past the 0.3 s duration.
        DefaultImpls.setProp(view, "opacity", "0.25");
        assertEquals(1F, view.getAlpha(), 0F);
        idle(500);
        assertEquals(0.25F, view.getAlpha(), 1e-4F);

        // A spring transition set on the same view; within 1500 ms of idling, both the colour and
        // the opacity reach their targets.
        transition(view, AnimationType.SPRING, 0.3F, 1F, "pop");
        DefaultImpls.setProp(view, "backgroundColor", String.valueOf(0xFF0000FF));
        DefaultImpls.setProp(view, "opacity", "1");
        idle(1500);
        assertEquals(0xFF0000FF, EventListenerRegistry.findTransform(view).backgroundColor);
        assertEquals(1F, view.getAlpha(), 1e-3F);
        // the group ends once, when its last property has ended
        assertEquals(List.of("false fade", "false pop"), ends);
    }

    // one frame each 10 ms, while the choreographer is paused
    private static void frames(long millis) {
        // 200 ms gives twenty idle steps of 10 ms.
        for (long time = 0; time < millis; time += 10) {
            idle(10);
        }
    }

    /**
     * Lays the parent out at an exact 1000 by 1000 px; the child's frame is read only after such a
     * pass.
     */
    private static void layout(FrameLayout parent) {
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);
    }

    @Test
    public void aNewFrameFromTheLayoutTweensWhileAnAnimationIsBound() {
        // frames come only as the clock advances, so the tween can be seen midway
        ShadowChoreographer.setPaused(true);
        FrameLayout parent = new FrameLayout(context);
        FrameView view = new FrameView(context);
        parent.addView(view);
        float density = context.getResources().getDisplayMetrics().density;
        Renderer.setFrame(view, new Frame(0F, 0F, 100F, 100F));
        layout(parent);
        Rect from = RenderUtils.getFrame(view);
        // The transition is bound before the new frame arrives, so setFrame tweens over 0.4 s
        // instead of jumping.
        transition(view, AnimationType.PLAIN, 0.4F, 0F, "move");
        Renderer.setFrame(view, new Frame(100F, 200F, 200F, 300F));
        // Frame takes x, y, width and height in dp: Frame(100, 200, 200, 300) becomes a Rect from
        // (100, 200) to (300, 500), each times the density.
        Rect to = new Rect(Math.round(100 * density), Math.round(200 * density), Math.round(300 * density), Math.round(500 * density));
        // After 200 ms, half the 0.4 s duration, each edge and size must lie strictly between the
        // start and the target.
        frames(200);
        layout(parent);
        Rect midway = RenderUtils.getFrame(view);
        assertTrue(midway.left > from.left && midway.left < to.left);
        assertTrue(midway.top > from.top && midway.top < to.top);
        assertTrue(midway.width() > from.width() && midway.width() < to.width());
        assertTrue(midway.height() > from.height() && midway.height() < to.height());
        // Another 300 ms makes 500 ms in all, past the duration, so the frame equals the target
        // and one uncancelled end is reported.
        frames(300);
        layout(parent);
        assertEquals(to, RenderUtils.getFrame(view));
        assertEquals(List.of("false move"), ends);
    }

    @Test
    public void delayedSpringsStartLateAndFinishReportsCancel() {
        FrameView view = new FrameView(context);
        // An AnimationGroup can also be built straight from a spec string, with no tag lookup;
        // going by the test's name, this one is a delayed spring tagged "late".
        AnimationGroup animation = new AnimationGroup("1 0 0.3 1 0 0.2 0 late", view, null);
        animation.listener = (group, cancelled, name, tag) -> ends.add(cancelled + " " + tag);
        animation.animate("opacity", 0.5F);
        // 100 ms in, the delayed spring has not started, so alpha is untouched at 1; another 1.5 s
        // brings it to 0.5.
        idle(100);
        assertEquals(1F, view.getAlpha(), 0F);
        idle(1500);
        assertEquals(0.5F, view.getAlpha(), 1e-3F);

        // a tween frame animation moves the view's frame; finish() cancels it and says so
        AnimationGroup move = new AnimationGroup("0 0 1 0 0 0.0 0 move", view, null);
        move.listener = (group, cancelled, name, tag) -> ends.add(cancelled + " " + tag);
        // Rect(10, 20, 50, 60) ends up as a width of 40 (50 − 10) and a top margin of 20 in the
        // view's FrameLayout params.
        move.animate("frame", new Rect(10, 20, 50, 60));
        idle(2000);
        assertEquals(40, view.getLayoutParams().width);
        assertEquals(20, ((android.widget.FrameLayout.LayoutParams) view.getLayoutParams()).topMargin);
        // finish() on a group with an unfinished frame animation reports cancelled as true, hence
        // "true move" after "false move".
        move.animate("frame", new Rect(0, 0, 10, 10));
        move.finish();
        assertEquals(List.of("false late", "false move", "true move"), ends);
    }
}
