/*
 * Stand-in for the map SDK's marker: what its options gave, a tag, and the scale its animation
 * plays; a change redraws the map view that shows it.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.animation.ValueAnimator;
import android.view.View;

public final class Marker {
    /**
     * Final here, unlike the SDK's marker, whose position setPosition can change; a marker stays
     * where its options put it.
     */
    public final LatLng position;
    public final float anchorU;
    public final float anchorV;
    public BitmapDescriptor icon;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    private final String title;
    private final View view;
    private Object tag;
    private IScaleAnimation animation;

    public Marker(MarkerOptions options, View view) {
        this.position = options.position;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.icon = options.icon;
        this.title = options.title;
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.invalidate();
    }

    public void setAnimation(IScaleAnimation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation == null) {
            return;
        }
        IScaleAnimation played = animation;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(played.duration);
        if (played.interpolator != null) {
            animator.setInterpolator(played.interpolator);
        }
        animator.addUpdateListener(update -> {
            float progress = (Float) update.getAnimatedValue();
            scaleX = played.fromX + (played.toX - played.fromX) * progress;
            scaleY = played.fromY + (played.toY - played.fromY) * progress;
            view.invalidate();
        });
        animator.start();
    }
}
