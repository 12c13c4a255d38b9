/*
 * Turns a push payload's string key-value map into a typed notification for one category.
 */
package tasty.mobile.notification;

import java.util.Map;

public interface NotificationParser<NotificationType extends PushNotification> {
    NotificationType parse(Map<String,String> userInfo);
}
