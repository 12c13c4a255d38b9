/*
 * Builds BoulangerieSessionModels objects that reach the AppSession, AppTwSession,
 * MobileAppSession and TradeSession, the TwMobileSessionManager, the SecureStore, the
 * selected-accounts manager and the platform configuration manager through Dagger Lazy values.
 * Eight providers are stored at construction. get() wraps every one with DoubleCheck.lazy and
 * passes the wrappers to newInstance, which calls the model constructor with them in the same
 * order. No provider runs during get(), so obtaining the model creates none of these objects. Each
 * collaborator is obtained on the model's first call to that Lazy's get().
 */
package com.zendebex.app.boulangerie;

import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.zendebex.app.scenes.login.SecureStore;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.mobile.tw.TwMobileSessionManager;

public final class BoulangerieSessionModels_Factory implements Factory {
    private final Provider<TradeSession> tradeSessionProvider;
    private final Provider<AppTwSession> appTwSessionProvider;
    private final Provider<SecureStore> secureStoreProvider;
    private final Provider<TwMobileSessionManager> twMobileSessionManagerProvider;
    private final Provider<MobileAppSession> mobileAppSessionProvider;
    private final Provider<PlatformConfigurationManager> configurationManagerProvider;
    private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;
    private final Provider<AppSession> appSessionProvider;

    /**
     * The parameters run appSession, appTwSession, mobileAppSession, twMobileSessionManager,
     * tradeSession, secureStore, selectedAccountsManager, configurationManager. create, get() and
     * newInstance all follow this order, while the field declarations do not.
     */
    public BoulangerieSessionModels_Factory(Provider<AppSession> appSessionProvider, Provider<AppTwSession> appTwSessionProvider, Provider<MobileAppSession> mobileAppSessionProvider, Provider<TwMobileSessionManager> twMobileSessionManagerProvider, Provider<TradeSession> tradeSessionProvider, Provider<SecureStore> secureStoreProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<PlatformConfigurationManager> configurationManagerProvider) {
        this.appSessionProvider = appSessionProvider;
        this.appTwSessionProvider = appTwSessionProvider;
        this.mobileAppSessionProvider = mobileAppSessionProvider;
        this.twMobileSessionManagerProvider = twMobileSessionManagerProvider;
        this.tradeSessionProvider = tradeSessionProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
        this.configurationManagerProvider = configurationManagerProvider;
    }

    /**
     * Each call produces a new model and eight new wrappers. Each wrapper caches the first value
     * its provider returns and hands back that same value on later reads within that model.
     */
    @Override
    public BoulangerieSessionModels get() {
        return newInstance(DoubleCheck.lazy(this.appSessionProvider), DoubleCheck.lazy(this.appTwSessionProvider), DoubleCheck.lazy(this.mobileAppSessionProvider), DoubleCheck.lazy(this.twMobileSessionManagerProvider), DoubleCheck.lazy(this.tradeSessionProvider), DoubleCheck.lazy(this.secureStoreProvider), DoubleCheck.lazy(this.selectedAccountsManagerProvider), DoubleCheck.lazy(this.configurationManagerProvider));
    }

    public static BoulangerieSessionModels_Factory create(Provider<AppSession> appSessionProvider, Provider<AppTwSession> appTwSessionProvider, Provider<MobileAppSession> mobileAppSessionProvider, Provider<TwMobileSessionManager> twMobileSessionManagerProvider, Provider<TradeSession> tradeSessionProvider, Provider<SecureStore> secureStoreProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<PlatformConfigurationManager> configurationManagerProvider) {
        return new BoulangerieSessionModels_Factory(appSessionProvider, appTwSessionProvider, mobileAppSessionProvider, twMobileSessionManagerProvider, tradeSessionProvider, secureStoreProvider, selectedAccountsManagerProvider, configurationManagerProvider);
    }

    /**
     * Skips providers entirely: the given Lazy values go straight into the model, so the caller
     * decides when and how each is resolved.
     */
    public static BoulangerieSessionModels newInstance(Lazy<AppSession> appSession, Lazy<AppTwSession> appTwSession, Lazy<MobileAppSession> mobileAppSession, Lazy<TwMobileSessionManager> twMobileSessionManager, Lazy<TradeSession> tradeSession, Lazy<SecureStore> secureStore, Lazy<SelectedAccountsManager> selectedAccountsManager, Lazy<PlatformConfigurationManager> configurationManager) {
        return new BoulangerieSessionModels(appSession, appTwSession, mobileAppSession, twMobileSessionManager, tradeSession, secureStore, selectedAccountsManager, configurationManager);
    }
}
