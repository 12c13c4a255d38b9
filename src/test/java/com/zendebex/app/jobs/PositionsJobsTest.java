package com.zendebex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.recyclerview.widget.RecyclerView;
import com.cylania.trade.model.Cost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter;
import com.zendebex.app.test.TestTagConstants;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import tasty.ui.position.model.BasePositionRowEntry;

/** Positions tab: the list with its P/L, a position's manage menu and close, the strategy selector of the option trade. */
@RunWith(RobolectricTestRunner.class)
public class PositionsJobsTest extends DriveBase {
    @BeforeClass public static void server() throws Exception { startServer(); }

    @Override protected void idle(long ms) { idleLaidOut(this::roots, ms); }

    @Test
    public void listsAaplAndSpyWithTheirDayPl() throws Exception {
        openPositions();
        for (String symbol : new String[] {"AAPL", "SPY"}) {
            View row = (View) find(root(), R.id.position_symbol_text, symbol).getParent();
            // the first column of the underlying row is the day's P/L, worked out from the streamed quotes
            TextView pl = (TextView) find(find(row, R.id.position_stats_recycler_view, null), R.id.boule_direction_view, null);
            assertTrue(symbol + " P/L: " + pl.getText(), pl.getText().toString().matches("-?[\\d,]+\\.\\d\\d"));
            assertTrue(symbol + " P/L is shown", pl.isShown());
            assertTrue(symbol + " P/L cell is laid out wide", ((View) pl.getParent().getParent()).getWidth() > 0);
        }
    }

