/*
 * Drives the whole app in Robolectric against a test server: it logs in, moves through screens and
 * checks the results on the server, in View trees and in Compose semantics trees. Lookups walk
 * every root view, and for Compose roots their unmerged semantics nodes, to find fields by test
 * tag and buttons by content description. Pushes go straight to the messaging service. Their
 * notifications are tapped by sending the stored intent and then passing the next started activity
 * to the running one.
 */
package com.zendebex.app.jobs;

import static com.zendebex.app.jobs.PositionsJobsTest.api;
import static com.zendebex.app.jobs.PositionsJobsTest.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.DriveBase;
import com.zendebex.app.NotificationManager;
import com.zendebex.app.R;
import com.zendebex.app.bus.events.AlertType;
import com.zendebex.app.bus.events.AlertsEvent;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateFragment;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoActivity;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoFragment;
import com.zendebex.app.test.TestTagConstants;
import com.zendebex.app.view.alerts.AlertsUtil;
import java.time.Duration;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A quote alert typed on the quote page, push notifications tapped, and the follow feed's streamed trades. */
@RunWith(RobolectricTestRunner.class)
public class AlertsPushFollowJobsTest extends DriveBase {
    /**
     * The server starts once for the class, before any test runs.
     */
    @BeforeClass public static void server() throws Exception { startServer(); }

    /**
     * Every idle call in this class, including those inside typeKeepingFocus and tap, goes through
     * PositionsJobsTest.idleLaidOut over all root views.
     */
    @Override protected void idle(long ms) { PositionsJobsTest.idleLaidOut(this::roots, ms); }

