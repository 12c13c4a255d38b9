/*
 * Base for tests that drive the whole app under Robolectric against a StubServer in the same JVM.
 * startServer must run before launch: it copies the server's app settings into system properties.
 * Before every test the stuck Compose dispatch flags and the app's DataStore are reset. idle moves
 * the main looper and Robolectric's clock forward together in small steps. Every action ends with
 * an idle so the UI settles before the next check. Lookups search every window root, topmost
 * first, through both Compose semantics trees and classic view trees; login and loginHome chain
 * these into the usual path to home.
 */
package com.zendebex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Drives the app's jobs under Robolectric: starts the server stand-in in this JVM, the app from its launcher, and finds, clicks and types across all windows. */
public abstract class DriveBase {
    /**
     * One server for all tests in the JVM; it is null until startServer runs.
     */
    protected static StubServer server;
    /**
     * Set by launch; root, shown, dump and login all need it.
     */
    protected Activity activity;

    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the data folder comes from the drive.data
        // property, or stubs/server/data relative to the working directory.
        server = new StubServer(0, Paths.get(System.getProperty("drive.data", "stubs/server/data")));
        server.start();
        // Set as system properties before any launch, so the app started later sees the server's
        // settings.
        for (Map.Entry<String, String> e : server.appSettings().entrySet()) System.setProperty(e.getKey(), e.getValue());
        System.out.println("stub server " + server.hostAndPort());
    }

    @SuppressWarnings("unchecked")
    protected Activity launch() throws Exception {
        // frames only as the driver advances the clock: an endless animation would otherwise keep idle() busy
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the same activity a phone would start, so tests do not
        // hard-code the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup takes the activity through create, start and resume; the idle that follows lets
        // its first screen settle.
        activity = Robolectric.buildActivity(cls, launch).setup().get();
        idle(1000);
        return activity;
    }

    /**
     * Robolectric drops the main looper's pending messages and frame when a test ends; Compose's main dispatcher,
     * static across tests, would wait for them for ever, and nothing would recompose in the next test.
     */
    @org.junit.Before
    public void noDispatchPending() throws Exception {
        // These AndroidUiDispatcher flags stay true after a test whose scheduled work was dropped,
        // and clearing them lets the shared main dispatcher schedule again.
        for (String name : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            java.lang.reflect.Field pending = androidx.compose.ui.platform.AndroidUiDispatcher.class.getDeclaredField(name);
            pending.setAccessible(true);
            // Reaches the main dispatcher through its coroutine context's ContinuationInterceptor
            // key.
            pending.setBoolean(androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain().get(kotlin.coroutines.ContinuationInterceptor.Key), false);
        }
    }

    /** The app's DataStore is one per process, static across tests: each test starts as a fresh install. */
    @org.junit.Before
    public void freshDataStore() throws Exception {
        // Calls Kotlin's suspend edit from Java through runBlocking, passing the continuation as
        // done, and clears every stored preference.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) ->
                androidx.datastore.preferences.core.PreferencesKt.edit(com.zendebex.app.util.extensions.ContextExtensionsKt.getDataStore(
                        RuntimeEnvironment.getApplication()), (prefs, next) -> { prefs.clear(); return kotlin.Unit.INSTANCE; }, done));
    }

    /**
     * Runs the main looper for about ms of fake and real time, a task at a time: work that other threads post as fast
     * as the main thread runs it (a chart redrawn on each streamed tick) would keep a whole idleFor step busy for ever.
     */
    protected void idle(long ms) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The deadline is wall-clock time; the inner rounds move Robolectric's clock separately.
        long end = System.currentTimeMillis() + ms;
        do {
            // Each round covers a 50 ms window of fake time and may run until the later of end and
            // one second from now, so even a short idle gives busy work up to a second.
            long until = android.os.SystemClock.uptimeMillis() + 50, stepEnd = Math.max(end, System.currentTimeMillis() + 1000);
            while (System.currentTimeMillis() < stepEnd) {
                // Runs tasks one at a time and checks the wall clock between them, so a flood of
                // posted tasks cannot hold a round past stepEnd.
                if (!looper.isIdle()) { looper.runOneTask(); continue; }
                long next = looper.getNextScheduledTaskTime().toMillis();
                // A next time of 0 means nothing is scheduled, and a task after the window ends
                // the round.
                if (next == 0 || next > until) break;
                // Jumps the fake clock to the next task's due time, never backwards, so delayed
                // tasks inside the window run now.
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, next - android.os.SystemClock.uptimeMillis())));
            }
            // Moves the fake clock to the window's end even when the looper emptied early; since
            // each round also sleeps 20 ms, idle(1000) with no work runs at most about 50 rounds
            // and moves fake time by up to about 2.5 s.
            if (android.os.SystemClock.uptimeMillis() < until) org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(until - android.os.SystemClock.uptimeMillis()));
            // The real sleep gives other threads, such as network calls to the server, time to
            // post their results to the main looper.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Returns false on timeout instead of failing, so callers decide whether to go on; the
     * condition is checked only after each idle(100), and never when ms is zero or less.
     */
    protected boolean waitFor(String what, long ms, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle(100);
            if (cond.getAsBoolean()) return true;
        }
        System.out.println("TIMEOUT waiting for " + what);
        return false;
    }

    protected View root() { return activity.getWindow().getDecorView(); }

    /** Every window's root view, topmost (dialogs, sheets) first. */
    @SuppressWarnings("unchecked")
    protected List<View> roots() {
        // Reads WindowManagerGlobal's private mViews list by reflection and copies it; the list is
        // in the order windows were added, so reversing puts dialogs and sheets first.
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object inst = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) f.get(inst));
            java.util.Collections.reverse(views);
            return views;
        } catch (ReflectiveOperationException e) {
            // If reflection fails, only the activity's own window is searched.
            return List.of(root());
        }
    }

    /**
     * Returns null while the container holds no fragment.
     */
    protected Fragment shown() {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.app_fragment_container);
    }

    protected List<String> texts() {
        List<String> out = new ArrayList<>();
        // For each root, Compose texts come before the shown TextViews, and the same text may
        // appear more than once.
        for (View r : roots()) { out.addAll(ViewDump.composeTexts(r)); collectTextViews(r, out); }
        return out;
    }

    private static void collectTextViews(View v, List<String> out) {
        // Hidden TextViews are skipped, so text on a screen behind another one does not count.
        if (v instanceof TextView && v.isShown()) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTextViews(((ViewGroup) v).getChildAt(i), out);
    }

    protected boolean hasText(String s) {
        // A substring match, so hasText("Log") also matches "Login".
        for (String t : texts()) if (t.contains(s)) return true;
        return false;
    }

    protected boolean click(String text) {
        boolean ok = false;
        // Stops at the first root where something was clicked; Compose text is tried before views
        // because of short-circuit evaluation.
        for (View r : roots()) if (ok = ViewDump.clickText(r, text) || clickView(r, text)) break;
        System.out.println("click \"" + text + "\": " + ok);
        // Idles even when nothing was clicked, so callers always get a settled UI.
        idle(500);
        return ok;
    }

    private static boolean clickView(View v, String text) {
        // Needs an exact, shown text match; the click then goes to the nearest clickable ancestor,
        // since a label is often inside a clickable row.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            View c = v;
            while (c != null && !c.isClickable()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
            // If no ancestor is clickable, the search goes on into the children.
            if (c != null) return c.performClick();
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickView(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Clicks the Compose node with this test tag or content description. */
    protected boolean clickTag(String tag) {
        boolean ok = false;
        // Tries Compose test tags and content descriptions first, then a shown, clickable view
        // whose content description equals the tag.
        for (View r : roots()) if (ok = semantics(r, tag, true, null) || clickDesc(r, tag)) break;
        System.out.println("clickTag \"" + tag + "\": " + ok);
        idle(500);
        return ok;
    }

    /** Types into a Compose text field (by tag/content description) or an EditText (by content description). */
    protected boolean type(String tag, String value) {
        boolean ok = false;
        for (View r : roots()) {
            // In each root, an EditText with this content description wins over a Compose field;
            // setText on it skips the Compose search.
            EditText e = findEdit(r, tag);
            if (e != null) { e.setText(value); ok = true; break; }
            if (ok = semantics(r, tag, false, value)) break;
        }
        System.out.println("type \"" + tag + "\" = \"" + value + "\": " + ok);
        idle(300);
        return ok;
    }

    private static boolean clickDesc(View v, String desc) {
        // Matches only a shown, clickable view whose content description equals desc exactly, and
        // returns what performClick returns.
        if (v.isShown() && desc.contentEquals(String.valueOf(v.getContentDescription())) && v.isClickable()) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickDesc(((ViewGroup) v).getChildAt(i), desc)) return true;
        return false;
    }

    private static EditText findEdit(View v, String desc) {
        // Unlike the click lookups, this does not check isShown, so a hidden EditText can also be
        // typed into.
        if (v instanceof EditText && desc.contentEquals(String.valueOf(v.getContentDescription()))) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = findEdit(((ViewGroup) v).getChildAt(i), desc);
            if (e != null) return e;
        }
        return null;
    }

    private static boolean semantics(View v, String tag, boolean click, String text) {
        // Any view implementing RootForTest hosts Compose content, so its unmerged semantics tree
        // is searched from the root before going into child views.
        if (v instanceof RootForTest && node(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), tag, click, text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (semantics(((ViewGroup) v).getChildAt(i), tag, click, text)) return true;
        return false;
    }

    private static boolean node(SemanticsNode n, String tag, boolean click, String text) {
        var cfg = n.getConfig();
        String t = cfg.contains(SemanticsProperties.INSTANCE.getTestTag()) ? cfg.get(SemanticsProperties.INSTANCE.getTestTag()) : null;
        List<String> cd = cfg.contains(SemanticsProperties.INSTANCE.getContentDescription()) ? cfg.get(SemanticsProperties.INSTANCE.getContentDescription()) : List.of();
        // A node matches when its test tag equals the tag or its content descriptions include it.
        if (tag.equals(t) || cd.contains(tag)) {
            if (click) {
                SemanticsNode p = n;
                // Climbs to the nearest node that has OnClick, because a tag often sits on a child
                // of the clickable node; that first node decides the result, even when its action
                // is null.
                while (p != null) {
                    if (p.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                        var a = p.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
                        return a != null && a.invoke();
                    }
                    p = p.getParent();
                }
            } else if (cfg.contains(SemanticsActions.INSTANCE.getSetText())) {
                var a = cfg.get(SemanticsActions.INSTANCE.getSetText()).getAction();
                // Replaces the field's whole text with a plain AnnotatedString that has no styles.
                return a != null && a.invoke(new androidx.compose.ui.text.AnnotatedString(text, List.of(), List.of()));
            }
        }
        // Depth-first, in child order; the first node that succeeds ends the search.
        for (SemanticsNode c : n.getChildren()) if (node(c, tag, click, text)) return true;
        return false;
    }

    /** Prints fragment, view tree and writes a PNG under target/drive-NAME.png. */
    protected void dump(String name) {
        Fragment f = shown();
        System.out.println("=== " + name + " | activity " + activity.getClass().getSimpleName() + " | fragment " + (f == null ? null : f.getClass().getSimpleName()));
        List<View> rs = roots();
        for (View v : rs) System.out.print(ViewDump.hierarchy(v));
        try {
            // The topmost window is drawn; width and height are kept at least 1, since
            // createBitmap rejects zero.
            View r = rs.get(0);
            Bitmap b = Bitmap.createBitmap(Math.max(1, r.getWidth()), Math.max(1, r.getHeight()), Bitmap.Config.ARGB_8888);
            r.draw(new Canvas(b));
            // The target folder must exist under the working directory; any failure is printed,
            // not thrown, so a dump never fails a test.
            try (FileOutputStream out = new FileOutputStream("target/drive-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        } catch (Exception e) { System.out.println("png failed: " + e); }
    }

    /** From the launcher to the screen after a login with user/password. */
    protected void login(String user, String password) throws Exception {
        launch();
        click(activity.getString(R.string.launch_experience_button_sign_in));
        // waitFor does not fail, so if the login screen never shows, the typing below finds
        // nothing and prints false.
        waitFor("login screen", 5000, () -> shown() instanceof com.zendebex.app.scenes.login.LoginFragment);
        type(com.zendebex.app.test.TestTagConstants.Login.INSTANCE.getUsernameTextField().getTag(), user);
        type(com.zendebex.app.test.TestTagConstants.Login.INSTANCE.getPasswordTextField().getTag(), password);
        click(activity.getString(R.string.login));
        String rememberMe = activity.getString(R.string.remember_me_dialog_title);
        // Login may end either by leaving the login screen or by showing the remember-me dialog,
        // and up to 20 s is allowed for the server round trip.
        waitFor("leave login", 20000, () -> !(shown() instanceof com.zendebex.app.scenes.login.LoginFragment) || hasText(rememberMe));
        idle(1000);
    }

    /** From the launcher to home: logs in, declines the remember-me dialog, waits for the home screen and closes the release note. */
    protected void loginHome(String user, String password) throws Exception {
        loginHome(user, password, true);
    }

    /** As above; the release note of the app's version, which home shows once, is closed as a user would when asked. */
    protected void loginHome(String user, String password, boolean closeReleaseNote) throws Exception {
        login(user, password);
        // Declines the remember-me dialog by its test tag; if the dialog is absent, clickTag just
        // returns false and the flow goes on.
        clickTag("quickLogin:deny.button");
        waitFor("home", 15000, () -> shown() instanceof com.zendebex.app.scenes.home.HomeFragment);
        idle(2000);
        String releaseNote = activity.getString(R.string.release_notes_title);
        // The release note is awaited for up to 3 s only when it should be closed; if it never
        // shows, nothing is clicked.
        if (closeReleaseNote && waitFor("release note", 3000, () -> hasText(releaseNote))) {
            click(activity.getString(R.string.release_notes_default_button_title));
        }
    }
}
