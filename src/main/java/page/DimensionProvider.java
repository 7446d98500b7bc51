package page;

/** Gives the width that a waterfall item without its own width takes. */
public interface DimensionProvider {
    float contentWidth();
}
