/*
 * Exposes theo pricing inputs to the UI as keyed, formatted fields: each constant pairs a
 * TheoPricingInput property key with a formatter that reads and formats that value from an
 * instance.
 */
package tasty.ui.pricing;

import com.cylania.boule.Key;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.util.DataFormatUtil;

import tasty.common.Percent;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

public enum UiTheoPricingInput implements UiBouleField<TheoPricingInput> {
    IMPLIED_VOLATILITY(
            TheoPricingInput.Property.impliedVolatility,
            it -> {
                final Percent impliedVolatility = it.getImpliedVolatility();
                // A missing implied volatility yields null, so the volatility formatter is only
                // called with a real value.
                return impliedVolatility == null ? null : DataFormatUtil.optionImpliedVolatility(impliedVolatility);
            });

    private final Key key;
    private final UiFormatter<TheoPricingInput> formatter;

    UiTheoPricingInput(Key key, UiFormatter<TheoPricingInput> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<TheoPricingInput> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
