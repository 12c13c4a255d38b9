/*
 * Turns app actions and session changes into TrackedEvents and hands each one to a single injected
 * AnalyticsClient through track. The constructor subscribes to user and login changes, so user ids
 * and login events flow without callers. Once-only events consult AnalyticsManagerStore, whose
 * keys are event-type name strings.
 */
package tasty.analytics;

import com.cylania.boule.BouleObject;
import com.cylania.tw.cashmanagement.ExternalTransaction;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.manager.TwLoginManager;


import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import tasty.analytics.store.AnalyticsEventTrackedStatus;
import tasty.analytics.store.AnalyticsManagerStore;

public class AnalyticsManager extends BouleObject {

    private final AnalyticsClient client;
    /**
     * Records which once-only events have already been sent, keyed by event-type name strings.
     */
    private final AnalyticsManagerStore store;

    @Inject public AnalyticsManager(final AnalyticsClient client,
                                    final AppTwSession appTwSession,
                                    final TwLoginManager loginManager,
                                    final AnalyticsManagerStore analyticsManagerStore) {
        super();
        this.client = client;
        this.store = analyticsManagerStore;
        // A null user is ignored, so the client keeps the last id it was given.
        appTwSession.twUserProperty().addSimpleListener((session) -> {onUserChanged(session);});
        loginManager.isLoginSuccessProperty().addBooleanListener((isLoggedIn) -> {onLoginChanged(isLoggedIn);});
        // Applies the user already in the session at construction, so a signed-in user's id is set
        // without waiting for a change.
        onUserChanged(appTwSession.getTwUser());
    }

    private void onLoginChanged(boolean isLogged) {
        // Login is sent on every successful login, and FirstLogin only while the store still
        // reports it as not yet sent.
        if (isLogged) {
            trackEvent(AnalyticsEvent.Login);
            trackOnce(AnalyticsEvent.FirstLogin);
        }
    }

    private void onUserChanged(TwUser user) {
        if (user != null) {
            client.setUserId(user.getExternalId());
        }
    }

    /**
     * Returns true only when the fullName() key has status FALSE, and records it then. If
     * removeIfTracked finds a TRUE entry under the name() key, that entry is removed, the
     * fullName() key is recorded and false is returned, so the event counts as already sent. Any
     * other status returns false without writing.
     */
    private boolean trackFirstTime(final EventType eventType) {
        final String eventKey = eventType.fullName();
        if (removeIfTracked(eventType)) {
            store.trackEvent(eventKey);
            return false;
        } else if (store.isEventTracked(eventKey) == AnalyticsEventTrackedStatus.FALSE) {
            store.trackEvent(eventKey);
            return true;
        }
        return false;
    }

    /**
     * Looks up the name() key, not the fullName() key; only a TRUE status removes the entry.
     */
    private boolean removeIfTracked(final EventType eventType) {
        final String eventKey = eventType.name();
        if (store.isEventTracked(eventKey) == AnalyticsEventTrackedStatus.TRUE) {
            store.removeEvent(eventKey);
            return true;
        }
        return false;
    }

    public void trackAppState(final AppLifecycleEventType.State state) {
        track(TrackedEvent.create(AppLifecycleEventType.LifecycleState).withProperty("application_state", state.name()));
    }

    public void trackButtonClick(final CallToActionEventType.CallToActionLabel buttonLabel) {
        track(TrackedEvent.create(CallToActionEventType.Clicked).withProperty("action_name", buttonLabel.name()));
    }

    public void track(final TrackedEvent event) {
        client.track(event);
    }

    public void trackEvent(final EventType eventType) {
        track(TrackedEvent.create(eventType));
    }

    /**
     * For example, the first call while the store reports FALSE sends the event; later calls find
     * it recorded and send nothing.
     */
    public void trackOnce(final EventType eventType) {
        boolean tracked = trackFirstTime(eventType);
        if (tracked) {
            track(TrackedEvent.create(eventType));
        }
    }

    public void trackPlaidLink(final String externalAccountId, final String institutionName, final String errorMessage, final PlaidLinkEventType.State linkState) {
        // HashMap accepts nulls, so a missing institution or error message is put as a null value.
        final Map<String, Object> eventData = new HashMap();
        eventData.put("external_account_id", externalAccountId);
        eventData.put("state", linkState.name());
        eventData.put("institution_name", institutionName);
        eventData.put("error_message", errorMessage);
        track(TrackedEvent.createWithProperties(PlaidLinkEventType.RelationshipState, eventData));
    }

    public void trackScreen(final String screenName) {
        track(TrackedEvent.create(ScreenEventType.DidAppear).withProperty("screen_name", screenName));
    }

    public void trackTrade(final TradeEventType eventType, final String orderType) {
        // The order type is stored under the key 'version'.
        track(TrackedEvent.create(eventType).withProperty("version", orderType));
    }

    public void trackMoneyMovement(final String accountNumber, final String errorType, final ExternalTransaction transfer, final MoneyMovementEventType eventType) {
        final Map<String, Object> data = new HashMap();
        data.put("external_account_id", accountNumber);
        // Every event reads the method, direction, amount and institution from transfer, so each
        // of these getters must return non-null.
        data.put("transaction_type", transfer.getTransferMethod().getDisplayName());
        data.put("transaction_direction", transfer.getTransferDirection().getDisplayName());
        data.put("transaction_amount", transfer.getAmount().doubleValue());
        data.put("transaction_institution", transfer.getAchRelationship().getExternalInstitution().getInstitutionType());
        // A Failed event has six keys including failure_reason; a Completed one has six including
        // transaction_id.
        if(eventType == MoneyMovementEventType.Failed) {
            data.put("failure_reason", errorType);
        }
        if(eventType == MoneyMovementEventType.Completed) {
            // Integer.parseInt throws NumberFormatException for an id that is not a decimal int,
            // and then nothing is tracked.
            data.put("transaction_id", Integer.parseInt(transfer.getId()));
        }
        track(TrackedEvent.createWithProperties(eventType, data));
    }
}
