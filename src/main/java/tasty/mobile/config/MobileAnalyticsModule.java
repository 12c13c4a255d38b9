/*
 * Dependency-injection module that binds AnalyticsClient to a composite wrapping three clients
 * identified by @Named qualifiers, in a fixed order. It also binds AnalyticsManagerStore to the
 * injected AnalyticsManagerStoreAdapter.
 */
package tasty.mobile.config;

import com.cylania.util.ImmutableList;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import tasty.analytics.CompositeAnalyticsClient;

import javax.inject.Named;

import tasty.analytics.AnalyticsClient;
import tasty.analytics.store.AnalyticsManagerStore;
import tasty.mobile.preference.AnalyticsManagerStoreAdapter;

@Module
public class MobileAnalyticsModule {
    @Provides
    @Reusable
    public AnalyticsClient providesAnalyticsClient(@Named("firebase") AnalyticsClient firebaseAnalyticsClient,
                                                   @Named("snowplow") AnalyticsClient snowplowAnalyticsClient,
                                                   @Named("appsflyer") AnalyticsClient appsflyerAnalyticsClient) {
        // List order follows the parameter order, so the composite holds the clients in that
        // sequence.
        return new CompositeAnalyticsClient(ImmutableList.of(
                firebaseAnalyticsClient, snowplowAnalyticsClient, appsflyerAnalyticsClient));
    }

    @Provides
    @Reusable
    public AnalyticsManagerStore providesAnalyticsManagerStore(AnalyticsManagerStoreAdapter store) {
        // The adapter is returned unchanged as the store implementation.
        return store;
    }
}
