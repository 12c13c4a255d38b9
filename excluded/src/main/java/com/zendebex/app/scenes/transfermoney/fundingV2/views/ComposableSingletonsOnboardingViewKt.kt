/*
 * Two composable lambdas render BankLinkingOnboardingScreen, one for each transfer direction, and
 * each sits inside a Box painted with the theme's general body background.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylania.tw.cashmanagement.TransferDirection
import com.zendebex.app.compose.colors.LocalAppColors

internal object `ComposableSingletons$OnboardingViewKt` {
    /**
     * The theme is read from LocalAppColors during composition, so the background follows whatever
     * colors the surrounding composition provides.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val theme = LocalAppColors.current.theme
        Box(modifier = Modifier.background(theme.colorBackgroundGeneralBody)) {
            BankLinkingOnboardingScreen(TransferDirection.INCOMING)
        }
    }

    internal val lambda_2: @Composable () -> Unit = {
        val theme = LocalAppColors.current.theme
        Box(modifier = Modifier.background(theme.colorBackgroundGeneralBody)) {
            BankLinkingOnboardingScreen(TransferDirection.OUTGOING)
        }
    }
}
