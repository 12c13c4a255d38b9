// Stand-in for the Snowplow Android tracker v5+ (com.snowplowanalytics:snowplow-android-tracker), which no
// registry serves: the collector endpoint configuration.
package com.snowplowanalytics.snowplow.configuration;

public class NetworkConfiguration implements Configuration {

    private final String endpoint;

    public NetworkConfiguration(String endpoint) {
        this.endpoint = endpoint;
    }
}
