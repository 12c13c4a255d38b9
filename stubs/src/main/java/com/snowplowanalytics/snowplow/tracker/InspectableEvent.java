// Stand-in for the Snowplow Android tracker v5+ (com.snowplowanalytics:snowplow-android-tracker),
// which no registry serves: the read-only view of a tracked event that the core's rules take.
package com.snowplowanalytics.snowplow.tracker;

public interface InspectableEvent {
}
