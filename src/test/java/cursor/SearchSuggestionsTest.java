/*
 * Drives the suggestion popup for an EditText against an in-test content provider. The test
 * filters synchronously through SuggestionFilter and shows the popup. It then checks the rows,
 * that a provider change requeries the cursor and notifies observers, and that a new query closes
 * the old cursor. A closed cursor empties the adapter and dismisses the popup, and a hidden field
 * gets no suggestions. Robolectric needs extra setup first: the window must be made visible and
 * SearchableInfo built reflectively.
 */
package cursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import widget.SearchPopup;
import widget.SuggestionsAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionsTest {
    /** Suggests the dish names that start with the query (the last path segment). */
    public static final class DishSuggestions extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[] {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1});
            String[] dishes = {"pizza", "noodles", "pie"};
            for (int id = 0; id < dishes.length; id++) {
                // Rows are matched by prefix on the last path segment. "pi" gives pizza and pie
                // (ids 0 and 2); "no" gives noodles.
                if (dishes[id].startsWith(uri.getLastPathSegment())) {
                    rows.addRow(new Object[] {id, dishes[id]});
                }
            }
            // The query uri is the notification uri, so a later notifyChange on that uri reaches
            // the returned cursor.
            rows.setNotificationUri(getContext().getContentResolver(), uri);
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * This counts onChanged calls on the adapter, so a requery can be detected.
     */
    private int changes;

    @Test
    public void typedTextGetsSuggestionsThatFollowTheirCursor() {
        // The provider is registered under "dishes", the same authority the searchable attributes
        // name below.
        Robolectric.setupContentProvider(DishSuggestions.class, "dishes");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        controller.start().resume().visible();
        // Robolectric leaves the app window's visibility unset: the window manager's call is made here
        ReflectionHelpers.callInstanceMethod(field.getViewRootImpl(), "dispatchAppVisibility",
                ClassParameter.from(boolean.class, true));
        // Idling runs the work posted by the visibility change before the popup is used.
        shadowOf(Looper.getMainLooper()).idle();
        AttributeSet searchable = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.label, "@string/app_name")
                .addAttribute(android.R.attr.searchSuggestAuthority, "dishes").build();
        // The constructor is called through reflection, taking the activity, the built attributes
        // and the component name.
        SearchableInfo info = ReflectionHelpers.callConstructor(SearchableInfo.class,
                ClassParameter.from(Context.class, activity), ClassParameter.from(AttributeSet.class, searchable),
                ClassParameter.from(ComponentName.class, activity.getComponentName()));
        SuggestionsAdapter adapter = new SuggestionsAdapter(field, info);
        SearchPopup popup = new SearchPopup(field, adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { changes++; }
        });
        SuggestionFilter filter = (SuggestionFilter) adapter.getFilter();

        // performFiltering and publishResults run on the test thread, so the results are in place
        // at once, without the filter's background thread.
        filter.publishResults("pi", filter.performFiltering("pi"));
        popup.show();
        assertEquals(2, adapter.getCount());
        // Item 1 is pie, which shows the provider's row order: pizza, then pie.
        assertEquals("pie", filter.convertResultToString(adapter.getItem(1)).toString());
        assertTrue(popup.dialog.isShowing());

        // the provider's rows change: the cursor is requeried and the adapter told
        int before = changes;
        // The test expects the adapter's query for "pi" to have used this uri, so the notification
        // reaches the current cursor.
        activity.getContentResolver().notifyChange(Uri.parse("content://dishes/search_suggest_query/pi"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changes > before);
        // After the requery the adapter still reports its data as valid.
        assertTrue(adapter.dataValid);

        Cursor old = adapter.cursor;
        filter.publishResults("no", filter.performFiltering("no"));
        assertEquals("noodles", filter.convertResultToString(adapter.getItem(0)).toString());
        // Publishing new results closes the cursor they replace.
        assertTrue(old.isClosed());
        assertTrue(popup.dialog.isShowing());

        adapter.cursor.close();
        assertEquals(0, adapter.getCount());
        // Closing the cursor directly leaves 0 rows, and the popup is dismissed.
        assertFalse(popup.dialog.isShowing());

        // no suggestions are asked for while the field is hidden
        field.setVisibility(View.INVISIBLE);
        filter.publishResults("pi", filter.performFiltering("pi"));
        // Nothing is shown while the field is invisible, even though "pi" matches two dishes.
        assertEquals(0, adapter.getCount());
    }
}
