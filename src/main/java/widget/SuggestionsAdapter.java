package widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cursor.CursorAdapter;
import cursor.CursorObserver;
import cursor.SuggestionFilter;

/**
 * Search suggestions for the text typed in an anchor view: the filter asks the searchable's
 * suggestion provider for the rows that match the text, and each row shows its first text column.
 */
public final class SuggestionsAdapter extends CursorAdapter implements Filterable {
    public final View anchorView;
    public final SearchableInfo searchInfo;
    private final SuggestionFilter filter = new SuggestionFilter(this);

    public SuggestionsAdapter(View anchorView, SearchableInfo searchInfo) {
        this.anchorView = anchorView;
        this.searchInfo = searchInfo;
        this.autoRequery = true;
        this.changeObserver = new CursorObserver(this);
    }

    // content://authority[/path]/search_suggest_query: the query is the selection argument when the
    // searchable gives a selection, else the last path segment
    public Cursor querySuggestions(SearchableInfo searchable, String query) {
        String authority = searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority);
        if (searchable.getSuggestPath() != null) {
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[] {query};
        } else {
            uri.appendPath(query);
        }
        return anchorView.getContext().getContentResolver().query(uri.build(), null, selection, selectionArgs, null);
    }

    // what a chosen suggestion puts in the search field: its query column, else its first text
    public CharSequence convertToString(Cursor cursor) {
        String query = column(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
        return query != null ? query : column(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    private static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index < 0 ? null : cursor.getString(index);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setText(column((Cursor) getItem(position), SearchManager.SUGGEST_COLUMN_TEXT_1));
        return row;
    }
}
