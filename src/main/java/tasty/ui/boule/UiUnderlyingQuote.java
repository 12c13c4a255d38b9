/*
 * Formats underlying-quote fields for display, pairing each constant with its property key.
 * Volatility figures, liquidity, dividend yield and beta go through DataFormatUtil helpers. Limit
 * prices and yearly highs and lows are doubles that QuotePriceFormatter formats with the quote's
 * security. Sector and industry are shown as the getters return them. Both constructors wrap their
 * formatter, so it accepts any Quote and returns null for anything that is not an UnderlyingQuote.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.function.ToDoubleFunction;

public enum UiUnderlyingQuote implements UiBouleField<Quote> {
    IV_INDEX(UnderlyingQuote.Property.impliedVolatilityIndex, quote -> DataFormatUtil.ivIndex(quote.getImpliedVolatilityIndex())),
    IV_RANK(UnderlyingQuote.Property.impliedVolatilityRank, quote -> DataFormatUtil.ivRank(quote.getImpliedVolatilityRank())),
    /**
     * Percentile, 30-day IV, the historical volatilities and the IV/HV difference all reuse the
     * ivRank formatter.
     */
    IV_PERCENTILE(UnderlyingQuote.Property.impliedVolatilityPercentile, quote -> DataFormatUtil.ivRank(quote.getImpliedVolatilityPercentile())),
    IV_30_DAY(UnderlyingQuote.Property.impliedVolatility30Day, quote -> DataFormatUtil.ivRank(quote.getImpliedVolatility30Day())),
    HV_30_DAY(UnderlyingQuote.Property.historicalVolatility30Day, quote -> DataFormatUtil.ivRank(quote.getHistoricalVolatility30Day())),
    HV_60_DAY(UnderlyingQuote.Property.historicalVolatility60Day, quote -> DataFormatUtil.ivRank(quote.getHistoricalVolatility60Day())),
    HV_90_DAY(UnderlyingQuote.Property.historicalVolatility90Day, quote -> DataFormatUtil.ivRank(quote.getHistoricalVolatility90Day())),
    IV_HV_30_DAY_DIFF(UnderlyingQuote.Property.ivHv30DayDifference, quote -> DataFormatUtil.ivRank(quote.getIvHv30DayDifference())),
    LIQUIDITY_RATING(UnderlyingQuote.Property.liquidityRating, quote -> DataFormatUtil.liquidityRating(quote.getLiquidityRating())),
    DIVIDEND_YIELD(UnderlyingQuote.Property.dividendYield, quote -> DataFormatUtil.dividendYield(quote.getDividendYield())),
    BETA(UnderlyingQuote.Property.beta, quote -> DataFormatUtil.beta(quote.getBeta())),
    HIGH_LIMIT_PRICE(UnderlyingQuote::getHighLimitPrice, UnderlyingQuote.Property.highLimitPrice),
    LOW_LIMIT_PRICE(UnderlyingQuote::getLowLimitPrice, UnderlyingQuote.Property.lowLimitPrice),
    YEAR_LOW(UnderlyingQuote::getYearLow, UnderlyingQuote.Property.yearLow),
    YEAR_HIGH(UnderlyingQuote::getYearHigh, UnderlyingQuote.Property.yearHigh),
    /**
     * Passing the getter itself as the formatter shows its value unchanged.
     */
    SECTOR(UnderlyingQuote.Property.sector, UnderlyingQuote::getSector),
    INDUSTRY(UnderlyingQuote.Property.industry, UnderlyingQuote::getIndustry),
    ;

    private final Key key;
    private final UiFormatter<Quote> formatter;

    /**
     * Formats the extracted double as a price for the quote's own security, then wraps the result
     * so it applies to any Quote.
     */
    UiUnderlyingQuote(ToDoubleFunction<UnderlyingQuote> formatter, Key key) {
        this.key = key;
        this.formatter = wrap(underlyingQuote -> QuotePriceFormatter.format(
                formatter.applyAsDouble(underlyingQuote), underlyingQuote.getSecurity()));
    }

    UiUnderlyingQuote(Key key, UiFormatter<UnderlyingQuote> formatter) {
        this.key = key;
        this.formatter = wrap(formatter);
    }

    /**
     * Same adapter as UiStockQuote.wrap, but for UnderlyingQuote. A null or differently typed
     * quote yields null without calling the inner formatter.
     */
    static UiFormatter<Quote> wrap(UiFormatter<UnderlyingQuote> formatter) {
        return (quote) -> {
            if (quote instanceof UnderlyingQuote) {
                return formatter.format((UnderlyingQuote) quote);
            } else {
                return null;
            }
        };
    }

    @Override
    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
