/*
 * Shows a bottom menu for choosing an account. Its options, click handler and current selection
 * all come from AccountDataModel, and each option's radio button is replaced by that account's
 * icon. The Done callback is passed straight through to BottomMenuBox.
 */
package com.zendebex.app.scenes.trade.confirmationV2.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.BottomMenuBox

/**
 * Holds no state of its own: clicks go to accountDataModel.onClickAccount, and the selection shown
 * is read from accountDataModel.selectedAccount.
 */
@Composable
fun AccountsBottomMenuBox(
    accountDataModel: AccountDataModel,
    onDoneClicked: () -> Unit,
) {
    // Each icon is marked selected by comparing its account with selectedAccount's value, so when
    // selectedAccount is null no icon is marked selected.
    BottomMenuBox(
        options = accountDataModel.accountOptions,
        onClickOption = accountDataModel.onClickAccount,
        onDoneClicked = onDoneClicked,
        selectedOption = accountDataModel.selectedAccount,
        overrideRadioButton = { account ->
            AccountIconView(
                icon = AccountDataModel.getIcon(account),
                bouleColor = accountDataModel.getIconColor(account),
                isSelected = accountDataModel.selectedAccount?.value == account
            )
        }
    )
}

/**
 * Preview only, built from previewData so no live account data is needed.
 */
@Preview
@Composable
private fun AccountsBottomMenuBoxPreview() {
    AppTheme {
        AccountsBottomMenuBox(
            accountDataModel = AccountDataModel.previewData,
            onDoneClicked = {},
        )
    }
}
