package app.scroll;

/** Holds a list's scroll events back until expireTime (ms); restoreScroll turns scrolling on again then. */
public final class ScrollFilterRule {
    public final long expireTime;
    public final boolean restoreScroll;

    public ScrollFilterRule(long expireTime, boolean restoreScroll) {
        this.expireTime = expireTime;
        this.restoreScroll = restoreScroll;
    }
}
