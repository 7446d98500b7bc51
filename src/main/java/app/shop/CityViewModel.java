/*
 * Holds the home page's reactive state and loads the shop feed. Each state lives in a
 * StateDelegate or ListDelegate and is read and written through its entry in propertyDelegates.
 * onPageLoad restores saved choices from the shared-preferences module and fills cities and shows
 * from a bundled asset. It then calls loadData, which posts the city and page number to the feed
 * URL and hands the answer to ShopListUpdater. Builders such as ChoiceAction and ModalPartBuilder
 * change this state from the UI.
 */
package app.shop;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.ViewRef;
import com.basjoofan.foodie.R;
import delegates.ListDelegate;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import modules.KeyValueCache;
import modules.NetworkModule;
import modules.Router;
import pager.BasePager;
import pager.BridgeModule;
import reactive.ObservableList;
import reactive.StateDelegate;
import ui.Color;

/**
 * The home page: a feed of the shops of the current city from the feed server, with the city
 * sheet, the panel of shows to leave out and the privacy consent on first run.
 */
public final class CityViewModel extends BasePager {
    /**
     * Index order matters: every delegate access passes the entry at its fixed index, from 0 for
     * privacy through 9 for the footer text, so reordering breaks each getter and setter.
     */
    public static final KProperty[] propertyDelegates = {
            property("privacyAgreed", "Z"),
            property("currentCity", "Ljava/lang/String;"),
            property("shops", "Lreactive/ObservableList;"),
            property("shows", "Lreactive/ObservableList;"),
            property("excludedShows", "Lreactive/ObservableList;"),
            property("citySheetVisible", "Z"),
            property("exclusionPanelVisible", "Z"),
            property("cities", "Lreactive/ObservableList;"),
            property("refreshText", "Ljava/lang/String;"),
            property("footerText", "Ljava/lang/String;"),
    };
    public final StateDelegate privacyAgreedDelegate = StateDelegate.observable(this, Boolean.FALSE);
    /**
     * Starts at the default city string; onPageLoad replaces it only with a non-empty saved city.
     */
    public final StateDelegate currentCityDelegate = StateDelegate.observable(this, "全国");
    private final ListDelegate shopsDelegate = ListDelegate.observableList(this);
    /** The shows, {name, image}, that the exclusion panel offers. */
    public final ListDelegate showsDelegate = ListDelegate.observableList(this);
    private final ListDelegate excludedShowsDelegate = ListDelegate.observableList(this);
    public final StateDelegate citySheetVisibleDelegate = StateDelegate.observable(this, Boolean.FALSE);
    private final StateDelegate exclusionPanelDelegate = StateDelegate.observable(this, Boolean.FALSE);
    private final ListDelegate citiesDelegate = ListDelegate.observableList(this);
    public final StateDelegate refreshTextDelegate = StateDelegate.observable(this, "下拉刷新");
    public final StateDelegate footerTextDelegate = StateDelegate.observable(this, "上滑加载更多");
    public Router router;
    public KeyValueCache cache;
    public ViewRef listRef;
    public ViewRef refreshRef;
    public ViewRef footerRefreshRef;
    /** The last page of the feed that came. */
    public int page;

