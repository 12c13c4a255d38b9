/*
 * Formats the probability of the theoretical spot price as a percentage with a fractional part.
 * When the statistics have no probability value, NullableUtil.mapOrNull supplies null instead.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.util.NumberFormatUtil;

import tasty.common.util.NullableUtil;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics.Property;

public enum UiCurveAnalysisStatistics implements UiBouleField<CurveAnalysisStatistics> {

    PROB_OF_THEO_SPOT_PRICE(x -> NullableUtil.mapOrNull(x.getProbabilityOfTheoSpotPrice(),
        NumberFormatUtil::percentWithFraction), Property.probabilityOfTheoSpotPrice);

    private final Key key;
    private final UiFormatter<CurveAnalysisStatistics> formatter;

    /**
     * Takes the formatter before the key, matching the security-entry enum but reversed from the
     * state enums.
     */
    UiCurveAnalysisStatistics(UiFormatter<CurveAnalysisStatistics> formatter, Key key) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<CurveAnalysisStatistics> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
