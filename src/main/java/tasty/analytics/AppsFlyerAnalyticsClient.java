/*
 * Forwards a fixed set of funnel, funding, first-login and first-trade events to an injected Sdk,
 * renaming each through a static lookup table. Events whose type has no entry are dropped, and
 * properties pass through unchanged.
 */
package tasty.analytics;

import com.cylania.util.ImmutableMap;


import java.util.Map;

import javax.inject.Inject;

public class AppsFlyerAnalyticsClient implements AnalyticsClient {

    private final Sdk sdk;

    private static final ImmutableMap eventNames;

    static {
        // Entries alternate: each EventType is directly followed by the name it is logged under.
        Object[] mappings = {AnalyticsEvent.FirstOpen, "first_open",
                FunnelEventType.Started, "application_started",
                FunnelEventType.Signup, "application_1_signup",
                FunnelEventType.ContactInfo, "application_1_personal_info",
                FunnelEventType.AccountType, "application_2_account",
                FunnelEventType.TwoFactorAuth, "application_3_security",
                FunnelEventType.DocumentsUpload, "application_4_documents",
                FunnelEventType.ImportantDocuments, "application_5_review",
                FunnelEventType.Completed, "application_completed",
                FundingEventType.Started, "first_account_deposit_started",
                FundingEventType.Submitted, "first_account_deposit_submitted",
                FundingEventType.Completed, "first_account_funded",
                AnalyticsEvent.FirstLogin, "first_user_login",
                TradeEventType.FirstOrderSubmitted, "first_order_submitted",
                TradeEventType.FirstOrderFilled, "first_order_filled"};
        eventNames = ImmutableMap.create(EventType.class, String.class, mappings);
    }

    /**
     * The only vendor calls this client makes; an implementation is supplied by injection.
     */
    public interface Sdk {

        void logEvent(String eventName, Map<String, Object> data);

        void setUserId(String userId);
    }

    @Inject public AppsFlyerAnalyticsClient(Sdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void track(final TrackedEvent event) {
        // A type missing from the table gives null here, and the event is dropped without calling
        // the Sdk. For example, AnalyticsEvent.Login is not listed, so login events never reach
        // this client.
        String eventName = (String) eventNames.get(event.getType());
        if(eventName == null) {
            return;
        }
        sdk.logEvent(eventName, event.getProperties());
    }

    @Override
    public void setUserId(String userId) {
        sdk.setUserId(userId);
    }
}
