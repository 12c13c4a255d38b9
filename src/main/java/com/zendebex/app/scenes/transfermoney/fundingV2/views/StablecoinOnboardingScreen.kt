/*
 * Shows a single full-width, top-aligned column whose button sends the user back to the funding
 * root route through the shared NavController.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2NavigationPath

@Preview
@Composable
private fun PreviewBankTransferScreenNotLinked() {
    AppTheme {
    }
}

@Composable
fun StablecoinOnboardingScreen(navController: NavController) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With inclusive set to false, popBackStack pops every destination above the Root route
        // and keeps Root itself. If Root is not on the back stack, nothing is popped.
        Button(
            onClick = {
                navController.popBackStack(TransferMoneyV2NavigationPath.Root.path, false)
            },
            content = {},
        )
    }
}
