/*
 * Stand-in for the map SDK's map view: a plain View with no tiles. Once the SDK has started it
 * has a map; it draws each marker's icon at the marker's position around the camera target (Web
 * Mercator at a fixed zoom), and a tap on an icon calls the map's marker-click listener.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MapView extends View {
    private static final int ZOOM = 12;
    private static final int GROUND_COLOR = 0xFFE8EEE4;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private TencentMap map;

    public MapView(Context context) {
        super(context);
    }

    public TencentMap getMap() {
        if (map == null && TencentMapInitializer.started) {
            map = new TencentMap(this);
        }
        return map;
    }

    public void onResume() {
        invalidate();
    }

    public void onDestroy() {
        if (map != null) {
            map.markers.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(GROUND_COLOR);
        if (map == null) {
            return;
        }
        for (Marker marker : map.markers) {
            RectF frame = frameOf(marker);
            if (frame != null) {
                canvas.drawBitmap(marker.icon.bitmap, null, frame, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (int i = map.markers.size() - 1; i >= 0; i--) {
                Marker marker = map.markers.get(i);
                RectF frame = frameOf(marker);
                if (frame != null && frame.contains(event.getX(), event.getY())) {
                    if (map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(marker);
                    }
                    break;
                }
            }
        }
        return true;
    }

    /** The icon's box on this view: its anchor on the marker's position, scaled about the anchor. */
    private RectF frameOf(Marker marker) {
        if (marker.icon == null) {
            return null;
        }
        double[] at = project(marker.position);
        double[] center = project(map.target);
        float x = (float) (at[0] - center[0]) + getWidth() / 2.0f;
        float y = (float) (at[1] - center[1]) + getHeight() / 2.0f;
        float width = marker.icon.bitmap.getWidth() * marker.scaleX;
        float height = marker.icon.bitmap.getHeight() * marker.scaleY;
        float left = x - marker.anchorU * width;
        float top = y - marker.anchorV * height;
        return new RectF(left, top, left + width, top + height);
    }

    private double[] project(LatLng position) {
        double world = 256 * getResources().getDisplayMetrics().density * Math.pow(2, ZOOM);
        double sin = Math.sin(Math.toRadians(position.latitude));
        return new double[]{(position.longitude + 180) / 360 * world,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world};
    }
}
