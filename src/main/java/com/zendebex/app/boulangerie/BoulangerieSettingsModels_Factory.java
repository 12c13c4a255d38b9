package com.zendebex.app.boulangerie;

import com.cylania.ui.manager.SecureCredentialsStorageManager;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.session.SessionFacade;

/**
 * Builds BoulangerieSettingsModels from lazy handles to the session facade, secure credentials
 * storage manager and local preferences.
 */
public final class BoulangerieSettingsModels_Factory implements Factory {
    private final Provider<LocalPreferences> localPreferencesProvider;
    private final Provider<SessionFacade> sessionFacadeProvider;
    private final Provider<SecureCredentialsStorageManager> secureCredentialsStorageManagerProvider;

    /**
     * LocalPreferences is the third parameter although it is the first field declared; get and
     * newInstance pass it last.
     */
    public BoulangerieSettingsModels_Factory(Provider<SessionFacade> provider, Provider<SecureCredentialsStorageManager> provider2, Provider<LocalPreferences> provider3) {
        this.sessionFacadeProvider = provider;
        this.secureCredentialsStorageManagerProvider = provider2;
        this.localPreferencesProvider = provider3;
    }

    @Override
    public BoulangerieSettingsModels get() {
        // Each call returns a new model whose three dependencies are resolved only when first
        // read.
        return newInstance(DoubleCheck.lazy(this.sessionFacadeProvider), DoubleCheck.lazy(this.secureCredentialsStorageManagerProvider), DoubleCheck.lazy(this.localPreferencesProvider));
    }

    public static BoulangerieSettingsModels_Factory create(Provider<SessionFacade> provider, Provider<SecureCredentialsStorageManager> provider2, Provider<LocalPreferences> provider3) {
        return new BoulangerieSettingsModels_Factory(provider, provider2, provider3);
    }

    public static BoulangerieSettingsModels newInstance(Lazy<SessionFacade> lazy, Lazy<SecureCredentialsStorageManager> lazy2, Lazy<LocalPreferences> lazy3) {
        return new BoulangerieSettingsModels(lazy, lazy2, lazy3);
    }
}
