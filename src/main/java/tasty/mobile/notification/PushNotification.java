/*
 * Base push notification tagged with a Category; the Category enum links each payload category
 * name to an optional parser that builds the matching subclass.
 */
package tasty.mobile.notification;

public class PushNotification {
    private final Category category;
    public Category getCategory() {
        return category;
    }

    public PushNotification(Category category) {
        this.category = category;
    }

    /**
     * Only order and quoteAlert carry parsers; every other category has a null parser, so
     * PushNotificationManager ignores payloads of those categories.
     */
    public enum Category {
        account("Account Communications"),
        cash("Cash Communications"),
        firm("Firm Communications"),
        margin("Margin Communications"),
        tax("Tax Communications"),
        trade("Trade Communications"),
        marketing("Marketing Communications"),
        order("order-multi-fill", new OrderNotificationParser()),
        referral("Referral Communications"),
        custom("Custom Communications"),
        quoteAlert("quote-alert-triggered", new QuoteAlertParser());

        /**
         * Linear, case-sensitive match on the payload name, so "quote-alert-triggered" returns
         * quoteAlert; unknown or null input returns null.
         */
        public static Category parse(String categoryString) {
            for (Category c : values()) {
                if (c.getName().equals(categoryString)) {
                    return c;
                }
            }

            return null;
        }

        private final String name;

        public String getName() {
            return name;
        }

        /**
         * Each constant holds one parser instance, created when the enum loads and shared by all
         * parses.
         */
        Category(String name, NotificationParser<? extends PushNotification> notificationParser) {
            this.name = name;
            this.parser = notificationParser;
        }

        Category(String name) {
            this(name, null);
        }

        public NotificationParser<? extends PushNotification> getParser() {
            return parser;
        }

        private final NotificationParser<? extends PushNotification> parser;
    }
}
