/*
 * Stand-in for the map SDK's map: it keeps the markers in the order they were added, the camera
 * target, the marker-click listener and the logo settings, and redraws its view when they change.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.IScaleAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class TencentMap {
    final MapView view;
    public final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    OnMarkerClickListener markerClickListener;
    private final MapContext mapContext = new MapContext();
    private final UiSettings uiSettings = new UiSettings();

    TencentMap(MapView view) {
        this.view = view;
    }

    public MapContext getMapContext() {
        return mapContext;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        view.invalidate();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public static final class MapContext {
        public IScaleAnimation createScaleAnimation(float fromX, float toX, float fromY, float toY) {
            return new IScaleAnimation(fromX, toX, fromY, toY);
        }
    }

    /**
     * Only stores the logo scale, anchor and margins; the SDK's UiSettings moves and scales the
     * logo it draws on the map, while this stub's MapView draws no logo.
     */
    public static final class UiSettings {
        public float logoScale = 1.0f;
        public int logoAnchor;
        public int[] logoMargins;

        public void setLogoScale(float scale) {
            logoScale = scale;
        }

        public void setLogoPosition(int anchor, int[] margins) {
            logoAnchor = anchor;
            logoMargins = margins;
        }
    }
}
