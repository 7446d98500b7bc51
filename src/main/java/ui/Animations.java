package ui;

public final class Animations {
    private Animations() {
    }

    /** A plain linear animation of the given length. */
    public static TransitionInfo of(float seconds) {
        TransitionInfo info = new TransitionInfo();
        info.animationType = AnimationType.PLAIN;
        info.timingFunc = TimingFunc.LINEAR;
        info.duration = seconds;
        info.delayValue = "";
        return info;
    }
}
