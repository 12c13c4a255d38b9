/*
 * Drives the app under Robolectric against a local HTTP server and checks that what the screens
 * show matches what that server returns for the same data: the account-opening and funding web
 * pages, capital requirements, year-to-date gain, news and company summary, the one-month chart
 * and order chains. The class setup starts the server once and clears the cached token. The api
 * helper then logs in on its first call and reuses that token as a second client beside the app.
 * App state is read through fragments, view models, adapters or reflection and compared with the
 * server's JSON, with tolerances where prices move.
 */
package com.zendebex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Candlestick;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.tw.net.AppTwSession;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendebex.app.App;
import com.zendebex.app.AppModel;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqFragment;
import com.zendebex.app.scenes.quoteoverview.chart.DirectionalQuoteDetailMarker;
import com.zendebex.app.scenes.quoteoverview.news.QuoteOverviewNewsFragment;
import com.zendebex.app.scenes.sidemenu.SideMenuFragment;
import com.zendebex.app.test.TestTagConstants;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import tasty.ui.position.CapitalRequirementsRow;

/**
 * Jobs that rest on what the server stand-in computes beside the brokerage: the web sites of the
 * settings, margin, news and research, order chains.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ServerDataJobsTest extends DriveBase {
    @BeforeClass
    public static void start() throws Exception {
        startServer();
        // The token is static and shared by every test in the class, so clearing it here makes the
        // first api call log in to the server just started.
        session = null;
    }

    @Test
    public void openAccountShowsTheAccountOpeningPageOfTheStandIn() throws Exception {
        launch();
        clickTag(TestTagConstants.LaunchExperience.INSTANCE.getOpenAccountButton().getTag());
        WebView[] web = new WebView[1];
        // The one-element array lets the lambda hand the found WebView out of the wait. The
        // condition also requires a loaded URL, so the next line never reads null.
        waitFor("account opening page", 5000, () -> (web[0] = find(roots(), WebView.class)) != null && shadowOf(web[0]).getLastLoadedUrl() != null);
        String url = shadowOf(web[0]).getLastLoadedUrl();
        assertEquals(System.getProperty("tw.account-opening-url"), url);
        // Fetches the same URL over plain HTTP with no token, confirming the server itself serves
        // that page.
        assertTrue(get(url, null).contains("<h1>Open an account</h1>"));
        find(roots(), R.id.back_button).performClick();
        idle(300);
        // After back, the first root is taken as the exit dialog's window.
        View exit = roots().get(0);
        // Compares the tops of title, message and negative button, so a layout that stacks them in
        // another order fails.
        int title = exit.findViewById(R.id.title).getTop(), message = exit.findViewById(R.id.message).getTop();
        assertTrue("exit dialog: title above message above buttons", title < message && message < exit.findViewById(R.id.negative_button).getTop());
    }

    /** The Roth IRA can't move money in the app, so its transfer opens the funding page in the browser. */
    @Test
    public void rothIraTransferOpensItsFundingPage() throws Exception {
        home();
        // Registers an activity that answers http VIEW intents before the transfer starts one.
        installBrowser();
        // what the Roth IRA's "Transfer money" button in the side menu's account list does
        fragment(SideMenuFragment.class).controller.onTransferMoneyClicked("5SB00002");
        idle(500);
        // Returns null when nothing was started, which the next assertion reports as no browser.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no browser opened", view);
        String url = view.getDataString();
        assertTrue(url, url.startsWith(System.getProperty("tw.web-based-trading-url")));
        // The deposit route names the account as externalAccountId, the account number with an A
        // in front.
        assertTrue(url, url.endsWith("#/manage/my-money/deposits/ach?externalAccountId=A5SB00002"));
        String page = get(url, null);
        // Fetched with no token, the page must still name the signed-in user and the Roth account
        // with both numbers.
        assertTrue(page, page.contains("Signed in as demo") && page.contains("Roth IRA 5SB00002 (A5SB00002)"));
    }

    @Test
    public void capitalRequirementsListTheAccountsUnderlyings() throws Exception {
        home();
        click(activity.getString(R.string.positions));
        waitFor("positions", 5000, () -> find(roots(), R.id.cap_req_button) != null);
        find(roots(), R.id.cap_req_button).performClick();
        idle(500);
        // A prompt must be agreed to before the requirements list is reached.
        click(activity.getString(R.string.agree));
        // the rows the list shows (the list itself has no layout manager yet)
        CapReqFragment capReq = fragment(CapReqFragment.class);
        // Insertion order is kept so the failure messages list underlyings as the rows give them.
        // Each poll calls collect again and overwrites values by description.
        Map<String, Double> rows = new LinkedHashMap<>();
        waitFor("capital requirements", 10000, () -> {
            collect(capReq.getViewModel().sortedEntries(), rows);
            return rows.containsKey("AAPL") && rows.containsKey("SPY");
        });
        // its dialog window is transparent: the screen paints the body itself, else the positions show through
        View body = capReq.requireView();
        // Compares the body's colour with the general body colour resource, not just that some
        // background exists.
        assertTrue("capital requirements show the positions beneath", body.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) body.getBackground()).getColor() == activity.getColor(R.color.color_background_general_body));
        // Asks the server for the same account's requirement groups through the second session.
        JsonObject requirements = json(api("GET", "/api/margin/accounts/5SB00001/requirements", null), "data");
        for (var group : requirements.getAsJsonArray("groups")) {
            String underlying = group.getAsJsonObject().get("description").getAsString();
            double requirement = group.getAsJsonObject().get("margin-requirement").getAsDouble();
            // prices have moved a little since the app asked
            assertEquals(underlying + " in " + rows, requirement, rows.getOrDefault(underlying, -1.0), requirement * 0.02);
        }
        // Guards the case where a requirement of zero gives a tolerance of zero and a matching
        // zero row would pass.
        assertTrue(rows.toString(), rows.get("AAPL") > 0 && rows.get("SPY") > 0);
    }

    /**
     * The year-to-date page lists the realized gain of each underlying from the account's year-gain
     * entries, asked for at the end of the account refresh (after the capital requirements). The
     * page itself can't be shown yet (the transactions page beside it has no layout manager), so
     * this checks the gain the app received for the page.
     */
    @Test
    public void yearToDateHasTheGainOfAPositionClosedInTheRun() throws Exception {
        // A market sell-to-close of 5 SPY placed through the server as the other session, so the
        // app has not seen it.
        String order = "{\"order-type\":\"Market\",\"time-in-force\":\"Day\",\"legs\":[{\"instrument-type\":\"Equity\",\"symbol\":\"SPY\",\"quantity\":\"5\",\"action\":\"Sell to Close\"}]}";
        api("POST", "/api/accounts/5SB00001/orders", order);
        String[] gain = new String[1];
        // yearGain returns null until the fill shows up in the year-gain entries, so this polls
        // until SPY has a gain.
        waitFor("the fill", 10000, () -> (gain[0] = yearGain("SPY")) != null);
        // The app is logged in only after the fill, so its account refresh fetches entries that
        // already hold the gain.
        home();
        double[] shown = new double[1];
        waitFor("the gain in the app", 10000, () -> {
            // Walks the current account's underlyings and keeps the realized gain of SPY once one
            // is set.
            for (UnderlyingPositionEntries u : currentAccount().getUnderlyingPositionsMap()) {
                if ("SPY".equals(u.getUnderlyingSecurity().getSymbol()) && u.getRealizedGain() != null) shown[0] = u.getRealizedGain().getValue();
            }
            // Only magnitudes are compared: an app value of -12.34 matches a server value of
            // "12.34" within 0.005.
            return Math.abs(Math.abs(shown[0]) - Double.parseDouble(gain[0])) < 0.005;
        });
        // Asserted again because the result of waitFor is not checked above.
        assertEquals(Double.parseDouble(gain[0]), Math.abs(shown[0]), 0.005);
    }

    @Test
    public void dashboardListsTopNewsAndAQuoteShowsItsNewsAndAbout() throws Exception {
        home();
        // story skips the movers item and takes the first other headline of the server's top news.
        String topStory = story(vast("/refinitiv-proxy/tasty/top-news/us-companies"));
        assertTrue("top news", waitFor("top news", 5000, () -> hasText(topStory)));

        openQuote("Apple Inc. - Common Stock");
        openTab("News");
        String story = story(vast("/refinitiv-proxy/tasty/news?symbol=AAPL"));
        // rows binds every adapter item into fresh holders, so the story is found even if the list
        // never lays out its children.
        assertTrue("news of AAPL", waitLaidOut("news", 10000, () -> rows(find(fragment(QuoteOverviewNewsFragment.class).getView(), RecyclerView.class)).contains(story)));

        openTab("About");
        // The company's business summary as the server's snapshot report gives it.
        String summary = json(vast("/refinitiv-proxy/tasty/snapshot-reports/AAPL"), "data").get("business-summary").getAsString();
        assertTrue("about AAPL", waitLaidOut("about", 10000, () -> hasText(summary) && hasText("Apple Inc")));
    }

    /** The movers story is told from the market: it opens as it was listed, though the market has moved since. */
    @Test
    public void aListedStoryOpensWithTheSameHeadlineAndText() throws Exception {
        home();
        JsonObject movers = null;
        // Keeps the last item whose id starts with movers-. If none exists, movers stays null and
        // the next line throws.
        for (var item : json(vast("/refinitiv-proxy/tasty/top-news/us-companies"), "data").getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("id").getAsString().startsWith("movers-")) movers = item.getAsJsonObject();
        }
        String headline = movers.get("headline").getAsString();
        assertTrue("listed", waitFor("the movers story listed", 5000, () -> hasText(headline)));
        // Lets three seconds pass so the server's market moves between listing and opening.
        idle(3000); // the market moves on
        click(headline);
        // Fetches the story by the listed id, then checks the opened text against it.
        JsonObject story = json(vast("/refinitiv-proxy/tasty/top-news-story/" + movers.get("id").getAsString()), "data");
        assertEquals(headline, story.get("headline").getAsString());
        assertTrue("the story", waitLaidOut("the story", 20000, () -> hasText(story.get("text").getAsString())));
    }

    @Test
    public void aaplsOneMonthChartHoldsCandlesFromAMonthBack() throws Exception {
        home();
        openQuote("Apple Inc. - Common Stock");
        // the chart's period menu (5D at first), then its 1M
        assertTrue(waitLaidOut("the period menu", 5000, () -> click("5D")));
        assertTrue(waitLaidOut("1M", 5000, () -> click("1M")));
        // One month back plus a day: run on 15 March this is 16 February. The first candle must be
        // at or before that, allowing a day of slack at the start.
        long monthBack = ZonedDateTime.now().minusMonths(1).plusDays(1).toInstant().toEpochMilli();
        assertTrue("candles from a month back", waitLaidOut("the 1M chart", 20000, () -> {
            CombinedChart chart = find(roots(), CombinedChart.class);
            // Candles come from the chart's marker. Before the chart or its marker exists, an
            // empty list keeps the wait going.
            List<Candlestick> candles = chart != null && chart.getMarker() instanceof DirectionalQuoteDetailMarker
                    ? ((DirectionalQuoteDetailMarker) chart.getMarker()).getChartData() : List.of();
            return !candles.isEmpty() && candles.get(0).getTimestamp().getTime() <= monthBack;
        }));
    }

    @Test
    public void orderChainsTabShowsTheChainOfAnOrderFilledInTheRun() throws Exception {
        String order = "{\"order-type\":\"Market\",\"time-in-force\":\"Day\",\"legs\":[{\"instrument-type\":\"Equity\",\"symbol\":\"MSFT\",\"quantity\":\"3\",\"action\":\"Buy to Open\"}]}";
        // Places a 3-share MSFT buy through the server and keeps the order id it returns.
        String id = json(api("POST", "/api/accounts/5SB00001/orders", order), "data").getAsJsonObject("order").get("id").getAsString();
        // Polls the order until its JSON holds the Filled status.
        waitFor("the fill", 10000, () -> api("GET", "/api/accounts/5SB00001/orders/" + id, null).contains("\"Filled\""));
        home();
        openQuote("Microsoft Corp. - Common Stock");
        openTab("Order chains");
        // Takes the first chain the server lists for MSFT in the account.
        JsonObject chain = json(vast("/order-chains?account-numbers[]=5SB00001&underlying-symbols[]=MSFT"), "data")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        // The chain must include the order just filled, found by its id.
        assertTrue(chain.toString(), chain.toString().contains("\"id\":\"" + id + "\""));
        // Formats the cost as the app shows it, with a minus, US grouping and two decimals: 1234.5
        // becomes -1,234.50.
        String cost = String.format(Locale.US, "-%,.2f", chain.getAsJsonObject("computed-data").get("total-cost").getAsDouble());
        assertTrue("chain " + cost, waitLaidOut("the chain", 10000, () -> hasText(chain.get("description").getAsString()) && hasText(cost)));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as demo and waits for home to show the account. */
    private void home() throws Exception {
        loginHome("demo", "demo-pass-1");
        // Home counts as ready once the first account's number is on screen.
        waitFor("the account", 10000, () -> hasText("5SB00001"));
    }

    /**
     * Taps a tab of the quote. With frames paused the pager's scroll to the tab never settles and
     * the tab's page is never resumed, so frames run while the pager moves.
     */
    private void openTab(String name) {
        ViewPager2 pager = find(roots(), ViewPager2.class);
        // Frames run only while the pager moves. They are paused again afterwards so later steps
        // keep the paused clock they expect.
        ShadowChoreographer.setPaused(false);
        click(name);
        // Waits until the pager's scroll has settled, which is when the tab's page gets resumed.
        waitLaidOut(name, 3000, () -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        ShadowChoreographer.setPaused(true);
    }

    /** The headline of the newest story of a news answer but the movers story, told anew each hour. */
    private static String story(String news) {
        // Takes the first item that is not a movers story. Its headline is stable within the hour
        // while the movers one is rewritten.
        for (var item : json(news, "data").getAsJsonArray("items")) {
            if (!item.getAsJsonObject().get("id").getAsString().startsWith("movers-")) return item.getAsJsonObject().get("headline").getAsString();
        }
        // Fails with the whole news answer when it holds only movers items.
        throw new AssertionError(news);
    }

    private void openQuote(String description) {
        click(description);
        // The quote is open once its Order chains tab label shows.
        waitLaidOut("quote tabs", 5000, () -> hasText("Order chains"));
    }

    /** The texts of a list's rows as its adapter binds them. */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // The raw cast lets createViewHolder and bindViewHolder accept any holder type the adapter
        // makes.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each item gets a fresh holder under a detached FrameLayout, so no layout manager or
            // attached parent is needed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts(holder.itemView, out);
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // Gathers the text of every TextView, hidden ones included, one per line, depth-first
        // through groups.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static String vast(String path) {
        // Prefixes /vast to the path and sends a GET through the shared session.
        return api("GET", "/vast" + path, null);
    }

    /** The stand-in's realized gain of the underlying this year, null before any. */
    private static String yearGain(String symbol) {
        // Reads only the first entry for the account. An empty items array throws here, which
        // fails the wait instead of returning null.
        JsonObject entry = json(api("GET", "/api/customers/me/account-year-gain-entries?account-numbers[]=5SB00001", null), "data")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        for (var u : entry.getAsJsonArray("underlyings")) {
            // Returns the gain as the server's string, leaving parsing to the caller.
            if (symbol.equals(u.getAsJsonObject().get("symbol").getAsString())) return u.getAsJsonObject().get("yearly-realized-gain").getAsString();
        }
        return null;
    }

    /** The app's current account, from its session. */
    private static Account currentAccount() {
        try {
            // Looks up the session getter on the model by name prefix and invokes the first public
            // method found with it, then reads its current account.
            for (Method m : AppModel.class.getMethods()) {
                if (m.getName().startsWith("getAppTwSession")) return ((AppTwSession) m.invoke(App.getInstance().appModel)).getCurrentAccount();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // Reached when the model has no method with that prefix.
        throw new AssertionError("no session");
    }

    /** Waits, laying out the Compose roots as frames would, so pagers get their size and make their pages. */
    private boolean waitLaidOut(String what, long ms, BooleanSupplier cond) {
        return waitFor(what, ms, () -> {
            // Measures and lays out every Compose root before each check, as frames would between
            // polls.
            for (View r : roots()) layout(r);
            return cond.getAsBoolean();
        });
    }

    private static void layout(View v) {
        // Recurses through all children, so Compose roots nested inside ordinary views are laid
        // out too.
        if (v instanceof RootForTest) ((RootForTest) v).measureAndLayoutForTest();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layout(((ViewGroup) v).getChildAt(i));
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Searches every fragment, nested ones included, and returns the first instance in
        // depth-first order.
        for (Fragment f : all(((FragmentActivity) activity).getSupportFragmentManager())) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static List<Fragment> all(FragmentManager m) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : m.getFragments()) {
            out.add(f);
            // Each fragment is followed by its own children before its next sibling.
            out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    private static void collect(List<CapitalRequirementsRow> rows, Map<String, Double> out) {
        for (CapitalRequirementsRow row : rows) {
            // Rows without a margin requirement are skipped, but their children are still visited.
            // A later row with the same description overwrites an earlier one.
            if (row.getMarginRequirement() != null) out.put(row.getDescription(), row.getMarginRequirement().getValue());
            collect(row.getChildren(), out);
        }
    }

    private static <T extends View> T find(List<View> roots, Class<T> type) {
        // Roots are tried in order, and the first match in any of them wins.
        for (View r : roots) {
            T t = find(r, type);
            if (t != null) return t;
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Pre-order search: the view itself is tested before its children.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    private static View find(List<View> roots, int id) {
        for (View r : roots) {
            // Returns the view from the first root that holds the id.
            View v = r.findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** A browser on the phone, so links open in it. */
    private static void installBrowser() {
        ActivityInfo browser = new ActivityInfo();
        browser.packageName = "org.example.browser";
        browser.name = "org.example.browser.Browser";
        // Exported so the package manager resolves intents from the app to it.
        browser.exported = true;
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addOrUpdateActivity(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the http scheme is registered, so other schemes find no handler.
        filter.addDataScheme("http");
        pm.addIntentFilterForActivity(new ComponentName(browser.packageName, browser.name), filter);
    }

    /**
     * The server session token used by api, null until the first call logs in.
     */
    private static String session;

    /** A call to the stand-in as the user's other session (the web platform) makes it. */
    private static String api(String method, String path, String body) {
        try {
            // Logs in with a form post once, then keeps the token for all later calls.
            if (session == null) {
                String login = get(server("/api/sessions"), "POST", "login=demo&password=demo-pass-1", "application/x-www-form-urlencoded", null);
                session = json(login, "data").get("session-token").getAsString();
            }
            return get(server(path), method, body, "application/json", session);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String server(String path) {
        // Builds the URL from the host and port of DriveBase's server.
        return "http://" + DriveBase.server.hostAndPort() + path;
    }

    private static JsonObject json(String text, String member) {
        // Parses the text as an object and returns the named member object, or null if it is
        // absent.
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject(member);
    }

    /** What a browser gets for the url from the stand-in. */
    private static String get(String url, String token) throws Exception {
        // A plain GET with no body, with the token sent only when given.
        return get(url, "GET", null, null, token);
    }

    private static String get(String url, String method, String body, String type, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        // The token goes into Authorization as is, with no scheme before it.
        if (token != null) c.setRequestProperty("Authorization", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            // The body is written as UTF-8 with the given content type, and output is enabled only
            // when a body exists.
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        // On a status of 400 or more the error stream is read, so the caller gets the server's
        // error text instead of an exception.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
