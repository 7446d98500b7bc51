/*
 * Marker interface that adds nothing to the view tree's global-layout listener.
 */
package app.ui;

import android.view.ViewTreeObserver;

public interface LayoutListener extends ViewTreeObserver.OnGlobalLayoutListener {
}
