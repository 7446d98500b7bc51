/*
 * Static helpers of the view DSL. Each one creates a node of one kind and adds it to the parent,
 * handing the init callback to addChild. A few need a step after that: button applies its title
 * and highlight once init has filled the attribute, and transitionView wraps init and then binds
 * the animation. span builds its node before it reaches the rich text.
 */
package widgets;

import app.dispatch.DispatchCallback;
import kotlin.jvm.functions.Function1;
import ui.ViewContainer;
import views.DivView;
import views.ImageView;
import views.ModalView;
import views.SpanNode;
import views.TextView;
import views.TransitionAttr;
import views.TransitionType;
import views.TransitionView;
import views.WaterfallListNode;

/** Adds the DSL's views to a container. */
public final class Widgets {
    private Widgets() {
    }

    public static void view(ViewContainer parent, Function1 init) {
        parent.addChild(new DivView(), init);
    }

    public static void text(ViewContainer parent, Function1 init) {
        parent.addChild(new TextView(), init);
    }

    public static void image(ViewContainer parent, Function1 init) {
        parent.addChild(new ImageView(), init);
    }

    public static void richText(ViewContainer parent, Function1 init) {
        parent.addChild(new RichTextScope(), init);
    }

    /**
     * addTitle reads the highlight and title from the ButtonAttr, so it follows addChild, which
     * receives the init that sets them.
     */
    public static void button(ViewContainer parent, Function1 init) {
        ButtonView button = new ButtonView();
        parent.addChild(button, init);
        button.addTitle();
    }

    public static void waterfallList(ViewContainer parent, Function1 init) {
        parent.addChild(new WaterfallListNode(), init);
    }

    public static void modal(ViewContainer parent, boolean inWindow, Function1 init) {
        parent.addChild(new ModalView(), init);
    }

    /** Adds a TransitionView of the type; once init has set its attribute, the transition follows its appearing and its visible flag. */
    public static void transitionView(ViewContainer parent, TransitionType type, Function1 init) {
        TransitionView view = new TransitionView();
        parent.addChild(view, new DispatchCallback(type, init, 17));
        // The animation handed over is the one on the view's TransitionAttr at this point, after
        // addChild.
        view.attr(new DispatchCallback(16, view, ((TransitionAttr) view.viewAttr()).animation));
    }

    /**
     * Unlike the other helpers, this one skips addChild. Init fills the SpanNode here, and addSpan
     * then puts its props into the parent's values prop and hooks a click for it.
     */
    public static void span(RichTextScope parent, Function1 init) {
        SpanNode span = new SpanNode();
        init.invoke(span);
        parent.addSpan(span);
    }
}
