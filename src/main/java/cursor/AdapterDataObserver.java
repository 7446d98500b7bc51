/*
 * Passes data-set notifications to one of two owners, picked by kind. Kind 0 treats owner as a
 * CursorAdapter, setting its dataValid flag before forwarding the notification to the adapter's
 * own observers. Any other kind treats owner as a SearchPopup, refreshing it on change only while
 * its dialog shows and dismissing it on invalidation.
 */
package cursor;

import android.database.DataSetObserver;

import widget.SearchPopup;

public final class AdapterDataObserver extends DataSetObserver {
    public final int kind;
    public final Object owner;

    public AdapterDataObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public void onChanged() {
        switch (this.kind) {
            case 0:
                // A kind that does not match the owner's type throws ClassCastException at the
                // first notification.
                CursorAdapter adapter = (CursorAdapter) this.owner;
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                return;
            default:
                SearchPopup popup = (SearchPopup) this.owner;
                if (popup.dialog.isShowing()) popup.update();
                return;
        }
    }

    @Override public void onInvalidated() {
        switch (this.kind) {
            case 0:
                CursorAdapter adapter = (CursorAdapter) this.owner;
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                return;
            default:
                ((SearchPopup) this.owner).dismiss();
                return;
        }
    }
}
