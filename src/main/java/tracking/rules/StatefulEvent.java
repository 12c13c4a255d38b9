/*
 * A Snowplow inspectable event that tests itself against criteria and exposes a RuleLookup.
 */
package tracking.rules;

import com.snowplowanalytics.snowplow.tracker.InspectableEvent;

import java.util.Map;

public interface StatefulEvent extends InspectableEvent {
    boolean matches(Map matchingCriteria);

    RuleLookup getState();
}
