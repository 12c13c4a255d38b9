/*
 * Supplies BoulangerieSettingsModels objects with lazy access to the SessionFacade, the
 * SecureCredentialsStorageManager and the LocalPreferences. get() wraps the three stored providers
 * in DoubleCheck.lazy and hands them to newInstance and the model constructor, session facade
 * first and local preferences last. None of the three is obtained until the model first reads its
 * Lazy.
 */
package com.zendebex.app.boulangerie;

import com.cylania.ui.manager.SecureCredentialsStorageManager;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.session.SessionFacade;

public final class BoulangerieSettingsModels_Factory implements Factory {
    private final Provider<LocalPreferences> localPreferencesProvider;
    private final Provider<SessionFacade> sessionFacadeProvider;
    private final Provider<SecureCredentialsStorageManager> secureCredentialsStorageManagerProvider;

    public BoulangerieSettingsModels_Factory(Provider<SessionFacade> sessionFacadeProvider, Provider<SecureCredentialsStorageManager> secureCredentialsStorageManagerProvider, Provider<LocalPreferences> localPreferencesProvider) {
        this.sessionFacadeProvider = sessionFacadeProvider;
        this.secureCredentialsStorageManagerProvider = secureCredentialsStorageManagerProvider;
        this.localPreferencesProvider = localPreferencesProvider;
    }

    /**
     * Each call builds a new model. Its wrappers call their providers once, on first use, and then
     * return the cached result.
     */
    @Override
    public BoulangerieSettingsModels get() {
        return newInstance(DoubleCheck.lazy(this.sessionFacadeProvider), DoubleCheck.lazy(this.secureCredentialsStorageManagerProvider), DoubleCheck.lazy(this.localPreferencesProvider));
    }

    public static BoulangerieSettingsModels_Factory create(Provider<SessionFacade> sessionFacadeProvider, Provider<SecureCredentialsStorageManager> secureCredentialsStorageManagerProvider, Provider<LocalPreferences> localPreferencesProvider) {
        return new BoulangerieSettingsModels_Factory(sessionFacadeProvider, secureCredentialsStorageManagerProvider, localPreferencesProvider);
    }

    /**
     * Accepts Lazy values directly, so a model can be made without providers.
     */
    public static BoulangerieSettingsModels newInstance(Lazy<SessionFacade> sessionFacade, Lazy<SecureCredentialsStorageManager> secureCredentialsStorageManager, Lazy<LocalPreferences> localPreferences) {
        return new BoulangerieSettingsModels(sessionFacade, secureCredentialsStorageManager, localPreferences);
    }
}
