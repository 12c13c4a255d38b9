/*
 * Checks that AnalyticsManager turns app actions into TrackedEvents with the expected types and
 * properties, and that the AppsFlyer and Snowplow clients pass those events on to their SDKs.
 * Recording implementations of AnalyticsClient and of both SDK interfaces capture what arrives, so
 * each test runs the code and then reads the captured lists. The session and the in-memory
 * preferences are per-test fields shared by the manager and the assertions. Changing the session
 * user after construction is seen by both the manager and the Snowplow client. trackOnce markers
 * land in the preferences map, where the test reads raw keys.
 */
package tasty.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.cashmanagement.AchRelationship;
import com.cylania.tw.cashmanagement.ExternalInstitution;
import com.cylania.tw.cashmanagement.ExternalTransaction;
import com.cylania.tw.cashmanagement.TransferDirection;
import com.cylania.tw.cashmanagement.TransferMethod;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import tasty.mobile.preference.AnalyticsManagerStoreAdapter;
import tasty.mobile.preference.MemoryPreferenceService;
import tasty.mobile.tw.TwMobileLoginManager;

/** Events as AnalyticsManager builds them and as each analytics client forwards them. */
public class AnalyticsTest {
    /** Keeps every event and user id it is given. */
    private static final class RecordingClient implements AnalyticsClient {
        /**
         * Every event the manager sends, in order, so tests index it by call order (0 for the
         * first tracked event).
         */
        final List<TrackedEvent> events = new ArrayList<>();
        /**
         * Last user id pushed by the manager; null until one is set.
         */
        String userId;

        @Override public void track(TrackedEvent event) { events.add(event); }
        @Override public void setUserId(String user) { userId = user; }
    }

    /** Keeps each logged event as its name (or schema) and data. */
    private static final class RecordingSdk implements AppsFlyerAnalyticsClient.Sdk, SnowplowAnalyticsClient.Sdk {
        /**
         * Parallel lists: names.get(i) and data.get(i) come from the same logEvent call.
         */
        final List<String> names = new ArrayList<>();
        final List<Map> data = new ArrayList<>();

        @Override public void logEvent(String name, Map values) { names.add(name); data.add(values); }
        /**
         * Ignored: only logged events are checked by these tests.
         */
        @Override public void setUserId(String user) {}
    }

