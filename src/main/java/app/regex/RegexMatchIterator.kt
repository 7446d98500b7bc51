package app.regex

import androidx.emoji2.text.r_2

import ranges.IndexRange
import search.MatchFinder
import tuples.ValuePair

class RegexMatchIterator(val input: r_2): Iterator<IndexRange>
{
    // -1: next item not computed yet, 0: no more items, 1: next item ready
    var state = -1
    var matchEnd = com.bumptech.glide.d_2.g(0, 0, (input.e as CharSequence).length)
    
    var searchIndex = matchEnd
    var currentMatch: IndexRange? = null
    
    fun advance()
    {
        val text = input.e as CharSequence
        
        if (searchIndex < 0)
        {
            state = 0
            currentMatch = null
            return
        }
        
        if (searchIndex > text.length)
        {
            currentMatch = IndexRange(matchEnd, TextIndexes.lastIndex(text), 1)
            searchIndex = -1
        }
        else
        {
            val match = ((input.f as MatchFinder).find(text, searchIndex) as ValuePair?) ?: run {
                currentMatch = IndexRange(matchEnd, TextIndexes.lastIndex(text), 1)
                searchIndex = -1
                
                state = 1
                return
            }
            
            val index = (match.first as Number).toInt()
            val length = (match.second as Number).toInt()
            
            currentMatch = com.bumptech.glide.d_2.f0(matchEnd, index)
            matchEnd = index + length
            searchIndex = matchEnd + (if (length != 0) 0 else 1)
        }
        
        state = 1
    }
    
    override fun hasNext(): Boolean
    {
        if (state == -1) advance()
        
        return state == 1
    }
    
    override fun next(): IndexRange
    {
        if (state == -1) advance()
        if (state == 0) throw NoSuchElementException()
        
        val match = currentMatch!!
        currentMatch = null
        
        state = -1
        return match
    }
}
