/*
 * Drives the funding screens as the demo user against a test server shared by the whole class. It
 * links a bank through the bank-link SDK's result, deposits with the instant buying power prompt,
 * withdraws against the server's dry run and opens the stablecoin deposit page. Funding v2 and
 * stablecoin flags are set locally for each test and handed back to remote values after it.
 * Because server state persists across tests, a test links a bank only when its deposit or
 * withdraw tab is missing. Cash is read from the home screen's texts before and after each move,
 * and server records are read back through serverGet with a session of its own.
 */
package com.zendebex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.plaid.link.result.LinkAccount;
import com.plaid.link.result.LinkAccountSubtype;
import com.plaid.link.result.LinkInstitution;
import com.plaid.link.result.LinkSuccess;
import com.plaid.link.result.LinkSuccessMetadata;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.util.FeatureToggle;
import com.zendebex.app.util.FeatureToggleManager;
import com.zendebex.app.util.FeatureToggleManagerImpl;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Moving money from the dashboard's Fund card and the side menu's Transfer money: linking a bank,
 * a deposit with its instant buying power prompt, withdrawals
 * checked by the dry run, and the stablecoin deposit. The bank link runs first (names sort); the
 * others link through the same steps when they run alone.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FundingJobsTest extends DriveBase {
    /**
     * The label the link account row shows after link: the institution and account name with the
     * mask 6789 given to the linked account.
     */
    private static final String BANK = "Stub Community Bank Checking...6789";

    @BeforeClass
    public static void up() throws Exception {
        startServer();
    }

    @After
    public void flagsFromRemoteConfig() {
        FeatureToggleManager flags = FeatureToggleManagerImpl.Companion.getInstance();
        // Both flags go off locally before the remote source is selected again, so no override
        // leaks into the next test.
        flags.setLocally(FeatureToggle.FUNDING_V2_ENABLED, false);
        flags.setLocally(FeatureToggle.USDC_ENABLED, false);
        flags.getState().getOnUseFirebaseValueSelected().invoke(true);
        // the flags are Compose state: their change is handed on by the main looper, before the next test resets it
        idle(300);
    }

    @Test
    public void bankLinkShowsTheLinkedBankOnTheTransferOverview() throws Exception {
        loginHome("demo", "demo-pass-1");
        // false opens the v1 overview, where the link account row lives.
        transferOverview(false);
        link();
        assertEquals(BANK, String.valueOf(((TextView) find(R.id.link_account)).getText()));
        assertNotNull("deposit offered", find(R.id.deposit_tab));
    }

    @Test
    public void depositMovesCashIsListedAndPromptsInstantBuyingPower() throws Exception {
        loginHome("demo", "demo-pass-1");
        // The wait's result is ignored. If cash never shows, before is NaN and the final
        // comparison fails.
        waitFor("cash", 3000, () -> !Double.isNaN(cash()));
        double before = cash();
        // the side menu's Transfer money, as the Remote Config template leaves funding v2 off
        click("5SB00001");
        click(activity.getString(R.string.transfer_money));
        waitFor("transfer money", 5000, () -> find(R.id.link_account) != null && find(R.id.note) != null);
        // Links only when the deposit tab is missing, which it is when this test runs without the
        // bank link test.
        if (find(R.id.deposit_tab) == null) link();
        find(R.id.deposit_tab).performClick();
        amount("1000");
        find(R.id.action_button).performClick();
        waitFor("confirmation", 3000, () -> find(R.id.submit_funds_button) != null);
        find(R.id.submit_funds_button).performClick();
        String prompt = activity.getString(R.string.grant_bp_alert_title);
        assertTrue("instant buying power prompt", waitFor("prompt", 8000, () -> hasText(prompt)));
        // The prompt's message is formatted with three amounts, all $1,000.00 for this deposit.
        assertTrue(hasText(activity.getString(R.string.grant_bp_alert_message, "$1,000.00", "$1,000.00", "$1,000.00")));
        click(activity.getString(R.string.yes));
        assertTrue("granted", waitFor("grant", 5000, () -> hasText(activity.getString(R.string.grant_bp_success_message))));
        assertTrue("funding history", hasText("Deposit $1,000.00"));
        // Exact comparison of parsed amounts. For example, a cash of 25000.0 must become 26000.0.
        assertTrue("cash moved", waitFor("cash", 3000, () -> cash() == before + 1000));
        // the Activity tab's transactions page: the list it asks for
        boolean listed = false;
        // Fetches the transactions the Activity tab asks for. listed is true when any entry is a
        // Deposit credit whose value reads "1000.0".
        for (JsonElement e : JsonParser.parseString(serverGet("/api/accounts/5SB00001/transactions")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("items")) {
            JsonObject t = e.getAsJsonObject();
            listed |= "Deposit".equals(t.get("transaction-sub-type").getAsString()) && "1000.0".equals(t.get("value").getAsString())
                    && "Credit".equals(t.get("value-effect").getAsString());
        }
        assertTrue("listed in transactions", listed);
    }

    @Test
    public void stablecoinDepositOpensTheZeroHashPageWithItsToken() throws Exception {
        loginHome("demo", "demo-pass-1");
        // Turned on before the overview opens, so the stablecoin tab is laid out with the flag
        // set.
        FeatureToggleManagerImpl.Companion.getInstance().setLocally(FeatureToggle.USDC_ENABLED, true);
        transferOverview(false);
        assertTrue("stablecoin deposit offered", waitFor("stablecoin", 3000, () -> find(R.id.deposit_using_stablecoin_tab) != null));
        find(R.id.deposit_using_stablecoin_tab).performClick();
        // Waits until the tab has opened a WebView and the WebView has loaded a URL.
        assertTrue("ZeroHash page", waitFor("ZeroHash page", 3000, () -> webView() != null && shadowOf(webView()).getLastLoadedUrl() != null));
        // The token travels as the fundJWT query parameter of the loaded page.
        String token = Uri.parse(shadowOf(webView()).getLastLoadedUrl()).getQueryParameter("fundJWT");
        // Hands the same token back to the server's page, which must resolve it to the demo
        // account.
        assertTrue("the stand-in's page takes the token", serverGet("/zerohash/v1?fundJWT=" + token).contains("account 5SB00001"));
    }

    @Test
    public void withdrawalOverTheCashIsRefusedByTheDryRunOneUnderItGoesThrough() throws Exception {
        loginHome("demo", "demo-pass-1");
        waitFor("cash", 3000, () -> !Double.isNaN(cash()));
        double before = cash();
        transferOverview(false);
        if (find(R.id.withdraw_tab) == null) link();
        find(R.id.withdraw_tab).performClick();
        // 100000 is meant to exceed the account's cash. The dry run then relabels the action
        // button and disables it.
        amount("100000");
        assertTrue("refused", waitFor("dry run", 3000, () -> "Withdraw less than max amount".contentEquals(((TextView) find(R.id.action_button)).getText())));
        assertFalse(find(R.id.action_button).isEnabled());
        // A smaller amount replaces the first one, and the dry run must re-enable the button.
        amount("500");
        assertTrue("permitted", waitFor("dry run", 3000, () -> find(R.id.action_button).isEnabled()));
        find(R.id.action_button).performClick();
        waitFor("confirmation", 3000, () -> find(R.id.submit_funds_button) != null);
        find(R.id.submit_funds_button).performClick();
        assertTrue("transfer history", waitFor("withdrawn", 5000, () -> hasText("Withdraw $500.00")));
        assertTrue("cash moved", waitFor("cash", 3000, () -> cash() == before - 500));
        // the funding v2 hub's history lists it too
        activity.onBackPressed();
        idle(500);
        transferOverview(true);
        click(activity.getString(R.string.funding_history));
        assertTrue("v2 funding history", waitFor("v2 history", 3000, () -> hasText("Withdraw $500.00")));
    }

    private WebView webView() {
        for (View r : roots()) {
            WebView w = webView(r);
            if (w != null) return w;
        }
        return null;
    }

    private static WebView webView(View v) {
        // Depth-first over the window's views, returning the first WebView in child order.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** A GET on the stand-in, signed in as the demo user as the app is. */
    private static String serverGet(String path) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // This client talks to the server's /api paths directly, with a form-encoded sign-in as
        // the demo user.
        String base = "http://" + server.hostAndPort();
        try (Response login = http.newCall(new Request.Builder().url(base + "/api/sessions")
                .post(RequestBody.create("login=demo&password=demo-pass-1", MediaType.get("application/x-www-form-urlencoded"))).build()).execute()) {
            String token = JsonParser.parseString(login.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("session-token").getAsString();
            // The body is returned whatever the response status.
            try (Response r = http.newCall(new Request.Builder().url(base + path).header("Authorization", token).build()).execute()) {
                return r.body().string();
            }
        }
    }

    /** The account's cash as home shows it, NaN before it is shown. */
    private double cash() {
        List<String> t = texts();
        // k + 1 < size keeps a following text available. "Cash" followed by "$26,000.00" parses to
        // 26000.0.
        for (int k = 0; k + 1 < t.size(); k++) {
            if ("Cash".equals(t.get(k)) && t.get(k + 1).startsWith("$")) {
                return Double.parseDouble(t.get(k + 1).replace("$", "").replace(",", ""));
            }
        }
        return Double.NaN;
    }

    /** Types an amount on the deposit or withdrawal page. */
    private void amount(String value) {
        waitFor("amount field", 3000, () -> find(R.id.input_amount) != null);
        ((EditText) find(R.id.input_amount)).setText(value);
        idle(600);
    }

    /** From home, the dashboard's Fund card opens Transfer money: v1 overview or the v2 hub. */
    private void transferOverview(boolean fundingV2) {
        FeatureToggleManager flags = FeatureToggleManagerImpl.Companion.getInstance();
        // Switches to local flag values, so the funding v2 flag set next decides which screen the
        // Fund card opens.
        flags.getState().getOnUseFirebaseValueSelected().invoke(false);
        flags.setLocally(FeatureToggle.FUNDING_V2_ENABLED, fundingV2);
        String fund = activity.getString(R.string.fund_button);
        waitFor("Fund card", 5000, () -> hasText(fund));
        click(fund);
        String history = activity.getString(R.string.funding_history);
        // v2 is recognised by its funding history text, and v1 by the link account row together
        // with its note.
        waitFor("transfer money", 5000, () -> fundingV2 ? hasText(history) : find(R.id.link_account) != null && find(R.id.note) != null);
    }

    /**
     * Link account, its note, Link bank: the bank-link SDK's activity is answered with the
     * success it returns when the user picks the bank's checking account, carrying the public
     * token of the link token the stand-in issued.
     */
    private void link() {
        find(R.id.link_account).performClick();
        assertTrue("note", waitFor("note", 3000, () -> hasText("Link a US bank account")));
        // a phone's screen: the SDK opens only on a device with portrait
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT, true);
        click(activity.getString(R.string.link_bank));
        // Waits until the app starts an activity for a result, which is the SDK's link screen.
        assertTrue("bank link opened", waitFor("bank link", 3000, () -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Builds the success the app expects: the public token the server issued for demo, an
        // institution, and one checking account with mask 6789.
        LinkSuccess success = new LinkSuccess(server.bankLinkPublicToken("demo"), new LinkSuccessMetadata(
                new LinkInstitution("ins_stub", "Stub Community Bank"),
                List.of(new LinkAccount("stub-bank-demo-checking", "Checking", "6789", LinkAccountSubtype.DEPOSITORY.CHECKING.INSTANCE, null, null)),
                "link-session", "{}"));
        // 96171: the SDK's result code for a finished link (OpenPlaidLink.parseResult)
        shadowOf(activity).receiveResult(started.intent, 96171, new Intent().putExtra("link_result", success));
        // Linking is done once the deposit tab appears.
        assertTrue("linked", waitFor("linked", 5000, () -> find(R.id.deposit_tab) != null));
    }

    private View find(int id) {
        for (View r : roots()) {
            // findViewById returns only the first view with the id in each root, and only that
            // view is tested for being shown.
            View v = r.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }
}
