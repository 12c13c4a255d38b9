package com.zendebex.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.RequestState;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendebex.app.App;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.ViewDump;
import com.zendebex.app.boulangerie.BoulangerieContext;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Fragment;
import com.zendebex.app.test.TestTagConstants;
import com.zendebex.app.util.FeatureToggle;
import com.zendebex.app.util.FeatureToggleManager;
import com.zendebex.app.util.FeatureToggleManagerImpl;
import com.zendebex.app.util.UiUtilsKt;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasty.ui.util.BouleMenuActionItem;
import tasty.ui.util.BouleMenuGroup;
import tasty.ui.util.BouleMenuItem;

/**
 * Jobs behind the feature flags the stand-in serves from its Remote Config template: the funding hub (its flag off in
 * the template, turned on here) and the release note, the futures roll, the crypto tab and a crypto buy, the follow feed. The trader user's account is enabled for
 * futures and crypto and holds a futures position.
 */
@RunWith(RobolectricTestRunner.class)
public class FlagsFuturesCryptoJobsTest extends DriveBase {
    private static final String TRADER_ACCOUNT = "5SB00004";

    @BeforeClass
    public static void server() throws Exception { startServer(); }

    @Test
    public void releaseNoteShowsAtHomeAndTransferMoneyOpensTheFundingHub() throws Exception {
        loginHome("demo", "demo-pass-1", false);
        // the release note of this version, from the content service
        assertTrue(waitFor("release note", 5000, () -> hasText("What's new") && hasText("Roll your futures")));
        // dismissed, the note is not shown again: the app keeps the version seen
        click("Got it");
        assertTrue(waitFor("release note dismissed", 5000, () -> !hasText("What's new")));

        FeatureToggleManager flags = FeatureToggleManagerImpl.Companion.getInstance();
        flags.getState().getOnUseFirebaseValueSelected().invoke(false);
        flags.setLocally(FeatureToggle.FUNDING_V2_ENABLED, true);
        click("5SB00001");
        View transfer = null;
        for (View r : roots()) if ((transfer = r.findViewById(R.id.transfer_money_button)) != null) break;
        assertNotNull(transfer);
        transfer.performClick();
        assertTrue(waitFor("funding hub", 5000, () -> find(((FragmentActivity) activity).getSupportFragmentManager(), TransferMoneyV2Fragment.class) != null
                && hasText(activity.getString(R.string.deposit))));
    }

    @Test
    public void futuresPositionOffersRollAndTheRollReachesTheServer() throws Exception {
        loginHome("trader", "trader-pass-1");
        BoulangerieContext models = new BoulangerieContext(App.getInstance());
        // the positions list is not needed: its manage menu is the one the list opens for a position
        PositionEntry futures = null;
        for (PositionEntry e : models.sessionModels.get().getTradeSession().get().getCurrentAccount().getPosition().getStocks()) {
            if (e.getSecurity().getSymbol().startsWith("/ES")) futures = e;
        }
        assertNotNull("the futures position", futures);
        String source = futures.getSecurity().getSymbol();
        String target = FuturesContract.lookupContract(futures.getSecurity()).getRollTargets().get(0).getSymbol();

        var menuFactory = models.positionsManagerModels.get().getMobileManagePositionsViewActionMenuFactory().get();
        RequestState menu = menuFactory.fetchMenu(List.of(futures));
        assertTrue(waitFor("position menu", 5000, menu::isLoaded));
        BouleMenuActionItem roll = null;
        for (BouleMenuItem group : menuFactory.getUnifiedGroupMenu().getItems()) {
            for (BouleMenuItem item : ((BouleMenuGroup) group).getItems()) if ("Roll Futures".equals(item.getText())) roll = (BouleMenuActionItem) item;
        }
        assertNotNull("Roll Futures in the position menu", roll);
        roll.perform();
        assertTrue(waitFor("roll entry", 8000, () -> hasText("Roll " + source)));
        click(activity.getString(R.string.review_order));
        String submit = "Roll 1 " + source + " contract";
        assertTrue(waitFor("roll review", 8000, () -> hasText(submit)));
        click(submit);

        assertTrue(waitFor("roll order on the server", 8000, () -> serverOrders(TRADER_ACCOUNT).stream().anyMatch(o ->
                legs(o).equals(List.of(source + " Sell", target + " Buy")))));
    }

