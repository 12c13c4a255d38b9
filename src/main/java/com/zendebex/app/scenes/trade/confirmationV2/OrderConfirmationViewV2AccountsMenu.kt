/*
 * Shows the accounts bottom menu for the order confirmation screen, filled from the given account
 * data model.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zendebex.app.scenes.trade.confirmationV2.account.AccountDataModel
import com.zendebex.app.scenes.trade.confirmationV2.account.AccountsBottomMenuBox

@Composable
internal fun ColumnScope.OrderConfirmationViewV2AccountsMenu(
    accountDataModel: AccountDataModel,
    isAccountButtonSelected: MutableState<Boolean>
) {
    AccountsBottomMenuBox(
        accountDataModel = accountDataModel,
        onDoneClicked = { isAccountButtonSelected.value = false }
    )
}
