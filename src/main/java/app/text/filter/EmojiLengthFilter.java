/*
 * InputFilter that limits text to maxLength weighted units: emoji matches and ReplacementSpan
 * ranges count 1, ASCII chars count half and other chars count 1. filter first compares the
 * rounded weight of the kept dest plus the source against maxLength and accepts the input when it
 * fits. Otherwise it walks the source with an AsciiHalfCharacterCounter, taking plain chars and
 * whole special ranges until the room is used. It then calls onTruncated and returns that prefix.
 */
package app.text.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.SparseArray;

import switcher.ValueSwitcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

public final class EmojiLengthFilter implements InputFilter {
	public final int maxLength;
	public final Function0 limitProvider;
	public final Function0 onTruncated;
	public final CountCalculateStrategy strategy;

	public EmojiLengthFilter(int maxLength, ValueSwitcher valueSwitcher, Function0 limitProvider, Function0 onTruncated) {
		this.maxLength = maxLength;
		this.limitProvider = limitProvider;
		this.onTruncated = onTruncated;
		this.strategy = new CountCalculateStrategy();
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		CharSequence destText = dest != null ? dest : "";
		Function0 limitProvider = this.limitProvider;
		((Number) limitProvider.invoke()).floatValue();
		CountCalculateStrategy countCalculateStrategy = this.strategy;
		int replacedWeight;
		if (dend == dstart) {
			replacedWeight = 0;
		} else {
			replacedWeight = countCharacters(destText.subSequence(dstart, dend), countCalculateStrategy).ceiledWeight(countCalculateStrategy);
		}
		int destWeight = countCharacters(destText, countCalculateStrategy).ceiledWeight(countCalculateStrategy);
		// The replaced part is rounded on its own. For example, dest "abc" with "b" replaced gives
		// 2 - 1 = 1 used, leaving maxLength - 1.
		int available = this.maxLength - (destWeight - replacedWeight);
		Function0 onTruncated = this.onTruncated;
		if (available <= 0) {
			onTruncated.invoke();
			return "";
		}
		if (source == null) source = "";
		((Number) limitProvider.invoke()).floatValue();
		// null keeps the source as typed.
		if (available >= countCharacters(source.subSequence(start, end), countCalculateStrategy).ceiledWeight(countCalculateStrategy)) {
			return null;
		}
		//絵文字・置換スパンの範囲（開始位置をキーとする）
		SparseArray specialRanges = findSpecialRanges(source);
		AsciiHalfCharacterCounter asciiHalfCharacterCounter = new AsciiHalfCharacterCounter();
		asciiHalfCharacterCounter.emojiCount = 0;
		asciiHalfCharacterCounter.replacementCount = 0;
		asciiHalfCharacterCounter.asciiCount = 0;
		asciiHalfCharacterCounter.nonAsciiCount = 0;
		asciiHalfCharacterCounter.limitReached = false;
		asciiHalfCharacterCounter.strategy = countCalculateStrategy;
		float availableWeight = available;
		float remaining = availableWeight - asciiHalfCharacterCounter.weightedCount();
		int position = start;
		while (position < end) {
			if (asciiHalfCharacterCounter.limitReached || remaining <= 0.0f) {
				break;
			}
			int keyIndex = specialRanges.indexOfKey(position);
			int consumed;
			if (keyIndex < 0) {
				//次の特殊範囲の手前までを通常の文字として数える
				int nextIndex = (-keyIndex) - 1;
				int segmentEnd = nextIndex < specialRanges.size() ? Math.min(((SpanPair) specialRanges.valueAt(nextIndex)).start, end) : end;
				float segmentBudget = asciiHalfCharacterCounter.weightedCount() + remaining;
				int index = position;
				while (index < segmentEnd && remaining > 0.0f) {
					// With at least 1 left, any char fits, but below 1 only an ASCII char at 0.5
					// can.
					if (remaining >= 1.0f) {
						if (source.charAt(index) < 128) {
							asciiHalfCharacterCounter.asciiCount++;
						} else {
							asciiHalfCharacterCounter.nonAsciiCount++;
						}
						index++;
					} else {
						//残りが1未満の場合はASCII文字しか入らない
						char charAt = source.charAt(index);
						if (charAt >= 128) {
							asciiHalfCharacterCounter.limitReached = true;
							break;
						}
						if (charAt < 128) {
							asciiHalfCharacterCounter.asciiCount++;
						} else {
							asciiHalfCharacterCounter.nonAsciiCount++;
						}
						index++;
					}
					remaining = segmentBudget - asciiHalfCharacterCounter.weightedCount();
				}
				if (remaining <= 0.0f) {
					asciiHalfCharacterCounter.limitReached = true;
				}
				consumed = index - position;
			} else {
				Object valueAt = specialRanges.valueAt(keyIndex);
				SpanPair spanPair = (SpanPair) valueAt;
				// A special range costs 1, so it is taken whole or not at all.
				if (remaining < 1.0f) {
					asciiHalfCharacterCounter.limitReached = true;
					consumed = 0;
				} else {
					if (spanPair.type == 1) {
						asciiHalfCharacterCounter.emojiCount++;
					} else {
						asciiHalfCharacterCounter.replacementCount++;
					}
					consumed = spanPair.end - spanPair.start;
				}
			}
			remaining = availableWeight - asciiHalfCharacterCounter.weightedCount();
			// Example: with 2 units and source "aあbc", a leaves 1.5, あ leaves 0.5 and b leaves 0.
			// The walk stops with position 3 and returns "aあb".
			if (remaining >= 0.0f) {
				position = consumed + position;
			}
		}
		onTruncated.invoke();
		return source.subSequence(start, position);
	}

	public static final Pattern emojiPattern = Pattern.compile(
			"[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\ud83f\\udc00-\\ud83f\\udfff]"
	);

	/** Counts emoji, replacement spans (emoticons), ASCII and other characters, one each. */
	public static CharacterCountInfo countCharacters(CharSequence text, CountCalculateStrategy strategy) {
		CharacterCountInfo info = new CharacterCountInfo();
		SparseArray<SpanPair> specialRanges = findSpecialRanges(text);
		int index = 0;
		while (index < text.length()) {
			SpanPair range = specialRanges.get(index);
			if (range != null) {
				if (range.type == 1) info.emojiCount++;
				else info.emoticonCount++;
				// Taking the max with index + 1 guarantees progress even when a range ends at or
				// before its start.
				index = Math.max(range.end, index + 1);
			} else {
				if (text.charAt(index) < 128) info.asciiCount++;
				else info.textCount++;
				index++;
			}
		}
		return info;
	}

	/** Emoji (type 1) and replacement spans (type 2), keyed by their start. */
	public static SparseArray<SpanPair> findSpecialRanges(CharSequence text) {
		SparseArray<SpanPair> ranges = new SparseArray<>();
		Matcher matcher = emojiPattern.matcher(text);
		// end is exclusive, like getSpanEnd, so end - start is the char length that filter
		// consumes for the range.
		while (matcher.find()) {
			ranges.put(matcher.start(), new SpanPair(matcher.start(), matcher.end(), 1));
		}
		if (text instanceof Spanned) {
			Spanned spanned = (Spanned) text;
			for (ReplacementSpan span : spanned.getSpans(0, text.length(), ReplacementSpan.class)) {
				int spanStart = spanned.getSpanStart(span);
				// put replaces an existing key, so a replacement span that starts where an emoji
				// match starts overrides it.
				ranges.put(spanStart, new SpanPair(spanStart, spanned.getSpanEnd(span), 2));
			}
		}
		return ranges;
	}
}
