/*
 * Records analytics events as tracked by storing true under the event key in the local preference
 * service, reads that flag back, and deletes the key on removal.
 */
package tasty.mobile.preference;

import javax.inject.Inject;

import tasty.analytics.store.AnalyticsEventTrackedStatus;
import tasty.analytics.store.AnalyticsManagerStore;

public class AnalyticsManagerStoreAdapter implements AnalyticsManagerStore {
    private final LocalPreferenceService preferenceService;

    @Inject
    public AnalyticsManagerStoreAdapter(LocalPreferenceService preferenceService) {
        this.preferenceService = preferenceService;
    }

    @Override
    public AnalyticsEventTrackedStatus isEventTracked(String key) {
        Boolean tracked = preferenceService.getBoolean(key);
        // An unset key (null) and a stored false both yield FALSE; only a stored true gives TRUE.
        return tracked == null
                ? AnalyticsEventTrackedStatus.FALSE
                : tracked
                    ? AnalyticsEventTrackedStatus.TRUE
                    : AnalyticsEventTrackedStatus.FALSE;
    }

    @Override
    public void removeEvent(String key) {
        preferenceService.remove(key);
    }

    @Override
    public void trackEvent(String key) {
        preferenceService.set(key, true);
    }
}
