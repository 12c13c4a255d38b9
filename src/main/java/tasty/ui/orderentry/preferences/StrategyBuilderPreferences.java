/*
 * Builds the "strategy-builder" preference subtree. It holds a favorite strategy and one
 * StrategyPreferences child per strategy, each stored under its own path. get maps a Strategy
 * constant to its child so callers can reach settings generically.
 */
package tasty.ui.orderentry.preferences;

import com.cylania.boule.Key;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NestedField;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;
import com.cylania.util.BiMap;

public class StrategyBuilderPreferences extends BaseNestedPreference {

    public final EnumField<Strategy> favorite;
    public final StrategyPreferences vertical;
    public final StrategyPreferences strangle;
    public final StrategyPreferences straddle;
    public final StrategyPreferences option;
    public final StrategyPreferences ironCondor;
    public final StrategyPreferences covered;
    public final StrategyPreferences butterfly;
    public final StrategyPreferences ratio;
    public final StrategyPreferences jadeLizard;
    public final StrategyPreferences calendar;
    public final StrategyPreferences stock;

    public StrategyBuilderPreferences(NestedField parentField) {
        super(parentField, "strategy-builder");
        // The favorite defaults to VERTICAL, and its allowed values are every Strategy constant.
        this.favorite = new EnumField<>(this, Property.favorite, Strategy.VERTICAL, BiMap.toBiMap(Strategy.values()));
        // A null default means the strategy has no preset for that setting. Strangle and straddle
        // preset no option type. Iron condor and jade lizard preset only a reversible type of
        // NORMAL. Stock is the only strategy defaulting to LONG.
        this.vertical = new StrategyPreferences(this, "vertical", PositionType.SHORT, OptionType.PUT, null);
        this.strangle = new StrategyPreferences(this, "strangle", PositionType.SHORT, null, null);
        this.straddle = new StrategyPreferences(this, "straddle", PositionType.SHORT, null, null);
        this.option = new StrategyPreferences(this, "option", PositionType.SHORT, OptionType.PUT, null);
        this.ironCondor = new StrategyPreferences(this, "ironCondor", null, null, ReversibleType.NORMAL);
        this.covered = new StrategyPreferences(this, "covered", PositionType.SHORT, OptionType.CALL, null);
        this.butterfly = new StrategyPreferences(this, "butterfly", PositionType.SHORT, OptionType.PUT, null);
        this.ratio = new StrategyPreferences(this, "ratio", PositionType.SHORT, OptionType.PUT, null);
        this.jadeLizard = new StrategyPreferences(this, "jadeLizard", null, null, ReversibleType.NORMAL);
        this.calendar = new StrategyPreferences(this, "calendar", PositionType.SHORT, OptionType.PUT, null);
        this.stock = new StrategyPreferences(this, "stock", PositionType.LONG, null, null);
    }

    /**
     * Each listed constant returns its matching field. Any other Strategy value throws
     * IllegalArgumentException, so a new constant needs a case and a field here. A null strategy
     * throws NullPointerException from the enum switch.
     */
    public StrategyPreferences get(Strategy strategy) {
        switch (strategy) {
            case VERTICAL:
                return this.vertical;
            case STRANGLE:
                return this.strangle;
            case STRADDLE:
                return this.straddle;
            case OPTION:
                return this.option;
            case IRON_CONDOR:
                return this.ironCondor;
            case COVERED:
                return this.covered;
            case BUTTERFLY:
                return this.butterfly;
            case RATIO:
                return this.ratio;
            case JADE_LIZARD:
                return this.jadeLizard;
            case CALENDAR:
                return this.calendar;
            case STOCK:
                return this.stock;
            default:
                throw new IllegalArgumentException("Unsupported: " + strategy);
        }
    }

    public enum Property implements Key {
        favorite
    }

}
