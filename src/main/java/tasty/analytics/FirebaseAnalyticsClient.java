/*
 * Sends each non-null event to an injected Sdk, naming it from its type and adding the platform
 * name and version to the properties.
 */
package tasty.analytics;

import com.cylania.service.PlatformDetails;


import java.util.Map;

import javax.inject.Inject;

public class FirebaseAnalyticsClient implements AnalyticsClient {
    private final PlatformDetails platformDetails;
    private final Sdk sdk;

    public interface Sdk {
        void logEvent(String name, Map<String, Object> params);

        void setUserId(String userId);
    }

    @Inject public FirebaseAnalyticsClient(PlatformDetails platformDetails, Sdk sdk) {
        this.platformDetails = platformDetails;
        this.sdk = sdk;
    }

    private String getEventName(EventType eventType) {
        // Removes every 'EventType' occurrence from the full name, then keeps at most 40
        // characters; a 45-character result keeps its first 40.
        String name = eventType.fullName().replaceAll("EventType", "");
        if (name.length() > 40) {
            name = name.substring(0, 40);
        }
        return name;
    }

    @Override
    public void track(final TrackedEvent event) {
        if(event == null) {
            return;
        }

        final String eventName = getEventName(event.getType());
        final Map<String, Object> data = event.getProperties();
        // Platform keys are written after the properties are read, so they replace any event
        // property with the same key.
        data.put("PLATFORM", platformDetails.getName());
        data.put("PLATFORM_VERSION", platformDetails.getVersion());
        sdk.logEvent(eventName, data);
    }

    @Override
    public void setUserId(String userId) {
        sdk.setUserId(userId);
    }
}
