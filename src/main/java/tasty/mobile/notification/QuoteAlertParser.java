/*
 * Builds a quote-alert notification from the payload's symbol entry; an absent symbol key yields a
 * null symbol.
 */
package tasty.mobile.notification;

import java.util.Map;

public class QuoteAlertParser implements NotificationParser<QuoteAlertNotification> {
    private static final String symbolKey = "symbol";

    @Override
    public QuoteAlertNotification parse(Map<String, String> userInfo) {
        return new QuoteAlertNotification(userInfo.get(symbolKey));
    }
}
