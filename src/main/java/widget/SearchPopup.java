package widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cursor.AdapterDataObserver;

/**
 * The drop-down list of an adapter's rows under an anchor view; it follows the adapter: new rows
 * resize it while it shows, invalid rows close it (AdapterDataObserver kind 1).
 */
public final class SearchPopup {
    public final View anchor;
    public final PopupWindow dialog;

    public SearchPopup(View anchor, ListAdapter adapter) {
        this.anchor = anchor;
        ListView list = new ListView(anchor.getContext());
        list.setAdapter(adapter);
        this.dialog = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter.registerDataSetObserver(new AdapterDataObserver(1, this));
    }

    public void show() {
        dialog.setWidth(anchor.getWidth());
        dialog.showAsDropDown(anchor);
    }

    // as wide as the anchor, as high as the rows now
    public void update() {
        dialog.update(anchor, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
