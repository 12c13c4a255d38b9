// Stand-in for the Castle Android SDK (io.castle.android:castle), which no registry serves: the members
// the app calls. No device fingerprint is collected and nothing is sent, so the request token is empty.
package io.castle.android;

import android.app.Application;

public final class Castle {

    private static String publishableKey;

    private Castle() {
    }

    public static void configure(Application application, String publishableKey) {
        Castle.publishableKey = publishableKey;
    }

    public static String createRequestToken() {
        return "";
    }
}
