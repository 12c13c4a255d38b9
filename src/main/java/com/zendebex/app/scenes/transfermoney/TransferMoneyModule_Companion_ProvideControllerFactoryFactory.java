/*
 * Provides the TransferMoneyDepositWithdrawalViewModel.Factory binding by delegating to the
 * TransferMoneyModule companion. It stores the deposit and withdrawal view model providers and
 * passes them on unresolved, so this class never builds either view model itself. A null result
 * from the companion is rejected before it is returned.
 */
package com.zendebex.app.scenes.transfermoney;

import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyWithdrawalViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransferMoneyModule_Companion_ProvideControllerFactoryFactory implements Factory {
    private final Provider<TransferMoneyDepositViewModel> depositControllerProvider;

    private final Provider<TransferMoneyWithdrawalViewModel> withdrawalControllerProvider;

    @Override
    public TransferMoneyDepositWithdrawalViewModel.Factory get() {
        // The provider fields themselves are passed, not their values. Any deposit or withdrawal
        // view model is created by whatever the companion does with these providers.
        return TransferMoneyModule_Companion_ProvideControllerFactoryFactory.provideControllerFactory(this.depositControllerProvider, this.withdrawalControllerProvider);
    }

    public TransferMoneyModule_Companion_ProvideControllerFactoryFactory(Provider<TransferMoneyDepositViewModel> depositControllerProvider, Provider<TransferMoneyWithdrawalViewModel> withdrawalControllerProvider) {
        this.depositControllerProvider = depositControllerProvider;
        this.withdrawalControllerProvider = withdrawalControllerProvider;
    }

    public static TransferMoneyModule_Companion_ProvideControllerFactoryFactory create(Provider<TransferMoneyDepositViewModel> depositControllerProvider, Provider<TransferMoneyWithdrawalViewModel> withdrawalControllerProvider) {
        // Each call makes a new factory around the given providers. No shared instance exists,
        // because the providers differ per caller.
        return new TransferMoneyModule_Companion_ProvideControllerFactoryFactory(depositControllerProvider, withdrawalControllerProvider);
    }

    /**
     * Static route to the same binding for callers that already hold both providers. A null result
     * makes checkNotNullFromProvides throw NullPointerException instead of handing null to the
     * graph.
     */
    public static TransferMoneyDepositWithdrawalViewModel.Factory provideControllerFactory(Provider<TransferMoneyDepositViewModel> depositController, Provider<TransferMoneyWithdrawalViewModel> withdrawalController) {
        // The companion result is passed through Preconditions.checkNotNullFromProvides, and that result is
        // what gets returned.
        return Preconditions.checkNotNullFromProvides(TransferMoneyModule.Companion.provideControllerFactory(depositController, withdrawalController));
    }
}
