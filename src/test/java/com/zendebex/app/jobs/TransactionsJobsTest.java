/*
 * Builds a private copy of the server's data files in a temp directory, with the account's opening
 * date rewritten to 20 days ago. It points the system property drive.data at that copy, then
 * starts the server. The tests open Activity then Transactions and use the filter panel's range
 * and kind sliders. They read the listed rows by scrolling the list. A class-level stop clears the
 * property and shuts the server down.
 */
package com.zendebex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.recyclerview.widget.RecyclerView;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * History (Activity → Transactions): the filter panel's range and kind sliders choose what the
 * server lists. The server's data is the stand-in's own, with 5SB00001 opened 20 days ago so its
 * opening deposit falls inside a range the slider offers.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsJobsTest extends DriveBase {
    /**
     * The text of the buy-one row once rows() has cut off everything from " @ ".
     */
    private static final String FILL = "AAPL Bought 1 AAPL";

    @BeforeClass
    public static void start() throws Exception {
        // Every file is copied, so the shared data directory is never modified; only the copy's
        // settings.json is rewritten.
        Path data = Files.createTempDirectory("transactions-data");
        try (var files = Files.list(Paths.get("stubs/server/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(f.getFileName()));
        }
        // This is an exact text replace, spacing included. If the file's text differs, nothing is
        // replaced and the opening date stays as written.
        String settings = Files.readString(Paths.get("stubs/server/data/settings.json"))
                .replace("\"opened-at\": \"2023-03-01\"", "\"opened-at\": \"" + LocalDate.now().minusDays(20) + "\"");
        Files.writeString(data.resolve("settings.json"), settings);
        // Set before startServer. It is cleared in stop so later test classes in the same JVM do
        // not inherit it.
        System.setProperty("drive.data", data.toString());
        startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        System.clearProperty("drive.data");
        server.shutdown();
    }

    @Test
    public void filterPanelChoosesRangeAndKindOfTheListedTransactions() throws Exception {
        loginHome("demo", "demo-pass-1");
        // Runs before the list opens, so the default Today range already holds one fill.
        buyOneAaplThroughTheServer();

        click(activity.getString(R.string.activity));
        click(activity.getString(R.string.transactions));
        expect("today's fill", () -> rows().equals(List.of(FILL)));

        // The filter label is matched upper-cased.
        click(activity.getString(R.string.filter).toUpperCase());
        assertTrue(waitFor("sliders", 3000, () -> hasText("Today") && hasText("Any")));

        // The "30 days" item must be laid out inside the horizontal slider before a click by its
        // text can find it.
        scrollTo(R.id.range_scroll_view, 4);
        click("30 days");
        // Rows come newest first: today's fill, the earlier SPY and AAPL buys, then the opening
        // deposit that falls inside 30 days.
        expect("30 days of transactions", () -> rows().equals(List.of(FILL, "SPY Bought 20 SPY", "AAPL Bought 100 AAPL", "Deposit")));

        scrollTo(R.id.type_scroll_view, 6);
        click("Deposits");
        expect("deposits only", () -> rows().equals(List.of("Deposit")));
    }

    @Test
    public void backClosesTheFilterPanelAndStaysOnTransactions() throws Exception {
        loginHome("demo", "demo-pass-1");
        click(activity.getString(R.string.activity));
        click(activity.getString(R.string.transactions));
        assertTrue(waitFor("transactions", 10000, () -> shown(R.id.history_transactions_recycler_view)));
        click(activity.getString(R.string.filter).toUpperCase());
        assertTrue(waitFor("filter panel", 3000, () -> shown(R.id.history_transactions_filter_panel)));

        // Back should close only the panel, leaving the transactions list on screen.
        activity.onBackPressed();
        idle(1000);
        assertTrue("filter panel closed", !shown(R.id.history_transactions_filter_panel));
        assertTrue("transactions still shown", shown(R.id.history_transactions_recycler_view));
    }

    private boolean shown(int id) {
        for (View r : roots()) {
            View v = r.findViewById(id);
            if (v != null && v.isShown()) return true;
        }
        return false;
    }

    /**
     * The failure message reads rows() again after the wait, so it shows what the list held when
     * the wait gave up.
     */
    private void expect(String what, BooleanSupplier cond) {
        boolean ok = waitFor(what, 10000, cond);
        assertTrue(what + ", rows " + rows(), ok);
    }

    /** The description of each row of the list, scrolling it from top to bottom as a user would. */
    private List<String> rows() {
        RecyclerView list = find(R.id.history_transactions_recycler_view);
        // The map is keyed by adapter position, so a row seen on two scroll pages is stored once,
        // and values come out in list order.
        Map<Integer, String> rows = new TreeMap<>();
        // Scrolls back up by the current offset so the reading always starts from the first row.
        list.scrollBy(0, -list.computeVerticalScrollOffset());
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView info = row.findViewById(R.id.transaction_info);
                // Keeps the text before " @ ". For example, "AAPL Bought 1 AAPL @ 190.00" becomes
                // "AAPL Bought 1 AAPL".
                rows.put(list.getChildAdapterPosition(row), String.valueOf(info.getText()).replaceAll(" @ .*", ""));
            }
            // Advances a full list height per step until the list cannot scroll further down.
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, list.getHeight());
        }
        return new ArrayList<>(rows.values());
    }

    /** Also lays out the Compose hosts, whose Android views stay 0×0 after a tab switch while frames are paused. */
    @Override
    protected void idle(long ms) {
        // Runs the inherited idle first, then forces every Compose root under each window to
        // measure and lay out.
        super.idle(ms);
        for (View r : roots()) layOut(r);
    }

    private static void layOut(View v) {
        if (v instanceof RootForTest) ((RootForTest) v).measureAndLayoutForTest();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layOut(((ViewGroup) v).getChildAt(i));
    }

    /** Swipes the slider until the item at this position is laid out. */
    private void scrollTo(int sliderId, int position) {
        RecyclerView slider = find(sliderId);
        // Tries at most 20 quarter-width swipes, idling 200 ms after each, and stops once a view
        // holder exists for the position. It does not fail by itself; the later click by text
        // does.
        for (int swipes = 0; swipes < 20 && slider.findViewHolderForAdapterPosition(position) == null; swipes++) {
            slider.scrollBy(slider.getWidth() / 4, 0);
            idle(200);
        }
    }

    /**
     * Returns the first shown match across all window roots. Otherwise it throws, naming the id's
     * resource.
     */
    private <T extends View> T find(int id) {
        for (View r : roots()) {
            T v = r.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no view " + activity.getResources().getResourceName(id));
    }

    /** A market order through the server's own order path; it fills on the next market step. */
    private void buyOneAaplThroughTheServer() throws Exception {
        // The (?s) flag lets .* span line breaks, so the token is pulled from the login body
        // however it is formatted.
        String token = post("sessions", null, "{\"login\":\"demo\",\"password\":\"demo-pass-1\"}")
                .replaceAll("(?s).*\"session-token\":\"([^\"]+)\".*", "$1");
        post("accounts/5SB00001/orders", token, "{\"order-type\":\"Market\",\"time-in-force\":\"Day\",\"legs\":"
                + "[{\"symbol\":\"AAPL\",\"instrument-type\":\"Equity\",\"action\":\"Buy to Open\",\"quantity\":1}]}");
    }

    private static String post(String path, String token, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://" + server.hostAndPort() + "/api/" + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json));
        // The login call passes no token, so it is sent without an Authorization header.
        if (token != null) request.header("Authorization", token);
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        // Any status other than 201 fails, with the response body as the message.
        assertEquals(response.body(), 201, response.statusCode());
        return response.body();
    }
}
