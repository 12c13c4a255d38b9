/*
 * Holds the notification the app last received and exposes it to observers. handleNotification
 * resolves the payload's category, parses the payload with that category's parser and stores the
 * result through setSelectedNotification, which announces the change as a selectedNotification
 * event.
 */
package tasty.mobile.notification;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import dagger.Reusable;

import java.util.Map;

import javax.inject.Inject;

@Reusable
public class PushNotificationManager extends BouleObject {
    public enum Property implements Key {
        selectedNotification
    }

    private PushNotification selectedNotification;
    static final String categoryKey = "category";

    /**
     * The change event is built from the old and new values before the field is assigned, and
     * fired only after the assignment.
     */
    private void setSelectedNotification(PushNotification pushNotification) {
        ChangeEvent changeEvent = willTrigger(Property.selectedNotification, selectedNotification, pushNotification);
        selectedNotification = pushNotification;
        trigger(changeEvent);
    }

    @Inject
    public PushNotificationManager() {
    }

    /**
     * Sets the field directly, so no change event fires.
     */
    public void clearNotification() {
        selectedNotification = null;
    }

    public PushNotification getSelectedNotification() {
        return selectedNotification;
    }

    /**
     * Payloads whose category is unknown or has no parser leave the selection unchanged.
     */
    public void handleNotification(Map<String, String> userInfo) {
        String categoryString = userInfo.get(categoryKey);
        PushNotification.Category category = PushNotification.Category.parse(categoryString);

        if (category != null && category.getParser() != null) {
            PushNotification notification = category.getParser().parse(userInfo);
            setSelectedNotification(notification);
        }
    }

    public boolean hasNotification(PushNotification.Category category) {
        return selectedNotification != null && selectedNotification.getCategory() == category;
    }
}
