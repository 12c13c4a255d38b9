// Stand-in for the LaunchDarkly Android SDK (com.launchdarkly:launchdarkly-android-client-sdk), which no
// registry serves: the checked exception LDClient.get() throws before init.
package com.launchdarkly.sdk.android;

public class LaunchDarklyException extends Exception {

    public LaunchDarklyException(String message) {
        super(message);
    }
}
