/*
 * Defines direction-aware display fields for underlying quotes: each constant pairs a value key
 * and a direction key with a text formatter and a function that yields a NumericDirection. The
 * constructor accepts functions typed to UnderlyingQuote and adapts both to the broader Quote type
 * the interface works with. The formatter is adapted through UiUnderlyingQuote.wrap. The direction
 * function gets an instanceof check.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import java.util.function.Function;

public enum UiUnderlyingQuoteDirection implements UiBouleDirectionField<Quote> {

    /**
     * The same property serves as value key and direction key. The value is shown as a percent
     * with fraction, and its direction comes from PercentUtil.toNumericDirection.
     */
    IV_INDEX_5_DAY_CHANGE(UnderlyingQuote.Property.impliedVolatilityIndex5DayChange,
            UnderlyingQuote.Property.impliedVolatilityIndex5DayChange,
            quote -> NumberFormatUtil.percentWithFraction(quote.getImpliedVolatilityIndex5DayChange()),
            quote -> PercentUtil.toNumericDirection(quote.getImpliedVolatilityIndex5DayChange()));

    private final Key key;
    private final Key directionKey;
    private final UiFormatter<Quote> formatter;
    private final Function<Quote, NumericDirection> directionGetter;

    UiUnderlyingQuoteDirection(UnderlyingQuote.Property key, UnderlyingQuote.Property directionKey,
            UiFormatter<UnderlyingQuote> formatter, Function<UnderlyingQuote, NumericDirection> directionFunction) {
        this.key = key;
        this.directionKey = directionKey;
        this.formatter = UiUnderlyingQuote.wrap(formatter);
        // Any Quote that is not an UnderlyingQuote yields null, so callers must accept a null
        // direction.
        this.directionGetter = quote -> {
            if (quote instanceof UnderlyingQuote) {
                return directionFunction.apply((UnderlyingQuote) quote);
            }
            return null;
        };
    }

    @Override
    public Function<Quote, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    @Override
    public Key getDirectionKey() {
        return directionKey;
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
