/*
 * Goes from the Positions tab to AAPL's quote page and its Order chains list, and checks the
 * existing chain and the colour of its unchanged totals. It then sells an option through the
 * option chain, waits until the server reports it filled, and expects a new node in the chain.
 * Views are found with PositionsJobsTest.find. Compose elements are found by walking each window's
 * unmerged semantics tree through first, collect and tap. Server state is read through
 * PositionsJobsTest.api, and idling goes through PositionsJobsTest.idleLaidOut.
 */
package com.zendebex.app.jobs;

import static com.zendebex.app.jobs.PositionsJobsTest.api;
import static com.zendebex.app.jobs.PositionsJobsTest.find;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import com.google.gson.JsonElement;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.ViewDump;
import com.zendebex.app.test.TestTagConstants;
import com.zendebex.app.util.UiUtilsKt;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** AAPL's quote page -> Order chains: the account's chain in AAPL is listed, and an option sold in the app shows in it as a node. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for the chain's node under the bottom bar
public class OrderChainsJobsTest extends DriveBase {
    @BeforeClass public static void server() throws Exception { startServer(); }

    @Override protected void idle(long ms) { PositionsJobsTest.idleLaidOut(this::roots, ms); }

    @Test
    public void aaplChainIsListedAndAnOptionFillMadeInTheAppAppearsInIt() throws Exception {
        loginHome("demo", "demo-pass-1");
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getPositionsButton().getTag());
        assertTrue(waitFor("AAPL", 8000, () -> find(root(), R.id.position_symbol_text, "AAPL") != null));
        View row = (View) find(root(), R.id.position_symbol_text, "AAPL").getParent();
        ((View) find(find(row, R.id.position_stats_recycler_view, null), R.id.boule_direction_view, null).getParent().getParent()).performClick();
        assertTrue(waitFor("quote page", 5000, () -> hasText("Apple Inc. - Common Stock")));
        assertTrue(click("Order chains"));
        // the chain opened by the transfer of AAPL shares
        assertTrue(waitFor("AAPL's chain", 8000, () -> first("Long Stock", 0, 1e9f) != null));
        // the totals (0.00, unchanged) in the theme's colour for no change, not a colour resource's id
        int same = UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_secondary);
        // Each span colour on a text matching 0.00 must equal the resolved colour value. An empty
        // list fails as well, so the check cannot pass when no totals are found.
        List<Integer> totals = ViewDump.spanColors(root(), "0\\.00");
        assertTrue(totals.toString(), !totals.isEmpty() && totals.stream().allMatch(c -> c == same));

        // sell to open the nearest expiration's first call at its bid
        clickTag("UnderlyingQuoteDetailsTradeFooterView:optionsTradeButton.button");
        // Expirations are texts shaped like n/n/n. Because first returns the topmost match, the
        // top date is tapped.
        assertTrue(waitFor("option chain", 8000, () -> first("\\d+/\\d+/\\d+", 0, 1e9f) != null));
        tap(first("\\d+/\\d+/\\d+", 0, 1e9f));
        // The match is limited to two-decimal texts whose left edge lies between 30 and 60, so
        // matching numbers in other columns are skipped; the topmost is tapped.
        assertTrue(waitFor("strikes", 5000, () -> first("\\d+\\.\\d\\d", 30, 60) != null));
        tap(first("\\d+\\.\\d\\d", 30, 60));
        assertTrue(waitFor("STO", 3000, () -> hasText("STO")));
        // The result of the Nat click is not asserted, unlike the clicks around it.
        click("Nat");
        assertTrue(click("Review and send"));
        assertTrue(waitFor("confirmation", 5000, () -> hasText("Submit order")));
        assertTrue(click("Submit order"));
        // Polls the server's order list until some order is filled.
        assertTrue(waitFor("filled at the server", 10000, this::optionFilled));

        // back on the quote page, the chain list loaded before the fill (the account streamer updates it) shows its node
        activity.onBackPressed();
        idle(1000);
        click("Order chains");
        assertTrue(waitFor("the fill in AAPL's chain", 8000, () -> first("Sold 1 AAPL .*", 0, 1e9f) != null));
    }

    /**
     * Scans all of the account's orders, not only live ones. Returns true once any order is Filled
     * and its first leg's instrument type is Equity Option. Request or parse failures are rethrown
     * unchecked and propagate out of the polling condition instead of yielding false.
     */
    private boolean optionFilled() {
        try {
            for (JsonElement o : api("GET", "/accounts/5SB00001/orders", null).getAsJsonObject("data").getAsJsonArray("items"))
                if ("Filled".equals(o.getAsJsonObject().get("status").getAsString())
                        && "Equity Option".equals(o.getAsJsonObject().getAsJsonArray("legs").get(0).getAsJsonObject().get("instrument-type").getAsString())) return true;
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The topmost Compose element shown (with a height) whose text matches, its left edge between left and right. */
    private SemanticsNode first(String regex, float left, float right) {
        // Keeps nodes that have a text value matching the whole regex (String.matches), a left
        // edge within [left, right] and positive height, and returns the one with the smallest
        // top. Returns null when none match, so waits can test for null. A range of 0 to 1e9
        // accepts any left edge.
        List<SemanticsNode> all = new ArrayList<>();
        for (View r : roots()) collect(r, all);
        return all.stream().filter(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                        && n.getConfig().get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> t.getText().matches(regex))
                        && n.getBoundsInWindow().getLeft() >= left && n.getBoundsInWindow().getLeft() <= right && n.getBoundsInWindow().getHeight() > 0)
                .min(Comparator.comparing(n -> n.getBoundsInWindow().getTop())).orElse(null);
    }

    private static void collect(View v, List<SemanticsNode> out) {
        // A Compose root is walked as a semantics tree and also, being a ViewGroup, through its
        // child views, so Compose content inside hosted views is reached too.
        if (v instanceof RootForTest) collect(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void collect(SemanticsNode n, List<SemanticsNode> out) {
        // Adds every unmerged node, parent before children, so plain text elements are candidates
        // and not only merged clickable ones.
        out.add(n);
        for (SemanticsNode c : n.getChildren()) collect(c, out);
    }

    /** Taps the element as a finger would: the nearest clickable element holding it. */
    private void tap(SemanticsNode n) {
        while (!n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) n = n.getParent();
        n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Gives the click's effects time to run and lay out before the next lookup.
        idle(1000);
    }
}