    @Test
    public void cryptoTabQuotesCryptoAndABuyReachesTheServer() throws Exception {
        loginHome("trader", "trader-pass-1");
        click(activity.getString(R.string.crypto));
        // the public Crypto watchlist, quoted from the streamer
        assertTrue(waitFor("crypto quotes", 8000, () -> hasText("BTC/USD") && hasText("ETH/USD") && texts().stream().anyMatch(t -> t.matches("\\$[0-9,]+\\.\\d+"))));
        // the changes in the theme's colours for up, down or no change, not a colour resource's id
        List<Integer> directions = List.of(R.color.color_text_icon_general_green, R.color.color_text_icon_general_red, R.color.color_text_icon_general_secondary)
                .stream().map(UiUtilsKt::colorResourceForId).toList();
        List<Integer> changes = ViewDump.spanColors(root(), "-?[0-9.]+%");
        assertTrue(changes.toString(), !changes.isEmpty() && directions.containsAll(changes));
        click("Bitcoin");
        String buy = TestTagConstants.QuoteDetails.FooterView.INSTANCE.getUnderlyingBuyButton().getTag();
        assertTrue(waitFor("buy on the quote details", 8000, () -> clickTag(buy)));
        assertTrue(waitFor("crypto order entry", 8000, () -> hasText("Buy BTC")));
        click(activity.getString(R.string.review_order));
        // the review's last button sends the order: "Buy 1.00393587 BTC"
        assertTrue(waitFor("crypto review", 8000, () -> texts().stream().anyMatch(t -> t.matches("Buy [0-9.]+ BTC"))));
        List<String> shown = texts();
        shown.removeIf(t -> !t.matches("Buy [0-9.]+ BTC"));
        click(shown.get(shown.size() - 1));

        assertTrue(waitFor("crypto buy on the server", 8000, () -> serverOrders(TRADER_ACCOUNT).stream().anyMatch(o ->
                legs(o).equals(List.of("BTC/USD Buy to Open")))));
    }

    @Test
    public void theCryptoClearDialogPaintsItsHeaderOnTheTopArea() throws Exception {
        launch();
        // its crypto order sheet (ZeroHashDialogFragment) is one that nothing in the app opens, so the dialog is shown as that sheet's Clear does
        com.zendebex.app.util.DialogUtilsKt.displayClearOrderDialog(((FragmentActivity) activity).getSupportFragmentManager(),
                R.string.order_entry_clear_legs_title, true, R.string.order_entry_clear_legs_clear, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
        idle(500);
        View dialog = roots().get(0), header = dialog.findViewById(R.id.dialog_container), body = dialog.findViewById(R.id.dialog_body);
        assertTrue("the header area is on top", header.getTop() <= body.getTop() && body.getTop() <= dialog.findViewById(R.id.title).getTop());
        assertNotNull("the header's gradient", header.getBackground());
    }

    @Test
    public void followFeedListsTheTradersTrades() throws Exception {
        loginHome("trader", "trader-pass-1");
        click(activity.getString(R.string.tastylive));
        click(activity.getString(R.string.accept));
        assertTrue(waitFor("trades", 8000, () -> hasText("REASON - IV rank is up; selling a put below support.")));
        assertTrue(hasText("Morgan"));
        assertTrue(hasText("SPY"));
        // every placed trade of the data file reached the app's follow manager, each with its trader
        var follow = new BoulangerieContext(App.getInstance()).followFeedModels.get().getFollowManager().get();
        assertTrue(follow.getPublicOrders().size() >= 4);
        for (var order : follow.getPublicOrders()) assertNotNull(follow.getTrader(order));
    }

    /** Closes the activity a test leaves, with whatever sheet or dialog it still shows, before the next test starts the app. */
    @After
    public void closeApp() {
        FeatureToggleManagerImpl.Companion.getInstance().getState().getOnUseFirebaseValueSelected().invoke(true);
        if (activity != null) {
            activity.finish();
            idle(500);
        }
    }

    /** Also lays out the Compose windows: with frames paused, views hosted in Compose wait for a layout pass. */
    @Override
    protected void idle(long ms) {
        super.idle(ms);
        for (View r : roots()) measureAndLayout(r);
    }

    private static void measureAndLayout(View v) {
        if (v instanceof RootForTest) ((RootForTest) v).measureAndLayoutForTest();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) measureAndLayout(((ViewGroup) v).getChildAt(i));
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static List<String> legs(JsonObject order) {
        List<String> out = new ArrayList<>();
        for (JsonElement leg : order.getAsJsonArray("legs")) {
            out.add(leg.getAsJsonObject().get("symbol").getAsString() + " " + leg.getAsJsonObject().get("action").getAsString());
        }
        return out;
    }

    /** The account's orders as the server keeps them, asked for in a session of the trader's own. */
    private static List<JsonObject> serverOrders(String account) {
        try {
            String base = server.appSettings().get("tw.service-url");
            HttpURLConnection login = (HttpURLConnection) new URL(base + "sessions").openConnection();
            login.setRequestMethod("POST");
            login.setDoOutput(true);
            login.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = login.getOutputStream()) {
                out.write("{\"login\":\"trader\",\"password\":\"trader-pass-1\"}".getBytes(StandardCharsets.UTF_8));
            }
            String token = read(login).getAsJsonObject("data").get("session-token").getAsString();
            HttpURLConnection get = (HttpURLConnection) new URL(base + "accounts/" + account + "/orders").openConnection();
            get.setRequestProperty("Authorization", token);
            List<JsonObject> out = new ArrayList<>();
            read(get).getAsJsonObject("data").getAsJsonArray("items").forEach(e -> out.add(e.getAsJsonObject()));
            return out;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject read(HttpURLConnection c) throws Exception {
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
