/*
 * Fails at once, ignoring the nonce and context that the real add-on uses to ask Google Play's
 * licensing service.
 */
package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer:lvl), which no registry serves.
 * The AppsFlyer SDK calls it when it is on the class path. Like a licence server that can't be
 * reached, it always refuses: every check ends in {@link resultListener#onLvlFailure}.
 */
public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    /** What the SDK hands in to hear the outcome of a check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence verification is not available"));
    }
}