    /**
     * Logger factory whose loggers do nothing: methods returning boolean answer false and every
     * other method returns null.
     */
    private static final DoughLoggerFactory LOGGERS = type -> (DoughLogger) Proxy.newProxyInstance(
            DoughLogger.class.getClassLoader(), new Class<?>[] {DoughLogger.class},
            (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);

    private final AppTwSession session = new AppTwSession();
    private final MemoryPreferenceService preferences = new MemoryPreferenceService();
    private final RecordingClient client = new RecordingClient();

    /**
     * Each call builds a new manager over the same session, client and preferences, so markers
     * written by one manager are seen by the next.
     */
    private AnalyticsManager createManager() {
        TwLoginManager loginManager = new TwMobileLoginManager(session, null, null, null, null, null, LOGGERS, null, null, null);
        return new AnalyticsManager(client, session, loginManager, new AnalyticsManagerStoreAdapter(preferences));
    }

    private static TwUser user(String externalId) {
        TwUser user = new TwUser();
        user.setExternalId(externalId);
        return user;
    }

    /**
     * A user already on the session when the manager is built is pushed at construction, and a
     * later change of session user reaches the client with no call on the manager.
     */
    @Test
    public void clientUserIdFollowsTheSessionUser() {
        session.setTwUser(user("u-1"));
        createManager();
        assertEquals("u-1", client.userId);

        session.setTwUser(user("u-2"));
        assertEquals("u-2", client.userId);
    }

    @Test
    public void trackOnceSendsAnEventOnlyTheFirstTime() {
        AnalyticsManager manager = createManager();
        // The second trackOnce finds the marker left by the first and sends nothing, so exactly
        // one FirstOpen arrives.
        manager.trackOnce(AnalyticsEvent.FirstOpen);
        manager.trackOnce(AnalyticsEvent.FirstOpen);
        assertEquals(1, client.events.size());
        assertEquals(AnalyticsEvent.FirstOpen, client.events.get(0).getType());

        // A marker kept under the bare name counts as sent, and is moved to the full name.
        preferences.set(AnalyticsEvent.FirstLogin.name(), true);
        manager.trackOnce(AnalyticsEvent.FirstLogin);
        assertEquals(1, client.events.size());
        assertFalse(preferences.values.containsKey(AnalyticsEvent.FirstLogin.name()));
        assertEquals(Boolean.TRUE, preferences.getBoolean(AnalyticsEvent.FirstLogin.fullName()));
    }

    @Test
    public void moneyMovementAndPlaidEventsCarryTheirProperties() {
        AnalyticsManager manager = createManager();
        ExternalInstitution institution = new ExternalInstitution();
        institution.setInstitutionType("bank");
        AchRelationship relationship = new AchRelationship();
        relationship.setExternalInstitution(institution);
        // Builds an incoming ACH transaction of 250.50 on a relationship whose institution type is
        // bank; the test then gives it the id "42".
        ExternalTransaction transfer = new ExternalTransaction.Transfer(relationship, TransferDirection.INCOMING,
                TransferMethod.ACH, new BigDecimal("250.50"), "5WT00001").transaction;
        transfer.setId("42");

        // Same transfer and reason for both types, so only the event type decides whether
        // failure_reason or transaction_id is included.
        manager.trackMoneyMovement("5WT00001", "declined", transfer, MoneyMovementEventType.Completed);
        manager.trackMoneyMovement("5WT00001", "declined", transfer, MoneyMovementEventType.Failed);
        // The two middle arguments are null, and the event still carries the properties checked
        // below.
        manager.trackPlaidLink("ext-1", null, null, PlaidLinkEventType.State.Exited);

        Map<String, Object> completed = client.events.get(0).getProperties();
        assertEquals("ACH", completed.get("transaction_type"));
        assertEquals("INCOMING", completed.get("transaction_direction"));
        // assertEquals(Object, Object) boxes 250.5 as a Double, so the amount must be stored as a
        // Double equal to 250.5, not as the BigDecimal 250.50.
        assertEquals(250.5, completed.get("transaction_amount"));
        assertEquals("bank", completed.get("transaction_institution"));
        // The string id "42" must arrive as the Integer 42; a Long or a String would not be equal.
        assertEquals(42, completed.get("transaction_id"));
        assertFalse(completed.containsKey("failure_reason"));

        Map<String, Object> failed = client.events.get(1).getProperties();
        assertEquals("declined", failed.get("failure_reason"));
        assertFalse(failed.containsKey("transaction_id"));

        TrackedEvent plaid = client.events.get(2);
        assertEquals(PlaidLinkEventType.RelationshipState, plaid.getType());
        assertEquals("Exited", plaid.getProperties().get("state"));
        // The institution_name key is present with a null value, which is why containsKey and get
        // are both checked.
        assertTrue(plaid.getProperties().containsKey("institution_name"));
        assertNull(plaid.getProperties().get("institution_name"));
    }

    @Test
    public void appsFlyerForwardsOnlyMappedEventsUnderTheirNames() {
        RecordingSdk sdk = new RecordingSdk();
        AppsFlyerAnalyticsClient appsFlyer = new AppsFlyerAnalyticsClient(sdk);
        // Signup and FirstOrderFilled go out under the SDK names asserted below, in call order.
        // DidAppear has no mapping and is dropped, so only two names arrive.
        appsFlyer.track(TrackedEvent.create(FunnelEventType.Signup));
        appsFlyer.track(TrackedEvent.create(ScreenEventType.DidAppear));
        appsFlyer.track(TrackedEvent.create(TradeEventType.FirstOrderFilled));
        assertEquals(List.of("application_1_signup", "first_order_filled"), sdk.names);
    }

    @Test
    public void snowplowSendsSchemaEventsWithCommonFieldsOnlyWhenSignedIn() {
        RecordingSdk sdk = new RecordingSdk();
        // Platform details reporting an Android build.
        PlatformDetails android = new PlatformDetails() {
            @Override public String getName() { return "android"; }
            @Override public String getVersion() { return "1.0"; }
            @Override public Type getType() { return Type.ANDROID; }
            @Override public String generateCastleIoRequestToken() { return "device-token"; }
        };
        // The 800 in Viewport(400, 800) is what comes back as viewport_height, and the tracking
        // session id supplier always returns "tracking-1".
        SnowplowAnalyticsClient snowplow = new SnowplowAnalyticsClient(android, SnowplowApplicationId.ig,
                () -> new ViewportProvider.Viewport(400, 800), session, sdk,
                new TrackingSessionIdManager(session, () -> "tracking-1"));
        // screen_name is the event's own property and must come through next to the common fields.
        TrackedEvent screen = TrackedEvent.create(ScreenEventType.DidAppear).withProperty("screen_name", "Positions");

        // There is no user on the session yet, so nothing reaches the SDK.
        snowplow.track(screen);
        assertTrue(sdk.names.isEmpty());

        session.setTwUser(user("u-1"));
        snowplow.track(screen);
        // FirstOrderFilled is not logged even after sign-in: only the screen event produces an
        // entry.
        snowplow.track(TrackedEvent.create(TradeEventType.FirstOrderFilled));
        assertEquals(1, sdk.names.size());
        // Snowplow entries are logged under a schema string rather than an event name; the screen
        // view's schema contains the viewed_screen path segment.
        assertTrue(sdk.names.get(0).contains("/viewed_screen/"));
        Map data = sdk.data.get(0);
        assertEquals("Positions", data.get("screen_name"));
        // user_id comes from the session user's external id, and viewport_height arrives as the
        // string "800", not a number.
        assertEquals("u-1", data.get("user_id"));
        assertEquals("mob", data.get("platform"));
        assertEquals(SnowplowApplicationId.ig.getValue(), data.get("app_id"));
        assertEquals("tracking-1", data.get("session_id"));
        assertEquals("800", data.get("viewport_height"));
    }
}
