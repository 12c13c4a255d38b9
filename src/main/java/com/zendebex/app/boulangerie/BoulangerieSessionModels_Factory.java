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

/**
 * Builds BoulangerieSessionModels from eight lazily resolved session, account, secure storage and
 * configuration dependencies.
 */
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
     * Eight positional parameters, several of them session types, so a swapped argument between
     * same-shaped positions would be easy to miss; the order here is the contract used by create,
     * get and newInstance.
     */
    public BoulangerieSessionModels_Factory(Provider<AppSession> provider, Provider<AppTwSession> provider2, Provider<MobileAppSession> provider3, Provider<TwMobileSessionManager> provider4, Provider<TradeSession> provider5, Provider<SecureStore> provider6, Provider<SelectedAccountsManager> provider7, Provider<PlatformConfigurationManager> provider8) {
        this.appSessionProvider = provider;
        this.appTwSessionProvider = provider2;
        this.mobileAppSessionProvider = provider3;
        this.twMobileSessionManagerProvider = provider4;
        this.tradeSessionProvider = provider5;
        this.secureStoreProvider = provider6;
        this.selectedAccountsManagerProvider = provider7;
        this.configurationManagerProvider = provider8;
    }

    @Override
    public BoulangerieSessionModels get() {
        // Wrapping each provider in a Lazy keeps building this model from requesting any session
        // object; each is obtained only on first use through its handle.
        return newInstance(DoubleCheck.lazy(this.appSessionProvider), DoubleCheck.lazy(this.appTwSessionProvider), DoubleCheck.lazy(this.mobileAppSessionProvider), DoubleCheck.lazy(this.twMobileSessionManagerProvider), DoubleCheck.lazy(this.tradeSessionProvider), DoubleCheck.lazy(this.secureStoreProvider), DoubleCheck.lazy(this.selectedAccountsManagerProvider), DoubleCheck.lazy(this.configurationManagerProvider));
    }

    public static BoulangerieSessionModels_Factory create(Provider<AppSession> provider, Provider<AppTwSession> provider2, Provider<MobileAppSession> provider3, Provider<TwMobileSessionManager> provider4, Provider<TradeSession> provider5, Provider<SecureStore> provider6, Provider<SelectedAccountsManager> provider7, Provider<PlatformConfigurationManager> provider8) {
        return new BoulangerieSessionModels_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Argument order must match the BoulangerieSessionModels constructor exactly, from AppSession
     * first to PlatformConfigurationManager last.
     */
    public static BoulangerieSessionModels newInstance(Lazy<AppSession> lazy, Lazy<AppTwSession> lazy2, Lazy<MobileAppSession> lazy3, Lazy<TwMobileSessionManager> lazy4, Lazy<TradeSession> lazy5, Lazy<SecureStore> lazy6, Lazy<SelectedAccountsManager> lazy7, Lazy<PlatformConfigurationManager> lazy8) {
        return new BoulangerieSessionModels(lazy, lazy2, lazy3, lazy4, lazy5, lazy6, lazy7, lazy8);
    }
}
