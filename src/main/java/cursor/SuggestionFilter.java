/*
 * Runs the suggestion query on Filter's worker thread and hands the cursor back on the UI thread.
 * performFiltering queries only while the anchor view and its window are both visible, turning a
 * null cursor or a RuntimeException into a zero-count result; publishResults installs the new
 * cursor unless it is null or already current. The owner must be a SuggestionsAdapter, since both
 * paths cast it.
 */
package cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SuggestionsAdapter;

public final class SuggestionFilter extends Filter {
    public CursorAdapter owner;

    public SuggestionFilter(CursorAdapter owner) {
        this.owner = owner;
    }

    @Override public CharSequence convertResultToString(Object resultValue) {
        return ((SuggestionsAdapter) this.owner).convertToString((Cursor) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) this.owner;

        View anchor = adapter.anchorView;
        // A null constraint becomes the empty query, so querySuggestions always gets a string.
        String query = ((constraint == null) ? "" : constraint.toString());
        Cursor cursor = null;

        if ((anchor.getVisibility() != View.VISIBLE) || (anchor.getWindowVisibility() != View.VISIBLE)) {
            // Suggestions are not currently being shown
        } else {
            try {
                cursor = adapter.querySuggestions(adapter.searchInfo, query);
                if (cursor != null) {
                    cursor.getCount(); // Ensure the cursor window is filled
                }
            } catch (RuntimeException e) {
                // Provider failures are logged and count as no suggestions instead of propagating
                // out of the filter.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }

        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = this.owner.cursor;
        Object newValue = results.values;
        // So a hidden anchor or a failed query keeps the current suggestions rather than clearing
        // them, and the same cursor is never swapped in for itself.
        if ((newValue != null) && (newValue != oldCursor)) {
            ((SuggestionsAdapter) this.owner).changeCursor((Cursor) newValue);
        }
    }
}
