/*
 * Splits the input text into the ranges between successive matches, ending with the tail after the
 * last match. advance computes one range lazily when state is -1, and next resets the state so
 * each range is handed out once.
 */
package app.regex

class RegexMatchIterator(val input: DelimitedRangesSequence): Iterator<IntRange>
{
    // -1: next item not computed yet, 0: no more items, 1: next item ready
    var state = -1
    var matchEnd = 0.coerceIn(0, input.input.length)
    
    var searchIndex = matchEnd
    var currentMatch: IntRange? = null
    
    fun advance()
    {
        val text = input.input
        
        if (searchIndex < 0)
        {
            state = 0
            currentMatch = null
            return
        }
        
        if (searchIndex > text.length)
        {
            currentMatch = IntRange(matchEnd, text.lastIndex)
            searchIndex = -1
        }
        else
        {
            val match = input.getNextMatch(text, searchIndex) ?: run {
                currentMatch = IntRange(matchEnd, text.lastIndex)
                searchIndex = -1
                
                state = 1
                return
            }
            
            val index = (match.first as Number).toInt()
            val length = (match.second as Number).toInt()
            
            // If getNextMatch reports a match at index 1 with length 1 in "a,b", this yields 0..0
            // and matchEnd becomes 2. If no further match is found, the tail 2..2 follows.
            currentMatch = matchEnd until index
            matchEnd = index + length
            // An empty match moves the search one past it, so the same position is not matched
            // forever.
            searchIndex = matchEnd + (if (length != 0) 0 else 1)
        }
        
        state = 1
    }
    
    override fun hasNext(): Boolean
    {
        if (state == -1) advance()
        
        return state == 1
    }
    
    override fun next(): IntRange
    {
        if (state == -1) advance()
        if (state == 0) throw NoSuchElementException()
        
        val match = currentMatch!!
        currentMatch = null
        
        state = -1
        return match
    }
}
