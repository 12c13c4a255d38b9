/*
 * Finds a Rule by string key; StatefulEvent exposes one as its state.
 */
package tracking.rules;

public interface RuleLookup {
    Rule findRule(String key);
}
