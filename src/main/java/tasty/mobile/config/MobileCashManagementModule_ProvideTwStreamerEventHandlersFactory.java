/*
 * A Dagger factory that builds the set of TwStreamerEventHandler objects from a
 * CashManagementManager. It calls the module's static provides method, so it keeps only a provider
 * and no module instance.
 */
package tasty.mobile.config;

import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.streamer.TwStreamerEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class MobileCashManagementModule_ProvideTwStreamerEventHandlersFactory implements Factory {
    private final Provider<CashManagementManager> cashManagementManagerProvider;

    @Override
    public Set<TwStreamerEventHandler> get() {
        // Each call asks the provider again, so whether the same manager comes back depends on
        // that provider's binding, not on this factory.
        return provideTwStreamerEventHandlers(this.cashManagementManagerProvider.get());
    }

    public MobileCashManagementModule_ProvideTwStreamerEventHandlersFactory(Provider<CashManagementManager> cashManagementManagerProvider) {
        this.cashManagementManagerProvider = cashManagementManagerProvider;
    }

    public static MobileCashManagementModule_ProvideTwStreamerEventHandlersFactory create(Provider<CashManagementManager> cashManagementManagerProvider) {
        return new MobileCashManagementModule_ProvideTwStreamerEventHandlersFactory(cashManagementManagerProvider);
    }

    public static Set<TwStreamerEventHandler> provideTwStreamerEventHandlers(CashManagementManager cashManagementManager) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null set.
        return (Set) Preconditions.checkNotNullFromProvides(MobileCashManagementModule.provideTwStreamerEventHandlers(cashManagementManager));
    }
}
