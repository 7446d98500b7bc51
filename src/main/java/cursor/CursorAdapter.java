package cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.widget.BaseAdapter;

/**
 * A list adapter over the rows of a Cursor that watches it: a content change requeries the cursor
 * when autoRequery is set (changeObserver), and a requery or a close marks the rows valid or not and
 * tells the adapter's own observers (AdapterDataObserver kind 0).
 */
public abstract class CursorAdapter extends BaseAdapter {
    public boolean dataValid;
    public boolean autoRequery;
    public Cursor cursor;
    public ContentObserver changeObserver;
    public final DataSetObserver dataSetObserver = new AdapterDataObserver(0, this);

    // the cursor it replaces is closed
    public void changeCursor(Cursor newCursor) {
        Cursor oldCursor = cursor;
        if (newCursor == oldCursor) {
            return;
        }
        if (oldCursor != null) {
            oldCursor.unregisterContentObserver(changeObserver);
            oldCursor.unregisterDataSetObserver(dataSetObserver);
        }
        cursor = newCursor;
        dataValid = newCursor != null;
        if (newCursor != null) {
            newCursor.registerContentObserver(changeObserver);
            newCursor.registerDataSetObserver(dataSetObserver);
            notifyDataSetChanged();
        } else {
            notifyDataSetInvalidated();
        }
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public int getCount() {
        return dataValid && cursor != null ? cursor.getCount() : 0;
    }

    // the cursor, moved to the row
    @Override
    public Object getItem(int position) {
        if (!dataValid || cursor == null) {
            return null;
        }
        cursor.moveToPosition(position);
        return cursor;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
