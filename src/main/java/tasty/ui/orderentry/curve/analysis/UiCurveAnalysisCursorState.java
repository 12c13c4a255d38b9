/*
 * Maps the cursor state's cursor price to display text, formatting it against the state's
 * underlying security so the price display follows that security's quoting.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.util.QuotePriceFormatter;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState.Property;

public enum UiCurveAnalysisCursorState implements UiBouleField<CurveAnalysisCursorState> {

    /**
     * Depends on two state values, cursor price and underlying security, but only the cursorPrice
     * key is registered.
     */
    CURSOR_PRICE(Property.cursorPrice, x -> QuotePriceFormatter.format(x.getCursorPrice(), x.getUnderlyingSecurity()));

    private final Key key;
    private final UiFormatter<CurveAnalysisCursorState> formatter;

    UiCurveAnalysisCursorState(Key key, UiFormatter<CurveAnalysisCursorState> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<CurveAnalysisCursorState> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
