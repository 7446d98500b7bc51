/*
 * toString writes eight space-separated fields: type code, timing code, duration, easeX, easeY,
 * the fixed 0.0 and 0, then delayValue, which prints as "null" when unset. A null animationType
 * throws NullPointerException before anything is written.
 */
package ui;

/** How a change is animated: type, timing function, duration in seconds, ease values and delay; toString gives them space-separated. */
public final class TransitionInfo {
    public String delayValue;
    public AnimationType animationType;
    public float easeY;
    public TimingFunc timingFunc;
    public float easeX;
    public float duration;

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder()
                        .append(this.animationType.value)
                        .append(' ');
        // An unset timingFunc raises Kotlin's UninitializedPropertyAccessException naming
        // timingFuncType; that helper always throws, so the throw null is never reached.
        if (this.timingFunc == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timingFuncType");
            throw null;
        }
        s.append(this.timingFunc.value)
                        .append(' ')
                        .append(this.duration)
                        .append(' ')
                        .append(this.easeX)
                        .append(' ')
                        .append(this.easeY)
                        .append(" 0.0 0 ")
                        .append(this.delayValue);
        return String.valueOf(s);
    }
}
