/*
 * Preference set for a position table that extends the paginated column preferences with the fixed
 * and row column types. It adds boolean filters for stocks, options, futures, crypto, bonds,
 * closed positions and working orders, plus a grouping mode, each registered under the matching
 * Property key. Instances come only from the two static factories, which differ only in the
 * default column types passed to the base class: eleven for the main table, two for the details
 * table.
 */
package tasty.ui.position;

import com.cylania.boule.Key;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NestedField;
import com.cylania.util.BiMap;

import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.model.BasePositionRowEntry;

public class PositionTablePreferences
        extends BoulePaginatedColumnBasePreferences<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> {

    public enum Property implements Key {
        includeStocks,
        includeOptions,
        includeFutures,
        includeClosedPositions,
        groupMode,
        includeWorking,
        includeCrypto, includesBonds
    }

    /**
     * Maps each PositionGroupMode to a string for storing groupMode; built from all enum values,
     * so every mode has an entry.
     */
    private static final BiMap<PositionGroupMode, String> POSITION_GROUP_MODES = BiMap.toBiMap(PositionGroupMode.values());

    public final BooleanField includeStocks,
            includeOptions, includeFutures, includeCrypto, includesBonds, includeClosedPositions;
    public final EnumField<PositionGroupMode> groupMode;
    public final BooleanField includeWorking;

    private PositionTablePreferences(
            NestedField lastView,
            String preferenceName,
            PositionRowColumnType... defaults
    ) {
        super(
                lastView,
                preferenceName,
                FixedPositionColumnType.values(),
                PositionRowColumnType.values(),
                defaults
        );


        // Every boolean filter defaults to true, so each one starts enabled in a fresh preference
        // set.
        Boolean defaultBool = true;
        includeStocks = new BooleanField(this, Property.includeStocks, defaultBool);
        includeOptions = new BooleanField(this, Property.includeOptions, defaultBool);
        includeFutures = new BooleanField(this, Property.includeFutures, defaultBool);
        includeCrypto = new BooleanField(this, Property.includeCrypto, defaultBool);
        includesBonds = new BooleanField(this, Property.includesBonds, defaultBool);
        includeClosedPositions = new BooleanField(this, Property.includeClosedPositions, defaultBool);
        // Grouping defaults to UNDERLYING and is converted to and from its stored form through
        // POSITION_GROUP_MODES.
        groupMode = new EnumField<>(this, Property.groupMode, PositionGroupMode.UNDERLYING, POSITION_GROUP_MODES);
        includeWorking = new BooleanField(this, Property.includeWorking, defaultBool);
    }

    public static PositionTablePreferences createMainPositionTablePreferences(
            NestedField lastView,
            String preferenceName
    ) {
        // Main table defaults: eleven row column types, passed in this order.
        return new PositionTablePreferences(
                lastView,
                preferenceName,
                PositionRowColumnType.DAY_GAIN,
                PositionRowColumnType.DELTA_NET,
                PositionRowColumnType.QUOTE_BID,
                PositionRowColumnType.QUOTE_ASK,
                PositionRowColumnType.IV_RANK,
                PositionRowColumnType.COST_PER_QTY,
                PositionRowColumnType.DAYS_SINCE_CREATED,
                PositionRowColumnType.BETA_WEIGHTED_DELTA_NET,
                PositionRowColumnType.MARGIN_REQUIREMENT,
                PositionRowColumnType.DAYS_TO_EXPIRATION,
                PositionRowColumnType.UNDERLYING_INDICATORS
        );
    }

    public static PositionTablePreferences createPositionDetailsTablePreferences(
            NestedField lastView,
            String preferenceName
    ) {
        // Only two default columns here, a far narrower starting set than the main table's eleven.
        return new PositionTablePreferences(
                lastView,
                preferenceName,
                PositionRowColumnType.COST_PER_QTY,
                PositionRowColumnType.CURRENT_VALUE_PER_QTY
        );
    }

}
