/*
 * Builds CashManagementManager objects for Dagger injection.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.ui.manager.TwOneTimePasscodeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashManagementManager_Factory implements Factory<CashManagementManager> {
    private final Provider<CashManagementService> cashManagementServiceProvider;
    private final Provider<TwOneTimePasscodeManager> twOneTimePasscodeManagerProvider;

    public CashManagementManager_Factory(Provider<CashManagementService> cashManagementServiceProvider, Provider<TwOneTimePasscodeManager> twOneTimePasscodeManagerProvider) {
        this.cashManagementServiceProvider = cashManagementServiceProvider;
        this.twOneTimePasscodeManagerProvider = twOneTimePasscodeManagerProvider;
    }

    @Override
    public CashManagementManager get() {
        // Reads a fresh service and passcode manager from the providers on every call, so any
        // scoping comes from the providers and not from this factory.
        return newInstance(cashManagementServiceProvider.get(), twOneTimePasscodeManagerProvider.get());
    }

    /**
     * Holds the providers unchanged; nothing is resolved until get is called.
     */
    public static CashManagementManager_Factory create(Provider<CashManagementService> cashManagementServiceProvider, Provider<TwOneTimePasscodeManager> twOneTimePasscodeManagerProvider) {
        return new CashManagementManager_Factory(cashManagementServiceProvider, twOneTimePasscodeManagerProvider);
    }

    /**
     * Builds a manager directly from ready dependencies, without providers.
     */
    public static CashManagementManager newInstance(CashManagementService cashManagementService, TwOneTimePasscodeManager twOneTimePasscodeManager) {
        return new CashManagementManager(cashManagementService, twOneTimePasscodeManager);
    }
}
