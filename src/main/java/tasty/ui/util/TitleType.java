/*
 * Title sizes that TitleLookup maps to strings: compact, normal and descriptive.
 */
package tasty.ui.util;

public enum TitleType {

    COMPACT,

    NORMAL,

    DESCRIPTIVE

}
