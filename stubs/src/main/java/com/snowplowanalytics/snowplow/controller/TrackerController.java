// Stand-in for the Snowplow Android tracker v5+ (com.snowplowanalytics:snowplow-android-tracker), which no
// registry serves: the tracker the app logs events to.
package com.snowplowanalytics.snowplow.controller;

import com.snowplowanalytics.snowplow.event.Event;

public interface TrackerController {

    void track(Event event);

    SubjectController getSubject();
}
