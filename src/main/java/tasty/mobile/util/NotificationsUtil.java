/*
 * Holds the fixed English labels for the notification settings screen: a screen title and
 * subtitle, two section titles, title-and-subtitle pairs for each push option, sound toggles, and
 * a promotion block with its button text.
 */
package tasty.mobile.util;

public final class NotificationsUtil {

    /**
     * The private constructor prevents instances; the class is used only through its constants.
     */
    private NotificationsUtil() {
    }

    public static final String TITLE = "Notifications";
    public static final String SUBTITLE = "Push notifications, sounds";

    /**
     * Section titles are stored already upper-cased, unlike the item titles below them.
     */
    public static final String PUSH_SECTION_TITLE = "PUSH";
    public static final String SOUNDS_SECTION_TITLE = "SOUNDS";

    public static final String ORDER_FILLS_PUSH_ITEM_TITLE = "Order fills";
    public static final String ORDER_FILLS_PUSH_ITEM_SUBTITLE = "Get notified when your orders are filled";

    public static final String ACCOUNT_ALERTS_PUSH_ITEM_TITLE = "Price alerts";
    public static final String ACCOUNT_ALERTS_PUSH_ITEM_SUBTITLE = "Get notified when a price alert gets triggered";

    public static final String MARKETING_PUSH_ITEM_TITLE = "Marketing";
    public static final String MARKETING_PUSH_ITEM_SUBTITLE = "Get notified about offers and new features";

    public static final String SOUNDS_ENABLE_TITLE = "Enable sounds";
    public static final String SOUNDS_ENABLE_SUBTITLE = "Receive sound alerts for market events and trading activity when the app is open.";

    /**
     * Sound items carry only a title, whereas each push item pairs a title with a subtitle.
     */
    public static final String PRICE_ALERT_SOUND_ITEM_TITLE = "Price alert";
    public static final String MARKET_CLOSE_SOUND_ITEM_TITLE = "Market close";
    public static final String MARKET_OPEN_SOUND_ITEM_TITLE = "Market open";
    public static final String ORDER_FILLED_SOUND_ITEM_TITLE = "Order filled";

    /**
     * This title uses a typographic apostrophe rather than the ASCII one found in other strings
     * here.
     */
    public static final String PUSH_PROMO_TITLE = "Don’t miss anything important";
    public static final String PUSH_PROMO_SUBTITLE = "Receive real-time updates on your accounts and trading activity directly on your device.";
    public static final String PUSH_PROMO_BUTTON_TITLE = "Enable push notifications";


}
