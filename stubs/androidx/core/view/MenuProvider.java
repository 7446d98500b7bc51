/*
 * Stand-in for androidx.core's MenuProvider (it comes only as an AAR): one who handles the items
 * of a menu it added.
 */
package androidx.core.view;

import android.view.MenuItem;

public interface MenuProvider {
    boolean onMenuItemSelected(MenuItem item);
}
