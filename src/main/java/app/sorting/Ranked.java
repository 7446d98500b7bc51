package app.sorting;

/**
 * Something that sorts by its rank, the smallest first.
 */
public class Ranked {
    public int rank;
}
