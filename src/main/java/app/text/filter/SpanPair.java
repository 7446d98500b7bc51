/*
 * Immutable start, exclusive end and type of a special range found by
 * EmojiLengthFilter.findSpecialRanges, with value-based equals, hashCode and toString.
 */
package app.text.filter;

public final class SpanPair {
	public final int start;
	public final int end;
	/**
	 * 1 for an emojiPattern match, 2 for a ReplacementSpan.
	 */
	public final int type;

	public SpanPair(int start, int end, int type) {
		this.start = start;
		this.end = end;
		this.type = type;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SpanPair)) {
			return false;
		}
		SpanPair spanPair = (SpanPair) obj;
		if (this.start == spanPair.start && this.end == spanPair.end && this.type == spanPair.type) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return (((this.start * 31) + this.end) * 31) + this.type;
	}

	@Override
	public final String toString() {
		return "SpanPair(start=" + this.start + ", end=" + this.end + ", type=" + this.type + ")";
	}
}
