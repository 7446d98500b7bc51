/*
 * Drives the home page of RenderActivity end to end against a local feed HTTP server. Each test
 * seeds the privacy and city keys in the shared preferences the page reads, builds the activity,
 * and pumps the main looper until the feed's cards appear. Helpers walk the view tree for shown
 * labels, images and the list, and tap by climbing to a clickable ancestor. Assertions read the
 * visible texts, the intents of started activities, and what the page wrote back to the same
 * preferences. The server starts before and stops after every test, and some tests stop it midway
 * to exercise failed loads.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.image.ImageElement;
import app.richtext.LabelView;
import app.richtext.RichTextView;
import com.basjoofan.foodie.R;
import com.basjoofan.foodie.RenderActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView;
import feed.FeedServer;

/** The home page under the feed server (stubs/feed: 10 shops, 4 a page; 2 in 北京, 2 in 上海). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageTest {
    /**
     * Replaced by a fresh server in the failure test, so stopFeed stops whichever instance is
     * current.
     */
    private HttpServer feed;
    private SharedPreferences prefs;

    @Before
    public void startFeed() throws Exception {
        feed = FeedServer.start(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
        // The page stores privacy, city, shops and exclusion in this file, so tests seed it and
        // read it back directly.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("KRSharedPreferencesModule", Context.MODE_PRIVATE);
    }

    @After
    public void stopFeed() {
        feed.stop(0);
    }

    private RenderActivity open(String privacy, String city) throws InterruptedException {
        // commit() writes synchronously, so both values are stored before the activity starts and
        // reads them.
        prefs.edit().putString("privacy", privacy).putString("city", city).commit();
        RenderActivity activity = Robolectric.buildActivity(RenderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenderActivity.class)).setup().get();
        // Every open waits for at least one card, so a feed that never delivers fails the test
        // here.
        await(() -> cards(activity).size() > 0);
        return activity;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 20 ms looper time plus 10 ms real sleep; the real sleep gives work
        // off the main thread, such as the HTTP fetch, time to post its result back.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Asserting again after the loop turns a timeout into a test failure rather than a silent
        // return.
        assertTrue(done.getAsBoolean());
    }

    public static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        // isShown is false when the view or any ancestor is hidden or detached, so closed sheets
        // and dialogs are skipped; the walk is depth-first, so matches come in tree order.
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        // The instanceof test sits in the loop condition, so leaf views simply skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    private static View root(RenderActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static LabelView text(RenderActivity activity, String text) {
        for (LabelView label : find(root(activity), LabelView.class, new ArrayList<>())) {
            // Matches the whole label text exactly and returns the first shown match in tree
            // order, or null when none is shown, which tests use to assert that something has
            // closed.
            if (label.getText().toString().equals(text)) {
                return label;
            }
        }
        return null;
    }

    /** Taps the view or the nearest ancestor that takes taps. */
    static void tap(View view) {
        // Labels inside cards and buttons do not take clicks themselves, so the click goes to the
        // first ancestor with a listener, and idle() then runs whatever the click posted.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ImageElement icon(RenderActivity activity, String file) {
        for (ImageElement image : find(root(activity), ImageElement.class, new ArrayList<>())) {
            // Image sources are compared as full asset URIs, so only files under the home asset
            // folder can match.
            if (image.src.equals("assets://home/" + file)) {
                return image;
            }
        }
        return null;
    }

    /** The shop names on the feed's cards (a picture over a name and a line), top to bottom, left to right. */
    private static List<String> cards(RenderActivity activity) {
        // The first shown list's first child holds the rows; only children whose first child is an
        // image count as cards, which skips every other kind of row.
        ViewGroup content = (ViewGroup) find(root(activity), KRRecyclerView.class, new ArrayList<>()).get(0).getChildAt(0);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (((ViewGroup) content.getChildAt(i)).getChildAt(0) instanceof ImageElement) {
                cards.add(content.getChildAt(i));
            }
        }
        // Sorting by top and then left reads a two-column grid row by row, so a row's left card
        // comes before its right one.
        cards.sort((a, b) -> a.getTop() != b.getTop() ? a.getTop() - b.getTop() : a.getLeft() - b.getLeft());
        List<String> names = new ArrayList<>();
        for (View card : cards) {
            // Within a card, the name is the first label of the card's second child, the group
            // beneath the picture.
            names.add(((LabelView) ((ViewGroup) ((ViewGroup) card).getChildAt(1)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    private static Intent started(RenderActivity activity, String page) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, intent.getStringExtra(RenderActivity.PAGE_NAME));
        return intent;
    }

    @Test
    public void feedShowsTwoColumnsOfCardsOfTheCurrentCity() throws Exception {
        RenderActivity activity = open("true", "上海");
        assertEquals(Arrays.asList("弄堂生煎", "本帮菜馆"), cards(activity));
        assertNotNull(text(activity, "上海  小吃  ¥28/人"));
        // The card is the name label's grandparent, matching the structure cards() walks; equal
        // tops and widths with no overlap prove two columns.
        View left = (View) text(activity, "弄堂生煎").getParent().getParent();
        View right = (View) text(activity, "本帮菜馆").getParent().getParent();
        assertEquals(left.getTop(), right.getTop());
        assertEquals(left.getWidth(), right.getWidth());
        assertTrue(right.getLeft() >= left.getRight());
        ImageElement picture = find((ViewGroup) left, ImageElement.class, new ArrayList<>()).get(0);
        await(() -> picture.getDrawable() != null);
        assertNotNull(text(activity, "上海"));
        assertNotNull(icon(activity, "chef.png").getDrawable());
        // "无更多数据" appears because Shanghai's two shops fit within the first page of four.
        assertNotNull(text(activity, "无更多数据"));
    }

    @Test
    public void loadMoreAppendsPagesAndPullToRefreshStartsOver() throws Exception {
        // "全国" pages through all ten shops as 4, 4 and 2, so the count goes 4, 8, 10 as each
        // scroll to the bottom loads another page.
        RenderActivity activity = open("true", "全国");
        KRRecyclerView list = find(root(activity), KRRecyclerView.class, new ArrayList<>()).get(0);
        LabelView first = text(activity, "老街面馆");
        assertEquals(4, cards(activity).size());
        for (int pages = 2; pages <= 3; pages++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.scrollTo(0, 100000);
            int shown = pages == 2 ? 8 : 10;
            await(() -> cards(activity).size() == shown);
        }
        // assertSame proves the first card's label is the very same view, so loading more appends
        // to the list rather than rebuilding it.
        assertSame(first, text(activity, "老街面馆"));
        assertNotNull(text(activity, "无更多数据"));
        // The cached "shops" JSON array grows with each page, holding every loaded shop.
        assertEquals(10, new JSONArray(prefs.getString("shops", "")).length());

        list.scrollTo(0, 0);
        long t = SystemClock.uptimeMillis();
        // A 290 px pull, from y 10 down to 300, reaches the release hint "松手即可刷新"; lifting shows
        // "正在刷新", and the list then returns to page one with the pull hint "下拉刷新".
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(text(activity, "松手即可刷新"));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(text(activity, "正在刷新"));
        await(() -> cards(activity).size() == 4 && text(activity, "下拉刷新") != null);
        // Refreshing cuts the cache back to the single fresh page of four.
        assertEquals(4, new JSONArray(prefs.getString("shops", "")).length());
    }

    @Test
    public void aFailedRefreshKeepsTheShopsTheirCacheAndThePageToLoadNext() throws Exception {
        RenderActivity activity = open("true", "全国");
        KRRecyclerView list = find(root(activity), KRRecyclerView.class, new ArrayList<>()).get(0);
        // With the server down the refresh fails, shows a toast and resets the hint, yet the four
        // cards and the cached four stay.
        feed.stop(0);
        ShadowToast.reset();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        await(() -> ShadowToast.shownToastCount() > 0 && text(activity, "下拉刷新") != null);
        assertEquals(4, cards(activity).size());
        assertEquals(4, new JSONArray(prefs.getString("shops", "")).length());

        feed = FeedServer.start(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
        list.scrollTo(0, 100000);
        await(() -> cards(activity).size() == 8);
        // Eight distinct names prove the failed refresh did not reset paging: the next load
        // fetched page two, and a repeat of page one would have shrunk the set.
        assertEquals(8, new HashSet<>(cards(activity)).size());

        // a page that opens while the feed is down leaves the cached shops too
        feed.stop(0);
        ShadowToast.reset();
        // A fresh page opened while the server is down must also leave the eight cached shops in
        // place.
        Robolectric.buildActivity(RenderActivity.class, new Intent(RuntimeEnvironment.getApplication(), RenderActivity.class)).setup();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(8, new JSONArray(prefs.getString("shops", "")).length());
        // The server is running again when the test ends, as in every other test.
        feed = FeedServer.start(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
    }

    @Test
    public void privacyConsentAgreeSavesBrowseOnlyDoesNotAndTheLinkOpensThePolicy() throws Exception {
        // An empty privacy value makes the page show the consent notice.
        RenderActivity first = open("", "");
        RichTextView notice = find(root(first), RichTextView.class, new ArrayList<>()).get(0);
        Layout layout = notice.getLayout();
        // lastIndexOf + 1 lands on the second character of the last "隐私政策", so the point falls
        // inside the link rather than on its edge.
        int link = notice.getText().toString().lastIndexOf("隐私政策") + 1;
        float x = layout.getPrimaryHorizontal(link) + notice.getTotalPaddingLeft();
        // 2 px below the line top keeps y inside the line; adding the total padding turns layout
        // coordinates into view coordinates.
        float y = layout.getLineTop(layout.getLineForOffset(link)) + 2 + notice.getTotalPaddingTop();
        notice.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        notice.performClick();
        started(first, "privacy");

        // Browsing without consent closes the notice yet leaves privacy empty, so the next open
        // asks again, as the second activity shows.
        tap(text(first, "不同意仅简单浏览"));
        assertTrue(find(root(first), RichTextView.class, new ArrayList<>()).isEmpty());
        assertEquals("", prefs.getString("privacy", ""));

        RenderActivity second = open("", "");
        tap(text(second, "同意"));
        assertNull(text(second, "不同意仅简单浏览"));
        assertEquals("true", prefs.getString("privacy", ""));
    }

    /** Moves the clock frame by frame (with ShadowChoreographer paused, a frame comes only then). */
    private static void frames(int millis) {
        // Each pass adds one 16 ms frame, so frames(16) gives 1 frame, frames(150) gives 10 (160
        // ms) and frames(300) gives 19 (304 ms).
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void thePrivacyNoticeFadesInOverTheFeedAndScalesUpFromItsCentre() throws Exception {
        prefs.edit().putString("privacy", "").commit();
        // Pausing before the build means the opening animation starts at zero and moves only when
        // frames() advances it.
        ShadowChoreographer.setPaused(true);
        RenderActivity activity = Robolectric.buildActivity(RenderActivity.class).setup().get();
        frames(16);
        View notice = find(root(activity), RichTextView.class, new ArrayList<>()).get(0);
        // The content is the notice's great-grandparent and the dimming mask is the first child of
        // the content's parent.
        View content = (View) notice.getParent().getParent().getParent();
        View mask = ((ViewGroup) content.getParent()).getChildAt(0);
        assertEquals(0F, mask.getAlpha(), 0F);
        assertEquals(0F, content.getScaleX(), 0F);
        frames(150);
        // After 176 ms the mask is partly faded in; scaleY tracking its alpha within 0.01 shows
        // both animations share a duration and curve.
        assertTrue(mask.getAlpha() > 0.2F && mask.getAlpha() < 0.8F);
        assertEquals(mask.getAlpha(), content.getScaleY(), 0.01F);
        assertEquals(content.getWidth() / 2F, content.getPivotX(), 0F);
        frames(300);
        // After 480 ms in all, both animations have finished.
        assertEquals(1F, mask.getAlpha(), 0F);
        assertEquals(1F, content.getScaleX(), 0F);
        assertNotNull(text(activity, "同意"));
    }

    /** The sheet's rows are built by DispatchCallback(A) kind 6, and the sheet comes up from below (kinds 17, 16, 2). */
    @Test
    public void theCitySheetSlidesUpWithARowPerCity() throws Exception {
        RenderActivity activity = open("true", "");
        // Paused only after open, so the feed loads normally and only the sheet's animation is
        // held.
        ShadowChoreographer.setPaused(true);
        tap(text(activity, "全国"));
        frames(16);
        View sheet = text(activity, "成都");
        // Climbs from a city label to the first ancestor with a nonzero translationY, which is the
        // sheet; it starts pushed down by its own full height.
        while (sheet.getTranslationY() == 0) {
            sheet = (View) sheet.getParent();
        }
        assertEquals(sheet.getHeight(), sheet.getTranslationY(), 0F);
        // Eight labels, one per city, matching the eight names accepted by the map test.
        assertEquals(8, find(sheet, LabelView.class, new ArrayList<>()).size());
        frames(150);
        assertTrue(sheet.getTranslationY() > 0.2F * sheet.getHeight() && sheet.getTranslationY() < 0.8F * sheet.getHeight());
        frames(300);
        assertEquals(0F, sheet.getTranslationY(), 0F);
    }

    @Test
    public void choosingACityInTheSheetReloadsTheFeedAndSavesIt() throws Exception {
        RenderActivity activity = open("true", "");
        tap(text(activity, "全国"));
        tap(text(activity, "成都"));
        // Picking "成都" reloads the feed to that city's two shops; "西安" being gone shows that the
        // sheet has closed.
        await(() -> cards(activity).equals(Arrays.asList("巷口火锅", "钵钵鸡")));
        assertNotNull(text(activity, "成都"));
        assertNull(text(activity, "西安"));
        assertEquals("成都", prefs.getString("city", ""));
    }

    @Test
    public void confirmedExclusionsReloadTheFeedWithoutTheirShows() throws Exception {
        RenderActivity activity = open("true", "");
        tap(icon(activity, "select.png"));
        // The reset clears the first pick, so only "街头美味" is excluded and saved, and "重置"
        // vanishing shows that the filter closed on confirm.
        tap(text(activity, "老店故事"));
        tap(text(activity, "重置"));
        tap(text(activity, "街头美味"));
        tap(text(activity, "确定"));
        await(() -> cards(activity).equals(Arrays.asList("小院烤鸭", "本帮菜馆")));
        assertNull(text(activity, "重置"));
        assertEquals("街头美味", prefs.getString("exclusion", ""));
    }

    @Test
    public void mapIconOpensTheMapOnTheCurrentCityOrARandomOneNationwide() throws Exception {
        RenderActivity activity = open("true", "北京");
        tap(icon(activity, "locate.png"));
        // With a set city, the map page receives that city unchanged in its JSON page data.
        assertEquals("北京", new JSONObject(started(activity, "map").getStringExtra(RenderActivity.PAGE_DATA)).getString("city"));

        RenderActivity nationwide = open("true", "全国");
        tap(icon(nationwide, "locate.png"));
        String city = new JSONObject(started(nationwide, "map").getStringExtra(RenderActivity.PAGE_DATA)).getString("city");
        // Nationwide, the city sent may be any of the eight, "全国" included.
        assertTrue(Arrays.asList("全国", "北京", "上海", "广州", "深圳", "成都", "杭州", "西安").contains(city));
    }

    @Test
    public void tappingACardOpensTheShopsDetail() throws Exception {
        RenderActivity activity = open("true", "北京");
        tap(text(activity, "小院烤鸭"));
        JSONObject shop = new JSONObject(started(activity, "detail").getStringExtra(RenderActivity.PAGE_DATA));
        assertEquals("小院烤鸭", shop.getString("name"));
        // Several numbers travel as one comma-joined string in the shop JSON handed to the detail
        // page.
        assertEquals("010-61234502,010-61234503", shop.getString("phones"));
        assertFalse(shop.getString("picture").isEmpty());
    }
}
