/*
 * Builds the quantity display for a security entry from three properties at once: quantity,
 * position type and security. The keys array lists every property the formatter reads.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.trade.util.DataFormatUtil;

import tasty.common.Quantity;
import tasty.ui.boule.UiBouleMultiField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry.Property;

public enum UiCurveAnalysisSecurityEntryMulti implements UiBouleMultiField<CurveAnalysisSecurityEntry> {

    QUANTITY(x -> {
        Quantity quantity = x.getQuantity();

        if (quantity == null) {
            // A missing quantity shows an empty string rather than the "--" placeholder used by
            // the state fields.
            return "";
        }

        return DataFormatUtil.quantity(quantity, x.getPositionType(), x.getSecurity());
    }, Property.quantity, Property.positionType, Property.security);

    private final UiFormatter<CurveAnalysisSecurityEntry> formatter;
    private final Key[] keys;

    UiCurveAnalysisSecurityEntryMulti(UiFormatter<CurveAnalysisSecurityEntry> formatter, Key ... keys) {
        this.formatter = formatter;
        this.keys = keys;
    }

    @Override
    public UiFormatter<CurveAnalysisSecurityEntry> getFormatter() {
        return formatter;
    }

    @Override
    public Key[] getKeys() {
        // Returns the stored varargs array itself, so any change a caller makes to it also changes
        // the constant's keys.
        return keys;
    }
}
