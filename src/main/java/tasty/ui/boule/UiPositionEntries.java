/*
 * Maps the crypto totals of a PositionEntries to their properties and formatters. The current
 * value is shown in mark style and the day gain in gain style, both as currency with two decimals.
 * The day gain change is shown as a percentage with two fraction digits.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;

public enum UiPositionEntries implements UiBouleField<PositionEntries> {

    /**
     * UiPositionEntriesPrivacyAware repeats this key and this formatter for its privacy-aware
     * variant.
     */
    TOTAL_CRYPTO_CURRENT_VALUE(PositionEntries.Property.totalCryptoCurrentValue,
            s -> CostFormatUtil.Field.mark.formatCurrency2Decimal(s.getTotalCryptoCurrentValue())),
    TOTAL_CRYPTO_DAY_GAIN_CHANGE(PositionEntries.Property.totalCryptoDayGainChange,
            s -> NumberFormatUtil.percentWithFraction2(s.getTotalCryptoDayGainChange())),
    TOTAL_CRYPTO_DAY_GAIN(PositionEntries.Property.totalCryptoDayGain,
            s -> CostFormatUtil.Field.gain.formatCurrency2Decimal(s.getTotalCryptoDayGain()))

    ;

    private final Key key;

    private final UiFormatter<PositionEntries> formatter;

    UiPositionEntries(Key key, UiFormatter<PositionEntries> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<PositionEntries> getFormatter() { return formatter; }

    @Override
    public Key getKey() {
        return key;
    }
}
