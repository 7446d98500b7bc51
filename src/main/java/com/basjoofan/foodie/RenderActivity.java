/*
 * Activity that picks a page class from the intent's page name, builds it by reflection and loads
 * it into a frame root along with the screen size in dp and the JSON params. onCreate registers
 * the pager and its reactive observer under a fresh id and makes that id current before the page
 * is built. onDestroy makes the id current again, destroys the page and removes both registry
 * entries.
 */
package com.basjoofan.foodie;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.render.RenderUtils;
import app.richtext.FrameView;
import jalderel.render.factory.RenderViewRegistry;
import pager.BasePager;
import pager.PagerData;
import pager.Renderer;
import pager.registry.CurrentPager;
import pager.registry.PagerRegistry;
import reactive.ReactiveObserver;

/**
 * The host: opens the page named by the Intent extra "pageName" (none: the home page, "home") with the JSON
 * params of "pageData", and shows it as this Activity's content.
 */
public class RenderActivity extends Activity {
    public static final String PAGE_NAME = "pageName";
    public static final String PAGE_DATA = "pageData";
    public static int initFlag;
    /**
     * Counts the pages opened in this process; it is incremented before use, so the first id is
     * pager1.
     */
    private static int lastPagerId;
    private BasePager pager;

    /** The page-name table. */
    static String pageClass(String pageName) {
        // Maps each page name to a class name for Class.forName; an unlisted name throws
        // IllegalArgumentException, which the catch in onCreate does not wrap.
        switch (pageName) {
            case "home":
                return "app.shop.CityViewModel";
            case "detail":
                return "app.shop.ShopActivity";
            case "map":
                return "app.shop.ShopListPage";
            case "privacy":
                return "app.shop.ShopListLayout";
            default:
                throw new IllegalArgumentException("no page " + pageName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RenderUtils.appContext = getApplicationContext();
        // The page draws under the status bar and pads itself by statusBarHeight.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        FrameView root = new FrameView(this);
        setContentView(root);

        String pageName = getIntent().getStringExtra(PAGE_NAME);
        pageName = pageName == null || pageName.isEmpty() ? "home" : pageName;
        String pageData = getIntent().getStringExtra(PAGE_DATA);
        // The id is made current and its observer registered before the constructor and load run.
        String pagerId = "pager" + (++lastPagerId);
        CurrentPager.id = pagerId;
        PagerRegistry.reactiveObservers.put(pagerId, new ReactiveObserver(pagerId));
        try {
            // A missing pageData becomes an empty object; malformed JSON is rethrown below as
            // IllegalStateException.
            JSONObject params = new JSONObject(pageData == null ? "{}" : pageData);
            // Needs a public no-argument constructor; any reflective failure is rethrown below as
            // well.
            pager = (BasePager) Class.forName(pageClass(pageName)).getConstructor().newInstance();
            pager.pagerId = pagerId;
            pager.pageName = pageName;
            PagerRegistry.pagers.put(pagerId, pager);
            // Sizes are divided by density to give dp, so 1080 px at density 2.75 gives about
            // 392.7; a missing status_bar_height resource, id 0, gives 0.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int statusBar = getResources().getIdentifier("status_bar_height", "dimen", "android");
            pager.load(new Renderer(this, new RenderViewRegistry()), root, new PagerData(
                    metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density,
                    statusBar == 0 ? 0.0F : getResources().getDimensionPixelSize(statusBar) / metrics.density,
                    false, params));
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot open page " + pageName, e);
        }
    }

    @Override
    protected void onDestroy() {
        // Another RenderActivity's onCreate may have changed the current id since this one was
        // opened.
        CurrentPager.id = pager.pagerId;
        pager.destroy();
        // Both entries are removed only after destroy, so lookups by this id still work while
        // destroy runs.
        PagerRegistry.pagers.remove(pager.pagerId);
        PagerRegistry.reactiveObservers.remove(pager.pagerId);
        super.onDestroy();
    }
}
