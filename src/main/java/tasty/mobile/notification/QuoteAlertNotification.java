/*
 * Quote-alert notification holding the symbol from the payload, with its category fixed to
 * quoteAlert.
 */
package tasty.mobile.notification;

public class QuoteAlertNotification extends PushNotification {
    public QuoteAlertNotification(String symbol) {
        super(Category.quoteAlert);
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    private final String symbol;
}
