package ui;

import base.Animation;

public final class Animations {
    private Animations() {
    }

    public static Animation of(float seconds) {
        return new Animation(seconds);
    }
}
