/*
 * Value holder for the per-kind counts produced by EmojiLengthFilter.countCharacters, turned into
 * a whole-number weight by ceiledWeight.
 */
package app.text.filter;

public final class CharacterCountInfo {
	public int emojiCount;
	public int emoticonCount;
	public int asciiCount;
	public int textCount;

	/**
	 * Each term is rounded up on its own, and only the ASCII term, at half weight, can be
	 * fractional. Example: 3 ASCII and 1 other character give ceil(1.5) + 1 = 3.
	 */
	public final int ceiledWeight(CountCalculateStrategy strategy) {
		double ceil = Math.ceil(((double) this.emojiCount) * 1.0d);
		double ceil2 = Math.ceil(((double) this.emoticonCount) * 1.0d) + ceil;
		return (int) (Math.ceil(((double) this.asciiCount) * 0.5d) + (Math.ceil(((double) this.textCount) * 1.0d) + ceil2));
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CharacterCountInfo)) {
			return false;
		}
		CharacterCountInfo characterCountInfo = (CharacterCountInfo) obj;
		if (this.emojiCount == characterCountInfo.emojiCount && this.emoticonCount == characterCountInfo.emoticonCount && this.asciiCount == characterCountInfo.asciiCount && this.textCount == characterCountInfo.textCount) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return (((((this.emojiCount * 31) + this.emoticonCount) * 31) + this.asciiCount) * 31) + this.textCount;
	}

	@Override
	public final String toString() {
		return "CharacterCountInfo(emojiCount=" + this.emojiCount + ", emoticonCount=" + this.emoticonCount + ", asciiCount=" + this.asciiCount + ", textCount=" + this.textCount + ")";
	}
}
