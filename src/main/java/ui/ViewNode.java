/*
 * Base for node attributes whose setters either edit the flex layout node's style directly or
 * store string props reported to the owning RootNode. Layout setters act only while layoutNode is
 * non-null, which it is not after destroy; width, height, opacity and position type mark the node
 * dirty only when the value really changes. Prop setters pass through setStyle, which stores a
 * value or, for a Function0, runs it under the reactive observer. Owner, renderer and pager data
 * are all looked up through PagerRegistry.
 */
package ui;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import base.AttrBase;
import callback.ObserverCallback;
import config.StyleConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import layout.FlexNode;
import layout.FlexStyle;
import layout.PositionEdge;
import layout.PositionType;
import layout.SpacingEdge;
import pager.PagerData;
import pager.Renderer;
import reactive.ReactiveObserver;
import pager.registry.PagerRegistry;
import shadow.BoxShadow;

public abstract class ViewNode extends AttrBase implements NodeApi {
    public FlexNode layoutNode;
    /**
     * Last value stored per prop name, in insertion order; setProp compares against it to skip
     * repeats.
     */
    public final LinkedHashMap<String, Object> props;
    /**
     * Starts empty; while empty, or while tag is 0, getOwnerNode returns null and setProp only
     * records values locally.
     */
    public String pagerId;
    public int tag;
    public boolean enabled;
    public boolean dirty;
    /** Key of a reactive value -> the transition that animates the props its change sets. */
    public HashMap<String, TransitionInfo> transitions;
    public boolean hasTransitions;
    /** Set while a re-run block's props are animated by the animation bound to the change. */
    public boolean animationPending;
    private final HashMap<String, Object> extProps = new HashMap<>();

    public ViewNode() {
        super(1);
        this.props = new LinkedHashMap();
        this.pagerId = "";
        this.enabled = true;
    }

    /**
     * Mask bit 4 leaves bottom unset (NaN) and bit 8 leaves right unset, each otherwise set to 0;
     * e.g. mask 12 pins only top and left at 0. Absolute positioning with top and left at 0 is
     * applied whatever the mask.
     */
    public static void setDefaultPosition(ViewNode node, int mask) {
        node.setPositionBottomRight(
                ((mask & 4) != 0) ? Float.NaN : 0.0F, ((mask & 8) != 0) ? Float.NaN : 0.0F
        );
    }

