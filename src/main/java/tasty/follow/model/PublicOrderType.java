/*
 * Order-type filter choices with description text taken from the follow-feed bundle by constant.
 */
package tasty.follow.model;

import com.cylania.text.TextBundle;

public enum PublicOrderType {
    ALL,
    OPENING_ONLY,
    CLOSING_ONLY,
    EARNINGS_ONLY;

    /**
     * Exact, case-sensitive match on the constant name. A null or unmatched name returns null
     * instead of throwing as valueOf would, so callers must handle null.
     */
    public static PublicOrderType parse(String name) {
        if (name == null) {
            return null;
        }
        for (PublicOrderType v : values()) {
            if (name.equals(v.name())) {
                return v;
            }
        }
        return null;
    }

    public String getDescription() {
        return TextBundle.FOLLOW_FEED.getNestedText(this);
    }
}
