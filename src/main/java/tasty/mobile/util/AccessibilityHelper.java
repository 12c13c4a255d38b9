/*
 * Builds accessibility identifiers of the form prefix:name followed by a suffix that each constant
 * supplies for one kind of view, such as ".button".
 */
package tasty.mobile.util;

import tasty.common.util.TextCase;

public enum AccessibilityHelper {
    BUTTON(".button"),
    LABEL(".label"),
    TEXT_FIELD(".textField"),
    VIEW(".view");

    private final String value;

    AccessibilityHelper(String value) {
        this.value = value;
    }

    public static String identifier(AccessibilityHelper accessibilityHelper, String prefix, String accessibilityName) {
        // Lowercasing before camel-casing makes the result independent of the input's
        // capitalization. A null name throws NullPointerException here.
        accessibilityName = TextCase.camelCase(accessibilityName.toLowerCase());
        return prefix + ":" + accessibilityName + accessibilityHelper.getValue();
    }

    public String getValue() {
        return value;
    }
}
