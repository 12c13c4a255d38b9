/*
 * Maps a settlement price onto two display strings: the close price rendered as dollars and the
 * yield to maturity as a percent with three decimals. Each constant stores its formatter lambda,
 * and neither reports a key.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.model.SettlementPrice;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumberPriceFormatter;

public enum UiSettlementPrice implements UiBouleField<SettlementPrice> {
    CLOSE_PRICE(settlementPrice -> NumberPriceFormatter.dollar().toString(settlementPrice.getPrice(), null)),
    CLOSE_YIELD_TO_MATURITY(settlementPrice -> NumberFormatUtil.percent(settlementPrice.getYieldToMaturity(), 3))
    ;

    private final UiFormatter<SettlementPrice> formatter;

    UiSettlementPrice(UiFormatter<SettlementPrice> formatter) {
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<SettlementPrice> getFormatter() {
        return formatter;
    }

    /**
     * Returns null for both constants, so these fields carry no property key.
     */
    @Override
    public Key getKey() {
        return null;
    }
}