    /**
     * Builds the reflective property that a delegate is keyed by, so ("privacyAgreed", "Z") gives
     * the getter signature getPrivacyAgreed()Z.
     */
    private static KProperty property(String name, String type) {
        return new MutablePropertyReference1Impl(CityViewModel.class, name,
                "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "()" + type, 0);
    }

    @Override
    public Function1 createBody() {
        // the foreground (texts, the browse-only button), then the backdrop of the sheets
        return new ShopLayoutAction(Color.BLACK.withAlpha(0.8F), this, Color.BLACK.withAlpha(0.5F), 0);
    }

    /** Takes the choices saved in prefs and the cities and shows of home/data.json, and loads the feed. */
    @Override
    public void onPageLoad() {
        super.onPageLoad();
        // The modules are fetched first because the cache is read immediately below.
        router = (Router) acquireModule("KRRouterModule");
        cache = (KeyValueCache) acquireModule("KRSharedPreferencesModule");
        // Boolean.valueOf is true only for "true" in any case; any other saved value, including an
        // empty one, gives false.
        privacyAgreedDelegate.setValue(Boolean.valueOf(cache.getItem("privacy")), propertyDelegates[0]);
        if (!cache.getItem("city").isEmpty()) {
            currentCityDelegate.setValue(cache.getItem("city"), propertyDelegates[1]);
        }
        // The saved exclusions are one string joined with ", ", so "A, B" gives A and B; empty
        // pieces, such as those from an empty string, are skipped.
        for (String show : StringsKt.split(cache.getItem("exclusion"), new String[]{", "}, false, 0)) {
            if (!show.isEmpty()) {
                getExcludedShows().add(show);
            }
        }
        // The asset is read whole as UTF-8, and try-with-resources closes the stream.
        try (InputStream in = renderer.context.getAssets().open("home/data.json")) {
            JSONObject data = new JSONObject(new String(ByteStreamsKt.readBytes(in), "UTF-8"));
            JSONArray cities = data.getJSONArray("cities");
            JSONArray shows = data.getJSONArray("shows");
            for (int i = 0; i < cities.length(); i++) {
                getCities().add(cities.getString(i));
            }
            for (int i = 0; i < shows.length(); i++) {
                ((ObservableList) showsDelegate.getList(this, propertyDelegates[3])).add(shows.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            // A missing or malformed asset stops page load with an IllegalStateException naming
            // the asset.
            throw new IllegalStateException("home/data.json", e);
        }
        // Runs last so that the request uses the restored city.
        loadData(true);
    }

    /** Asks the feed server for the first page (reset) or the next one; ShopListUpdater takes the answer. */
    public void loadData(boolean reset) {
        JSONObject params = new JSONObject();
        try {
            // reset asks for page 1; otherwise it asks for the page after the last one, so page 3
            // requests 4. This method only reads page.
            params.put("city", getCity()).put("page", reset ? 1 : page + 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ((NetworkModule) acquireModule("KRNetworkModule")).httpRequest(renderer.context.getString(R.string.feed_url),
                false, params, new ShopListUpdater(reset, this));
    }

    public boolean isPrivacyAgreed() {
        return (Boolean) privacyAgreedDelegate.getValue(this, propertyDelegates[0]);
    }

    /**
     * Cast from the delegate at index 1; loadData sends this value, and ChoiceAction compares
     * against it.
     */
    public String getCity() {
        return (String) currentCityDelegate.getValue(this, propertyDelegates[1]);
    }

    public ObservableList getShops() {
        return (ObservableList) shopsDelegate.getList(this, propertyDelegates[2]);
    }

    /** The names of the shows whose shops the feed leaves out. */
    public ObservableList getExcludedShows() {
        // Index 4 is this list's slot; ChoiceAction adds and removes names here, and onPageLoad
        // seeds it from the cache.
        return (ObservableList) excludedShowsDelegate.getList(this, propertyDelegates[4]);
    }

    public ObservableList getCities() {
        return (ObservableList) citiesDelegate.getList(this, propertyDelegates[7]);
    }

    /** Whether the exclusion panel shows. */
    public boolean isExclusionPanelVisible() {
        return (Boolean) exclusionPanelDelegate.getValue(this, propertyDelegates[6]);
    }

    public void setExclusionPanelVisible(boolean visible) {
        exclusionPanelDelegate.setValue(visible, propertyDelegates[6]);
    }

    /** Whether the city sheet shows. */
    public boolean isCitySheetVisible() {
        return (Boolean) citySheetVisibleDelegate.getValue(this, propertyDelegates[5]);
    }

    public void setFooterText(String text) {
        footerTextDelegate.setValue(text, propertyDelegates[9]);
    }

    /**
     * Shows the text as a toast through the bridge module.
     */
    public void showTip(String text) {
        ((BridgeModule) acquireModule("BridgeModule")).toast(text);
    }
}