    @Test
    public void anAlertTypedWithTheKeyboardOpenReachesTheServerAtItsPrice() throws Exception {
        loginHome("demo", "demo-pass-1");
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getPositionsButton().getTag());
        // The position row may not exist yet, so the test waits up to 8 seconds for the symbol
        // text before using it.
        assertTrue(waitFor("AAPL", 8000, () -> find(root(), R.id.position_symbol_text, "AAPL") != null));
        View row = (View) find(root(), R.id.position_symbol_text, "AAPL").getParent();
        ((View) find(find(row, R.id.position_stats_recycler_view, null), R.id.boule_direction_view, null).getParent().getParent()).performClick();
        // Using clickTag as the wait condition retries the tap until it succeeds on the add-alert
        // button.
        assertTrue(waitFor("quote page", 5000, () -> clickTag("UnderlyingQuoteDetailsHeaderView:addAlert.button")));
        assertTrue(waitFor("alert sheet", 5000, () -> hasText("Create AAPL alert")));
        typeKeepingFocus("QuoteAlertCreate:threshold.textField", "300.00");
        clickTag("QuoteAlertCreate:create.button");
        // The alert is checked at the server, which is polled until an alert with this symbol and
        // price appears.
        assertTrue(waitFor("alert at the server", 5000, () -> serverHasAlert("AAPL", 300)));
    }

    @Test
    public void removingTheOpenAlertInEditModeLeavesDoneUsable() throws Exception {
        loginHome("demo", "demo-pass-1");
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getPositionsButton().getTag());
        assertTrue(waitFor("AAPL", 8000, () -> find(root(), R.id.position_symbol_text, "AAPL") != null));
        View row = (View) find(root(), R.id.position_symbol_text, "AAPL").getParent();
        ((View) find(find(row, R.id.position_stats_recycler_view, null), R.id.boule_direction_view, null).getParent().getParent()).performClick();
        assertTrue(waitFor("quote page", 5000, () -> clickTag("UnderlyingQuoteDetailsHeaderView:addAlert.button")));
        assertTrue(waitFor("alert sheet", 5000, () -> hasText("Create AAPL alert")));
        typeKeepingFocus("QuoteAlertCreate:threshold.textField", "310.00");
        clickTag("QuoteAlertCreate:create.button");
        assertTrue(waitFor("alert at the server", 5000, () -> serverHasAlert("AAPL", 310)));
        assertTrue(click("Alerts"));
        assertTrue(waitFor("the alert in the list", 5000, () -> alertText() != null));
        assertTrue(clickTag("QuoteAlertList:edit.button"));
        // a tap on the alert in edit mode opens its Remove action, which removes it
        assertTrue(click(alertText()));
        assertTrue(click("Remove"));
        assertTrue(waitFor("alert gone at the server", 5000, () -> !serverHasAlert("AAPL", 310)));
        // A second of idle time after the removal lets the list settle, so the check sees Done as
        // it stays and not a passing state.
        idle(1000);
        assertTrue("Done is enabled", buttonEnabled("QuoteAlertList:done.button"));
    }

    @Test
    public void aReopenedAlertSheetStartsFromANewViewModel() throws Exception {
        loginHome("demo", "demo-pass-1");
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getPositionsButton().getTag());
        assertTrue(waitFor("AAPL", 8000, () -> find(root(), R.id.position_symbol_text, "AAPL") != null));
        View row = (View) find(root(), R.id.position_symbol_text, "AAPL").getParent();
        ((View) find(find(row, R.id.position_stats_recycler_view, null), R.id.boule_direction_view, null).getParent().getParent()).performClick();
        assertTrue(waitFor("quote page", 5000, () -> clickTag("UnderlyingQuoteDetailsHeaderView:addAlert.button")));
        assertTrue(waitFor("alert sheet", 5000, () -> alertSheet() != null && hasText("Create AAPL alert")));
        // The first sheet's view model is kept so it can be compared by identity once the sheet is
        // dismissed and reopened.
        QuoteAlertCreateViewModel first = alertSheet().getViewModel();
        alertSheet().dismiss();
        assertTrue(waitFor("sheet closed", 5000, () -> alertSheet() == null));
        assertTrue(clickTag("UnderlyingQuoteDetailsHeaderView:addAlert.button"));
        assertTrue(waitFor("alert sheet again", 5000, () -> alertSheet() != null && hasText("Create AAPL alert")));
        // assertNotSame compares identity, so equal content does not matter; only a different
        // object passes.
        assertNotSame(first, alertSheet().getViewModel());
    }

    /**
     * Returns null while no sheet is shown, which is how the waits above tell whether the sheet
     * has opened or closed.
     */
    private QuoteAlertCreateFragment alertSheet() {
        return (QuoteAlertCreateFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(QuoteAlertCreateFragment.TAG);
    }

    /** The text of the alert row at 310 in the alert list, or null. */
    private String alertText() {
        // Matches text that holds a < or > and ends in 310, with an optional dot and zeros: "X >
        // 310.00" and "< 310" match, but "> 310.5" does not.
        return texts().stream().filter(t -> t.matches(".*[<>].*310(\\.0+)?")).findFirst().orElse(null);
    }

    /** Whether the Compose node with this content description is there and not disabled. */
    private boolean buttonEnabled(String desc) {
        // The first root that holds a node with this description decides the result; if no root
        // has such a node, the button counts as not enabled.
        for (View r : roots()) {
            SemanticsNode n = byDesc(r, desc);
            if (n != null) return !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
        }
        return false;
    }

    private static SemanticsNode byDesc(View v, String desc) {
        // A Compose root's semantics tree is searched before its child views, and in unmerged
        // form, so a description on a nested node is still found.
        SemanticsNode found = v instanceof RootForTest ? byDesc(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), desc) : null;
        if (found != null) return found;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            SemanticsNode n = byDesc(((ViewGroup) v).getChildAt(i), desc);
            if (n != null) return n;
        }
        return null;
    }

    private static SemanticsNode byDesc(SemanticsNode n, String desc) {
        // The content description is a list of strings, so contains needs an exact match with one
        // entry and is not a substring search.
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                && n.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains(desc)) return n;
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode f = byDesc(c, desc);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void eachTappedPushOpensItsOwnScreen() throws Exception {
        loginHome("demo", "demo-pass-1");
        // The permission is granted first so that the notifications raised by the pushes can be
        // posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager messaging = Robolectric.setupService(NotificationManager.class);
        // The two pushes have different message ids and are idled apart, and the taps below look
        // up each one's notification by its own id.
        messaging.onMessageReceived(push("m1", "Your Order #1001 has been filled: Bought 1 AAPL"));
        idle(500);
        messaging.onMessageReceived(push("m2", "Quote Alert triggered for AAPL last above 200.00"));
        idle(1000);
        // The order fill notification must open the orders list, and the alert notification after
        // it must open a trade screen for its symbol.
        tap(NotificationManager.ORDER_FILL_NOTIFICATION_ID);
        assertTrue(waitFor("activity tab", 8000, () -> find(root(), R.id.orders_recycler_view, null) != null));
        tap(NotificationManager.QUOTE_ALERT_NOTIFICATION_ID);
        assertTrue(waitFor("AAPL trade", 8000, () -> hasText("Buy AAPL")));
    }

    @Test
    public void anUrgentAlertShowsAtOnceAndTheWaitingOneAfterIt() throws Exception {
        loginHome("demo", "demo-pass-1");
        // The last AlertsEvent argument is false for the two ordinary alerts and true for the
        // urgent one.
        AlertsUtil.INSTANCE.present(new AlertsEvent(AlertType.Info, "", "First alert", false), null);
        assertTrue(waitFor("first alert", 3000, () -> hasText("First alert")));
        AlertsUtil.INSTANCE.present(new AlertsEvent(AlertType.Info, "", "Older alert", false), null);
        // While the first alert still shows, the older one waits; the urgent one, added after it,
        // must show within 2 seconds, while the older one gets the longer 10-second wait.
        AlertsUtil.INSTANCE.present(new AlertsEvent(AlertType.Error, "", "Urgent alert", true), null);
        assertTrue(waitFor("urgent alert", 2000, () -> hasText("Urgent alert")));
        assertTrue(waitFor("older alert", 10000, () -> hasText("Older alert")));
    }

    @Test
    public void aRefreshedPushTokenIsRegistered() throws Exception {
        loginHome("demo", "demo-pass-1");
        AppPrefs prefs = new AppPrefs(activity);
        // The stored token differs from the one passed in, so registration is needed, and success
        // shows as the new token saved in the preferences.
        prefs.setPushNotificationToken("old-device-token");
        Robolectric.setupService(NotificationManager.class).registerMobileDeviceIfNeeded("new-device-token");
        assertTrue("new token registered", waitFor("registration", 5000, () -> "new-device-token".equals(prefs.getPushNotificationToken())));
    }

    @Test
    public void aStreamedTradeShowsInTheLiveFeed() throws Exception {
        loginHome("demo", "demo-pass-1");
        click(activity.getString(R.string.tastylive));
        click(activity.getString(R.string.accept));
        String streamed = "REASON - Closing the SPY put ahead of the weekend.";
        // The first feed item is there right away and the streamed one is not yet due; up to 30
        // seconds are allowed for it to arrive.
        assertTrue(waitFor("feed", 8000, () -> hasText("REASON - IV rank is up; selling a put below support.")));
        assertFalse("not due yet", hasText(streamed));
        assertTrue(waitFor("streamed trade", 30000, () -> hasText(streamed)));
    }

    @Test
    public void theLiveVideoOutlivesItsActivityBeingRecreated() throws Exception {
        loginHome("demo", "demo-pass-1");
        android.os.Bundle state = new android.os.Bundle();
        // The first activity is set up and taken through pause, stop and destroy, and its state is
        // saved into the bundle along the way.
        Robolectric.buildActivity(TastyliveLiveVideoActivity.class).setup().saveInstanceState(state).pause().stop().destroy();
        // the system brings the video back from its saved state
        TastyliveLiveVideoActivity video = Robolectric.buildActivity(TastyliveLiveVideoActivity.class).setup(state).get();
        idle(500);
        // The content container must hold the video fragment again after setup from the saved
        // bundle.
        assertTrue(video.getSupportFragmentManager().findFragmentById(R.id.content) instanceof TastyliveLiveVideoFragment);
    }

    /** Once the field under this tag shows its pre-filled price, taps it, so it has focus and the keyboard shows, and types the text; focus stays there. */
    private void typeKeepingFocus(String tag, String text) {
        // Waits until the field shows non-empty text, so the typed value is set only after the
        // sheet has put in its price.
        assertTrue(waitFor("pre-filled price", 5000, () -> textField(tag) != null
                && !textField(tag).getConfig().get(SemanticsProperties.INSTANCE.getEditableText()).getText().isEmpty()));
        // a second passes, as the user reads the sheet: the price's own retry (500 ms after opening) is done
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Focus is given through the node's RequestFocus action and the text through SetText,
        // which replaces the whole content of the field with the given string.
        textField(tag).getConfig().get(SemanticsActions.INSTANCE.getRequestFocus()).getAction().invoke();
        idle(300);
        textField(tag).getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, List.of(), List.of()));
        idle(300);
    }

    private SemanticsNode textField(String tag) {
        SemanticsNode field = null;
        // Roots are tried in order and the first match wins; once a field is found, the remaining
        // roots are skipped.
        for (View r : roots()) if (field == null) field = textField(r, tag);
        return field;
    }

    private static SemanticsNode textField(View v, String tag) {
        // Unlike byDesc, a Compose root returns the result of its semantics search without also
        // searching its child views.
        if (v instanceof RootForTest) return textField(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), tag, false);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            SemanticsNode n = textField(((ViewGroup) v).getChildAt(i), tag);
            if (n != null) return n;
        }
        return null;
    }

    private static SemanticsNode textField(SemanticsNode n, String tag, boolean under) {
        // Once a node carries the tag, under stays true for its whole subtree, so the result is
        // the first node, depth first, at or below the tagged node that has a SetText action.
        under |= n.getConfig().contains(SemanticsProperties.INSTANCE.getTestTag()) && tag.equals(n.getConfig().get(SemanticsProperties.INSTANCE.getTestTag()));
        if (under && n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) return n;
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode f = textField(c, tag, under);
            if (f != null) return f;
        }
        return null;
    }

    /** A data message as Firebase hands it to the app's messaging service. */
    private static RemoteMessage push(String id, String message) {
        // The message text goes in the data map under the key NotificationManager.DEFAULT, with no
        // notification payload.
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(id).addData(NotificationManager.DEFAULT, message).build();
    }

    /** Taps the notification as the system would: its intent reaches the running activity. */
    private void tap(int notificationId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The notification is looked up by id in the shadowed system service, so it must already
        // be posted when tap is called.
        Notification n = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(notificationId);
        n.contentIntent.send();
        // The started activity's intent is handed to the running activity through onNewIntent
        // instead of starting another activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shadowOf(app).getNextStartedActivity());
        idle(500);
    }

    /** Whether the server holds a quote alert on the symbol at this price; quote alerts are served by the second REST host (/vast). */
    private static boolean serverHasAlert(String symbol, double threshold) {
        try {
            // Scans the items under data for this symbol with an exact threshold match; as
            // doubles, 300 and a stored 300.00 compare equal.
            for (JsonElement a : api("GET", "/../vast/quote-alerts", null).getAsJsonObject("data").getAsJsonArray("items"))
                if (symbol.equals(a.getAsJsonObject().get("symbol").getAsString()) && a.getAsJsonObject().get("threshold-numeric").getAsDouble() == threshold) return true;
            return false;
        } catch (Exception e) {
            // Checked failures are rethrown unchecked, so the method needs no throws clause and
            // can be called inside a wait condition.
            throw new RuntimeException(e);
        }
    }
}
