package app.regex

/**
 * The ranges of [input] between the matches that [getNextMatch] finds (index, length) from a start index.
 */
class DelimitedRangesSequence(val input: CharSequence, val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?) : Sequence<IntRange>
{
    override fun iterator(): Iterator<IntRange> = RegexMatchIterator(this)
}
