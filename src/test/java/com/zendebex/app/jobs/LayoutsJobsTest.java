/*
 * Drives the app under Robolectric against a server started once for the class, and checks three
 * screens: the quote page's News list, the quick-login PIN dialog, and a PriceRangeView redrawn
 * after its range changes. Idling goes through PositionsJobsTest.idleLaidOut, which runs the main
 * looper a task at a time with a layout pass over every window root. Views therefore get sizes
 * while Choreographer frames stay paused.
 */
package com.zendebex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.Security;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.DriveBase;
import com.zendebex.app.R;
import com.zendebex.app.view.orderentry.PriceRangeView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** Screens whose layouts were unusable: the quote page's news list and the quick-login PIN dialog, driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutsJobsTest extends DriveBase {
    /**
     * Runs once for the class; each test logs in on its own.
     */
    @BeforeClass public static void server() throws Exception { startServer(); }

    /**
     * Swaps DriveBase's idle for the looper loop that lays out this test's window roots after each
     * task.
     */
    @Override protected void idle(long ms) { PositionsJobsTest.idleLaidOut(this::roots, ms); }

    @Test
    public void newsTabListsAaplStoriesAndOneOpensWithItsText() throws Exception {
        loginHome("demo", "demo-pass-1");
        click("Apple Inc. - Common Stock");
        assertTrue(waitFor("quote tabs", 5000, () -> hasText("News")));
        // Frames are unpaused only while the News tab loads its stories, then paused again before
        // the list is measured.
        ShadowChoreographer.setPaused(false);
        click("News");
        assertTrue(waitFor("stories", 10000, () -> hasText("Apple weight in broad index funds near record")
                && hasText("Apple shares draw option traders ahead of quarterly results")));
        ShadowChoreographer.setPaused(true);
        RecyclerView list = (RecyclerView) PositionsJobsTest.find(root(), R.id.news_recycler_view, null);
        // Checks that at least two rows exist and that the first has a nonzero height, so the list
        // was laid out and not just bound.
        assertTrue(list.getChildCount() >= 2 && list.getChildAt(0).getHeight() > 0);
        click("Apple weight in broad index funds near record");
        assertTrue(waitFor("story", 5000, () -> hasText("Apple remains one of the largest weights in market-cap weighted index funds")));
    }

    @Test
    public void pinDialogShowsOkAndCancelAndOkSetsThePin() throws Exception {
        login("demo", "demo-pass-1");
        clickTag("quickLogin:approve.button");
        String ok = activity.getString(R.string.ok);
        assertTrue(waitFor("PIN dialog", 5000, () -> hasText(ok) && hasText(activity.getString(R.string.cancel))));
        // The first entry sets the PIN and the second, after the verify message, confirms it.
        // enterPin types the same digits both times, so they match.
        enterPin(ok);
        assertTrue(waitFor("verify", 3000, () -> hasText(activity.getString(R.string.pin_verify_message))));
        enterPin(ok);
        assertTrue(waitFor("home", 15000, () -> shown() instanceof com.zendebex.app.scenes.home.HomeFragment));
        assertEquals("PIN", new AppPrefs(activity).getQuickLoginType());
    }

    @Test
    public void aNewPriceRangeIsDrawnThoughTheViewKeepsItsSize() throws Exception {
        launch();
        PriceRangeView range = new PriceRangeView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(range, new ViewGroup.LayoutParams(400, 40));
        range.update(new QuotePriceRange(180, 190, Security.stock("AAPL"), PriceRangeOverlayMode.DAILY_LOW_HIGH));
        idle(300);
        // Clears the flag left by the first range, so the assertion below sees only the second
        // update's invalidation.
        shadowOf(range).clearWasInvalidated();
        range.update(new QuotePriceRange(185, 195, Security.stock("AAPL"), PriceRangeOverlayMode.DAILY_LOW_HIGH));
        idle(300);
        assertTrue("redrawn", shadowOf(range).wasInvalidated());
    }

    private void enterPin(String ok) {
        // The PIN field may sit in the dialog's own window, so every root is searched; the loop
        // stops at the first field found.
        for (View r : roots()) {
            View input = PositionsJobsTest.find(r, R.id.pinInput, null);
            if (input != null) { ((EditText) input).setText("2468"); break; }
        }
        click(ok);
    }
}
