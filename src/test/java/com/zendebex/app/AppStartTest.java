/*
 * Starts AppActivity under Robolectric with no stored session and checks which fragment fills the
 * app container. It first expects the launch experience, then clicks the sign-in text and expects
 * the login screen.
 */
package com.zendebex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.zendebex.app.scenes.launchexperience.LaunchExperienceFragment;
import com.zendebex.app.scenes.login.LoginFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start as a phone makes it: with no stored session the first start shows the launch
 * experience, and its sign-in button leads to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void firstStartShowsTheLaunchExperienceThenSignInShowsTheLoginScreen() {
        // The test application must be the app's own App class, so its start-up code runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The controller is closed at the end of the try block, which ends the activity.
        try (ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup()) {
            // Runs the pending main-looper work so fragment transactions commit before the
            // container is read.
            shadowOf(Looper.getMainLooper()).idle();
            AppActivity activity = controller.get();
            assertTrue("shown: " + shown(activity), shown(activity) instanceof LaunchExperienceFragment);

            String signIn = activity.getString(R.string.launch_experience_button_sign_in);
            // clickText returns true only when it found and clicked a view with this text.
            assertTrue(ViewDump.clickText(activity.getWindow().getDecorView(), signIn));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("shown: " + shown(activity), shown(activity) instanceof LoginFragment);
        }
    }

    private static Fragment shown(AppActivity activity) {
        // Returns null while no fragment sits in the app container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.app_fragment_container);
    }
}
