/*
 * Defines the two direction-aware display fields of a curve-analysis column helper: profit/loss
 * and the theoretical greek. Each constant bundles a property key, a text formatter and a function
 * that maps the same value to a NumericDirection. Both lambdas of a constant read the same getter
 * and apply the same null or NaN guard, so the text and the direction are empty together.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;

import java.util.function.Function;

import tasty.common.util.NumberUtil;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisColumnHelper.Property;

public enum UiCurveAnalysisColumnHelperDirection implements UiBouleDirectionField<CurveAnalysisColumnHelper> {

    PROFIT_LOSS(Property.profitLossValue, x -> {
        Cost cost = x.getProfitLossValue();

        if (cost == null) {
            return null;
        }

        // Math.round rounds half toward positive infinity before the magnitude call, so 12.5
        // becomes 13 and -12.5 becomes -12.
        return NumberFormatUtil.magnitude(Math.round(cost.getValue()));
    }, x -> {
        Cost cost = x.getProfitLossValue();

        if (cost == null) {
            return null;
        }

        return CostFormatUtil.Field.gain.direction(cost);
    }),

    THEO_GREEK(Property.theoGreekValue, x -> {
        double value = x.getTheoGreekValue();

        if (Double.isNaN(value)) {
            return null;
        } else if (isZero(value)) {
            // Values within the 0.01 band show a fixed "0.00" and map to SAME, so the text never
            // shows a sign the direction contradicts; for example, -0.004 gives "0.00" with SAME
            // rather than DOWN.
            return "0.00";
        } else {
            return DataFormatUtil.delta(value, false);
        }
    }, x -> {
        double value = x.getTheoGreekValue();

        if (Double.isNaN(value)) {
            return null;
        } else if (isZero(value)) {
            return NumericDirection.SAME;
        } else {
            return value < 0 ? NumericDirection.DOWN : NumericDirection.UP;
        }
    });

    /**
     * Tolerance check shared by both THEO_GREEK lambdas; the text and the direction must use the
     * same band to stay consistent.
     */
    private static boolean isZero(double value) {
        return NumberUtil.isWithin(value, 0.01);
    }

    private final Key key;
    private final UiFormatter<CurveAnalysisColumnHelper> formatter;
    private final Function<CurveAnalysisColumnHelper, NumericDirection> directionGetter;

    UiCurveAnalysisColumnHelperDirection(Key key, UiFormatter<CurveAnalysisColumnHelper> formatter,
                Function<CurveAnalysisColumnHelper, NumericDirection> directionGetter) {
        this.key = key;
        this.formatter = formatter;
        this.directionGetter = directionGetter;
    }

    @Override
    public Function<CurveAnalysisColumnHelper, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    @Override
    public Key getDirectionKey() {
        return key;
    }

    @Override
    public UiFormatter<CurveAnalysisColumnHelper> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
