/*
 * Supplies the columns for a price-slice group, with the symbol and expiration date taken from the
 * group's underlying security. Every constant uses the same key,
 * PriceSlice.Property.targetPercent.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.util.TwSymbolUtil;

import tasty.ui.portfolioanalysis.PriceSlice;
import tasty.ui.portfolioanalysis.PriceSliceGroup;

public enum UiPortfolioRiskAnalysis implements UiBouleField<PriceSliceGroup> {

    SYMBOL(pg -> TwSymbolUtil.INSTANCE.translateForDisplay(pg.getUnderlyingSecurity())),
    IMPLIED_VOLATILITY(pg -> null),
    EXPIRATION_DATE(pg -> SecurityFormatter.expirationDate(pg.getUnderlyingSecurity()))

    ;

    /**
     * The key is shared by all constants and is taken from PriceSlice, not from the
     * PriceSliceGroup that the formatters receive.
     */
    private final Key key = PriceSlice.Property.targetPercent;

    private final UiFormatter<PriceSliceGroup> formatter;

    UiPortfolioRiskAnalysis(UiFormatter<PriceSliceGroup> formatter) {
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<PriceSliceGroup> getFormatter() { return formatter; }

    @Override
    public Key getKey() { return key; }
}
