// Stand-in for the LaunchDarkly Android SDK (com.launchdarkly:launchdarkly-android-client-sdk), which no
// registry serves: the members the app calls. It reaches no flag service, so every flag answers the
// default value the caller passes.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDContext;

public final class LDClient {

    private static LDClient instance;

    private final LDConfig config;
    private final LDContext context;

    private LDClient(LDConfig config, LDContext context) {
        this.config = config;
        this.context = context;
    }

    public static synchronized LDClient init(Application application, LDConfig config, LDContext context) {
        // Each call replaces the client and returns it directly, while the SDK returns a Future
        // and keeps the first client when init is called again.
        instance = new LDClient(config, context);
        return instance;
    }

    public static synchronized LDClient get() throws LaunchDarklyException {
        if (instance == null) {
            throw new LaunchDarklyException("LDClient.get() was called before init()");
        }
        return instance;
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        return defaultValue;
    }
}
