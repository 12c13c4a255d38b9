// Stand-in for the Snowplow Android tracker v5+ (com.snowplowanalytics:snowplow-android-tracker), which no
// registry serves: the common type of the configurations passed to Snowplow.createTracker.
package com.snowplowanalytics.snowplow.configuration;

public interface Configuration {
}
