/*
 * Dagger module that wires the transfer-money scene. It binds each view model and coordinator
 * interface to its implementation and provides fresh state holders. It also supplies a factory
 * that chooses between the deposit and withdrawal view models by a flag. The V2 view model is
 * added to the multibound ViewModel map under its class key.
 */
package com.zendebex.app.scenes.transfermoney

import androidx.lifecycle.ViewModel

import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationViewModel
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationViewModelImpl
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositViewModel
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalViewModel
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyWithdrawalViewModel
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsViewModel
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsViewModelImpl
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Coordinator
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2CoordinatorImpl
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap

import javax.inject.Provider

@Module
abstract class TransferMoneyModule {
    @Binds
    @Reusable
    abstract fun bindsTransferMoneyController(impl: TransferMoneyViewModelImpl): TransferMoneyViewModel

    @Binds
    @Reusable
    abstract fun bindsTransferDetailsController(impl: TransferMoneyDetailsViewModelImpl): TransferMoneyDetailsViewModel

    @Binds
    @Reusable
    abstract fun bindsTransferConfirmationController(impl: TransferMoneyConfirmationViewModelImpl): TransferMoneyConfirmationViewModel

    @Binds
    @Reusable
    abstract fun bindTransferMoneyV2Coordinator(impl: TransferMoneyV2CoordinatorImpl): TransferMoneyV2Coordinator

    @Binds
    @Reusable
    abstract fun bindTransferMoneyCoordinator(impl: TransferMoneyCoordinatorImpl): TransferMoneyCoordinator

    /**
     * Adds the V2 view model to the ViewModel map keyed by its class, so it can be looked up by
     * class rather than injected directly.
     */
    @IntoMap
    @ViewModelKey(TransferMoneyV2ViewModel::class)
    @Binds
    abstract fun bindTransferMoneyV2ViewModel(transferMoneyV2ViewModel: TransferMoneyV2ViewModel): ViewModel

    /**
     * The provider methods sit in a companion object, so Dagger can call them without an instance
     * of this abstract module.
     */
    @Module
    companion object {
        @Provides
        @Reusable
        fun providesTransferDetailsAccountState(): TransferMoneyState.Account {
            return TransferMoneyState.Account()
        }

        @Provides
        @Reusable
        fun providesTransferDetailsState(): TransferMoneyState.Details {
            return TransferMoneyState.Details()
        }

        @Provides
        @Reusable
        fun providesTransferDetailsConfirmationState(): TransferMoneyState.Confirmation {
            return TransferMoneyState.Confirmation()
        }

        /**
         * Both arguments are Providers, so get() runs on each create call rather than once at
         * injection. For example, create(true) asks for a deposit view model and create(false)
         * asks for a withdrawal view model.
         */
        @JvmStatic
        @Provides
        @Reusable
        fun provideControllerFactory(
            depositController: Provider<TransferMoneyDepositViewModel>,
            withdrawalController: Provider<TransferMoneyWithdrawalViewModel>
        ): TransferMoneyDepositWithdrawalViewModel.Factory {
            return object : TransferMoneyDepositWithdrawalViewModel.Factory {
                override fun create(isDeposit: Boolean): TransferMoneyDepositWithdrawalViewModel {
                    return if (isDeposit) {
                        depositController.get()
                    } else {
                        withdrawalController.get()
                    }
                }

            }
        }
    }
}
