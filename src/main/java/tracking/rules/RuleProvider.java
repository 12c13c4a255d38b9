/*
 * Contract for a rule source that applies, evaluates and matches Rules against Snowplow events and
 * exposes related rule lists. Every collection is a raw List or Map, and evaluateRule returns a
 * boxed Boolean.
 */
package tracking.rules;

import com.snowplowanalytics.snowplow.tracker.InspectableEvent;

import java.util.List;
import java.util.Map;

public interface RuleProvider {
    List getActiveRules();

    Rule applyRule(com.snowplowanalytics.snowplow.event.Event event, Rule rule);

    Boolean evaluateRule(InspectableEvent event, Rule rule);

    List getPendingRules();

    List collectMatches(InspectableEvent event, Rule rule);

    List getChildRules();

    List getDependencies();

    String getIdentifier();

    Map toPropertyMap(InspectableEvent event, Rule rule);

    List getLocks();

    void resetRule(InspectableEvent event);
}
