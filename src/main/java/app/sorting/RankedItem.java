/*
 * A Ranked with nothing of its own, sorted by inherited rank.
 */
package app.sorting;

public class RankedItem extends Ranked {
}
