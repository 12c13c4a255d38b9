/*
 * Width size categories: small, medium and large.
 */
package tasty.ui.util;

public enum WidthSize {

    SMALL,
    MEDIUM,
    LARGE

}
