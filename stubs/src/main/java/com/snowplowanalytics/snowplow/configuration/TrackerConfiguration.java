// Stand-in for the Snowplow Android tracker v5+ (com.snowplowanalytics:snowplow-android-tracker), which no
// registry serves: the tracker options the app sets (kept, not acted on).
package com.snowplowanalytics.snowplow.configuration;

/**
 * Each setter only stores its flag; a flag that is never set stays false here, whereas the
 * Snowplow tracker defaults several options, such as sessionContext and base64encoding, to true.
 */
public class TrackerConfiguration implements Configuration {

    private final String appId;
    private boolean base64encoding;
    private boolean sessionContext;
    private boolean platformContext;
    private boolean lifecycleAutotracking;
    private boolean screenViewAutotracking;
    private boolean screenContext;
    private boolean applicationContext;
    private boolean exceptionAutotracking;
    private boolean installAutotracking;
    private boolean userAnonymisation;

    public TrackerConfiguration(String appId) {
        this.appId = appId;
    }

    public TrackerConfiguration base64encoding(boolean value) {
        base64encoding = value;
        return this;
    }

    public TrackerConfiguration sessionContext(boolean value) {
        sessionContext = value;
        return this;
    }

    public TrackerConfiguration platformContext(boolean value) {
        platformContext = value;
        return this;
    }

    public TrackerConfiguration lifecycleAutotracking(boolean value) {
        lifecycleAutotracking = value;
        return this;
    }

    public TrackerConfiguration screenViewAutotracking(boolean value) {
        screenViewAutotracking = value;
        return this;
    }

    public TrackerConfiguration screenContext(boolean value) {
        screenContext = value;
        return this;
    }

    public TrackerConfiguration applicationContext(boolean value) {
        applicationContext = value;
        return this;
    }

    public TrackerConfiguration exceptionAutotracking(boolean value) {
        exceptionAutotracking = value;
        return this;
    }

    public TrackerConfiguration installAutotracking(boolean value) {
        installAutotracking = value;
        return this;
    }

    public TrackerConfiguration userAnonymisation(boolean value) {
        userAnonymisation = value;
        return this;
    }
}
