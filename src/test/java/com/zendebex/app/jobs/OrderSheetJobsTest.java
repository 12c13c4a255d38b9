/*
 * Runs one end-to-end job: log in, open AAPL from the dashboard, open the buy sheet, type quantity
 * and limit price on the on-screen num pad, then review and send. It then checks that the server
 * holds an order of size 10 and that an ORDER FILLED alert appears in the overlay, inside the
 * window. Unlike the other job classes, it idles with settle, which measures every Compose root
 * after each 100 ms of idling, and it waits with await, which polls between settles. Text fields
 * are the semantics nodes carrying editable text, in tree order, so index 0 is quantity and 1 is
 * the limit price. Orders are read through a fresh login on each orders() call.
 */
package com.zendebex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import com.google.gson.JsonParser;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.ViewDump;
import com.zendebex.app.test.TestTagConstants;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order sheet from the app's start (Dashboard -> AAPL -> Buy): what the num pad types is what is ordered, and its fill shows an alert. */
@RunWith(RobolectricTestRunner.class)
public class OrderSheetJobsTest extends DriveBase {
    @BeforeClass
    public static void server() throws Exception { startServer(); }

    /**
     * One start for both jobs: a second app start in the same JVM does not load the account's
     * watchlists and quotes yet, so the dashboard has no AAPL to open.
     */
    @Test
    public void typedQuantityIsWhatIsOrderedAndItsFillShowsAnAlert() throws Exception {
        openBuySheet();
        // the review button sits below the cards, not over the quantity card
        Float reviewTop = null;
        // The assignment inside the condition stops at the first root that has the tag. If no root
        // has it, reviewTop stays null and the assertion fails with that value in its message.
        for (View r : roots()) if ((reviewTop = ViewDump.tagTop(r, TestTagConstants.Trade.UnderlyingV2.Footer.INSTANCE.getReviewOrderButton().getTag())) != null) break;
        // The button's top must be at or below the quantity field's bottom, so the button does not
        // cover the field.
        assertTrue("review button at y " + reviewTop, reviewTop != null && reviewTop >= fields().get(0).getBoundsInRoot().getBottom());
        assertEquals("100", fieldText(0));
        typeQuantity();
        // Called with no keys, typeQuantity deletes every digit and taps Done with nothing typed;
        // the field going back to 100 shows that the empty entry was refused.
        assertEquals("an empty quantity is refused", "100", fieldText(0));
        typeQuantity("1", "0");
        assertEquals("10", fieldText(0));
        // a limit above the ask, as a user who wants the fill sets it: it fills however the quote moved meanwhile
        typeInto(1, "2", "5", "0");

        click(activity.getString(R.string.review_order));
        assertTrue(await("review", 5000, () -> hasText("Buy 10 shares of AAPL")));
        // under the order, the account's buying power before the trade, the trade's effect on it and after it
        String beforeTrade = activity.getString(R.string.confirmation_before_trade);
        assertTrue(await("buying power", 5000, () -> hasText(activity.getString(R.string.confirmation_reduced_by))));
        List<String> t = texts();
        int bp = t.indexOf(beforeTrade);
        // The texts at offsets 1, 3 and 5 after the before-trade label are taken as the before
        // value, the reduction and the after value. The check requires after = before − reduction
        // within half a cent, e.g. $12,000.00 − $2,500.00 = $9,500.00.
        assertEquals(t.subList(bp, bp + 6).toString(), money(t.get(bp + 1)) - money(t.get(bp + 3)), money(t.get(bp + 5)), 0.005);
        click("Buy 10 AAPL shares");
        // A raw substring search on the orders JSON, which passes for any order whose size is the
        // string "10".
        assertTrue(await("order on the server", 5000, () -> orders().contains("\"size\":\"10\"")));

        View alerts = activity.findViewById(R.id.compose_container_overlay);
        // The overlay's Compose texts are polled for up to 20 s, because the alert only comes
        // after the server fills the order.
        assertTrue(await("fill alert", 20000, () -> ViewDump.composeTexts(alerts).contains("AAPL: ORDER FILLED")));
        int[] at = new int[2];
        alerts.getLocationInWindow(at);
        // The alert's bottom, its window y plus its height, must not pass the root's height, so
        // the alert lies fully inside the window.
        assertTrue("alert at y " + at[1] + ", " + alerts.getHeight() + " high, in a window " + root().getHeight() + " high",
                alerts.getHeight() > 0 && at[1] + alerts.getHeight() <= root().getHeight());
    }

