/*
 * Field-free marker for the weights emoji 1, emoticon 1, ASCII 0.5 and other text 1, the same
 * constants that weightedCount and ceiledWeight apply.
 */
package app.text.filter;

public final class CountCalculateStrategy {
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof CountCalculateStrategy) {
			// Only constants are compared, so every instance equals every other and all share one
			// hashCode.
			if (Double.compare(1.0d, 1.0d) == 0 && Double.compare(1.0d, 1.0d) == 0 && Double.compare(0.5d, 0.5d) == 0 && Double.compare(1.0d, 1.0d) == 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		long emojiBits = Double.doubleToLongBits(1.0d);
		long emoticonBits = Double.doubleToLongBits(1.0d);
		int hash = (((int) (emojiBits ^ (emojiBits >>> 32))) * 31) + ((int) (emoticonBits ^ (emoticonBits >>> 32)));
		long asciiBits = Double.doubleToLongBits(0.5d);
		int hash2 = (hash * 31) + ((int) (asciiBits ^ (asciiBits >>> 32)));
		long textBits = Double.doubleToLongBits(1.0d);
		return (hash2 * 31) + ((int) (textBits ^ (textBits >>> 32)));
	}

	@Override
	public final String toString() {
		return "CountCalculateStrategy(emojiCount=1.0, emoticonCount=1.0, asciiCount=0.5, textCount=1.0)";
	}
}
