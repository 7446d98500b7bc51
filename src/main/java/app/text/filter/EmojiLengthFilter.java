package app.text.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseArray;

import callback.Callback;
import switcher.ValueSwitcher;

import java.util.regex.Pattern;

public final class EmojiLengthFilter implements InputFilter {
	public final int maxLength;
	public final Callback limitProvider;
	public final Callback onTruncated;
	public final CountCalculateStrategy strategy;

	public EmojiLengthFilter(int maxLength, ValueSwitcher valueSwitcher, Callback limitProvider, Callback onTruncated) {
		this.maxLength = maxLength;
		this.limitProvider = limitProvider;
		this.onTruncated = onTruncated;
		this.strategy = new CountCalculateStrategy();
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		CharSequence destText = dest != null ? dest : "";
		Callback limitProvider = this.limitProvider;
		((Number) limitProvider.invoke()).floatValue();
		CountCalculateStrategy countCalculateStrategy = this.strategy;
		int replacedWeight;
		if (dend == dstart) {
			replacedWeight = 0;
		} else {
			replacedWeight = com.bumptech.glide.d_2.m(destText.subSequence(dstart, dend), countCalculateStrategy).ceiledWeight(countCalculateStrategy);
		}
		int destWeight = com.bumptech.glide.d_2.m(destText, countCalculateStrategy).ceiledWeight(countCalculateStrategy);
		int available = this.maxLength - (destWeight - replacedWeight);
		Callback onTruncated = this.onTruncated;
		if (available <= 0) {
			onTruncated.invoke();
			return "";
		}
		if (source == null) source = "";
		((Number) limitProvider.invoke()).floatValue();
		if (available >= com.bumptech.glide.d_2.m(source, countCalculateStrategy).ceiledWeight(countCalculateStrategy)) {
			return null;
		}
		//絵文字・置換スパンの範囲（開始位置をキーとする）
		SparseArray specialRanges = com.bumptech.glide.d_2.r(source);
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
		while (position < source.length()) {
			if (asciiHalfCharacterCounter.limitReached || remaining <= 0.0f) {
				break;
			}
			int keyIndex = specialRanges.indexOfKey(position);
			int consumed;
			if (keyIndex < 0) {
				//次の特殊範囲の手前までを通常の文字として数える
				int nextIndex = (-keyIndex) - 1;
				int segmentEnd = nextIndex < specialRanges.size() ? ((SpanPair) specialRanges.valueAt(nextIndex)).start : source.length();
				float segmentBudget = asciiHalfCharacterCounter.weightedCount() + remaining;
				int index = position;
				while (index < segmentEnd && remaining > 0.0f) {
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
}
