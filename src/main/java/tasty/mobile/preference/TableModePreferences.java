/*
 * Column preferences for a paginated option-quote table under a given key, offering every
 * ProTableTradingColumnType with bid and ask passed as the required columns.
 */
package tasty.mobile.preference;

import com.cylania.preference.model.NestedField;
import com.cylania.trade.model.OptionQuote;

import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.ProTableTradingColumnType;

public class TableModePreferences
        extends BoulePaginatedColumnBasePreferences<OptionQuote, ProTableTradingColumnType, ProTableTradingColumnType> {
    private static final ProTableTradingColumnType[] requiredColumns = new ProTableTradingColumnType[]{
            ProTableTradingColumnType.BID,
            ProTableTradingColumnType.ASK,
    };

    public TableModePreferences(
            NestedField field,
            String propertyKey
    ) {
        // requiredColumns is passed as both the first and last argument; the middle one makes all
        // column types available.
        super(
                field,
                propertyKey,
                requiredColumns,
                ProTableTradingColumnType.values(),
                requiredColumns
        );
    }

    /**
     * Empty override, so any sort direction passed in is dropped.
     */
    @Override
    public void setSortAscending(Boolean value) {
    }

    @Override
    public BouleColumnType<OptionQuote> stringToColumnType(String value) {
        // A null name gives null; an unknown name makes valueOf throw IllegalArgumentException.
        return value == null
                ? null
                : ProTableTradingColumnType.valueOf(value);
    }
}
