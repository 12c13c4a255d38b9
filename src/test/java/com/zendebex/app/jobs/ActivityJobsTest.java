/*
 * Drives the Activity tab against the server started for the class. Each test logs in, creates or
 * reads orders through direct REST calls with PositionsJobsTest.api, then works the order list on
 * screen and confirms the result at the server as well. Rows are found by their symbol label and
 * by the text of their mid-price field, through the helpers at the end. The tests share one
 * account's order book, so the first cancels its resting order and the third deletes its own.
 */
package com.zendebex.app.jobs;

import static com.zendebex.app.jobs.PositionsJobsTest.api;
import static com.zendebex.app.jobs.PositionsJobsTest.find;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.google.gson.JsonObject;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.test.TestTagConstants;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Activity tab: a resting order listed, replaced and cancelled; the year-to-date page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest extends DriveBase {
    /**
     * The server is started once for the class, before any test logs in.
     */
    @BeforeClass public static void server() throws Exception { startServer(); }

    /**
     * Waiting goes through PositionsJobsTest.idleLaidOut over every window root, not only the
     * activity's.
     */
    @Override protected void idle(long ms) { PositionsJobsTest.idleLaidOut(this::roots, ms); }

    @Test
    public void aRestingOrderIsListedThenReplacedAndCancelledAtTheServer() throws Exception {
        loginHome("demo", "demo-pass-1");
        // The id comes from the creation response's data.order object; order(id) later polls the
        // server's copy of that order.
        String id = api("POST", "/accounts/5SB00001/orders", "{\"order-type\":\"Limit\",\"time-in-force\":\"Day\",\"price\":\"100.00\","
                + "\"price-effect\":\"Debit\",\"legs\":[{\"instrument-type\":\"Equity\",\"symbol\":\"AAPL\",\"quantity\":1,\"action\":\"Buy to Open\"}]}")
                .getAsJsonObject("data").getAsJsonObject("order").get("id").getAsString();
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getActivityButton().getTag());
        // orderRow stays null until a row shows a market-price label, so this passes only for the
        // working order and not for a finished one with the same symbol.
        assertTrue(waitFor("order row", 8000, () -> orderRow() != null && find(orderRow(), R.id.symbol, "AAPL") != null));
        // The expected text is built from the app's own Limit string resource, so the check
        // follows the app's wording.
        assertTrue(hasText(activity.getString(R.string.order_limit) + " 100.00"));

        boolean replace = false;
        // Up to three rounds of expanding the row and tapping Replace; expand asserts that the
        // actions showed, so a round repeats only when Replace could not be clicked.
        for (int tap = 0; tap < 3 && !replace; tap++) { expand(); replace = click("Replace"); }
        assertTrue(replace);
        assertTrue(waitFor("trade screen", 5000, () -> hasText("Buy AAPL")));
        clickTag("UnderlyingTradeFooterView:reviewOrderButton.button");
        assertTrue(waitFor("confirmation", 5000, () -> hasText("Buy 1 share of AAPL")));
        clickTag("OrderConfirmationFooterView:submitButton.button");
        // The replace is judged by the server's edited flag, not by the screen.
        assertTrue(waitFor("replaced at the server", 5000, () -> order(id).get("edited").getAsBoolean()));

        // The replace refreshed the list and folded the row again, so it is expanded anew before
        // Cancel.
        expand();
        assertTrue(click("Cancel"));
        assertTrue(click("Yes"));
        // The cancel, confirmed with Yes, counts only once the server reports the order's status
        // as Cancelled.
        assertTrue(waitFor("cancelled at the server", 5000, () -> "Cancelled".equals(order(id).get("status").getAsString())));
    }

    @Test
    public void yearToDateListsAaplAndSpy() throws Exception {
        loginHome("demo", "demo-pass-1");
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getActivityButton().getTag());
        // The fixed pause lets the tab settle before its Review entry is looked up by its label.
        idle(1000);
        assertTrue(click(activity.getString(R.string.review)));
        assertTrue(waitFor("AAPL and SPY", 8000, () -> {
            View list = find(root(), R.id.year_to_date_recycler_view, null);
            return list != null && find(list, R.id.symbol, "AAPL") != null && find(list, R.id.symbol, "SPY") != null;
        }));
        // The symbol label's parent is taken as the row; it must be shown and have a height, so a
        // row that is bound but has zero height fails.
        View spy = (View) find(find(root(), R.id.year_to_date_recycler_view, null), R.id.symbol, "SPY").getParent();
        assertTrue(spy.isShown() && spy.getHeight() > 0);
    }

    @Test
    public void afterFilteringFilledRowsShowTheirFillPrice() throws Exception {
        loginHome("demo", "demo-pass-1");
        // A market sell that the server fills gives the list a row whose price text starts with
        // the Filled label.
        api("POST", "/accounts/5SB00001/orders", "{\"order-type\":\"Market\",\"time-in-force\":\"Day\","
                + "\"legs\":[{\"instrument-type\":\"Equity\",\"symbol\":\"SPY\",\"quantity\":5,\"action\":\"Sell to Close\"}]}");
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getActivityButton().getTag());
        String filled = activity.getString(R.string.order_filled);
        assertTrue(waitFor("SPY filled", 8000, () -> midPrice("SPY").startsWith(filled)));
        String id = api("POST", "/accounts/5SB00001/orders", "{\"order-type\":\"Limit\",\"time-in-force\":\"Day\",\"price\":\"100.00\","
                + "\"price-effect\":\"Debit\",\"legs\":[{\"instrument-type\":\"Equity\",\"symbol\":\"AAPL\",\"quantity\":1,\"action\":\"Buy to Open\"}]}")
                .getAsJsonObject("data").getAsJsonObject("order").get("id").getAsString();
        // Either of the two market-price labels means the limit buy is listed as working.
        assertTrue(waitFor("AAPL's market price", 8000, () -> midPrice("AAPL").startsWith(activity.getString(R.string.order_nat))
                || midPrice("AAPL").startsWith(activity.getString(R.string.order_mid))));

        // a tap selects the AAPL order (its row is bound again); the filter then leaves SPY alone in that row
        orderRow().performClick();
        // The filter control is looked up by its label in upper case.
        click(activity.getString(R.string.filter).toUpperCase());
        // Turning the working-status filter off hides working orders, so the next wait expects the
        // limit buy's row to be gone.
        find(root(), R.id.order_status_working, null).performClick();
        assertTrue(waitFor("working orders filtered out", 3000, () -> midPrice("AAPL").isEmpty()));
        idle(2000);
        // The row's own text is the assertion message, so a failure shows what the filled row
        // displayed instead.
        assertTrue(midPrice("SPY"), midPrice("SPY").startsWith(filled));
        // working orders shown again and none left, as the other tests of this class expect
        find(root(), R.id.order_status_working, null).performClick();
        api("DELETE", "/accounts/5SB00001/orders/" + id, null);
    }

    /** The market or fill price of the first listed order in this symbol. */
    private String midPrice(String symbol) {
        // midPrice climbs from the symbol label to the list's direct child, which is its row, and
        // reads that row's price text. A missing list or symbol yields the empty string, so a
        // caller's startsWith check simply fails.
        View list = find(root(), R.id.orders_recycler_view, null);
        View label = list == null ? null : find(list, R.id.symbol, symbol);
        while (label != null && label.getParent() != list) label = (View) label.getParent();
        return label == null ? "" : String.valueOf(((android.widget.TextView) find(label, R.id.order_mid_price, null)).getText());
    }

    /** The row of the working AAPL order: a working order shows its market price (the list also holds done orders). */
    private View orderRow() {
        ViewGroup list = (ViewGroup) find(root(), R.id.orders_recycler_view, null);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Each child of the recycler is one bound row; rows are checked in on-screen order and
            // the first match is returned.
            View row = list.getChildAt(i), price = find(row, R.id.order_mid_price, null);
            String text = price == null ? "" : String.valueOf(((android.widget.TextView) price).getText());
            if (find(row, R.id.symbol, "AAPL") != null
                    && (text.startsWith(activity.getString(R.string.order_nat)) || text.startsWith(activity.getString(R.string.order_mid)))) return row;
        }
        return null;
    }

    /** Taps the order row until its actions show: a list refreshed under the tap (after a replace) binds it folded. */
    private void expand() {
        boolean shown = false;
        // The row is tapped only while its footer is hidden, so an open row is never folded by a
        // tap. Each of up to four rounds then waits 2 s for the footer.
        for (int tap = 0; tap < 4 && !shown; tap++) {
            if (orderRow() != null && !find(orderRow(), R.id.order_actions_footer, null).isShown()) orderRow().performClick();
            shown = waitFor("order actions", 2000, () -> orderRow() != null && find(orderRow(), R.id.order_actions_footer, null).isShown());
        }
        assertTrue(shown);
    }

    private static JsonObject order(String id) {
        try {
            // Checked exceptions from api are rethrown unchecked so order can be called inside
            // waitFor's lambdas.
            return api("GET", "/accounts/5SB00001/orders/" + id, null).getAsJsonObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
