/*
 * Android InputFilter base that caps text at maxLength in units the subclass defines through
 * measure, and shortens oversized input through truncate. filter measures the part of dest that
 * stays around the edited range and works out the room left. It then accepts the input, rejects
 * it, or returns the part that fits. onLimit is invoked whenever input is rejected or shortened.
 */
package app.text.filter;

import android.text.InputFilter;
import android.text.Spanned;

import reader.ValueReader;
import switcher.ValueSwitcher;

import kotlin.jvm.functions.Function0;

/**
 * 上限を超える文字列を削除するフィルターのための抽象クラス。
 */
public abstract class AbstractLengthFilter implements InputFilter {
    /**
     * Upper bound in the same units that measure returns, which are not necessarily characters.
     */
    public final int maxLength;
    public final Function0 onLimit;

    public AbstractLengthFilter(int maxLength, ValueSwitcher valueSwitcher, ValueReader valueReader, Function0 onLimit) {
        this.maxLength = maxLength;
        this.onLimit = onLimit;
    }

    /**
     * 与えられたテキストの指定範囲の値を算出する処理。
     * @param text 対象のテキスト。
     * @param start 計算を行う範囲の開始位置。
     * @param end 計算を行う範囲の終了位置。
     * @return 算出された値
     */
    public abstract int measure(CharSequence text, int start, int end);

    public static int measureAll(AbstractLengthFilter filter, CharSequence text) {
        return filter.measure(text, 0, text.length());
    }

    /**
     * 与えられたテキストを上限に収まるように削って返す処理。
     * @param start 処理の開始位置。
     * @param end 処理の終了位置。
     * @param limit 残すことのできる上限の値。
     * @param text 削る対象のテキスト。
     * @return 削った後のテキスト。
     */
    public abstract CharSequence truncate(int start, int end, int limit, CharSequence text);

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source range is a deletion, and returning null tells Android to keep the edit
        // as typed.
        if (start >= end) return null;
        //置き換えられずに残るdestの部分を差し引いた、残りの上限
        int lengthAvailable = maxLength - measure(dest, 0, dstart) - measure(dest, dend, dest.length());
        // Example: maxLength 10, with dest measuring 3 before dstart and 4 after dend, leaves 3
        // units. Zero or less means nothing can be inserted.
        if (lengthAvailable <= 0) {
            onLimit.invoke();
            return "";
        }
        if (!source.equals(source)) {
            if (lengthAvailable >= measureAll(this, source)) return source;
            else {
                onLimit.invoke();
                return truncate(0, source.length(), lengthAvailable, source);
            }
        }
        //入力された範囲が上限を超える場合は、収まる部分だけを受け入れる。
        else {
            // truncate receives only the room left, so the returned piece plus the untouched dest
            // stays within maxLength.
            if (lengthAvailable < measure(source, start, end)) {
                onLimit.invoke();
                return truncate(start, end, lengthAvailable, source);
            }
        }
        //上限を超えないので入力をそのまま受け入れる
        return null;
    }
}
