/*
 * Two floats with a kind tag, with WRAP_CENTER, FILL and ZERO as shared presets. toString gives
 * "first second" for kinds 0–2, as in "0.5 0.5" for WRAP_CENTER, the form ViewNode.transform
 * joins; any other kind gives "width:…, height:…".
 */
package ui;

public final class FloatPair {
    public final float first;
    public final float second;
    public final int kind;

    public final static FloatPair WRAP_CENTER = new FloatPair(0.5F, 0.5F, 0);
    public final static FloatPair FILL = new FloatPair(1.0F, 1.0F, 1);
    public final static FloatPair ZERO = new FloatPair(0.0F, 0.0F, 2);

    public FloatPair(float first, float second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return first + " " + second;
            case 1:
                return first + " " + second;
            case 2:
                return first + " " + second;
            default:
                return "width:"+first+", height:"+second;
        }
    }
}
