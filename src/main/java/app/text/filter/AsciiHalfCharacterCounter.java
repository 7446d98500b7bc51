/*
 * Mutable tally that EmojiLengthFilter uses while it walks input to find how much fits. It holds
 * counts per character kind, whether the limit stopped the walk, and the weights strategy, with
 * value-style equals, hashCode and toString.
 */
package app.text.filter;

public final class AsciiHalfCharacterCounter {
	public int emojiCount;
	public int replacementCount;
	public int asciiCount;
	public int nonAsciiCount;
	/**
	 * Set when the walk stops because the next character or range no longer fits.
	 */
	public boolean limitReached;
	public CountCalculateStrategy strategy;

	/** ASCII文字を0.5として数えた合計 */
	public final float weightedCount() {
		// Unlike CharacterCountInfo.ceiledWeight, this total is not rounded: 3 ASCII characters
		// and 1 emoji give 1.5 + 1 = 2.5.
		double emoji = (double) emojiCount * 1.0d;
		double withReplacement = ((double) replacementCount) * 1.0d + emoji;
		double withNonAscii = ((double) nonAsciiCount) * 1.0d + withReplacement;
		return (float) ((((double) asciiCount) * 0.5d) + withNonAscii);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AsciiHalfCharacterCounter)) {
			return false;
		}
		AsciiHalfCharacterCounter asciiHalfCharacterCounter = (AsciiHalfCharacterCounter) obj;
		// strategy is dereferenced here and in hashCode, so it must be set first, because a null
		// strategy throws.
		return this.emojiCount == asciiHalfCharacterCounter.emojiCount && this.replacementCount == asciiHalfCharacterCounter.replacementCount && this.asciiCount == asciiHalfCharacterCounter.asciiCount && this.nonAsciiCount == asciiHalfCharacterCounter.nonAsciiCount && this.limitReached == asciiHalfCharacterCounter.limitReached && this.strategy.equals(asciiHalfCharacterCounter.strategy);
	}

	@Override
	public final int hashCode() {
		return this.strategy.hashCode() + ((((this.emojiCount * 31 + this.replacementCount) * 31 + this.asciiCount) * 31 + this.nonAsciiCount) * 31 + (this.limitReached ? 1231 : 1237)) * 31;
	}

	@Override
	public final String toString() {
		return "AsciiHalfCharacterCounter(emojiCount=" + this.emojiCount + ", replacementCount=" + this.replacementCount + ", mAsciiCount=" + this.asciiCount + ", mNonAsciiCount=" + this.nonAsciiCount + ", isLimit=" + this.limitReached + ", strategy=" + this.strategy + ")";
	}
}
