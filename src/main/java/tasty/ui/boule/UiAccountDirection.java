/*
 * Pairs each gain-style account figure with a key, a text formatter and a direction getter, so UI
 * code can show a value together with its up, down or same direction. Most constants use the Cost
 * constructor, which reads one Cost and lets a CostFormatUtil.Field both format it and derive its
 * direction. DAY_GAIN_CHANGE supplies its own formatter and direction function. Every constant
 * ends in the four-argument constructor. In the shown constructors the direction key always equals
 * the main key.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import java.util.function.Function;

public enum UiAccountDirection implements UiBouleDirectionField<MutableBouleableAccountStatistics> {

    YEAR_GAIN(
            PositionStatistics.Property.yearGain,
            CostFormatUtil.Field.gain,
            axe -> axe.getPositionStatistics().getYearGain()),

    GAIN(
            PositionStatistics.Property.gain,
            CostFormatUtil.Field.gain,
            axe -> axe.getPositionStatistics().getGain()),

    DAY_GAIN(
            PositionStatistics.Property.dayGain,
            CostFormatUtil.Field.gain,
            axe -> axe.getPositionStatistics().getDayGain()),

    YEAR_GAIN_WITH_FEES(
            PositionStatistics.Property.yearGainWithFees,
            CostFormatUtil.Field.gain,
            axe -> axe.getPositionStatistics().getYearGainWithFees()),

    /**
     * Only an Account has a day-gain change; other statistics format to null and report direction
     * SAME. For an Account, PercentUtil maps the change value to a direction.
     */
    DAY_GAIN_CHANGE(
            MutableAccountStatistics.Property.dayGainChange,
            axe -> {
                if (!(axe instanceof Account)) {
                    return null;
                }

                return NumberFormatUtil.percentWithFraction(((Account) axe).getDayGainChange());
            },
            axe -> axe instanceof Account
                    ? PercentUtil.toNumericDirection(((Account) axe).getDayGainChange())
                    : NumericDirection.SAME);

    private final Key key;
    private final Key directionKey;
    private final UiFormatter<MutableBouleableAccountStatistics> formatter;
    private final Function<MutableBouleableAccountStatistics, NumericDirection> directionGetter;

    /**
     * The formatter and the direction getter each call costGetter separately, so each one reads
     * the current cost at the moment it runs.
     */
    UiAccountDirection(
            Key key,
            CostFormatUtil.Field field,
            Function<MutableBouleableAccountStatistics, Cost> costGetter) {
        this(
                key,
                key,
                axe -> field.format(costGetter.apply(axe)),
                axe -> field.direction(costGetter.apply(axe)));
    }

    UiAccountDirection(
            Key key,
            UiFormatter<MutableBouleableAccountStatistics> formatter,
            Function<MutableBouleableAccountStatistics, NumericDirection> directionGetter) {
        this(key, key, formatter, directionGetter);
    }

    /**
     * Stores the keys and functions in final fields, and the getters below return them unchanged.
     */
    UiAccountDirection(
            Key key,
            Key directionKey,
            UiFormatter<MutableBouleableAccountStatistics> formatter,
            Function<MutableBouleableAccountStatistics, NumericDirection> directionGetter) {
        this.key = key;
        this.directionKey = directionKey;
        this.formatter = formatter;
        this.directionGetter = directionGetter;
    }

    @Override
    public Function<MutableBouleableAccountStatistics, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    @Override
    public Key getDirectionKey() {
        return directionKey;
    }

    @Override
    public UiFormatter<MutableBouleableAccountStatistics> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
