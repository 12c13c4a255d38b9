/*
 * Exposes the cost properties of a curve analysis security entry as UI fields that carry a
 * direction. Each constructor call turns one Cost getter and one CostFormatUtil field into two
 * lambdas, a formatter for the text and a direction getter. Because both lambdas start from the
 * same getter, the text and the direction always describe the same cost. The interface methods
 * only return these lambdas and the property key.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.util.CostFormatUtil;

import java.util.function.Function;

import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry.Property;

/**
 * Cost fields of a single security entry in the analysis, each with the up/down direction of the
 * same cost. The direction is published under the same key as the value. Per-quantity values are
 * formatted as prices of the entry's security.
 */
public enum UiCurveAnalysisSecurityEntryDirection implements UiBouleDirectionField<CurveAnalysisSecurityEntry> {
    /**
     * The last argument is true only for MARK, THEO_NET_LIQ_PER_QUANTITY and
     * THEO_PROFIT_LOSS_PER_QUANTITY.
     */
    MARK(Property.currentValuePerQuantity, CurveAnalysisSecurityEntry::getCurrentValuePerQuantity, CostFormatUtil.Field.mark, true),
    /**
     * Each constant picks a formatting style: positionCost for the two costs, mark for the net
     * liquidation values, and gain for the changes, profit and loss, and gain.
     */
    COST(Property.cost, CurveAnalysisSecurityEntry::getCost, CostFormatUtil.Field.positionCost, false),
    THEO_COST(Property.theoCost, CurveAnalysisSecurityEntry::getTheoCost, CostFormatUtil.Field.positionCost, false),
    THEO_NET_LIQ(Property.theoNetLiq, CurveAnalysisSecurityEntry::getTheoNetLiq, CostFormatUtil.Field.mark, false),
    THEO_NET_LIQ_CHANGE(Property.theoNetLiqChange, CurveAnalysisSecurityEntry::getTheoNetLiqChange, CostFormatUtil.Field.gain, false),
    THEO_NET_LIQ_PER_QUANTITY(Property.theoNetLiqPerQuantity, CurveAnalysisSecurityEntry::getTheoNetLiqPerQuantity, CostFormatUtil.Field.mark, true),
    THEO_PROFIT_LOSS(Property.theoProfitLoss, CurveAnalysisSecurityEntry::getTheoProfitLoss, CostFormatUtil.Field.gain, false),
    THEO_PROFIT_LOSS_PER_QUANTITY(Property.theoProfitLossPerQuantity, CurveAnalysisSecurityEntry::getTheoProfitLossPerQuantity, CostFormatUtil.Field.gain, true),
    GAIN(Property.gain, CurveAnalysisSecurityEntry::getGain, CostFormatUtil.Field.gain, false),
    ;

    private final Key key;
    private final UiFormatter<CurveAnalysisSecurityEntry> formatter;
    private final Function<CurveAnalysisSecurityEntry, NumericDirection> directionGetter;

    /**
     * A missing cost gives null text and a null direction.
     */
    UiCurveAnalysisSecurityEntryDirection(Key key, Function<CurveAnalysisSecurityEntry, Cost> getter,
                                          CostFormatUtil.Field field, boolean perQuantity) {
        this.key = key;
        // The getter runs on every format call, so the text always follows the entry's current
        // cost.
        this.formatter = entry -> {
            Cost cost = getter.apply(entry);
            // This check returns before format is called, so the formatter never receives a null
            // cost.
            if (cost == null) {
                return null;
            }
            // The two-argument overload also receives the entry's security; all other fields are
            // formatted from the cost alone.
            return perQuantity ? field.format(cost, entry.getSecurity()) : field.format(cost);
        };
        // The direction is read separately from the formatter and does not check for null first,
        // so field.direction itself receives a missing cost.
        this.directionGetter = entry -> field.direction(getter.apply(entry));
    }

    @Override
    public Function<CurveAnalysisSecurityEntry, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    @Override
    public Key getDirectionKey() {
        return key;
    }

    @Override
    public UiFormatter<CurveAnalysisSecurityEntry> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
