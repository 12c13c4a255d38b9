/*
 * Defines one strategy's preferences as a nested subtree. Position, option and reversible types
 * come from constructor defaults that may be null. Expiration filter, ideal days to expiration,
 * strike width and target percent share fixed defaults across all strategies.
 */
package tasty.ui.orderentry.preferences;

import com.cylania.boule.Key;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;
import com.cylania.preference.model.PercentField;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;
import com.cylania.util.BiMap;

import tasty.common.Percent;

public class StrategyPreferences extends BaseNestedPreference {

    /**
     * Defaults for every strategy: an ideal DTE of 15 and a strike width of 1.
     */
    private static final int DEFAULT_IDEAL_DTE = 15;
    private static final int DEFAULT_STRIKES_WIDTH = 1;
    /**
     * Built once and shared by all instances. Each maps every enum constant to its stored string
     * for the matching EnumField.
     */
    private static final BiMap<PositionType, String> POSITION_TYPES = BiMap.toBiMap(PositionType.values());
    private static final BiMap<OptionType, String> OPTION_TYPES = BiMap.toBiMap(OptionType.values());
    private static final BiMap<ReversibleType, String> REVERSIBLE_TYPES = BiMap.toBiMap(ReversibleType.values());
    private static final BiMap<OptionExpirationFilterType, String> EXPIRATION_FILTER_TYPES = BiMap.toBiMap(OptionExpirationFilterType.values());
    private static final OptionExpirationFilterType DEFAULT_EXPIRATION_FILTER = OptionExpirationFilterType.ALL;
    /**
     * The target percent defaults to 50 percent, built with Percent.fromPercentage(50.0) and held
     * in a PercentField.AsDecimal.
     */
    private static final Percent DEFAULT_TARGET_PERCENT = Percent.fromPercentage(50.0);

    public final EnumField<PositionType> positionType;
    public final EnumField<OptionType> optionType;
    public final EnumField<ReversibleType> reversibleType;
    public final EnumField<OptionExpirationFilterType> expirationFilter;
    public final IntegerField idealDte;
    public final IntegerField strikesWidth;
    public final PercentField.AsDecimal targetPercent;

    public enum Property implements Key {
        positionType, optionType, reversibleType, expirationFilter, idealDte, strikesWidth, targetPercent
    }

    /**
     * The three type defaults are passed straight to their EnumFields, so a null default reaches
     * them unchanged.
     */
    public StrategyPreferences(NestedField parentField, String path, PositionType defaultPositionType,
                               OptionType defaultOptionType, ReversibleType defaultReversibleType) {
        super(parentField, path);
        this.positionType = new EnumField<>(this, Property.positionType, defaultPositionType, POSITION_TYPES);
        this.optionType = new EnumField<>(this, Property.optionType, defaultOptionType, OPTION_TYPES);
        this.reversibleType = new EnumField<>(this, Property.reversibleType, defaultReversibleType, REVERSIBLE_TYPES);
        this.expirationFilter = new EnumField<>(this, Property.expirationFilter, DEFAULT_EXPIRATION_FILTER, EXPIRATION_FILTER_TYPES);
        this.idealDte = new IntegerField(this, Property.idealDte, DEFAULT_IDEAL_DTE);
        this.strikesWidth = new IntegerField(this, Property.strikesWidth, DEFAULT_STRIKES_WIDTH);
        this.targetPercent = new PercentField.AsDecimal(this, Property.targetPercent, DEFAULT_TARGET_PERCENT);
    }

}
