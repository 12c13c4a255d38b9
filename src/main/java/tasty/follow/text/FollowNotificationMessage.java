/*
 * Supplies the follow feature's notification content as enum constants, each holding a fixed
 * title, body text and NotificationLevel that the NotificationMessage getters return unchanged.
 */
package tasty.follow.text;

import tasty.ui.text.NotificationLevel;
import tasty.ui.text.NotificationMessage;

public enum  FollowNotificationMessage implements NotificationMessage {
    /**
     * Informational notice; add new constants before the lone semicolon that ends the constant
     * list.
     */
    LIMIT_PRICE_UNLOCKED("Limit price will be unlocked",
            "Due to changing market conditions, duplicated rolling or closing trades will not have a locked price.",
            NotificationLevel.INFO)
    ;


    private final String title;
    private final String text;
    private final NotificationLevel level;
    FollowNotificationMessage(String title, String text, NotificationLevel level) {
        this.title = title;
        this.text = text;
        this.level = level;
    }
    @Override
    public NotificationLevel getLevel() { return level; }
    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getTitle() {
        return title;
    }

}