    private void openBuySheet() throws Exception {
        loginHome("demo", "demo-pass-1");
        await("dashboard", 15000, () -> hasText("AAPL"));
        click("AAPL");
        // Lets the quote page load and lay out before Buy is clicked.
        settle(2000);
        click(activity.getString(R.string.buy));
        // The results of both waits are ignored, so a timeout here only prints and shows up in the
        // next assertion.
        await("order sheet", 10000, () -> !fields().isEmpty());
    }

    private static double money(String s) {
        // Strips dollar signs and thousands separators, e.g. "$1,234.50" becomes 1234.5; any other
        // character makes the parse throw.
        return Double.parseDouble(s.replaceAll("[$,]", ""));
    }

    private void typeQuantity(String... keys) {
        typeInto(0, keys);
    }

    /** Taps the field (0 quantity, 1 price) at its end, empties it with the num pad's delete key, types the keys and taps Done. */
    private void typeInto(int field, String... keys) {
        // Focus comes first so that the num pad opens for this field.
        fields().get(field).getConfig().get(SemanticsActions.INSTANCE.getRequestFocus()).getAction().invoke();
        settle(1000);
        int length = fieldText(field).length();
        // The cursor goes to the end so that each delete removes the last remaining character. The
        // length is read before deleting, e.g. 100 takes three deletes to empty the field.
        fields().get(field).getConfig().get(SemanticsActions.INSTANCE.getSetSelection()).getAction().invoke(length, length, false);
        for (int i = 0; i < length; i++) clickTag(TestTagConstants.Reusable.NumPad.INSTANCE.getDeleteButton().getTag());
        for (String key : keys) clickTag(TestTagConstants.Reusable.NumPad.INSTANCE.getKeyButton(key).getTag());
        clickTag(TestTagConstants.Reusable.BottomMenuBox.INSTANCE.getDoneButton().getTag());
        settle(1000);
    }

    /** Idles and lays out every window's Compose content, so the views it hosts get their size. */
    private void settle(long ms) {
        // The do-while runs at least one round even when ms is 0; each round idles 100 ms and then
        // measures every Compose root.
        long end = System.currentTimeMillis() + ms;
        do {
            idle(100);
            for (View r : roots()) layout(r);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Returns false on timeout instead of failing, and logs what was awaited, so callers decide
     * whether a timeout is fatal.
     */
    private boolean await(String what, long ms, java.util.function.BooleanSupplier cond) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle(100);
            if (cond.getAsBoolean()) return true;
        }
        System.out.println("TIMEOUT waiting for " + what);
        return false;
    }

    private static void layout(View v) {
        if (v instanceof RootForTest) ((RootForTest) v).measureAndLayoutForTest();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layout(((ViewGroup) v).getChildAt(i));
    }

    /** The order sheet's text fields in screen order: quantity first. */
    private List<SemanticsNode> fields() {
        List<SemanticsNode> out = new ArrayList<>();
        for (View r : roots()) collect(r, out);
        return out;
    }

    private static void collect(View v, List<SemanticsNode> out) {
        if (v instanceof RootForTest) collect(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void collect(SemanticsNode n, List<SemanticsNode> out) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText())) out.add(n);
        for (SemanticsNode c : n.getChildren()) collect(c, out);
    }

    private String fieldText(int i) {
        // Reads the field's current text. It throws if fewer than i+1 editable fields are present.
        return fields().get(i).getConfig().get(SemanticsProperties.INSTANCE.getEditableText()).getText();
    }

    /** The account's orders as the stand-in holds them, read as demo through its REST api. */
    private static String orders() {
        // Logs in again on every call and sends the session token as the Authorization header.
        // Returns the account's orders as raw JSON text; I/O errors are rethrown unchecked.
        OkHttpClient client = new OkHttpClient();
        String base = "http://" + server.hostAndPort() + "/api/";
        RequestBody login = RequestBody.create("{\"login\":\"demo\",\"password\":\"demo-pass-1\"}", MediaType.get("application/json"));
        try (Response session = client.newCall(new Request.Builder().url(base + "sessions").post(login).build()).execute()) {
            String token = JsonParser.parseString(session.body().string()).getAsJsonObject().getAsJsonObject("data").get("session-token").getAsString();
            try (Response orders = client.newCall(new Request.Builder().url(base + "accounts/5SB00001/orders").header("Authorization", token).build()).execute()) {
                return orders.body().string();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
