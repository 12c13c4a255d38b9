/*
 * Defines the option quote columns for statistics and greeks. Every constant is bound to a
 * property key, taken either from OptionStatistics or from OptionQuote, so all of them appear in a
 * UiBouleUtil.createMapping table. Each formatter reads one value from the OptionQuote and hands
 * it to a shared number or price formatter.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.option.OptionStatistics;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

public enum UiOptionQuote implements UiBouleField<OptionQuote> {
    
    PROB_ITM(OptionStatistics.Property.probabilityOfInTheMoney,
            quote -> NumberFormatUtil.percent(
                    quote.getProbabilityOfInTheMoney())),
    
    PROB_OTM(OptionStatistics.Property.probabilityOfOutTheMoney,
            quote -> NumberFormatUtil.percent(
                    quote.getProbabilityOfOutTheMoney())),
    
    PROB_TOUCH(OptionStatistics.Property.probabilityOfTouching,
            quote -> NumberFormatUtil.percent(
                    quote.getProbabilityOfTouching())),
    
    EXTRINSIC(OptionStatistics.Property.extrinsic,
            quote -> DataFormatUtil.ext(quote.getExtrinsic())),

    /**
     * The theoretical price is formatted against the quote's security, not as a plain number.
     */
    THEO_PRICE(OptionStatistics.Property.theoreticalPrice,
            quote -> QuotePriceFormatter.format(quote.getTheoreticalPrice(),
                                                quote.getSecurity())),
    
    IMPLIED_VOLATILITY(OptionQuote.Property.impliedVolatility,
            quote -> DataFormatUtil.optionImpliedVolatility(quote.getImpliedVolatility())),
    
    DELTA(OptionQuote.Property.delta,
            quote -> DataFormatUtil.delta(quote.getDelta(), false)),

    /**
     * Theta is scaled by the contract multiplier before formatting. For example, a theta of -0.05
     * with a multiplier of 100 is passed as -5.
     */
    THETA(OptionQuote.Property.theta,
            quote -> DataFormatUtil.theta(quote.getTheta() * quote.getMultiplier(), false)),
    
    GAMMA(OptionQuote.Property.gamma,
            quote -> DataFormatUtil.gamma(quote.getGamma(), false)),
    
    VEGA(OptionQuote.Property.vega,
            quote -> DataFormatUtil.vega(quote.getVega(), false)),
    
    /**
     * Casting to long drops any fractional part before the magnitude formatting.
     */
    OPEN_INTEREST(OptionQuote.Property.openInterest,
            quote -> NumberFormatUtil.magnitude((long) quote.getOpenInterest())),
    
    RATE_OF_RETURN(OptionQuote.Property.rateOfReturn,
            quote -> NumberFormatUtil.percentWithFraction2(
                    quote.getRateOfReturn())),

    /**
     * Intrinsic value uses the same ext formatter as extrinsic value.
     */
    INTRINSIC(OptionStatistics.Property.intrinsic,
            quote -> DataFormatUtil.ext(quote.getIntrinsic())),
    
    ;
    private final Key key;
    private final UiFormatter<OptionQuote> formatter;
    
    UiOptionQuote(Key key, UiFormatter<OptionQuote> formatter) {
        this.key = key;
        this.formatter = formatter;
    }
    
    @Override
    public UiFormatter<OptionQuote> getFormatter() {
        return formatter;
    }
    
    @Override
    public Key getKey() {
        return key;
    }
}
