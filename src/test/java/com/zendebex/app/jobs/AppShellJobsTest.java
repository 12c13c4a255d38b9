/*
 * Robolectric tests that drive the app's shell through its real screens against the server started
 * once per class, then assert on views, Compose semantics nodes and stored preferences. With
 * frames paused by launch, screens lay out only when idle runs; switchTheme unpauses them briefly
 * so a recreate can finish. Each activity a test builds is kept in started, which endActivities
 * destroys after the test, and it also restores any night mode saved by
 * onlyThisActivityFollowsTheTheme. The Compose helpers reach each window's Compose roots through
 * composeRoots, search the unmerged semantics tree with find, and mostly invoke semantics actions
 * directly; drag alone sends touch events.
 */
package com.zendebex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.ui.layout.ModifierInfo;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.DialogFragment;
import com.cylania.preference.PreferenceUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.security.ProviderInstaller;
import com.zendebex.app.AppActivity;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.ViewDump;
import com.zendebex.app.scenes.home.HomeNavigationItem;
import com.zendebex.app.scenes.login.LoginFragment;
import com.zendebex.app.scenes.onboarding.OnboardingAccountsEmptyFragment;
import com.zendebex.app.test.TestTagConstants;
import com.zendebex.app.util.datastore.DataStoreKeys;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import tasty.icon.TastyworksIcon;
import tasty.ui.AccountOpeningApplicationStatusManager;

/** The app's shell, driven from its start: routes across activities, logout, the home bar, the no-accounts screen, the launch carousel. */
@RunWith(RobolectricTestRunner.class)
public class AppShellJobsTest extends DriveBase {
    /**
     * The controller built by the latest launch call, null before it; switchTheme reads the
     * recreated activity from it and the theme test pauses and resumes it.
     */
    private ActivityController<AppActivity> controller;
    /**
     * Each controller a test builds, including the one for the activity that logout starts, so
     * endActivities can destroy them all.
     */
    private final List<ActivityController<AppActivity>> started = new ArrayList<>();
    /**
     * Stays null unless the theme test runs; then it holds the default night mode from before the
     * first switch, for endActivities to put back.
     */
    private Integer nightMode;

    /**
     * Runs once before any test of the class, so every test logs in against the same server.
     */
    @BeforeClass
    public static void server() throws Exception { startServer(); }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void themeSwitchAndResumeKeepNavigating() throws Exception {
        // Every step below acts on the activity this login leaves in the activity field.
        loginHome("demo", "demo-pass-1");
        assertFalse("the launcher activity runs on", activity.isFinishing());
        click(activity.getString(R.string.settings));
        click(activity.getString(R.string.settings_title_general));
        String useDeviceSettings = activity.getString(R.string.settings_use_device_settings);
        waitFor("general settings", 3000, () -> hasText(useDeviceSettings));
        // This has to run before the first switch, or the switch would also recreate activities
        // that earlier tests left alive.
        onlyThisActivityFollowsTheTheme();
        // The colour of the theme shown before any switch; it is named dark because the Light
        // switch below has to brighten it.
        int dark = settingsColour();
        switchTheme("Light");
        assertTrue("general settings again", hasText(useDeviceSettings));
        int light = settingsColour();
        // Color.luminance runs from 0 to 1, so a margin of 0.5 accepts only a clear change from
        // dark to light and rejects a slight tint.
        assertTrue("lighter", Color.luminance(light) > Color.luminance(dark) + 0.5f);
        switchTheme("Dark");
        assertTrue("general settings again", hasText(useDeviceSettings));
        // Switching back has to restore exactly the same pixel, which shows the theme round trip
        // leaves nothing behind.
        assertEquals(dark, settingsColour());
        // General, the settings list, then home
        back();
        back();
        // Selects the Positions tab by its test tag, not by its label.
        clickTag(TestTagConstants.Home.Tab.INSTANCE.getPositionsButton().getTag());
        // paused frames lay out the tab's list only as the positions test does
        assertTrue("positions tab", waitFor("AAPL", 8000, () -> {
            // Each poll idles and lays out the windows before it looks for the AAPL row, because
            // paused frames never lay that row out themselves.
            PositionsJobsTest.idleLaidOut(this::roots, 100);
            return PositionsJobsTest.find(root(), R.id.position_symbol_text, "AAPL") != null;
        }));
        // Pausing and resuming the activity stands for leaving the app and coming back; the help
        // click afterwards checks that routes still reach the resumed activity.
        controller.pause().resume();
        clickId(R.id.help_button);
        // This error text is what the help route ends in here, and seeing it proves the click
        // reached the activity.
        String browserRequired = activity.getString(R.string.error_browser_required_message);
        assertTrue("help's route reaches the activity", waitFor("help", 3000, () -> hasText(browserRequired)));
    }

