/*
 * Sends a fixed set of event types to an injected Sdk under per-type schema URIs, and only while
 * the session has a user. track looks up the schema in a static table and drops unmapped types. It
 * passes the rest to send, which adds common context fields to the event's properties before
 * logging. addCommonFields reads the session user again, so it relies on track's user check having
 * passed.
 */
package tasty.analytics;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.util.DateFormatter;
import com.cylania.util.ImmutableMap;


import java.util.Date;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.common.util.NullableUtil;

public class SnowplowAnalyticsClient implements AnalyticsClient {
    /**
     * Raw map from EventType to schema URI string; values are cast to String on read.
     */
    private static final Map eventSchemas;

    private final PlatformDetails platformDetails;
    private final SnowplowApplicationId applicationId;
    private final ViewportProvider viewportProvider;
    private final AppTwSession session;
    private final Sdk sdk;
    private final TrackingSessionIdManager trackingSessionIdManager;
    public interface Sdk {
        void logEvent(String schema, Map<String, Object> data);

        void setUserId(String userId);
    }

    @Inject public SnowplowAnalyticsClient(PlatformDetails platformDetails, SnowplowApplicationId applicationId, ViewportProvider viewportProvider, AppTwSession session, Sdk sdk, TrackingSessionIdManager trackingSessionIdManager) {
        this.platformDetails = platformDetails;
        this.applicationId = applicationId;
        this.viewportProvider = viewportProvider;
        this.session = session;
        this.sdk = sdk;
        this.trackingSessionIdManager = trackingSessionIdManager;
    }

    /**
     * A readable device label; any platform type not listed gives 'unknown'.
     */
    private static String getDeviceType(PlatformDetails platformDetails) {
        switch (platformDetails.getType()) {
            case ANDROID: return "Android";
            case IOS:     return "iOS";
            case IPAD:    return "iPad";
            case DESKTOP: return "Desktop";
            case WEB:     return "Web";
            default:      return "unknown";
            }
    }

    /**
     * Collapses the three mobile types to 'mob'. For example, IPAD gives 'mob' here while
     * getDeviceType gives 'iPad'.
     */
    private static String getPlatformCode(PlatformDetails platformDetails) {
        switch (platformDetails.getType()) {
            case ANDROID: return "mob";
            case IOS:     return "mob";
            case IPAD:    return "mob";
            case DESKTOP: return "pc";
            case WEB:     return "web";
            default:      return "unknown";
        }
    }

    private void send(final TrackedEvent event, final String schema) {
        final Map<String, Object> data = event.getProperties();
        addCommonFields(data);
        sdk.logEvent(schema, data);
    }

    @Override
    public void track(final TrackedEvent event) {
        // Without a session user nothing is sent, even for mapped types; this check also covers
        // the getExternalId call in addCommonFields.
        if(session.getTwUser() == null) {
            return;
        }

        // The lookup is null for types missing from the table; send runs only with a found schema.
        NullableUtil.ifPresent((String) eventSchemas.get(event.getType()),
                (Consumer<String>) schema -> send(event, schema));
    }

    /**
     * Common fields are put after the event's own properties, so an event property with the same
     * key, such as 'platform' or 'timestamp', is overwritten. The viewport is read on each call
     * and its sides are stored as strings.
     */
    public void addCommonFields(Map<String, Object> data) {
        data.put("timestamp", DateFormatter.ISO_DATETIME.format(new Date()));
        data.put("app_id", applicationId.getValue());
        data.put("platform", getPlatformCode(platformDetails));
        ViewportProvider.Viewport viewport = viewportProvider.getViewport();
        data.put("viewport_height", String.valueOf(viewport.height));
        data.put("viewport_width", String.valueOf(viewport.width));
        data.put("app_version", platformDetails.getVersion());
        data.put("device_type", getDeviceType(platformDetails));
        data.put("session_id", trackingSessionIdManager.getTrackingSessionId());
        // This public method needs a session user; with none, getExternalId is called on null.
        data.put("user_id", session.getTwUser().getExternalId());
    }

    @Override
    public void setUserId(String userId) {
        sdk.setUserId(userId);
    }

    static {
        // Entries alternate: each EventType is directly followed by the schema URI it is logged
        // against. Any type not listed is never sent by this client.
        Object[] mappings = {AnalyticsEvent.Login, "iglu:com.tastytrade/user_login/jsonschema/2-0-2",
                AnalyticsEvent.Logout, "iglu:com.tastytrade/user_logout/jsonschema/1-0-1",
                OrderEventType.DuplicateOrder, "iglu:com.tastytrade/follow_trader__duplicate_order/jsonschema/3-0-0",
                ScreenEventType.DidAppear, "iglu:com.tastytrade/viewed_screen/jsonschema/1-0-0",
                AppLifecycleEventType.LifecycleState, "iglu:com.tastytrade/application_state/jsonschema/1-0-1",
                MoneyMovementEventType.Completed, "iglu:com.tastytrade/money_movement_completed/jsonschema/2-0-1",
                MoneyMovementEventType.Failed, "iglu:com.tastytrade/money_movement_failed/jsonschema/1-0-0",
                BacktestEventType.CreatedBacktest, "iglu:com.tastytrade/created_backtest/jsonschema/1-0-2",
                BacktestEventType.ButtonClick, "iglu:com.tastytrade/backtest_button_click/jsonschema/1-0-1",
                CallToActionEventType.Clicked, "iglu:com.tastytrade/call_to_action_clicked/jsonschema/1-0-0",
                PlaidLinkEventType.RelationshipState, "iglu:com.tastytrade/plaid_link_relationship_state/jsonschema/1-0-0"};
        // This class only reads the table, through get.
        eventSchemas = ImmutableMap.create(EventType.class, String.class, mappings).toMutableMap();
    }
}
