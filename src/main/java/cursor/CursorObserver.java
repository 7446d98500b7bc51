/*
 * Requeries a SuggestionsAdapter's cursor when the watched content changes, with callbacks run
 * through a Handler made on the constructing thread, which therefore needs a Looper; self-change
 * notifications are handled too.
 */
package cursor;

import android.database.ContentObserver;
import android.os.Handler;

import widget.SuggestionsAdapter;

public final class CursorObserver extends ContentObserver {
    public final SuggestionsAdapter owner;

    public CursorObserver(SuggestionsAdapter adapter) {
        super(new Handler());
        this.owner = adapter;
    }

    @Override public boolean deliverSelfNotifications() {
        return true;
    }

    @Override public void onChange(boolean selfChange) {
        CursorAdapter adapter = this.owner;
        // Only an auto-requery adapter with an open cursor requeries; dataValid then holds
        // requery's result, false when it fails.
        if (adapter.autoRequery && (adapter.cursor != null) && !adapter.cursor.isClosed()) {
            adapter.dataValid = adapter.cursor.requery();
        }
    }
}
