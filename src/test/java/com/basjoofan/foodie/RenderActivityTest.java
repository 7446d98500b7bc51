/*
 * Opens RenderActivity on the "privacy" page and checks its layout: the nav bar's back button and
 * title, the policy text inside a list that can scroll, text colours, and that tapping back
 * finishes the activity. find, imported from HomePageTest, collects views of one type, and the
 * tests rely on the order it returns them in.
 */
package com.basjoofan.foodie;

import static app.shop.HomePageTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.image.ImageElement;
import app.richtext.LabelView;
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class RenderActivityTest {
    /**
     * Idles the main looper after setup() so that work posted during startup has run before any
     * view is inspected.
     */
    private static RenderActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenderActivity.class)
                .putExtra(RenderActivity.PAGE_NAME, page);
        RenderActivity activity = Robolectric.buildActivity(RenderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns {left, top, right, bottom} in window coordinates. For example, a view 40 wide at x
     * 16 gives 16 and 56.
     */
    private static int[] onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    @Test
    public void privacyPageShowsNavBarAndScrollingPolicy() {
        View content = open("privacy").findViewById(android.R.id.content);
        // The first ImageElement found is taken as the back icon, and the first two LabelViews as
        // the title and the policy, in the order find returns them.
        ImageElement back = find(content, ImageElement.class, new ArrayList<>()).get(0);
        List<LabelView> texts = find(content, LabelView.class, new ArrayList<>());
        LabelView title = texts.get(0);
        LabelView policy = texts.get(1);
        KRRecyclerView list = find(content, KRRecyclerView.class, new ArrayList<>()).get(0);

        assertNotNull(back.getDrawable());
        assertEquals("隐私政策", title.getText().toString());
        assertTrue(policy.getText().toString().startsWith("欢迎您访问我们的产品。"));
        // The button's box is taken from the icon's parent, the same view that is clicked in the
        // back test.
        int[] button = onScreen((View) back.getParent());
        int[] titleBox = onScreen(title);
        int[] listBox = onScreen(list);
        assertEquals(40, button[2] - button[0]);
        assertTrue(titleBox[0] >= button[2] + 12);
        // The vertical centres may differ by up to 1 px, since integer halving can round them
        // differently.
        assertEquals((button[1] + button[3]) / 2, (titleBox[1] + titleBox[3]) / 2, 1);
        assertTrue(listBox[1] >= Math.max(button[3], titleBox[3]));
        // The policy label is taller than the list that holds it, so the list must be able to
        // scroll down, which canScrollVertically(1) confirms.
        assertTrue(policy.getHeight() > list.getHeight());
        assertTrue(list.canScrollVertically(1));
        assertNotEquals(Color.WHITE, policy.getCurrentTextColor());
        assertNotEquals(Color.WHITE, title.getCurrentTextColor());
    }

    @Test
    public void tappingBackFinishesTheActivity() {
        RenderActivity activity = open("privacy");
        ImageElement back = find(activity.findViewById(android.R.id.content), ImageElement.class, new ArrayList<>()).get(0);
        // performClick returns true only when a click listener ran, and isFinishing confirms that
        // the listener closed the activity.
        assertTrue(((View) back.getParent()).performClick());
        assertTrue(activity.isFinishing());
    }
}
