/*
 * Tests the detail page and the map page, each opened by building RenderActivity with a page name
 * and a JSON page-data extra. A helper builds shop records with fixed fields, varying only name,
 * phones, location and link. Views are found and tapped with HomePageTest's helpers; assertions
 * check started intents, the clipboard, toasts and the map's markers. Every controller opened is
 * kept and destroyed after each test.
 */
package app.shop;

import static app.shop.HomePageTest.tap;
import static app.shop.HomePageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.image.ImageElement;
import app.map.JalderelMapView;
import app.map.JalderelMapViewTest;
import com.basjoofan.foodie.RenderActivity;

/** The detail page (jobs A9-A13) and the map page (A15-A17), opened the way the router opens them. */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {
    /**
     * phones is one comma-separated string; location is longitude then latitude, so "116.36,39.91"
     * ends up as 39.91,116.36 in the route link.
     */
    private static JSONObject shop(String name, String phones, String location, String link) throws Exception {
        return new JSONObject().put("name", name).put("phones", phones).put("location", location).put("link", link)
                .put("category", "烤鸭").put("price", "128").put("city", "北京").put("address", "西城区示例大街8号")
                .put("show", "老店故事").put("episode", "第2期").put("picture", "assets://home/chef.png")
                .put("cover", "assets://detail/phone.png");
    }

    private final List<ActivityController<RenderActivity>> opened = new ArrayList<>();

    private RenderActivity open(String page, JSONObject params) {
        ActivityController<RenderActivity> controller = Robolectric.buildActivity(RenderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenderActivity.class)
                        .putExtra(RenderActivity.PAGE_NAME, page).putExtra(RenderActivity.PAGE_DATA, params.toString())).setup();
        opened.add(controller);
        // Idling runs the work the page posts while it builds, so its views exist once open
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Closes the pages, so that a map page's marker-click subscription goes with it. */
    @After
    public void close() {
        for (ActivityController<RenderActivity> controller : opened) {
            controller.destroy();
        }
    }

    private static ImageElement image(RenderActivity activity, String src) {
        for (ImageElement image : HomePageTest.find(activity.findViewById(android.R.id.content), ImageElement.class, new ArrayList<>())) {
            if (image.src.equals(src)) {
                return image;
            }
        }
        return null;
    }

    private static int onScreenTop(View view) {
        // Window coordinates let views in different parents, such as rows of a sheet, be compared
        // by height on screen.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static Intent started(RenderActivity activity, String action) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    @Test
    public void detailLaysOutPictureTextsPlatformCoverAndTag() throws Exception {
        RenderActivity activity = open("detail", shop("小院烤鸭", "1", "116.36,39.91", "https://www.douyin.com/v/2"));
        View name = text(activity, "小院烤鸭");
        View info = text(activity, "烤鸭  |  北京  |  ¥128/人");
        View address = text(activity, "西城区示例大街8号");
        assertTrue(info.getTop() > name.getBottom() && address.getTop() > info.getBottom());
        assertNotNull(text(activity, "老店故事  第2期 "));
        // The picture is laid out 235 px high.
        assertEquals(235, image(activity, "assets://home/chef.png").getHeight());
        assertNotNull(image(activity, "assets://detail/douyin.png").getDrawable());
        // The cover is 320 less 24 px wide, 296 px, and 296 × 1.3312694 ≈ 394.06 rounds to a
        // height of 394 px.
        assertEquals(Math.round((320 - 24) * 1.3312694f), image(activity, "assets://detail/phone.png").getHeight());
        int tags = 0;
        for (String tag : Arrays.asList("不爱吃肉", "大开大合", "像极了爱情", "骨瘦如柴", "知食分子", "放你一马", "我母校附近从小吃到大")) {
            tags += text(activity, tag) == null ? 0 : 1;
        }
        // Exactly one of the seven tags is shown, whichever the page picks.
        assertEquals(1, tags);
        assertNotNull(text(activity, "电话"));
        assertNotNull(text(activity, "导航"));
    }

    @Test
    public void detailOpensForAShopWithoutALocationOrWithOneNumber() throws Exception {
        // Neither an empty location nor one with no comma may stop the page from rendering.
        for (String location : Arrays.asList("", "116.36")) {
            assertNotNull(text(open("detail", shop("小院烤鸭", "1", location, "")), "小院烤鸭"));
        }
    }

    @Test
    public void tappingTheNameCopiesItAndTheCoverOpensTheLink() throws Exception {
        RenderActivity activity = open("detail", shop("小院烤鸭", "1", "116.36,39.91", "https://video.example.com/2"));
        tap(text(activity, "小院烤鸭"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("小院烤鸭", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the name also raises a toast of the name followed by "已复制".
        assertEquals("小院烤鸭 已复制", ShadowToast.getTextOfLatestToast());
        // A link the page does not recognise yields no platform icon built from an empty name.
        assertNull(image(activity, "assets://detail/.png"));

        tap(image(activity, "assets://detail/phone.png"));
        assertEquals("https://video.example.com/2", started(activity, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void phoneDialsOneNumberOffersSeveralInASheetAndToastsNone() throws Exception {
        RenderActivity one = open("detail", shop("a", "010-1", "116.36,39.91", ""));
        tap(text(one, "电话"));
        // A single number dials straight away through a tel: URI with ACTION_DIAL, showing no
        // sheet.
        assertEquals("tel:010-1", started(one, Intent.ACTION_DIAL).getDataString());

        RenderActivity several = open("detail", shop("b", "010-1,010-2", "116.36,39.91", ""));
        assertNull(text(several, "取消"));
        tap(text(several, "电话"));
        // The sheet lists the numbers with the later one higher on screen.
        assertTrue(onScreenTop(text(several, "010-2")) < onScreenTop(text(several, "010-1")));
        tap(text(several, "010-1"));
        assertEquals("tel:010-1", started(several, Intent.ACTION_DIAL).getDataString());
        // Choosing a number dials it and closes the sheet, so "010-2" is no longer shown.
        assertNull(text(several, "010-2"));
        tap(text(several, "电话"));
        tap(text(several, "取消"));
        // Cancelling closes the sheet without starting any activity.
        assertNull(shadowOf(several).getNextStartedActivity());
        assertNull(text(several, "取消"));

        RenderActivity none = open("detail", shop("c", "", "116.36,39.91", ""));
        tap(text(none, "电话"));
        // An empty phones string starts nothing and only toasts "暂无电话".
        assertEquals("暂无电话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void navigateOpensTheMapPageWithTheShop() throws Exception {
        RenderActivity activity = open("detail", shop("小院烤鸭", "1", "116.36,39.91", ""));
        tap(text(activity, "导航"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("map", intent.getStringExtra(RenderActivity.PAGE_NAME));
        // The map page gets the whole shop under "shop", its location unchanged.
        JSONObject shop = new JSONObject(intent.getStringExtra(RenderActivity.PAGE_DATA)).getJSONObject("shop");
        assertEquals("小院烤鸭", shop.getString("name"));
        assertEquals("116.36,39.91", shop.getString("location"));
    }

    private static JalderelMapView map(RenderActivity activity) throws InterruptedException {
        JalderelMapView map = HomePageTest.find(activity.findViewById(android.R.id.content), JalderelMapView.class, new ArrayList<>()).get(0);
        // Polls for up to 5 s of real time until the first marker's icon has loaded; a timeout is
        // not asserted, so later checks fail instead.
        for (long end = System.currentTimeMillis() + 5000; map.getMap().markers.get(0).icon == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return map;
    }

    /** Taps the map just above its centre, where the icon of a marker at the camera target is. */
    private static void tapCentre(JalderelMapView map) {
        // Taps 10 px above the centre, where the icon of a marker at the camera target is drawn.
        JalderelMapViewTest.tap(map, map.getWidth() / 2.0f, map.getHeight() / 2.0f - 10);
    }

    @Test
    public void mapShowsTheCachedShopsOnTheCityAndATappedMarkerShowsItsCard() throws Exception {
        JSONArray shops = new JSONArray().put(shop("老街面馆", "", "116.41,39.92", "")).put(shop("弄堂生煎", "", "121.473662,31.230372", ""));
        RuntimeEnvironment.getApplication().getSharedPreferences("KRSharedPreferencesModule", Context.MODE_PRIVATE)
                .edit().putString("shops", "\ufeff" + shops).commit();
        RenderActivity activity = open("map", new JSONObject().put("city", "上海"));
        JalderelMapView map = map(activity);
        assertEquals(4, map.getMap().markers.size());
        // Both cached shops appear among the four markers, with "弄堂生煎", the shop in Shanghai,
        // last.
        assertEquals("弄堂生煎", map.getMap().markers.get(3).getTitle());
        assertNull(text(activity, "开始导航"));

        tapCentre(map);
        assertNotNull(text(activity, "弄堂生煎"));
        // Shop cards join city and address, and shop() fixes the city to 北京, giving "北京西城区示例大街8号".
        assertNotNull(text(activity, "北京西城区示例大街8号"));
        assertNotNull(text(activity, "开始导航"));
    }

    @Test
    public void navigateSheetOpensTheChosenMapAppsRoute() throws Exception {
        RenderActivity activity = open("map", new JSONObject().put("shop", shop("小院烤鸭", "", "116.36,39.91", "")));
        JalderelMapView map = map(activity);
        assertEquals(2, map.getMap().markers.size());
        tap(text(activity, "开始导航"));
        assertNotNull(text(activity, "腾讯地图"));
        assertNotNull(text(activity, "高德地图"));
        tap(text(activity, "百度地图"));
        // The link swaps the location into latitude,longitude (latlng:39.91,116.36) and carries
        // the name percent-encoded as UTF-8.
        assertEquals("baidumap://map/direction?mode=driving&coord_type=gcj02&origin=我的位置&destination=latlng:39.91,116.36|name:%E5%B0%8F%E9%99%A2%E7%83%A4%E9%B8%AD&src=Foodie",
                started(activity, Intent.ACTION_VIEW).getDataString());
        // Choosing an app closes the sheet, while the start-navigation button stays.
        assertNull(text(activity, "百度地图"));
        assertNotNull(text(activity, "开始导航"));
    }

    @Test
    public void aNameWithQueryCharactersStaysOneParameterOfTheRoute() throws Exception {
        RenderActivity activity = open("map", new JSONObject().put("shop", shop("A & B #1", "", "116.36,39.91", "")));
        map(activity);
        tap(text(activity, "开始导航"));
        tap(text(activity, "腾讯地图"));
        Uri route = started(activity, Intent.ACTION_VIEW).getData();
        // getQueryParameter decodes the value, so getting back "A & B #1" whole shows that & and #
        // were encoded rather than splitting the query or starting a fragment.
        assertEquals("A & B #1", route.getQueryParameter("to"));
        assertEquals("39.91,116.36", route.getQueryParameter("tocoord"));
    }
}