    @Test
    public void theStockDefaultQuantitySteppedUpReachesTheListsTop() throws Exception {
        loginHome("demo", "demo-pass-1");
        click(activity.getString(R.string.settings));
        click(activity.getString(R.string.settings_title_trade));
        click(activity.getString(R.string.settings_stock_orders));
        // The row's label is built as "label (unit)", the text the stepper's row shows.
        String title = activity.getString(R.string.settings_default_quantity) + " (" + activity.getString(R.string.settings_shares) + ")";
        assertTrue(waitFor("stock order defaults", 3000, () -> hasText(title)));
        String up = TastyworksIcon.ARROW_UP.toString();
        // One press of the up arrow for each preset quantity is enough to reach the top of the
        // list from any start.
        for (int i = 0; i < PreferenceUtil.STOCK_ORDER_QUANTITIES.size(); i++) {
            // Beginning at the title, this finds the clickable node whose subtree holds a text
            // equal to the up arrow's glyph, in other words the row's up button.
            clickNode(title, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && find(n, c -> c.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && c.getConfig().get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> up.equals(t.getText()))) != null);
            // Gives the new value time to recompose before the next press reads it.
            idle(500);
        }
        back();
        // Back on the stock orders list, the summary row shows the stored quantity followed by its
        // separator, so the comma keeps out longer numbers that start with 1000.
        assertTrue("stock orders at 1000", waitFor("stock orders", 3000, () -> hasText("Quantity 1000,")));
    }

    @Test
    public void aProfitTargetTypedWithFourDigitsAndAFractionStepsToTheMaximum() throws Exception {
        loginHome("demo", "demo-pass-1");
        click(activity.getString(R.string.settings));
        click(activity.getString(R.string.settings_title_trade));
        click(activity.getString(R.string.settings_stock_orders));
        String target = activity.getString(R.string.settings_bracket_order_profit_target);
        assertTrue(waitFor("stock order defaults", 3000, () -> hasText(target)));
        // Types by invoking the SetText action of the first editable node after the label, as the
        // field's keyboard would.
        nodeAfter(target, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getSetText()))
                .getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new androidx.compose.ui.text.AnnotatedString("1000.5", List.of(), List.of()));
        idle(300);
        String up = TastyworksIcon.ARROW_UP.toString();
        // Then presses the first clickable node after the label that holds the up arrow glyph.
        nodeAfter(target, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && find(n, c -> c.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && c.getConfig().get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> up.equals(t.getText()))) != null)
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // 1000.5% is above the stepper's 100% at most, so the step stores 100%
        assertTrue("profit target at 100", waitFor("profit target", 3000, () -> nodeAfter(target, n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText()))
                .getConfig().get(SemanticsProperties.INSTANCE.getEditableText()).getText().startsWith("100.")));
    }

    @Test
    public void logoutEndsOnTheLoginScreen() throws Exception {
        loginHome("demo", "demo-pass-1");
        clickId(R.id.logout_button);
        // Reads the first root as the logout dialog the click just opened.
        View dialog = roots().get(0);
        int title = dialog.findViewById(R.id.title).getTop(), message = dialog.findViewById(R.id.message).getTop();
        // Checks the dialog's vertical order by its views' top edges: title, then message, then
        // the negative button.
        assertTrue("title above message above buttons", title < message && message < dialog.findViewById(R.id.negative_button).getTop());
        click(activity.getString(R.string.logout));
        // Logout starts a new activity; peek waits for its intent without consuming it.
        assertTrue("restarted", waitFor("restart", 5000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not start the activity by itself, so the test builds one from the
        // intent and records it in started so it gets destroyed afterwards.
        started.add(Robolectric.buildActivity(AppActivity.class, next).setup());
        activity = started.get(started.size() - 1).get();
        assertTrue("login shown", waitFor("login", 5000, () -> shown() instanceof LoginFragment));
    }

    @Test
    public void reorderedHomeBarShowsAndIsKept() throws Exception {
        loginHome("demo", "demo-pass-1");
        click(activity.getString(R.string.more));
        click(activity.getString(R.string.menu_reorder));
        // Dropping Watchlist onto Activity puts Watchlist in Activity's slot, the fourth in the
        // expected bar below.
        drag(HomeNavigationItem.WATCHLIST, HomeNavigationItem.ACTIVITY);
        click(activity.getString(R.string.menu_save));
        List<HomeNavigationItem> bar = Arrays.asList(HomeNavigationItem.DASHBOARD, HomeNavigationItem.POSITIONS, HomeNavigationItem.TRADE, HomeNavigationItem.WATCHLIST, HomeNavigationItem.MORE);
        List<String> labels = new ArrayList<>();
        for (HomeNavigationItem item : bar) labels.add(activity.getString(item.getTitle()));
        // The bar's labels have to be the first five texts of the window's Compose tree, in this
        // order.
        assertEquals(labels, ViewDump.composeTexts(root()).subList(0, bar.size()));
        // The new order is also stored in preferences, not only shown on screen.
        assertEquals(bar, new AppPrefs(activity).getCurrentNavigationItems());
    }

    @Test
    public void noAccountsScreenShowsTheApplicationStateAndContinue() throws Exception {
        login("no-accounts", "no-accounts-pass-1");
        // Declines the quick login prompt, found by its test tag, so the app continues to
        // onboarding.
        clickTag("quickLogin:deny.button");
        assertTrue("onboarding", waitFor("onboarding", 10000, () -> shown() instanceof OnboardingAccountsEmptyFragment));
        View screen = shown().requireView();
        // The button's text arrives later than the screen, so the test polls until it matches the
        // application status manager's constant.
        assertTrue("continue", waitFor("continue", 5000, () -> AccountOpeningApplicationStatusManager.CONTINUE_APPLICATION.contentEquals(((TextView) screen.findViewById(R.id.continue_button)).getText())));
        assertTrue(((TextView) screen.findViewById(R.id.body)).getText().toString().contains("haven't yet finished opening an account"));
        assertEquals(activity.getString(R.string.empty_applications_title), ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void eachCarouselPageShowsItsOwnPicture() throws Exception {
        launch();
        // Waits until exactly two pictures with an alpha are composed; an empty list means they
        // are not composed yet.
        assertTrue("pages", waitFor("pages", 5000, () -> pictureAlphas().size() == 2));
        // On the first page only the first picture is opaque.
        assertEquals(Arrays.asList(1f, 0f), pictureAlphas());
        // With no text given, clickNode searches the whole tree and invokes the first node that
        // offers PageRight.
        clickNode(null, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getPageRight()));
        assertTrue("second page", waitFor("second page", 3000, () -> pictureAlphas().equals(Arrays.asList(0f, 1f))));
    }

    @Test
    public void releaseNotesSeenInAnOlderVersionShowAgain() throws Exception {
        // Stores the last seen release notes version in DataStore before login; runBlocking
        // returns only after the edit finishes.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) ->
                androidx.datastore.preferences.core.PreferencesKt.edit(com.zendebex.app.util.extensions.ContextExtensionsKt.getDataStore(RuntimeEnvironment.getApplication()),
                        (prefs, next) -> { prefs.set(DataStoreKeys.INSTANCE.getLAST_SEEN_RELEASE_NOTES_VERSION(), "4.9.0"); return kotlin.Unit.INSTANCE; }, done));
        loginHome("demo", "demo-pass-1", false);
        String releaseNote = activity.getString(R.string.release_notes_title);
        assertTrue("4.9.0 is older than 4.16.0", waitFor("release note", 5000, () -> hasText(releaseNote)));
    }

    @Test
    public void providerRecoveryDialogWaitsForTheUsersAnswer() throws Exception {
        launch();
        // Play services answer the provider install with an error the user can resolve
        Field listener = AppActivity.class.getDeclaredField("providerInstallerListener");
        listener.setAccessible(true);
        ((ProviderInstaller.ProviderInstallListener) listener.get(activity)).onProviderInstallFailed(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, null);
        idle(500);
        // The dialog is found through the fragment manager by the tag under which it is shown.
        Dialog dialog = ((DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog")).getDialog();
        assertTrue("recovery dialog", dialog.isShowing());
        assertFalse("the activity waits for the answer", activity.isFinishing());
        // Cancelling stands for the user declining the recovery, and that has to finish the
        // activity.
        dialog.cancel();
        idle(500);
        assertTrue("declining ends it", activity.isFinishing());
    }

    /**
     * A theme switch recreates every activity AppCompat holds, and earlier tests never end theirs: only this test's
     * activity follows it. The night mode it sets is put back after the test without recreating anything, or the next
     * test's App.onCreate would set it again and recreate what is left.
     */
    private void onlyThisActivityFollowsTheTheme() throws Exception {
        // AppCompat's static collection of weak references to live delegates; a theme switch
        // recreates the activity of each of them.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        AppCompatDelegate mine = ((AppCompatActivity) activity).getDelegate();
        ((Collection<?>) delegates.get(null)).removeIf(d -> ((WeakReference<?>) d).get() != mine);
        nightMode = AppCompatDelegate.getDefaultNightMode();
    }

    /** Ends this test's activities, so none of them is recreated by a later theme switch, and puts the night mode back. */
    @After
    public void endActivities() throws Exception {
        // Destroys in lifecycle order and skips controllers whose activity is already gone, such
        // as one that logout replaced.
        for (ActivityController<AppActivity> c : started) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        // Only the theme test sets nightMode, so every other test returns here.
        if (nightMode == null) return;
        // Writing the static field directly changes the mode without the recreation that
        // setDefaultNightMode would start.
        Field mode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
        mode.setAccessible(true);
        mode.setInt(null, nightMode);
    }

    /** Keeps the controller, so a test can end this activity as the system would. */
    @Override
    protected Activity launch() throws Exception {
        // With frames paused, windows lay out only when a test idles or lays them out itself.
        ShadowChoreographer.setPaused(true);
        // Starts the app through its launcher intent, as tapping its icon would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
        started.add(controller);
        activity = controller.get();
        idle(1000);
        return activity;
    }

    /**
     * Picks Dark or Light in the appearance settings, which recreates the activity. Robolectric's recreate waits
     * for the new window's first frame, which paused frames never bring: frames run freely while it recreates.
     */
    private void switchTheme(String mode) {
        // Frames have to run here, or the recreate would keep waiting for a first frame that never
        // comes.
        ShadowChoreographer.setPaused(false);
        idle(100);
        Activity before = activity;
        click(mode);
        // After the recreate, the controller returns the new activity instance.
        activity = controller.get();
        assertNotSame("the switch recreates the activity", before, activity);
        assertFalse("the new activity runs on", activity.isFinishing());
        // Pauses frames again and idles, so the recreated screen is laid out before the next step
        // reads it.
        ShadowChoreographer.setPaused(true);
        idle(500);
    }

    /** A pixel of the settings window's background as drawn. */
    private int settingsColour() {
        View r = settingsWindow();
        // Draws the whole window into an ARGB bitmap of its own size.
        Bitmap b = Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888);
        r.draw(new Canvas(b));
        // Samples the pixel two in from the bottom right corner.
        return b.getPixel(r.getWidth() - 2, r.getHeight() - 2);
    }

    /** The settings window: above the activity's, though Robolectric adds the recreated activity's window last. */
    private View settingsWindow() {
        // Returns null when no window holds the settings view; back would then fail calling null.
        for (View r : roots()) if (r.findViewById(R.id.settings_compose_view) != null) return r;
        return null;
    }

    /** The back key, pressed on the settings window. */
    private void back() {
        // A down and then an up event, so the window handles a whole back key press.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) settingsWindow().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        idle(500);
    }

    /** The alpha of each picture stacked behind the launch carousel, in page order. */
    private List<Float> pictureAlphas() {
        List<Float> out = new ArrayList<>();
        try {
            // Searches only the first Compose root under the activity's root; none there throws
            // IndexOutOfBounds, which counts as not composed yet.
            RootForTest c = composeRoots(root(), new ArrayList<>()).get(0);
            // getRoot is called by reflection; the first child of the root node holds one child
            // per picture.
            LayoutNode pictures = ((LayoutNode) c.getClass().getMethod("getRoot").invoke(c)).getChildren$ui_release().get(0);
            for (LayoutNode picture : pictures.getChildren$ui_release()) for (ModifierInfo m : picture.getModifierInfo()) {
                // Reads alpha from the modifier's text form; for example
                // "GraphicsLayerElement(scaleX=1.0, alpha=0.0, ...)" gives 0.0.
                Matcher a = Pattern.compile("^GraphicsLayerElement\\(.*?alpha=([0-9.]+)").matcher(m.getModifier().toString());
                // Takes only the first alpha of each picture, so the list has one entry per
                // picture.
                if (a.find()) { out.add(Float.parseFloat(a.group(1))); break; }
            }
        } catch (ReflectiveOperationException | IndexOutOfBoundsException e) {
            // not composed yet
        }
        return out;
    }

    /** Clicks the first node under (or, with no text, anywhere in) the row holding text that passes the test: a switch beside its label, a pager. */
    private void clickNode(String text, Predicate<SemanticsNode> which) {
        // Lays out each Compose root first so the semantics tree matches what is on screen.
        for (View r : roots()) for (RootForTest c : composeRoots(r, new ArrayList<>())) {
            c.measureAndLayoutForTest();
            SemanticsNode root = c.getSemanticsOwner().getUnmergedRootSemanticsNode();
            // Climbs from the node that shows the text through its parents, so the nearest
            // ancestor whose subtree has a match decides which node is clicked.
            for (SemanticsNode p = text == null ? root : find(root, n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && n.getConfig().get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> text.equals(t.getText()))); p != null; p = p.getParent()) {
                SemanticsNode n = find(p, which);
                if (n == null) continue;
                // Uses OnClick when the node has it and PageRight otherwise, which covers both
                // buttons and pagers.
                var action = n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? SemanticsActions.INSTANCE.getOnClick() : SemanticsActions.INSTANCE.getPageRight();
                n.getConfig().get(action).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("nothing to click for " + text);
    }

    /** The first node after the one showing text, in the order the screen lists them, that passes the test. */
    private SemanticsNode nodeAfter(String text, Predicate<SemanticsNode> which) {
        for (View r : roots()) for (RootForTest c : composeRoots(r, new ArrayList<>())) {
            c.measureAndLayoutForTest();
            List<SemanticsNode> all = new ArrayList<>();
            // The predicate adds each node and always returns false, so find visits the whole tree
            // and all holds it in pre-order.
            find(c.getSemanticsOwner().getUnmergedRootSemanticsNode(), n -> !all.add(n));
            for (int i = 0; i < all.size(); i++) {
                var cfg = all.get(i).getConfig();
                if (!cfg.contains(SemanticsProperties.INSTANCE.getText()) || cfg.get(SemanticsProperties.INSTANCE.getText()).stream().noneMatch(t -> text.equals(t.getText()))) continue;
                // For each node that shows the text, only the nodes after it count, so a match
                // that comes earlier on the screen is skipped.
                for (SemanticsNode n : all.subList(i + 1, all.size())) if (which.test(n)) return n;
            }
        }
        throw new AssertionError("nothing after " + text);
    }

    private static SemanticsNode find(SemanticsNode n, Predicate<SemanticsNode> which) {
        // Depth-first in pre-order: a node is tested before its children, and the first match ends
        // the search.
        if (which.test(n)) return n;
        for (SemanticsNode c : n.getChildren()) { SemanticsNode f = find(c, which); if (f != null) return f; }
        return null;
    }

    /** Drags one item of the topmost window that shows both onto the other, as a finger would. */
    private void drag(HomeNavigationItem item, HomeNavigationItem onto) {
        for (View r : roots()) for (RootForTest c : composeRoots(r, new ArrayList<>())) {
            c.measureAndLayoutForTest();
            SemanticsNode root = c.getSemanticsOwner().getUnmergedRootSemanticsNode();
            // Both items have to be in the same Compose root, or this window is skipped.
            SemanticsNode from = find(root, n -> hasTag(n, item.getTestTag().getTag()));
            SemanticsNode to = find(root, n -> hasTag(n, onto.getTestTag().getTag()));
            if (from == null || to == null) continue;
            View v = (View) c;
            var a = from.getBoundsInRoot();
            var b = to.getBoundsInRoot();
            // Takes the centre of each item's bounds in its root, where a finger would touch.
            float ax = (a.getLeft() + a.getRight()) / 2, ay = (a.getTop() + a.getBottom()) / 2;
            float bx = (b.getLeft() + b.getRight()) / 2, by = (b.getTop() + b.getBottom()) / 2;
            long t = android.os.SystemClock.uptimeMillis();
            // Down, move and up with event times 100 ms apart, sent to the Compose view that owns
            // the nodes.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, ax, ay, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, bx, by, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, bx, by, 0));
            // Waits for the drop to settle before a caller reads the new order.
            idle(500);
            return;
        }
        throw new AssertionError("no window shows " + item + " and " + onto);
    }

    private static boolean hasTag(SemanticsNode n, String tag) {
        // A node without a test tag never matches, whatever tag is asked for.
        return n.getConfig().contains(SemanticsProperties.INSTANCE.getTestTag()) && tag.equals(n.getConfig().get(SemanticsProperties.INSTANCE.getTestTag()));
    }

    private static List<RootForTest> composeRoots(View v, List<RootForTest> out) {
        // A Compose root can hold views that hold further Compose roots, so the walk keeps going
        // below each root it finds.
        if (v instanceof RootForTest) out.add((RootForTest) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) composeRoots(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private void clickId(int id) {
        for (View r : roots()) {
            View v = findId(r, id);
            // Clicks the first matching view of the first root that has one, then idles so the
            // click takes effect.
            if (v != null) { v.performClick(); idle(500); return; }
        }
        // Names the id by its resource entry so a failure shows which view was missing.
        throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
    }

    private static View findId(View v, int id) {
        // Only a view that is on screen matches, so hidden views with the same id are passed over.
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findId(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }
}
