/*
 * An immutable rule with an enabled flag and a boxed Integer limit, which may be null.
 */
package tracking.rules;

public final class SimpleRule implements Rule {
    private final boolean enabled;
    private final Integer limit;

    public SimpleRule(boolean enabled, Integer limit) {
        this.enabled = enabled;
        this.limit = limit;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
