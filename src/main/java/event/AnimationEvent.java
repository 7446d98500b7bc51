package event;

/** The end of an animation: the attribute it ran on, whether it finished, and its key. */
public final class AnimationEvent {
    public final String attr;
    public final int finish;
    public final String animationKey;

    public AnimationEvent(String attr, int finish, String animationKey) {
        this.attr = attr;
        this.finish = finish;
        this.animationKey = animationKey;
    }
}
