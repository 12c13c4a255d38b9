/*
 * Shows a Back button for users with a linked bank account and the bank linking onboarding screen
 * otherwise. Back pops to the transfer flow's root route with inclusive false, so the root stays
 * on the stack. Two previews render each branch inside AppTheme with an incoming direction.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cylania.tw.cashmanagement.TransferDirection
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2NavigationPath

@Composable
fun BankTransferScreen(
    navController: NavController,
    transferDirection: TransferDirection,
    hasLinkedAccount: Boolean,
) {
    if (hasLinkedAccount) {
        Column(Modifier.fillMaxSize()) {
            // Returns to the root of the transfer flow
            Button(onClick = { navController.popBackStack(TransferMoneyV2NavigationPath.Root.path, false) }) {
                Text("Back")
            }
        }
    } else {
        // Only the direction is passed on; navController goes unused in this branch.
        BankLinkingOnboardingScreen(transferDirection)
    }
}

@Preview
@Composable
private fun PreviewBankTransferScreenNotLinked() {
    AppTheme {
        BankTransferScreen(
            rememberNavController(),
            TransferDirection.INCOMING,
            hasLinkedAccount = false,
        )
    }
}

@Preview
@Composable
private fun PreviewBankTransferScreenLinked() {
    AppTheme {
        BankTransferScreen(
            rememberNavController(),
            TransferDirection.INCOMING,
            hasLinkedAccount = true,
        )
    }
}
