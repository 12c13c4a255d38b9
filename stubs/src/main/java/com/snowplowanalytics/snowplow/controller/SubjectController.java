// Stand-in for the Snowplow Android tracker v5+ (com.snowplowanalytics:snowplow-android-tracker), which no
// registry serves: the tracked subject (user id).
package com.snowplowanalytics.snowplow.controller;

public interface SubjectController {

    void setUserId(String userId);
}
