/*
 * Preferences for the bond table's column layout. They pass the full fixed and selectable bond
 * column sets to the shared paginated-column base class, together with a default selection.
 * Instances can only be made through the static factory, which fixes the defaults.
 */
package tasty.ui.orderentry.bond;

import com.cylania.preference.model.NestedField;

import tasty.ui.boule.table.BondColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.FixedBondColumnType;

public class BondTablePreferences extends BoulePaginatedColumnBasePreferences<
        BondTableRowEntry,
        FixedBondColumnType,
        BondColumnType
        > {
    /**
     * The constructor is private, so every instance gets the defaults chosen in
     * createBondTablePreferences.
     */
    private BondTablePreferences(
            NestedField nestedField,
            String storageKey,
            BondColumnType... defaultSelectedColumns
    ) {
        super(
                nestedField,
                storageKey,
                FixedBondColumnType.values(),
                BondColumnType.values(),
                defaultSelectedColumns
        );
    }

    /**
     * nestedField and storageKey are passed through unchanged. The five default columns are
     * description, close price, close price percent, close yield to maturity percent and maturity
     * date, in that order.
     */
    public static BondTablePreferences createBondTablePreferences(
            NestedField nestedField,
            String storageKey
    ) {
        return new BondTablePreferences(
                nestedField,
                storageKey,
                BondColumnType.DESCRIPTION,
                BondColumnType.CLOSE_PRICE,
                BondColumnType.CLOSE_PRICE_PERCENT,
                BondColumnType.CLOSE_YIELD_TO_MATURITY_PERCENT,
                BondColumnType.MATURITY_DATE
        );
    }
}
