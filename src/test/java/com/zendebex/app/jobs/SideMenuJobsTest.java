/*
 * Logs into the app against the local server and drives the side menu with touch events sent
 * through the window. It checks which account summary shows as rows are tapped, that a chosen
 * account survives a pause and resume, that summary balances match the server's within 2%, and
 * that trade FX loads its page. Menu state is read by walking the fragment managers down to the
 * SideMenuFragment and the fragment in its container. summaryId is the main signal, null until an
 * account summary with a view is showing. idle is overridden to lay out Compose roots, and tap
 * relies on that after every step.
 */
package com.zendebex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.scenes.home.HomeFragment;
import com.zendebex.app.scenes.sidemenu.SideMenuFragment;
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewFragment;
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryFragment;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The side menu from the app's start: its accounts, switching between them, and an account's summary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SideMenuJobsTest extends DriveBase {
    @BeforeClass
    public static void server() throws Exception { startServer(); }

    @Test
    public void loginLeadsHomeAndTheSideMenuListsBothAccountsAndSwitchesBetweenThem() throws Exception {
        loginHome("demo", "demo-pass-1");
        assertTrue("shown: " + shown(), shown() instanceof HomeFragment);
        openSideMenu();
        assertTrue(waitFor("summary of 5SB00001", 5000, () -> "5SB00001".equals(summaryId())));

        // rows show the account numbers as the adapter trims them; a tap on a row opens its account
        View accounts = menu().getView().findViewById(R.id.accounts_recyclerview);
        // Rows show trimmed numbers, so the search matches B00001 and B00002 exactly, not the full
        // account numbers.
        assertTrue(waitFor("both accounts in the menu", 5000, () -> shownText(accounts, "B00001") != null && shownText(accounts, "B00002") != null));
        tap(shownText(accounts, "B00002"));
        assertTrue(waitFor("summary of 5SB00002", 5000, () -> "5SB00002".equals(summaryId())));

        // The all-accounts row swaps the menu content for the accounts overview.
        tap(shownText(accounts, activity.getString(R.string.all_accounts)));
        assertTrue(waitFor("accounts overview", 5000, () -> menuContent() instanceof AccountsOverviewFragment));
        View overviewList = menuContent().getView().findViewById(R.id.accounts_overview_recyclerview);
        assertTrue(waitFor("both accounts in the overview", 5000, () -> shownText(overviewList, "Individual") != null && shownText(overviewList, "Roth IRA") != null));
        // A tap on the Individual row of the overview must lead back to the first account's
        // summary.
        tap(shownText(overviewList, "Individual"));
        assertTrue(waitFor("summary of 5SB00001 from the overview", 5000, () -> "5SB00001".equals(summaryId())));
    }

    @Test
    public void aChosenAccountStaysShownWhenTheMenuPausesAndResumes() throws Exception {
        loginHome("demo", "demo-pass-1");
        openSideMenu();
        assertTrue(waitFor("summary of 5SB00001", 5000, () -> "5SB00001".equals(summaryId())));
        View accounts = menu().getView().findViewById(R.id.accounts_recyclerview);
        assertTrue(waitFor("the second account", 5000, () -> shownText(accounts, "B00002") != null));
        tap(shownText(accounts, "B00002"));
        assertTrue(waitFor("summary of 5SB00002", 5000, () -> "5SB00002".equals(summaryId())));

        // the menu's refresh on resume keeps the account the user chose
        SideMenuFragment m = menu();
        // Capping the menu at STARTED pauses it. commitNow applies this at once, before the next
        // transaction raises it back to RESUMED.
        m.getParentFragmentManager().beginTransaction().setMaxLifecycle(m, Lifecycle.State.STARTED).commitNow();
        m.getParentFragmentManager().beginTransaction().setMaxLifecycle(m, Lifecycle.State.RESUMED).commitNow();
        idle(2000);
        // Checked after two seconds of idling, so a refresh on resume has had time to run.
        assertEquals("5SB00002", summaryId());
    }

    @Test
    public void accountSummaryShowsTheServersBalancesWithLabelsAndButtons() throws Exception {
        loginHome("demo", "demo-pass-1");
        openSideMenu();
        assertTrue(waitFor("summary of 5SB00001", 5000, () -> "5SB00001".equals(summaryId())));
        View summary = menuContent().getView();
        // Waits until the net liq field holds any text before reading the figures.
        assertTrue(waitFor("net liq", 5000, () -> !text(summary, R.id.net_liq_value).isEmpty()));

        // Balances come from a separate login, not from what the app fetched.
        JsonObject balances = serverBalances("5SB00001");
        assertClose(balances.get("net-liquidating-value").getAsDouble(), text(summary, R.id.net_liq_value));
        assertClose(balances.get("equity-buying-power").getAsDouble(), text(summary, R.id.stk_bp_value));
        assertClose(balances.get("derivative-buying-power").getAsDouble(), text(summary, R.id.opt_bp_value));

        assertEquals(activity.getString(R.string.net_liq), text(summary, R.id.net_liq_label));
        assertEquals(activity.getString(R.string.stock_bp), text(summary, R.id.stk_bp_label));
        assertEquals(activity.getString(R.string.option_bp), text(summary, R.id.opt_bp_label));
        // Each button must be showing and carry a non-empty label.
        for (int button : new int[] {R.id.courses_button, R.id.help_button, R.id.settings_button, R.id.logout_button, R.id.tap_to_trade, R.id.transfer_money_button}) {
            assertTrue(summary.findViewById(button).isShown() && !text(summary, button).isEmpty());
        }
        // the account has no auto trade in settings.json
        assertFalse(summary.findViewById(R.id.auto_trade_badge).isShown());
    }

    @Test
    public void theFxAccountIsListedAndTradeFxOpensTheFxPage() throws Exception {
        loginHome("demo", "demo-pass-1");
        openSideMenu();
        View accounts = menu().getView().findViewById(R.id.accounts_recyclerview);
        // The FX account's row is matched by its shown text, tFX.
        assertTrue(waitFor("the FX row", 5000, () -> shownText(accounts, "tFX") != null));
        // a change of the current account re-selects it in the menu (SideMenuControllerImpl.updateAccounts): tap again then
        assertTrue(waitFor("Trade FX", 10000, () -> {
            // Taps only while Trade FX is absent. Each poll retries, so a selection the menu
            // undoes gets tapped again.
            if (!tradeFxShown()) tap(shownText(accounts, "tFX"));
            return tradeFxShown();
        }));
        tap(menuContent().getView().findViewById(R.id.tap_to_trade));
        WebView[] web = new WebView[1];
        // The WebView is kept from inside the lambda, and the wait also needs a loaded URL so the
        // next line can read it.
        assertTrue(waitFor("the FX page", 10000, () -> (web[0] = webView(root())) != null && shadowOf(web[0]).getLastLoadedUrl() != null));
        assertEquals(System.getProperty("tw.tasty-fx-url"), shadowOf(web[0]).getLastLoadedUrl());
        // Opens the loaded URL over HTTP and checks that the server serves the FX heading.
        assertTrue(new String(new URL(shadowOf(web[0]).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>FX trading</h1>"));
    }

    /** Also lays out the Compose windows: with frames paused the side menu's views would wait for a draw that never comes. */
    @Override
    protected void idle(long ms) {
        super.idle(ms);
        // Lays out every Compose root after each idle, including the ones inside tap.
        for (View r : roots()) measureAndLayout(r);
    }

    private static void measureAndLayout(View v) {
        // Recurses into children so nested Compose roots are measured too.
        if (v instanceof RootForTest) ((RootForTest) v).measureAndLayoutForTest();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) measureAndLayout(((ViewGroup) v).getChildAt(i));
    }

    private void openSideMenu() {
        // the header's account number opens the side menu
        click("5SB00001");
        idle(1000);
        // Fails at once if the header tap opened no menu.
        assertNotNull(menu());
    }

    private SideMenuFragment menu() {
        return find(((FragmentActivity) activity).getSupportFragmentManager());
    }

    private static SideMenuFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first: a fragment is checked before its children, and the first menu found is
            // returned.
            if (f instanceof SideMenuFragment) return (SideMenuFragment) f;
            SideMenuFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private Fragment menuContent() {
        // Null when no menu is open, otherwise whatever fragment occupies the menu's container.
        return menu() == null ? null : menu().getChildFragmentManager().findFragmentById(R.id.side_menu_container);
    }

    private String summaryId() {
        Fragment f = menuContent();
        // Null unless the container holds an account summary with a view, so waits on it keep
        // polling.
        return f instanceof AccountSummaryFragment && f.getView() != null ? text(f.getView(), R.id.account_summary_id) : null;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView. String.valueOf turns the CharSequence
        // into a String for comparison.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private boolean tradeFxShown() {
        // True only when the summary's trade button carries the trade FX label.
        return menuContent().getView() != null && activity.getString(R.string.trade_fx).equals(text(menuContent().getView(), R.id.tap_to_trade));
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private static TextView shownText(View v, String text) {
        // Matches only a visible TextView whose whole text equals the given string.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = shownText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Scrolls the view into sight and taps its middle, sent through the window as the screen would. */
    private void tap(View v) {
        assertNotNull(v);
        // Asks the parents to scroll the view fully into sight at once, before its position is
        // read.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle(300);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Middle in window coordinates: a view at (100, 200) of size 80×40 is tapped at (140,
        // 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = v.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag or long press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    private static void assertClose(double expected, String shown) {
        // Keeps only digits, dots and minus signs: "$12,345.67" parses as 12345.67.
        double value = Double.parseDouble(shown.replaceAll("[^0-9.-]", ""));
        // Within 2% of the server's figure. An expected zero demands an exact zero.
        assertTrue(shown + " vs the server's " + expected, Math.abs(value - expected) <= 0.02 * Math.abs(expected));
    }

    /** The account's balances as the server computes them, asked for in a session of its own. */
    private static JsonObject serverBalances(String account) throws Exception {
        // Paths are appended straight to the app's service URL setting.
        String base = server.appSettings().get("tw.service-url");
        HttpURLConnection login = (HttpURLConnection) new URL(base + "sessions").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = login.getOutputStream()) {
            // This login posts JSON, unlike the form post used elsewhere.
            out.write("{\"login\":\"demo\",\"password\":\"demo-pass-1\"}".getBytes(StandardCharsets.UTF_8));
        }
        String token = read(login).getAsJsonObject("data").get("session-token").getAsString();
        HttpURLConnection get = (HttpURLConnection) new URL(base + "accounts/" + account + "/balances").openConnection();
        get.setRequestProperty("Authorization", token);
        // Sends the fresh token unchanged in Authorization and returns the data member of the
        // answer.
        return read(get).getAsJsonObject("data");
    }

    private static JsonObject read(HttpURLConnection c) throws Exception {
        // getInputStream throws on an error status, so a failed request fails the test here.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