    /**
     * Requires a non-null value; one equal to the stored value, by null-safe equals, changes
     * nothing and notifies no one. A new value is stored first and then reported to the owning
     * RootNode, or only stored while there is no owner.
     */
    public final void setProp(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, "propValue");
        if (!Intrinsics.areEqual(props.get(name), value)) {
            props.put(name, value);
            RootNode rootNode = getOwnerNode();
            if (rootNode != null) {
                rootNode.notifyProp(value, name);
            }
        }
    }

    /**
     * NaN means leave that dimension as it is, so size(NaN, 40) changes only the height.
     */
    public final void size(float width, float height) {
        if (!Float.isNaN(width)) {
            width(width);
        }
        if (!Float.isNaN(height)) {
            height(height);
        }
    }

    public final void setPositionTop(float top) {
        FlexNode node = this.layoutNode;
        if (node != null) {
            node.setPosition(PositionEdge.POSITION_TOP, top);
        }
    }

    /** Moves the node by parts of its size. */
    public final void translate(FloatPair translate) {
        transform(FloatPair.FILL, translate, FloatPair.WRAP_CENTER);
    }

    /** The node that owns this attribute (found by its pager id and tag), or null before it is attached. */
    public final RootNode getOwnerNode() {
        // Both a pager id and a non-zero tag are needed before the pager registry is consulted.
        if (this.pagerId.length() > 0) {
            if (this.tag != 0) {
                return PagerRegistry.pagerOf(this).findNode(this.tag);
            }
        }
        return null;
    }

    public void destroy() {
        // Runs and removes the disposers the reactive observer keeps under this object's hashCode,
        // then drops the layout node, after which layout setters do nothing.
        Set<Function0<Unit>> disposers = PagerRegistry.getReactiveObserver().disposers.remove(hashCode());
        if (disposers != null) {
            for (Function0 disposer : disposers) {
                disposer.invoke();
            }
        }

        this.layoutNode = null;

        if (transitions != null) {
            transitions.clear();
        }

        PagerRegistry.pagerOf(this);
    }

    public final void width(float value) {
        FlexNode node = this.layoutNode;
        if (node != null) {
            FlexStyle style = node.style;
            float current = style.dimensions[0];
            // Values within 1e-5 of each other, or both NaN, count as equal and leave the node
            // clean; e.g. 100 then 100.000001 changes nothing, while NaN then 50 stores 50 and
            // marks the node dirty. Passing NaN over a set width stores NaN.
            if (!(!Float.isNaN(current) && !Float.isNaN(value) ? Math.abs(value - current) < 1.0E-5F : Float.isNaN(current) && Float.isNaN(value))) {
                style.dimensions[0] = value;
                node.markDirty();
            }
        }
    }

    public final void setStyle(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, "propsValue");
        // A Function0 value is a reactive block: it is wrapped in a ScrollSyncCallback, run once
        // straight away with tracking switched on, registered with the observer under this node,
        // and committed; any other value is set as a plain prop.
        if (value instanceof Function0) {
            ScrollSyncCallback refresh = new ScrollSyncCallback(
                    value, this, name, 0
            );
            ReactiveObserver observer = PagerRegistry
                    .getReactiveObserver();
            observer.tracking = true;
            refresh.invoke(Boolean.TRUE);
            observer.register(this, new ObserverCallback(4, refresh, this));
            observer.commit();
        } else {
            this.setProp(value, name);
        }
    }

    @Override
    public final String getPagerId() {
        return pagerId;
    }

    /** Positions the node absolutely at top 0 and left 0, and at the bottom and right given (NaN: not set). */
    public final void setPositionBottomRight(float bottom, float right) {
        // Runs even when both arguments are NaN, so the node always ends up absolute with top and
        // left at 0.
        this.setPositionAbsolute();
        this.setPositionTop(0.0F);
        this.setPositionLeft(0.0F);

        if (!Float.isNaN(bottom)) {
            FlexNode node = this.layoutNode;
            if (node != null) {
                node.setPosition(PositionEdge.POSITION_BOTTOM, bottom);
            }
        }

        if (!Float.isNaN(right)) {
            FlexNode node = this.layoutNode;
            if (node != null) {
                node.setPosition(PositionEdge.POSITION_RIGHT, right);
            }
        }
    }

    public final void resetPosition() {
        this.setPositionBottomRight(0.0F, 0.0F);
    }

    /**
     * The transition is stored under the observer's current key; with no key nothing is stored,
     * though the map is still created, and a later call with the same key replaces the earlier
     * transition.
     */
    public final void bindTransition(TransitionInfo transition, Boolean unused) {
        String key;
        if (this.transitions == null) {
            this.transitions = new HashMap<>();
        }

        ReactiveObserver observer = PagerRegistry.getReactiveObserver();
        if (observer.currentKey != null) {
            key = observer.currentKey;
        } else {
            key = "";
        }

        if (key.length() <= 0) return;
        HashMap<String, TransitionInfo> transitions = this.transitions;
        Intrinsics.checkNotNull(transitions);
        transitions.put(key, transition);
    }

    public final void setBackgroundColor(Color color) {
        Intrinsics.checkNotNullParameter(color, "color");
        // Sent as the signed decimal of the ARGB int, e.g. "-1" for Color.WHITE.
        this.setStyle(String.valueOf(color.argb), "backgroundColor");
    }

    public final void setBorderRadius(float radius) {
        // Same radius for all four corners, e.g. 8 gives "8.0,8.0,8.0,8.0".
        String value = radius +
                "," +
                radius +
                "," +
                radius +
                "," +
                radius;
        this.setStyle(value, "borderRadius");
    }

    public final void setBoxShadow(BoxShadow shadow) {
        // The fill check is made once and cached in a static shared by all nodes: true only when
        // the renderer's style config exists and has a box_shadow_fill entry.
        if (BoxShadow.fillSupported == null) {
            Renderer renderer = this.getRenderer();
            StyleConfig styleConfig = renderer.styleConfig;
            BoxShadow.fillSupported = (styleConfig != null)
                    && styleConfig.values.containsKey("box_shadow_fill");
        }
        this.setStyle(shadow.toString(), "boxShadow");
    }

    public final void resetOpacity() {
        FlexNode node = this.layoutNode;
        if (node != null) {
            FlexStyle style = node.style;
            float current = style.opacity,
                    value = 1.0F;
            // Same tolerance test as width: opacity is written and the node dirtied only when it
            // is not already 1.
            if (!(!Float.isNaN(current) && !Float.isNaN(value) ? Math.abs(value - current)
                    < 1.0E-5F :
                    Float.isNaN(current) && Float.isNaN(value))) {
                style.opacity = value;
                node.markDirty();
            }
        }
    }

    public final Renderer getRenderer() {
        return PagerRegistry.pagerOf(this).renderer;
    }

    public final void height(float value) {
        FlexNode node = this.layoutNode;
        if (node != null) {
            FlexStyle style = node.style;
            float current = style.dimensions[1];
            if (!(!Float.isNaN(current) && !Float.isNaN(value) ? Math.abs(value - current) < 1.0E-5F : Float.isNaN(current) && Float.isNaN(value))) {
                style.dimensions[1] = value;
                node.markDirty();
            }
        }
    }

    /**
     * Each NaN argument leaves that edge's margin untouched, which the single-edge setters below
     * rely on.
     */
    public final void setMargin(float top, float left, float bottom, float right) {
        if (!Float.isNaN(top)) {
            FlexNode node = this.layoutNode;
            if (node != null) {
                node.setMargin(SpacingEdge.TOP, top);
            }
        }

        if (!Float.isNaN(left)) {
            FlexNode node = this.layoutNode;
            if (node != null) {
                node.setMargin(SpacingEdge.LEFT, left);
            }
        }

        if (!Float.isNaN(bottom)) {
            FlexNode node = this.layoutNode;
            if (node != null) {
                node.setMargin(SpacingEdge.BOTTOM, bottom);
            }
        }

        if (!Float.isNaN(right)) {
            FlexNode node = this.layoutNode;
            if (node != null) {
                node.setMargin(SpacingEdge.RIGHT, right);
            }
        }
    }

    public final void setMarginTop(float top) {
        setMargin(top, Float.NaN, Float.NaN, Float.NaN);
    }

    public final void setMarginLeft(float left) {
        setMargin(Float.NaN, left, Float.NaN, Float.NaN);
    }

    public final void setMarginBottom(float bottom) {
        setMargin(Float.NaN, Float.NaN, bottom, Float.NaN);
    }

    public final void setPositionLeft(float left) {
        if (layoutNode != null) {
            layoutNode.setPosition(PositionEdge.POSITION_LEFT, left);
        }
    }

    public final void setMinHeight(float height) {
        if (layoutNode != null) {
            // Unlike width and height, this marks the node dirty even when the value is unchanged.
            layoutNode.style.minHeight = height;
            layoutNode.markDirty();
        }
    }

    /** Extra values for the render side, kept with the attribute. */
    public final Map<String, Object> extProps() {
        // Returns the map itself, so edits by the caller change this node's values.
        return extProps;
    }

    public final void setPositionAbsolute() {
        FlexNode node = this.layoutNode;
        if (node != null) {
            FlexStyle style = node.style;
            PositionType current = style.positionType;
            PositionType absolute = PositionType.ABSOLUTE;
            if (current != absolute) {
                style.positionType = absolute;
                node.markDirty();
            }
        }
    }

    public final PagerData pagerData() {
        return PagerRegistry.pagerOf(this).pageData;
    }

    public final void padding(float top, float left, float bottom, float right) {
        FlexNode node = this.layoutNode;
        // Values are picked by each SpacingEdge's ordinal, so the enum must list its edges as top,
        // left, bottom, right, with no more than four; NaN entries are skipped.
        float[] values = {top, left, bottom, right};
        for (SpacingEdge edge : SpacingEdge.values()) {
            if (node != null && !Float.isNaN(values[edge.ordinal()])) {
                node.setPadding(edge, values[edge.ordinal()]);
            }
        }
    }

    public final void flexFill() {
        FlexNode node = this.layoutNode;
        if (node != null) {
            node.style.flex = 1.0F;
            node.markDirty();
        }
    }

    /** Moves the node by x, y from where the layout puts it. */
    public final void offset(float x, float y) {
        FlexNode node = this.layoutNode;
        // Only left and top are set; the position type is left as it is.
        if (node != null) {
            node.setPosition(PositionEdge.POSITION_LEFT, x);
            node.setPosition(PositionEdge.POSITION_TOP, y);
        }
    }

    /** Scale, translation (parts of the view's size) and anchor, after a rotation of 0, as app.animation.MatrixValues reads them. */
    public final void transform(FloatPair scale, FloatPair translate, FloatPair anchor) {
        // e.g. translate(new FloatPair(0.5F, 0.0F, 0)) sends "0|1.0 1.0|0.5 0.0|0.5 0.5"; a
        // FloatPair of a kind outside 0–2 would put its width:…, height:… form here.
        this.setStyle("0|" + scale + "|" + translate + "|" + anchor, "transform");
    }

    /** The node that owns this attribute. */
    public final RootNode getRenderNode() {
        // Same result as getOwnerNode, so null until pager id and tag are both set.
        return getOwnerNode();
    }
}
