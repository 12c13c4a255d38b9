/*
 * Formats a security entry's implied volatility for display through
 * DataFormatUtil.optionImpliedVolatility, keyed to the impliedVolatility property.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.trade.util.DataFormatUtil;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry.Property;

public enum UiCurveAnalysisSecurityEntry implements UiBouleField<CurveAnalysisSecurityEntry> {

    IMPLIED_VOLATILITY(x -> DataFormatUtil.optionImpliedVolatility(x.getImpliedVolatility()), Property.impliedVolatility);

    private final UiFormatter<CurveAnalysisSecurityEntry> formatter;
    private final Key key;

    /**
     * The parameters take the formatter first and the key second, the reverse of the key-first
     * enums in this package, so the argument order matters when adding constants.
     */
    UiCurveAnalysisSecurityEntry(UiFormatter<CurveAnalysisSecurityEntry> formatter, Key key) {
        this.formatter = formatter;
        this.key = key;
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
