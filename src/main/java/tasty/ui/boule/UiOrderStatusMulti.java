/*
 * Declares order status fields whose text depends on several properties at once. TIMESTAMP_AT_TYPE
 * reformats through UiOrderStatusTimestampType.formatTimestampType whenever canceledAt, fillSize
 * or state changes.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.OrderStatus;

public enum UiOrderStatusMulti implements UiBouleMultiField<OrderStatus> {
    TIMESTAMP_AT_TYPE(UiOrderStatusTimestampType::formatTimestampType, OrderStatus.Property.canceledAt,
                      OrderStatus.Property.fillSize, OrderStatus.Property.state);


    private final UiFormatter<OrderStatus> formatter;
    /**
     * The varargs array is kept as passed, and getKeys returns that same array.
     */
    private final Key[] keys;

    UiOrderStatusMulti(UiFormatter<OrderStatus> formatter, Key... keys) {
        this.formatter = formatter;
        this.keys = keys;
    }

    @Override
    public UiFormatter<OrderStatus> getFormatter() { return formatter; }

    @Override
    public Key[] getKeys() { return keys; }
}
