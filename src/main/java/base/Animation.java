package base;

/** An animation of the given length. */
public final class Animation {
    public final float seconds;

    public Animation(float seconds) {
        this.seconds = seconds;
    }
}
