/*
 * A render view interface whose default methods pass to static bodies in DefaultImpls. setProp
 * applies the props shared by all views and returns false for any other key, so a view can handle
 * that key itself. backgroundColor, opacity and transform first go through animate, which uses the
 * AnimationGroup stored in the view's "animation" tag. A prop is set directly only when no group
 * takes it. Most other defaults do nothing or return null or false.
 */
package render;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;

import app.animation.MatrixValues;
import app.animation.AnimationGroup;
import app.decoration.ViewDecorator;
import app.render.LayoutContext;
import app.render.RenderUtils;
import bridge.MethodCallback;
import events.ClickInfo;
import function.ResultCallback;
import jalderel.render.event.EventListenerRegistry;
import kotlin.jvm.functions.Function1;

/** The Android side of a node: a view that takes the node's props. */
public interface KuiklyRenderView {
    View getView();

    /**
     * The argument order flips here: views receive (value, key), and DefaultImpls.setProp takes
     * (view, key, value).
     */
    default boolean setProp(Object value, String key) throws JSONException {
        return DefaultImpls.setProp(this, key, value);
    }

    /**
     * A view is not reusable unless it overrides this.
     */
    default boolean getReusable() {
        return false;
    }

    /**
     * The shared body does nothing, so a shadow has no effect unless the view overrides this.
     */
    default void setShadow(RenderShadow shadow) {
        DefaultImpls.setShadow(shadow);
    }

    default void onDestroy() {
        DefaultImpls.onDestroy(this);
    }

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onParentChanged(ViewGroup parent) {
    }

    default void onChildAttached(ViewGroup child) {
    }

    /**
     * By default no method is handled and null is returned.
     */
    default Object callMethod(String method, Object args, MethodCallback callback) throws Exception {
        return DefaultImpls.callMethod(this, method, args, callback);
    }

    default void setJalderelRenderContext(LayoutContext context) {
    }

    /**
     * The default is null, so an AnimationGroup built for a view that does not override this gets
     * a null context.
     */
    default LayoutContext getJalderelRenderContext() {
        return DefaultImpls.getJalderelRenderContext(this);
    }

    default Object invokeMethod(String method, String params, ResultCallback callback) {
        return DefaultImpls.invokeMethod(this, method, params, callback);
    }

    default boolean isSupported(String name) {
        return DefaultImpls.isSupported(name, this);
    }

