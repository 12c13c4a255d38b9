/*
 * Maps each title size (compact, normal and descriptive) to a display string. Every static titles
 * factory ends in the constructor that takes three key/value pairs. MISSING and EMPTY_STRING are
 * shared instances that use one string for all three sizes.
 */
package tasty.ui.util;

import androidx.annotation.NonNull;

import com.cylania.util.ImmutableEnumMap;

import java.util.Objects;

import tasty.ui.boule.table.BouleColumnType;

public class TitleLookup {

    public static final TitleLookup MISSING = titles("Missing");
    public static final TitleLookup EMPTY_STRING = titles("");

    public static TitleLookup titles(String text) {
        return titles(text, text, text);
    }

    public static TitleLookup titles(String compact, String normal, String descriptive) {
        return titles(
                TitleType.COMPACT, compact,
                TitleType.NORMAL, normal,
                TitleType.DESCRIPTIVE, descriptive);
    }

    public static TitleLookup titles(TitleType key0, String value0,
                                     TitleType key1, String value1,
                                     TitleType key2, String value2) {
        return new TitleLookup(key0, value0, key1, value1, key2, value2);
    }

    private final ImmutableEnumMap<TitleType, String> map;

    private TitleLookup(TitleType key0, String value0,
                        TitleType key1, String value1,
                        TitleType key2, String value2) {
            // Built over all TitleType values from the three pairs, so the six-argument titles
            // factory may pass the keys in any order.
            map = ImmutableEnumMap.createForStrings(TitleType.values(),
                                                    key0, value0,
                                                    key1, value1,
                                                    key2, value2);
    }

    /**
     * Fallback when no title text exists: the column's name is used for every size.
     */
    public static TitleLookup createNoResourceEntry(BouleColumnType<?> column) {
        String columnName = column.name();
        return new TitleLookup(
                TitleType.COMPACT, columnName,
                TitleType.NORMAL, columnName,
                TitleType.DESCRIPTIVE, columnName);
    }

    /**
     * A null type fails at once with NullPointerException instead of reaching the map.
     */
    public String getTitle(@NonNull TitleType type) {
        Objects.requireNonNull(type);
        return map.get(type);
    }

}
