/*
 * Declares a session-scoped Dagger subcomponent, built from TransferMoneyModule, that
 * field-injects the fragments of the money-transfer screens. A caller gets an instance through the
 * nested factory, passing the selected account id, and then calls the inject overload matching
 * each fragment; scoped objects are then shared by every fragment injected from that one instance.
 */
package com.zendebex.app.scenes.transfermoney

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationFragment
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalFragment
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsFragment
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Fragment
import com.zendebex.app.scenes.transfermoney.overview.TransferMoneyOverviewFragment

import dagger.BindsInstance
import dagger.Subcomponent

import javax.inject.Named

@Subcomponent(modules = [TransferMoneyModule::class])
@SessionScope
interface TransferMoneyComponent {
    fun inject(transferMoneyFragment: TransferMoneyFragment)

    fun inject(transferMoneyConfirmationFragment: TransferMoneyConfirmationFragment)

    fun inject(transferMoneyDepositWithdrawalFragment: TransferMoneyDepositWithdrawalFragment)

    fun inject(transferMoneyDetailsFragment: TransferMoneyDetailsFragment)

    fun inject(transferMoneyV2Fragment: TransferMoneyV2Fragment)

    fun inject(transferMoneyOverviewFragment: TransferMoneyOverviewFragment)

    @Subcomponent.Factory
    interface Factory {
        // The id becomes a Named String binding, so any dependency that asks for
        // "transferMoneySelectedAccountId" receives this value.
        fun create(@BindsInstance @Named("transferMoneySelectedAccountId") selectedAccountId: String): TransferMoneyComponent
    }
}
