/*
 * Drives the watchlist screens from login as the demo user against the local server. It covers the
 * list picker; creating, renaming and deleting lists in the manage dialog; opening quote pages
 * from a row or from search; and hiding a column through the column settings. Every wait goes
 * through settle, which draws each window while polling. Taps go through tap, which dispatches
 * real touch events at a view's centre so they pass through the window's hit testing. Views are
 * looked up by id or exact text across all window roots, only when shown, and lookups return null
 * instead of throwing so conditions can poll them.
 */
package com.zendebex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.test.TestTagConstants;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import tasty.icon.TastyworksIcon;

/** Watchlists, search, quote pages and column settings, driven from the app's start as demo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchlistJobsTest extends DriveBase {
    @BeforeClass
    public static void server() throws Exception { startServer(); }

    @Test
    public void pickerListsTheListsAndSwitchingRenameAndDeleteWork() throws Exception {
        openWatchlist();
        // Clicking the current list's name opens the picker, which is grouped into Personal and
        // Stub.
        click("My First List");
        settle("picker groups", () -> hasText("Personal") && hasText("Stub"));
        click("Stub");
        settle("public lists", () -> findText("Index ETFs") != null && findText("Large Tech") != null);
        click("Large Tech");
        // The chosen list's name becomes the title, and its symbols, NVDA among them, fill the
        // rows.
        settle("Large Tech shown", () -> hasText("Large Tech") && findText("NVDA") != null);

        click(activity.getString(R.string.edit));
        click(activity.getString(R.string.manage_watchlists));
        settle("manage dialog", () -> find(R.id.new_watchlist_name_input) != null);
        ((EditText) find(R.id.new_watchlist_name_input)).setText("Drive List");
        click(activity.getString(R.string.create));
        // nameRow only counts text in a row's name field, so this sees the dialog row rather than
        // some other label showing the same words.
        settle("created", () -> nameRow("Drive List") != null);

        EditText name = (EditText) nameRow("Drive List").findViewById(R.id.name);
        name.setText("Renamed List");
        // The IME done action on the name field commits the rename.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle("renamed", () -> hasText("Watchlist successfully renamed") && nameRow("Renamed List") != null);
        // The old name has no row left, and the default list is untouched.
        assertTrue(nameRow("Drive List") == null && nameRow("My First List") != null);

        // The delete button is tapped through hit testing, not through performClick.
        tap(nameRow("Renamed List").findViewById(R.id.delete_button));
        settle("deleted", () -> nameRow("Renamed List") == null);
        assertTrue(nameRow("My First List") != null);
    }

    @Test
    public void deletingTwoListsBeforeTheRefreshRemovesBothRows() throws Exception {
        openWatchlist();
        click(activity.getString(R.string.edit));
        click(activity.getString(R.string.manage_watchlists));
        settle("manage dialog", () -> find(R.id.new_watchlist_name_input) != null);
        for (String list : new String[] {"Drive A", "Drive B"}) {
            ((EditText) find(R.id.new_watchlist_name_input)).setText(list);
            click(activity.getString(R.string.create));
            settle("created " + list, () -> nameRow(list) != null);
        }
        // the upper row first, then the lower one before the rows are rebound (500 ms on)
        View a = nameRow("Drive A"), b = nameRow("Drive B");
        // Rows are ordered by screen position, because which of the two lists sits higher is not
        // fixed.
        View upper = a.getTop() < b.getTop() ? a : b, lower = upper == a ? b : a;
        RecyclerView.Adapter<?> rows = ((RecyclerView) find(R.id.watchlists_recycler_view)).getAdapter();
        // A snapshot of the adapter's size, so the first deletion can be seen as one row fewer.
        int count = rows.getItemCount();
        upper.findViewById(R.id.delete_button).performClick();
        assertTrue(waitFor("upper deleted", 5000, () -> rows.getItemCount() == count - 1));
        // lower is the view captured before the first deletion, so this clicks the row as it was
        // bound at that time.
        lower.findViewById(R.id.delete_button).performClick();
        settle("both deleted", () -> nameRow("Drive A") == null && nameRow("Drive B") == null);
        assertTrue(nameRow("My First List") != null);
    }

    @Test
    public void tappingARowOpensItsQuotePageWithHeaderAndDetails() throws Exception {
        openWatchlist();
        // The first shown symbol row; the quote page's header must repeat its text.
        TextView symbol = (TextView) find(R.id.symbol);
        String shown = symbol.getText().toString();
        tap(symbol);
        // A last price made of digits, dots and commas plus a non-empty change show that the page
        // has loaded its quote.
        settle("quote page", () -> text(R.id.last_price).matches("[0-9.,]+") && !text(R.id.price_change).isEmpty());
        assertEquals(shown, text(R.id.symbol_name));
        // The chart must have been laid out with a non-zero height.
        assertTrue(find(R.id.combinedChart).getHeight() > 0);

        click("Quote Details");
        // The IV rank field filling in is taken as the sign that the detail values have arrived.
        settle("details", () -> find(R.id.quoteDetailsIvRank) != null && !text(R.id.quoteDetailsIvRank).isEmpty());
        // Open, high and low must each be a plain number, and the failing text becomes the
        // assertion message.
        for (int id : new int[] {R.id.quoteDetailsOpen, R.id.quoteDetailsHigh, R.id.quoteDetailsLow})
            assertTrue(text(id), text(id).matches("[0-9.,]+"));
    }

    @Test
    public void searchIconOpensTheSearchAndAResultOpensItsQuotePage() throws Exception {
        openWatchlist();
        // The search icon is clicked by the text its glyph renders as.
        click(TastyworksIcon.SEARCH.toString());
        // type is retried inside settle until the field with this test tag exists and accepts the
        // text.
        settle("search", () -> type(TestTagConstants.Search.INSTANCE.getSymbolSearchTextField().getTag(), "MSF"));
        settle("result", () -> hasText("Microsoft Corp. - Common Stock"));
        // Choosing the result must open the MSFT quote page with a numeric last price.
        click("Microsoft Corp. - Common Stock");
        settle("quote page", () -> "MSFT".equals(text(R.id.symbol_name)) && text(R.id.last_price).matches("[0-9.,]+"));
    }

    @Test
    public void columnSettingsOpenAndAChangeShowsInTheWatchlist() throws Exception {
        openWatchlist();
        // The Chg header must be present before the setting changes; otherwise the final check
        // would prove nothing.
        settle("net change column", () -> headers().contains("Chg"));
        tap(find(R.id.watchlist_column_config));
        settle("column settings", () -> find(R.id.edit_table_column_button) != null);
        click(activity.getString(R.string.edit));
        settle("column options", () -> find(R.id.table_options_recycler_view) != null);
        RecyclerView options = (RecyclerView) find(R.id.table_options_recycler_view);
        // Scrolls the options four positions at a time until the Net Change row is shown or the
        // list ends; the click that follows fails if the row never appears.
        for (int i = 0; findText("Net Change") == null && i < options.getAdapter().getItemCount(); i += 4) {
            options.scrollToPosition(i);
            idle(200);
        }
        // Clicking Net Change toggles it off, which the final check expects to see as the missing
        // Chg header.
        click("Net Change");
        click(activity.getString(R.string.save));
        settle("panel closed", () -> find(R.id.column_selections_panel) == null);
        click(activity.getString(R.string.back));
        // The watchlist is back once the column edit button is gone and its headers show Last.
        settle("watchlist again", () -> find(R.id.edit_table_column_button) == null && headers().contains("Last"));
        assertFalse(headers().toString(), headers().contains("Chg"));
    }

    private void openWatchlist() throws Exception {
        // Each test starts with a fresh login and waits until a symbol row is shown.
        loginHome("demo", "demo-pass-1");
        click(activity.getString(R.string.watchlist));
        settle("watchlist rows", () -> find(R.id.symbol) != null);
    }

    /** Lays out and draws every window while idling until cond holds: Compose's view holders get their size only in a layout pass. */
    private void settle(String what, BooleanSupplier cond) {
        // Polls for up to 15 s, drawing every root on each attempt before evaluating cond.
        assertTrue(what, waitFor(what, 15000, () -> {
            for (View r : roots()) {
                // Roots with zero width or height are skipped, because a bitmap cannot be created
                // with a zero dimension; a fresh bitmap is used each time and then dropped.
                if (r.getWidth() > 0 && r.getHeight() > 0) r.draw(new Canvas(Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            return cond.getAsBoolean();
        }));
    }

    /** Taps the screen at the centre of v, as a finger would: the touch goes through the window's hit testing. */
    private void tap(View v) {
        int[] at = new int[2];
        // The location is relative to the window and the events go to the root view, so both use
        // the same coordinate space.
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap; the 500 ms of idle afterwards
        // lets the click's effects run.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** The shown view with this id, topmost window first. */
    private View find(int id) {
        // The first root with a shown match wins.
        for (View r : roots()) {
            View v = find(r, id);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, int id) {
        // A hidden view ends the search of its whole subtree; the search runs depth first in child
        // order.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Returns "" when the view is missing or is not a TextView, so pattern checks fail instead of
     * throwing.
     */
    private String text(int id) {
        View v = find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    private TextView findText(String text) {
        for (View r : roots()) {
            TextView t = findText(r, text);
            if (t != null) return t;
        }
        return null;
    }

    private static TextView findText(View v, String text) {
        // contentEquals compares the characters shown by any CharSequence, styled text included.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The manage dialog's row whose name field shows name. */
    private View nameRow(String name) {
        TextView t = findText(name);
        // Only the first shown text with this name is examined; if it is not a name field, the
        // result is null.
        if (t == null || t.getId() != R.id.name) return null;
        // Climbs from the name field to the nearest ancestor that holds a delete button, which is
        // the row.
        View p = (View) t.getParent();
        while (p.findViewById(R.id.delete_button) == null) p = (View) p.getParent();
        return p;
    }

    /** The column titles the watchlist's header row shows. */
    private List<String> headers() {
        List<String> out = new ArrayList<>();
        // Returns an empty list when the header row isn't shown.
        View h = find(R.id.watchlist_table_column_headers_recycler_view);
        if (h != null) collect(h, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Works depth first, so titles come out in layout child order, and hidden titles are left
        // out.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
