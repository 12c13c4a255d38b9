// Stand-in for the Snowplow Android tracker v5+ (com.snowplowanalytics:snowplow-android-tracker),
// which no registry serves: the event type the core names; the app's event kinds implement it.
package com.snowplowanalytics.snowplow.event;

public interface Event {
}
