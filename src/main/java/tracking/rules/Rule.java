package tracking.rules;

/**
 * A tracking rule, found through a RuleLookup and evaluated by a RuleProvider.
 */
public interface Rule {
}
