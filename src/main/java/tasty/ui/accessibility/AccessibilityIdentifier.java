/*
 * Maps each control to a fixed identifier string; both accessors return that same stored string.
 */
package tasty.ui.accessibility;

/**
 * Identifiers that UI tests and assistive tools find controls by, written as
 * "screen:element.kind".
 */
public enum AccessibilityIdentifier {
    APPROVE_QUICK_LOGIN_BUTTON("quickLogin:approve.button"),
    DENY_QUICK_LOGIN_BUTTON("quickLogin:deny.button"),
    CANCEL_BUTTON("orderStatus:cancel.button"),
    OPPOSITE_BUTTON("orderStatus:opposite.button"),
    REPLACE_BUTTON("orderStatus:replace.button"),
    SIMILAR_BUTTON("orderStatus:similar.button");

    private final String identifier;

    AccessibilityIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Returns the identical string as getIdentifier, so either accessor may be used wherever an
     * identifier is needed.
     */
    public String identifier() {
        return identifier;
    }
}
