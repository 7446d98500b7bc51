/*
 * Stand-in for the map SDK's marker scale animation: scale from and to on each axis, duration and
 * curve. A marker plays it on startAnimation.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.animation.Interpolator;

public final class IScaleAnimation {
    final float fromX;
    final float toX;
    final float fromY;
    final float toY;
    long duration;
    Interpolator interpolator;

    public IScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