    @Test
    public void manageMenuOfAaplClosesItAtTheServer() throws Exception {
        openPositions();
        // tapped again when a refresh of the list rebinds the row folded under the tap
        java.util.function.BooleanSupplier unfolded = () -> find(root(), R.id.left_container, null) != null
                && find(root(), R.id.left_container, null).isShown() && find(root(), R.id.left_container, null).getHeight() > 0;
        for (int tap = 0; tap < 3 && !unfolded.getAsBoolean(); tap++) {
            find(root(), R.id.position_symbol_text, "AAPL").performClick();
            waitFor("position row", 3000, unfolded);
        }
        assertTrue(unfolded.getAsBoolean());
        View positionRow = find(root(), R.id.left_container, null);
        positionRow.performClick();
        assertTrue(waitFor("manage menu", 3000, () -> hasText("Manage AAPL Position")));
        assertTrue(click("Close Position"));
        assertTrue(waitFor("trade screen", 5000, () -> hasText("Sell AAPL")));
        clickTag("UnderlyingTradeFooterView:reviewOrderButton.button");
        assertTrue(waitFor("confirmation", 5000, () -> hasText("Sell 100 shares of AAPL")));
        clickTag("OrderConfirmationFooterView:submitButton.button");
        assertTrue(waitFor("order at the server", 5000, () -> liveOrder("symbol", "AAPL") != null));
        JsonObject leg = liveOrder("symbol", "AAPL").getAsJsonArray("legs").get(0).getAsJsonObject();
        assertEquals("Sell to Close", leg.get("action").getAsString());
        assertEquals(100, leg.get("quantity").getAsInt());
        // the closed row's day P/L is the move since the previous close; the year's realized gain runs from the 2023 open at 180
        // the simulated market fills the limit order once its random walk reaches the price
        assertTrue(waitFor("filled", 60000, () -> liveOrder("symbol", "AAPL").getAsJsonArray("legs").get(0).getAsJsonObject().getAsJsonArray("fills").size() > 0));
        double fill = liveOrder("symbol", "AAPL").getAsJsonArray("legs").get(0).getAsJsonObject().getAsJsonArray("fills").get(0).getAsJsonObject().get("fill-price").getAsDouble();
        double close = api("GET", "/accounts/5SB00001/positions?include-closed-positions=true", null).getAsJsonObject("data").getAsJsonArray("items").asList().stream()
                .map(JsonElement::getAsJsonObject).filter(p -> "AAPL".equals(p.get("symbol").getAsString())).findFirst().get().get("close-price").getAsDouble();
        assertTrue(waitFor("day's P/L", 8000, () -> Math.abs(Math.abs(firstColumn(R.id.position_symbol_text, R.id.position_stats_recycler_view)) - Math.abs((fill - close) * 100)) < 0.01));
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getActivityButton().getTag());
        idle(1000);
        assertTrue(click(activity.getString(R.string.review)));
        assertTrue(waitFor("year's gain", 8000, () -> find(root(), R.id.year_to_date_recycler_view, null) != null
                && Math.abs(firstColumn(R.id.symbol, R.id.year_to_date_columns_recycler_view) - (fill - 180) * 100) < 0.01));
    }

    @Test
    public void totalsRowAddsTheCapitalRequirementOfEveryUnderlying() throws Exception {
        openPositions();
        // the totals row's Capital Requirement is the account's, the sum over AAPL's and SPY's groups (within 1%: it moves with the quotes)
        double total = api("GET", "/margin/accounts/5SB00001/requirements", null).getAsJsonObject("data").get("margin-requirement").getAsDouble();
        RecyclerView totals = (RecyclerView) find(root(), R.id.totals_recycler_view, null);
        Supplier<Cost> shown = () -> ((BasePositionRowEntry) ((BouleTableRecyclerAdapter<?>) totals.getAdapter()).getDataSource()).getPositionStatistics().getMarginRequirement();
        assertTrue(waitFor("capital requirement", 8000, () -> shown.get() != null && Math.abs(shown.get().getValue() - total) < total / 100));
    }

    @Test
    public void strategySelectorPicksVerticalAsTwoLegs() throws Exception {
        openPositions();
        // a tap on a column of the AAPL row opens its quote page
        View row = (View) find(root(), R.id.position_symbol_text, "AAPL").getParent();
        ((View) find(find(row, R.id.position_stats_recycler_view, null), R.id.boule_direction_view, null).getParent().getParent()).performClick();
        assertTrue(waitFor("quote page", 5000, () -> hasText("Apple Inc. - Common Stock")));
        clickTag("UnderlyingQuoteDetailsTradeFooterView:optionsTradeButton.button");
        assertTrue(waitFor("option trade", 8000, () -> hasText("BID (SELL)")));
        click("None");
        assertTrue(waitFor("strategies", 3000, () -> find(root(), R.id.strategyName, "Vertical") != null));
        ViewGroup strategies = (ViewGroup) find(root(), R.id.rvStrategies, null);
        assertTrue(strategies.getChildCount() > 5);
        View vertical = (View) find(strategies, R.id.strategyName, "Vertical").getParent();
        vertical.performClick();
        idle(500);
        View go = find((View) find(strategies, R.id.strategyName, "Vertical").getParent(), R.id.strategyTrade, null);
        assertTrue(go.isShown() && go.getWidth() > 0);
        go.performClick();
        String qty = activity.getString(R.string.qty);
        assertTrue(waitFor("two legs", 5000, () -> texts().stream().filter(qty::equals).count() == 2));
        // the title tells the order in words, at a debit between the spread's opposite and natural prices
        assertTrue(waitFor("priced", 5000, () -> hasText("Buy to Open 1 Vertical DB @ ")));
        List<String> t = texts();
        double price = Double.parseDouble(t.stream().filter(s -> s.startsWith("Buy to Open 1 Vertical DB @ ")).findFirst().get().replaceAll(".* @ ([\\d.]+) .*", "$1"));
        int nat = t.indexOf("Nat");
        List<Double> oppMidNat = t.subList(nat, nat + 7).stream().filter(s -> s.endsWith(" db")).map(s -> Double.parseDouble(s.replace(" db", ""))).toList();
        assertTrue(oppMidNat + " " + price, 0 < oppMidNat.get(0) && oppMidNat.get(0) <= price && price <= oppMidNat.get(2));
        // Submit is tapped as soon as the review shows, before its dry run answers
        for (View r : roots()) if (com.zendebex.app.ViewDump.clickText(r, "Review and send")) break;
        for (int k = 0; k < 500 && !hasText("Net Debit"); k++) idle(10);
        assertTrue(hasText("Net Debit"));
        clickTag("OrderConfirmationFooterView:submitButton.button");
        assertTrue(waitFor("spread at the server", 5000, () -> liveOrder("action", "Sell to Open") != null));
        JsonObject spread = liveOrder("action", "Sell to Open");
        assertEquals("Debit", spread.get("price-effect").getAsString());
        assertEquals(2, spread.getAsJsonArray("legs").size());
    }

    private void openPositions() throws Exception {
        loginHome("demo", "demo-pass-1");
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getPositionsButton().getTag());
        assertTrue(waitFor("AAPL and SPY", 8000, () -> find(root(), R.id.position_symbol_text, "AAPL") != null
                && find(root(), R.id.position_symbol_text, "SPY") != null));
    }

    /** The first column's number in the AAPL row (its symbol under symbolId, its columns under columnsId), NaN before it shows. */
    private double firstColumn(int symbolId, int columnsId) {
        View symbol = find(root(), symbolId, "AAPL");
        View columns = symbol == null ? null : find((View) symbol.getParent(), columnsId, null);
        View value = columns == null ? null : find(columns, R.id.boule_direction_view, null);
        return value == null ? Double.NaN : Double.parseDouble(((TextView) value).getText().toString().replace(",", ""));
    }

    /** The live order at the server with a leg whose field has this value, or null. */
    private static JsonObject liveOrder(String field, String value) {
        try {
            for (JsonElement o : api("GET", "/accounts/5SB00001/orders/live", null).getAsJsonObject("data").getAsJsonArray("items"))
                for (JsonElement l : o.getAsJsonObject().getAsJsonArray("legs"))
                    if (value.equals(l.getAsJsonObject().get(field).getAsString())) return o.getAsJsonObject();
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the main looper a task at a time with a layout pass after each, as a device lays out a new view before
     * the tasks posted behind it: paused frames would otherwise leave views that arrive in a Compose AndroidView unmeasured.
     */
    static void idleLaidOut(Supplier<List<View>> windows, long ms) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + ms;
        do {
            long until = SystemClock.uptimeMillis() + 50;
            for (long next; (next = looper.getNextScheduledTaskTime().toMillis()) > 0 && next <= until; ) {
                looper.runOneTask();
                layout(windows.get());
            }
            looper.idleFor(Duration.ofMillis(Math.max(0, until - SystemClock.uptimeMillis())));
            layout(windows.get());
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
    }

    private static void layout(List<View> windows) {
        Snapshot.Companion.sendApplyNotifications();
        for (View root : windows) {
            measureCompose(root);
            if (root.getWidth() > 0 && root.isLayoutRequested()) {
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            }
        }
    }

    private static void measureCompose(View v) {
        if (v instanceof RootForTest) ((RootForTest) v).measureAndLayoutForTest();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) measureCompose(((ViewGroup) v).getChildAt(i));
    }

    /** The first view under v with this id (and this text, when given). */
    static View find(View v, int id, String text) {
        if (v.getId() == id && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    private static String token;

    /** Calls the server stand-in's REST API as demo, to set up or read what the app's jobs work on. */
    static JsonObject api(String method, String path, String json) throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        String base = "http://" + server.hostAndPort() + "/api";
        if (token == null) {
            HttpResponse<String> login = client.send(HttpRequest.newBuilder(URI.create(base + "/sessions"))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString("{\"login\":\"demo\",\"password\":\"demo-pass-1\"}")).build(), HttpResponse.BodyHandlers.ofString());
            token = JsonParser.parseString(login.body()).getAsJsonObject().getAsJsonObject("data").get("session-token").getAsString();
        }
        HttpResponse<String> r = client.send(HttpRequest.newBuilder(URI.create(base + path)).header("Authorization", token).header("Content-Type", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
        assertNotNull(r.body());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }
}
