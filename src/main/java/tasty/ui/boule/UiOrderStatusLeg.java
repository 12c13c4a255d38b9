/*
 * Maps each column of an order leg row to the leg property that triggers a refresh and to a
 * formatter that renders it from an OrderStatusLeg. Columns derived from the security, such as
 * expiration, days to expiration, strike, call or put and underlying, carry a null key. They get
 * their text from SecurityFormatter or TwSymbolUtil.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;

public enum UiOrderStatusLeg implements UiBouleField<OrderStatusLeg> {
    QUANTITY(OrderStatusLeg.Property.quantity, DataFormatUtil::quantity),

    ACTION(OrderStatusLeg.Property.action, s -> TextBundle.SECURITY_PILL.getNestedText(s.getAction())),

    SECURITY(null, s -> TwSymbolUtil.INSTANCE.translateForDisplay(s.getSecurity())),

    EXPIRATION_DATE(null, s -> SecurityFormatter.expirationDate(s.getSecurity())),
    DAYS_TO_EXPIRATION(null, s -> SecurityFormatter.daysToExpiration(s.getSecurity())),
    STRIKE_PRICE(null, s -> SecurityFormatter.strikePrice(s.getSecurity())),
    OPTION_TYPE(null, s -> SecurityFormatter.callOrPutLong(s.getSecurity())),
    OPTION_TYPE_SHORT(null, s -> SecurityFormatter.callOrPutShort(s.getSecurity())),

    /**
     * The curve-mode description and the filled quantity both refresh when remainingQuantity
     * changes. The filled quantity is formatted with the leg's position type and security, so it
     * is shown in the same units as QUANTITY.
     */
    CURVE_MODE_FLAG_DESCRIPTION(OrderStatusLeg.Property.remainingQuantity, CurveModeFlagUtil::working),

    FILLED_QUANTITY(OrderStatusLeg.Property.remainingQuantity, s -> DataFormatUtil.quantity(s.getFilledQuantity(), s.getPositionType(), s.getSecurity())),

    UNDERLYING_SYMBOL(null, s -> TwSymbolUtil.INSTANCE.translateForDisplay(s.getSecurity().getUnderlyingSecurity())),

    ;

    private final Key key;
    private final UiFormatter<OrderStatusLeg> formatter;

    UiOrderStatusLeg(Key key, UiFormatter<OrderStatusLeg> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<OrderStatusLeg> getFormatter() { return formatter; }

    @Override
    public Key getKey() { return key; }
}
