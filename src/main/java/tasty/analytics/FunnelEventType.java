/*
 * Account opening steps grouped as "FunnelEventType". fromValue turns a step name received as text
 * back into a constant.
 */
package tasty.analytics;

/**
 * Steps of the account opening application, as reported by its web page.
 */
public enum FunnelEventType implements EventType {
    Started,
    Signup,
    ContactInfo,
    AccountType,
    TwoFactorAuth,
    DocumentsUpload,
    ImportantDocuments,
    Completed;

    /**
     * Returns the step with the given name, or null for an unknown step.
     */
    public static FunnelEventType fromValue(final String value) {
        // Exact, case-sensitive match on the constant name: "Signup" finds Signup, while "signup"
        // or null gives null.
        for (FunnelEventType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String context() {
        return "FunnelEventType";
    }
}
