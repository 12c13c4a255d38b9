/*
 * Holds the titles for each constant of a column enum in an immutable enum map built from
 * alternating constant and title arguments. findTitles looks a title set up by constant.
 */
package tasty.ui.boule.table;

import com.cylania.util.ImmutableEnumMap;

import tasty.ui.util.TitleLookup;

public class BouleColumnTextBundle<T extends Enum<T> & BouleColumnType<?>> {
    private final ImmutableEnumMap<T, TitleLookup> enumMap;

    public BouleColumnTextBundle(T[] values, Object ...objects) {

        // Checks only the count: seven constants need 14 objects. With 13 objects the message
        // reports "only have: 6" because of integer division.
        if (values.length * 2 != objects.length) {
            throw new IllegalStateException("A ColumnType is missing a corresponding ColumnTypeTextBundle entry, expected: " + values.length + ", only have: " + objects.length / 2);
        }

        this.enumMap = ImmutableEnumMap.create(values, TitleLookup.class, objects);
    }

    public TitleLookup findTitles(T t) {
        return enumMap.get(t);
    }
}
