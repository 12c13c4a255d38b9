/*
 * Supplies TransferMoneyDepositWithdrawalViewModel.Factory by calling
 * TransferMoneyModule.provideControllerFactory directly, not through its companion. The deposit
 * and withdrawal view model providers are stored unresolved and forwarded as they are. The result
 * is checked for null before it reaches the caller.
 */
package com.zendebex.app.scenes.transfermoney;

import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyWithdrawalViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransferMoneyModule_ProvideControllerFactoryFactory implements Factory {
    private final Provider<TransferMoneyDepositViewModel> depositControllerProvider;

    private final Provider<TransferMoneyWithdrawalViewModel> withdrawalControllerProvider;

    @Override
    public TransferMoneyDepositWithdrawalViewModel.Factory get() {
        // Hands over the two providers rather than their values. Building this factory creates
        // neither a deposit nor a withdrawal view model.
        return TransferMoneyModule_ProvideControllerFactoryFactory.provideControllerFactory(this.depositControllerProvider, this.withdrawalControllerProvider);
    }

    public TransferMoneyModule_ProvideControllerFactoryFactory(Provider<TransferMoneyDepositViewModel> depositControllerProvider, Provider<TransferMoneyWithdrawalViewModel> withdrawalControllerProvider) {
        this.depositControllerProvider = depositControllerProvider;
        this.withdrawalControllerProvider = withdrawalControllerProvider;
    }

    public static TransferMoneyModule_ProvideControllerFactoryFactory create(Provider<TransferMoneyDepositViewModel> depositControllerProvider, Provider<TransferMoneyWithdrawalViewModel> withdrawalControllerProvider) {
        return new TransferMoneyModule_ProvideControllerFactoryFactory(depositControllerProvider, withdrawalControllerProvider);
    }

    /**
     * The module's result must be non-null. checkNotNullFromProvides throws NullPointerException
     * otherwise, so the failure shows here rather than where the factory is later used.
     */
    public static TransferMoneyDepositWithdrawalViewModel.Factory provideControllerFactory(Provider<TransferMoneyDepositViewModel> depositController, Provider<TransferMoneyWithdrawalViewModel> withdrawalController) {
        return Preconditions.checkNotNullFromProvides(TransferMoneyModule.provideControllerFactory(depositController, withdrawalController));
    }
}
