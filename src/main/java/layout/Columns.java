package layout;

/** The columns of a waterfall list, read at each layout pass. */
public interface Columns {
    int count();

    float lineSpacing();

    float itemSpacing();
}
