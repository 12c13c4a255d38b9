/*
 * Builds TransferMoneyCoordinatorImpl objects from a fragment manager provider and three transfer
 * money states: confirmation, details and account. get() resolves the three states but hands the
 * fragment manager over as a provider. The coordinator therefore gets a way to fetch the manager,
 * not a manager fixed at build time.
 */
package com.zendebex.app.scenes.transfermoney;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferMoneyCoordinatorImpl_Factory implements Factory {
    private final Provider<FragmentManager> supportFragmentManagerProvider;

    private final Provider<TransferMoneyState.Confirmation> confirmationStateProvider;

    private final Provider<TransferMoneyState.Details> detailsStateProvider;

    private final Provider<TransferMoneyState.Account> accountStateProvider;

    @Override
    public TransferMoneyCoordinatorImpl get() {
        // Unlike the other three arguments, supportFragmentManagerProvider is passed without
        // calling get(). The coordinator decides when the fragment manager is read, so building it
        // does not resolve a fragment manager.
        return TransferMoneyCoordinatorImpl_Factory.newInstance(this.supportFragmentManagerProvider, this.confirmationStateProvider.get(), this.detailsStateProvider.get(), this.accountStateProvider.get());
    }

    public TransferMoneyCoordinatorImpl_Factory(Provider<FragmentManager> supportFragmentManagerProvider, Provider<TransferMoneyState.Confirmation> confirmationStateProvider, Provider<TransferMoneyState.Details> detailsStateProvider, Provider<TransferMoneyState.Account> accountStateProvider) {
        this.supportFragmentManagerProvider = supportFragmentManagerProvider;
        this.confirmationStateProvider = confirmationStateProvider;
        this.detailsStateProvider = detailsStateProvider;
        this.accountStateProvider = accountStateProvider;
    }

    public static TransferMoneyCoordinatorImpl_Factory create(Provider<FragmentManager> supportFragmentManagerProvider, Provider<TransferMoneyState.Confirmation> confirmationStateProvider, Provider<TransferMoneyState.Details> detailsStateProvider, Provider<TransferMoneyState.Account> accountStateProvider) {
        return new TransferMoneyCoordinatorImpl_Factory(supportFragmentManagerProvider, confirmationStateProvider, detailsStateProvider, accountStateProvider);
    }

    public static TransferMoneyCoordinatorImpl newInstance(Provider<FragmentManager> supportFragmentManager, TransferMoneyState.Confirmation confirmation, TransferMoneyState.Details details, TransferMoneyState.Account account) {
        // The constructor's first parameter is a Provider. Passing a resolved FragmentManager here
        // would not compile.
        return new TransferMoneyCoordinatorImpl(supportFragmentManager, confirmation, details, account);
    }
}