    /** The bodies every render view shares; views call them for what they don't handle themselves. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The props of every view: background, corners, opacity, visibility and the click event. */
        public static boolean setProp(KuiklyRenderView renderView, String key, Object value) {
            View view = renderView.getView();
            switch (key) {
                // An empty value sets the tag to null, which ends animating. Any other value
                // builds a new group from the text, replacing the one before.
                case "animation":
                    // while set, the animatable props below are animated to their new values
                    EventListenerRegistry.setTag(view, "animation", value.toString().isEmpty() ? null
                            : new AnimationGroup(value.toString(), view, renderView.getJalderelRenderContext()));
                    return true;
                case "backgroundColor": {
                    ViewDecorator decorator = EventListenerRegistry.obtainTransform(view);
                    if (!animate(view, key, value)) {
                        // The parsed colour is stored on the decorator first, and updateBorder is
                        // then called so it takes effect.
                        decorator.backgroundColor = RenderUtils.parseColor(value.toString());
                        decorator.updateBorder();
                    }
                    return true;
                }
                case "borderRadius": {
                    // "topLeft,topRight,bottomRight,bottomLeft" in dp; four equal ones make a round rect
                    ViewDecorator decorator = EventListenerRegistry.obtainTransform(view);
                    float density = view.getResources().getDisplayMetrics().density;
                    // Four comma-separated values are needed. radii[i / 2] fills each corner's
                    // pair of slots. For example, "4,4,8,8" at density 2 gives
                    // {8,8,8,8,16,16,16,16}.
                    String[] radii = value.toString().split(",");
                    float[] corners = new float[8];
                    for (int i = 0; i < 8; i++) {
                        corners[i] = Float.parseFloat(radii[i / 2].trim()) * density;
                    }
                    // Slots 0, 2, 4 and 6 hold one value per corner. With "4,4,4,4" at density 2
                    // all are 8, so cornerRadius is 8 and cornerRadii is null. Otherwise
                    // cornerRadius is -1 and the full array is used.
                    boolean even = corners[0] == corners[2] && corners[0] == corners[4] && corners[0] == corners[6];
                    decorator.cornerRadius = even ? corners[0] : -1.0F;
                    decorator.cornerRadii = even ? null : corners;
                    decorator.updateOutline();
                    // the background takes the corners too
                    decorator.updateBorder();
                    return true;
                }
                case "border": {
                    // "width style colour", width in dp
                    ViewDecorator decorator = EventListenerRegistry.obtainTransform(view);
                    decorator.dashedBorder = value.toString();
                    decorator.updateDashedBorder();
                    return true;
                }
                case "highlightBackgroundColor": {
                    // a layer over the background colour, shown while the view is pressed
                    ViewDecorator decorator = EventListenerRegistry.obtainTransform(view);
                    StateListDrawable pressed = new StateListDrawable();
                    // Only the pressed state has a drawable, so in every other state this layer
                    // draws nothing over the background.
                    pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(RenderUtils.parseColor(value.toString())));
                    decorator.layerDrawable().addLayer(pressed);
                    decorator.applyBackground();
                    return true;
                }
                case "opacity":
                    if (!animate(view, key, value)) {
                        // The value text must parse as a float; for example "0.5" gives half
                        // alpha.
                        view.setAlpha(Float.parseFloat(value.toString()));
                    }
                    return true;
                case "transform":
                    // "rotation|scale|translation|anchor", the last two in parts of the view's size, so the first waits for its layout
                    if (!animate(view, key, value)) {
                        if (view.isLaidOut()) {
                            // If the view is already laid out, the matrix is applied at once.
                            new MatrixValues(view, value.toString()).apply();
                        } else {
                            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                                    // The listener removes itself first, so the transform is
                                    // applied once, at the first layout after the prop was set.
                                    v.removeOnLayoutChangeListener(this);
                                    new MatrixValues(v, value.toString()).apply();
                                }
                            });
                        }
                    }
                    return true;
                case "visibility":
                    // Only 0 hides the view, as INVISIBLE, so it keeps its space in the layout.
                    // Any other number shows it, and text that is not a number throws
                    // NumberFormatException.
                    view.setVisibility(Float.parseFloat(value.toString()) == 0.0F ? View.INVISIBLE : View.VISIBLE);
                    return true;
                case "click":
                    // The value must be a Function1. Each click calls it with a new ClickInfo.
                    view.setOnClickListener(v -> ((Function1) value).invoke(new ClickInfo()));
                    return true;
                default:
                    // Unknown keys return false so the calling view can handle them.
                    return false;
            }
        }

        public static boolean animate(View view, String key, Object value) {
            AnimationGroup animation = (AnimationGroup) EventListenerRegistry.getTag(view, "animation");
            // False when no group is tagged, for example after an empty "animation" value, or when
            // the group does not take the key. The caller then sets the prop directly.
            return animation != null && animation.animate(key, value);
        }

        public static void setShadow(RenderShadow shadow) {
        }

        public static void onDestroy(KuiklyRenderView view) {
        }

        public static Object callMethod(KuiklyRenderView view, String method, Object args, MethodCallback callback) {
            return null;
        }

        public static Object invokeMethod(KuiklyRenderView view, String method, String params, ResultCallback callback) {
            return null;
        }

        public static boolean isSupported(String name, KuiklyRenderView view) {
            return false;
        }

        public static LayoutContext getJalderelRenderContext(KuiklyRenderView view) {
            return null;
        }

        public static Activity getActivity(KuiklyRenderView view) {
            Context context = view.getView().getContext();
            // Unwraps wrapped contexts until it reaches an Activity. If the chain ends on a
            // context that is not an Activity, the cast below throws ClassCastException.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return (Activity) context;
        }
    }
}
