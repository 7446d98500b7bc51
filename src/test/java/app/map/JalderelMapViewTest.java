/*
 * Robolectric test of JalderelMapView inside a RenderActivity on the "privacy" page. It registers
 * a click notification through NotifyModule and sets the map's centre and markers as JSON props.
 * It then checks the markers created, the asynchronously loaded icon bitmap, and which tap posts a
 * click.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.shop.PrivacyBlock;
import com.basjoofan.foodie.RenderActivity;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import modules.Module;
import modules.NotifyModule;
import pager.registry.PagerRegistry;

@RunWith(RobolectricTestRunner.class)
public class JalderelMapViewTest {
    /**
     * A down and an up 10 ms apart at the same point, then the main looper is drained so any
     * posted work runs.
     */
    public static void tap(JalderelMapView map, float x, float y) {
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void markersShowIconAndLabelAndAnIconTapPostsClick() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenderActivity.class)
                .putExtra(RenderActivity.PAGE_NAME, "privacy");
        RenderActivity activity = Robolectric.buildActivity(RenderActivity.class, intent).setup().get();
        List<JSONObject> clicks = new ArrayList<>();
        NotifyModule notify = (NotifyModule) PagerRegistry.getPager().acquireModule("KRNotifyModule");
        // Each click event posted through the notify module lands in clicks as its JSON data.
        Module.callNative(notify, true, "addNotify", "{\"eventName\":\"click\",\"id\":\"1\"}",
                (Function1<JSONObject, Unit>) data -> {
                    clicks.add(data);
                    return Unit.INSTANCE;
                }, false, 16);

        JalderelMapView map = (JalderelMapView) new PrivacyBlock(12).invoke(activity);
        map.layout(0, 0, 320, 400);
        map.setProp("{\"lat\":31.23,\"lon\":121.47}", "center");
        map.setProp("[{\"lat\":31.23,\"lon\":121.47,\"title\":\"Noodles\",\"url\":\"assets://common/back.png\"}]", "markers");

        // One JSON marker becomes two map markers: first the icon, tagged with the marker's index
        // 0, then a label that gets the title and its icon at once.
        List<Marker> markers = map.getMap().markers;
        assertEquals(2, markers.size());
        Marker icon = markers.get(0);
        Marker label = markers.get(1);
        assertEquals(0, icon.getTag());
        assertEquals("Noodles", label.getTitle());
        assertNotNull(label.icon);
        // The icon's bitmap loads from the url asynchronously; the loop waits up to 5 s, draining
        // the main looper every 10 ms.
        for (long end = System.currentTimeMillis() + 5000; icon.icon == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Expected width: 38 + 2 * 2 = 42 px.
        assertEquals(38 + 2 * 2, icon.icon.bitmap.getWidth());

        // The marker sits at the map's centre coordinate. A tap at y 205 posts nothing, while one
        // at y 190 posts one click carrying index 0.
        tap(map, 160, 205);
        assertEquals(0, clicks.size());
        tap(map, 160, 190);
        assertEquals(1, clicks.size());
        assertEquals(0, clicks.get(0).getInt("index"));
    }
}
