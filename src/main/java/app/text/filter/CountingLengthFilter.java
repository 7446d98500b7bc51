/*
 * Length filter whose unit depends on mode: 0 counts UTF-8 bytes, 1 counts code points with each
 * ReplacementSpan as one, and any other value uses TextLength weights with each ReplacementSpan as
 * two. measure and truncate switch on the same mode, so AbstractLengthFilter.filter compares room
 * and input in one unit. In modes other than 0, measure collects the spans overlapping the range,
 * sorts them and steps over each one whole. truncate, in every mode, moves a start inside a span
 * to the span's end and an end inside a span to the span's start, so a span is never split.
 */
package app.text.filter;

import android.text.Spanned;
import android.text.style.ReplacementSpan;

import reader.ValueReader;
import sorting.RangeComparator;
import switcher.ValueSwitcher;
import text.TextLength;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class CountingLengthFilter extends AbstractLengthFilter {
	public CountingLengthFilter(int maxLength, ValueSwitcher valueSwitcher, ValueReader valueReader, Function0 onLimit, int mode) {
		super(maxLength, valueSwitcher, valueReader, onLimit);
		this.mode = mode;
	}

	/**
	 * Fixed at construction, and it selects the branch in both measure and truncate.
	 */
	public final int mode;

	@Override
	public final int measure(CharSequence text, int start, int end) {
		switch (mode) {
			case 0: {
				// Empty or out-of-range bounds measure as 0 instead of throwing.
				if (start >= end || start < 0 || end > text.length()) return 0;
				else if (text instanceof String) {
					// A String is measured exactly by encoding the slice to UTF-8 bytes.
					String substring = ((String) text).substring(start, end);
					Charset charset = StandardCharsets.UTF_8;
					byte[] bytes = substring.getBytes(charset);
					return bytes.length;
				} else {
					int index = start;
					int count = 0;
					int last = end - 1;
					// The loop stops one char short of end so that codePointAt never pairs a high
					// surrogate at end - 1 with a char beyond the range. That last char is
					// measured alone below.
					while (index < last) {
						int codePoint = Character.codePointAt(text, index);
						index += Character.charCount(codePoint);
						count += TextLength.utf8Length(codePoint);
					}
					if (index == last) {
						return TextLength.utf8Length(text.charAt(index)) + count;
					}
					return count;
				}
			}

			case 1: {
				if (start >= end || start < 0 || end > text.length()) return 0;
				int count = 0;
				if (text instanceof Spanned) {
					ArrayList arrayList = new ArrayList();
					Spanned spanned = (Spanned) text;
					Object[] spans = spanned.getSpans(start, end, ReplacementSpan.class);
					int length = spans.length;
					int spanIndex = 0;
					while (spanIndex < length) {
						ReplacementSpan replacementSpan = (ReplacementSpan) spans[spanIndex];
						int spanStart = spanned.getSpanStart(replacementSpan);
						int spanEnd = spanned.getSpanEnd(replacementSpan);
						// Only spans overlapping [start, end) are kept, and one that merely
						// touches a bound is skipped.
						if (start >= spanEnd || spanStart >= end) {
							spanIndex++;
						} else {
							arrayList.add(RangesKt.until(spanStart, spanEnd));
							spanIndex++;
						}
					}
					if (!arrayList.isEmpty()) {
						// The loop below moves start past each range in turn, so it relies on this
						// sort putting the ranges in text order.
						CollectionsKt.sortWith(arrayList, new RangeComparator(8));
						Iterator it = arrayList.iterator();
						while (it.hasNext()) {
							IntProgression range = (IntRange) it.next();
							//置換スパンは1つとして数える
							count += TextLength.codePointCount(text, start, range.getFirst()) + 1;
							// until() is end-exclusive, so getLast() + 1 is the span end. For
							// example, a span over 2..4 in a 5-char text counts chars 0-1, adds 1
							// and resumes at 4.
							start = range.getLast() + 1;
						}
					}
				}
				return count + TextLength.codePointCount(text, start, end);
			}

			default: {
				if (start >= end || start < 0 || end > text.length()) return 0;
				int count2 = 0;
				if (text instanceof Spanned) {
					ArrayList arrayList2 = new ArrayList();
					Spanned spanned2 = (Spanned) text;
					Object[] spans2 = spanned2.getSpans(start, end, ReplacementSpan.class);
					int length2 = spans2.length;
					int spanIndex2 = 0;
					while (spanIndex2 < length2) {
						ReplacementSpan replacementSpan2 = (ReplacementSpan) spans2[spanIndex2];
						int spanStart2 = spanned2.getSpanStart(replacementSpan2);
						int spanEnd2 = spanned2.getSpanEnd(replacementSpan2);
						if (start >= spanEnd2 || spanStart2 >= end) {
							spanIndex2++;
						} else {
							arrayList2.add(RangesKt.until(spanStart2, spanEnd2));
							spanIndex2++;
						}
					}
					if (!arrayList2.isEmpty()) {
						// Same walk as mode 1, but plain text goes through
						// TextLength.weightedLength and each span adds 2.
						CollectionsKt.sortWith(arrayList2, new RangeComparator(10));
						Iterator it2 = arrayList2.iterator();
						while (it2.hasNext()) {
							IntProgression range2 = (IntRange) it2.next();
							//置換スパンは2として数える
							count2 += TextLength.weightedLength(text, start, range2.getFirst()) + 2;
							start = range2.getLast() + 1;
						}
					}
				}
				return count2 + TextLength.weightedLength(text, start, end);
			}
		}
	}

	@Override
	public final CharSequence truncate(int start, int end, int limit, CharSequence text) {
		switch (mode) {
			case 0: {
				// A non-positive limit or bad bounds yields an empty result, so nothing is
				// inserted.
				if (limit <= 0 || start >= end || start < 0 || end > text.length()) return "";
				if (text instanceof Spanned) {
					Spanned spanned = (Spanned) text;
					int adjustedStart = start;
					//開始位置が置換スパンの途中にある場合は、そのスパンの後ろから始める
					for (ReplacementSpan replacementSpan : spanned.getSpans(start, start, ReplacementSpan.class)) {
						int spanStart = spanned.getSpanStart(replacementSpan);
						int spanEnd = spanned.getSpanEnd(replacementSpan);
						// getSpans(start, start) also returns spans that merely touch start, and
						// only a span strictly containing start moves it.
						if (start > spanStart && start < spanEnd) {
							adjustedStart = Math.max(adjustedStart, spanEnd);
						}
					}
					start = adjustedStart;
				}
				int index = start;
				int count = 0;
				while (index < end) {
					int codePoint = Character.codePointAt(text, index);
					count += TextLength.utf8Length(codePoint);
					// The code point that pushes the byte total past limit is not taken. Example:
					// with limit 4 and code points of 1, 2 and 3 bytes, the total goes 1, 3, 6, so
					// two code points are kept.
					if (count > limit) break;
					index += Character.charCount(codePoint);
				}
				int min = Math.min(index, end);
				if (text instanceof Spanned) {
					Spanned spanned2 = (Spanned) text;
					int adjustedEnd = min;
					//終了位置が置換スパンの途中にある場合は、そのスパンの前で切る
					for (ReplacementSpan replacementSpan2 : spanned2.getSpans(min, min, ReplacementSpan.class)) {
						int spanStart2 = spanned2.getSpanStart(replacementSpan2);
						int spanEnd2 = spanned2.getSpanEnd(replacementSpan2);
						if (min > spanStart2 && min < spanEnd2) {
							adjustedEnd = Math.min(adjustedEnd, spanStart2);
						}
					}
					min = adjustedEnd;
				}
				if (min > start) {
					// When the whole text is kept, the text itself is returned instead of a
					// subSequence.
					return (start <= 0 && min >= text.length()) ? text : text.subSequence(start, min);
				}
				return "";
			}
			case 1: {
				if (limit <= 0 || start >= end || start < 0 || end > text.length()) return "";
				boolean isSpanned = text instanceof Spanned;
				int from = start;
				if (isSpanned) {
					Spanned spanned3 = (Spanned) text;
					for (ReplacementSpan replacementSpan3 : spanned3.getSpans(start, start, ReplacementSpan.class)) {
						int spanStart3 = spanned3.getSpanStart(replacementSpan3);
						int spanEnd3 = spanned3.getSpanEnd(replacementSpan3);
						if (start > spanStart3 && start < spanEnd3) {
							from = Math.max(from, spanEnd3);
						}
					}
				}
				int count = 0;
				int cut;
				// The counting block ends with cut as the exclusive end of the last code point or
				// span that still fits, counting each as one until count equals limit.
				counting: {
					int index = from;
					if (isSpanned) {
						ArrayList arrayList = new ArrayList();
						Spanned spanned4 = (Spanned) text;
						Object[] spans = spanned4.getSpans(from, end, ReplacementSpan.class);
						int length3 = spans.length;
						int spanIndex = 0;
						while (spanIndex < length3) {
							ReplacementSpan replacementSpan4 = (ReplacementSpan) spans[spanIndex];
							int spanStart4 = spanned4.getSpanStart(replacementSpan4);
							int spanEnd4 = spanned4.getSpanEnd(replacementSpan4);
							if (start >= spanEnd4 || spanStart4 >= end) {
								spanIndex++;
							} else {
								arrayList.add(RangesKt.until(spanStart4, spanEnd4));
								spanIndex++;
							}
						}
						if (!arrayList.isEmpty()) {
							CollectionsKt.sortWith(arrayList, new RangeComparator(9));
							Iterator it = arrayList.iterator();
							nextRange: while (it.hasNext()) {
								IntProgression range = (IntRange) it.next();
								// The char just before the span is read with charAt, not
								// codePointAt, so a surrogate there is not paired with the span's
								// first char.
								int beforeSpan = range.getFirst() - 1;
								cut = index;
								do {
									if (index >= beforeSpan) {
										if (index == beforeSpan) {
											char lastChar = text.charAt(index);
											count++;
											cut += Character.charCount(lastChar);
											if (count == limit) break;
										}
										//置換スパンは1つとして数える
										count++;
										// Jumping to the span end steps over the span whole, and
										// if the span was the limit-th unit, cut moves past it
										// too.
										index = range.getLast() + 1;
										if (count == limit) {
											cut = index;
											break;
										}
										continue nextRange;
									}
									int codePoint = Character.codePointAt(text, index);
									index += Character.charCount(codePoint);
									count++;
									cut += Character.charCount(codePoint);
								} while (count != limit);
								// Reached when the limit is hit before the next span, so the tail
								// loop below is skipped.
								break counting;
							}
						}
					}
					// Covers the tail after the last span, or the whole range when there are no
					// spans, with the same last-char handling as measure.
					int last = end - 1;
					cut = index;
					do {
						if (index >= last) {
							if (index == last) {
								char lastChar = text.charAt(index);
								count++;
								cut += Character.charCount(lastChar);
							}
							break;
						}
						int codePoint = Character.codePointAt(text, index);
						index += Character.charCount(codePoint);
						count++;
						cut += Character.charCount(codePoint);
					} while (count != limit);
				}
				int min = Math.min(cut, end);
				if (isSpanned) {
					Spanned spanned5 = (Spanned) text;
					int adjustedEnd = min;
					// As with start, an end strictly inside a span is pulled back to the span
					// start.
					for (ReplacementSpan replacementSpan5 : spanned5.getSpans(min, min, ReplacementSpan.class)) {
						int spanStart5 = spanned5.getSpanStart(replacementSpan5);
						int spanEnd5 = spanned5.getSpanEnd(replacementSpan5);
						if (min > spanStart5 && min < spanEnd5) {
							adjustedEnd = Math.min(adjustedEnd, spanStart5);
						}
					}
					min = adjustedEnd;
				}
				if (min > from) {
					return (from <= 0 && min >= text.length()) ? text : text.subSequence(from, min);
				}
				return "";
			}
			default: {
				if (limit <= 0 || start >= end || start < 0 || end > text.length()) return "";
				boolean isSpanned = text instanceof Spanned;
				int from = start;
				if (isSpanned) {
					Spanned spanned6 = (Spanned) text;
					for (ReplacementSpan replacementSpan6 : spanned6.getSpans(start, start, ReplacementSpan.class)) {
						int spanStart6 = spanned6.getSpanStart(replacementSpan6);
						int spanEnd6 = spanned6.getSpanEnd(replacementSpan6);
						if (start > spanStart6 && start < spanEnd6) {
							from = Math.max(from, spanEnd6);
						}
					}
				}
				int count = 0;
				int cut;
				counting: {
					int index = from;
					if (isSpanned) {
						ArrayList arrayList2 = new ArrayList();
						Spanned spanned7 = (Spanned) text;
						Object[] spans2 = spanned7.getSpans(from, end, ReplacementSpan.class);
						int length5 = spans2.length;
						int spanIndex2 = 0;
						while (spanIndex2 < length5) {
							ReplacementSpan replacementSpan7 = (ReplacementSpan) spans2[spanIndex2];
							int spanStart7 = spanned7.getSpanStart(replacementSpan7);
							int spanEnd7 = spanned7.getSpanEnd(replacementSpan7);
							if (start >= spanEnd7 || spanStart7 >= end) {
								spanIndex2++;
							} else {
								arrayList2.add(RangesKt.until(spanStart7, spanEnd7));
								spanIndex2++;
							}
						}
						if (!arrayList2.isEmpty()) {
							// The default mode walks like mode 1, but it adds TextLength.weightOf
							// per code point and 2 per span, and stops as soon as the total
							// exceeds limit.
							CollectionsKt.sortWith(arrayList2, new RangeComparator(11));
							Iterator it2 = arrayList2.iterator();
							while (it2.hasNext()) {
								IntProgression range2 = (IntRange) it2.next();
								int beforeSpan = range2.getFirst() - 1;
								cut = index;
								while (index < beforeSpan) {
									int codePoint = Character.codePointAt(text, index);
									index += Character.charCount(codePoint);
									count += TextLength.weightOf(codePoint);
									// cut is advanced only after the check, so the code point that
									// overflows is excluded.
									if (count > limit) break counting;
									cut += Character.charCount(codePoint);
								}
								if (index == beforeSpan) {
									char lastChar = text.charAt(index);
									count += TextLength.weightOf(lastChar);
									if (count > limit) break counting;
									cut += Character.charCount(lastChar);
								}
								//置換スパンは2として数える
								count += 2;
								// Example: limit 3 with two chars of weight 1 before a span. count
								// reaches 2, then 4 with the span, so cut stays before the span
								// and the span is dropped.
								if (count > limit) break counting;
								index = range2.getLast() + 1;
							}
						}
					}
					int last = end - 1;
					cut = index;
					while (true) {
						if (index >= last) {
							if (index == last) {
								char lastChar = text.charAt(index);
								// The final char is tested before it is added, so it is kept only
								// if it fits.
								if (TextLength.weightOf(lastChar) + count > limit) break;
								cut += Character.charCount(lastChar);
							}
							break;
						}
						int codePoint = Character.codePointAt(text, index);
						index += Character.charCount(codePoint);
						count += TextLength.weightOf(codePoint);
						if (count > limit) break;
						cut += Character.charCount(codePoint);
					}
				}
				int min = Math.min(cut, end);
				if (isSpanned) {
					Spanned spanned8 = (Spanned) text;
					int adjustedEnd = min;
					for (ReplacementSpan replacementSpan8 : spanned8.getSpans(min, min, ReplacementSpan.class)) {
						int spanStart8 = spanned8.getSpanStart(replacementSpan8);
						int spanEnd8 = spanned8.getSpanEnd(replacementSpan8);
						if (min > spanStart8 && min < spanEnd8) {
							adjustedEnd = Math.min(adjustedEnd, spanStart8);
						}
					}
					min = adjustedEnd;
				}
				if (min > from) {
					return (from <= 0 && min >= text.length()) ? text : text.subSequence(from, min);
				}
				return "";
			}
		}
	}
}
