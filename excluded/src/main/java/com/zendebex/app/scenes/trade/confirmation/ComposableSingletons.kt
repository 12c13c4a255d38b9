/*
 * Holds seven fixed composable lambdas, each drawing one confirmation footer with hard-coded text,
 * a fixed loading flag and empty callbacks. The footers are a deposit warning, an error, a submit
 * warning or the default. No state is shared between the lambdas, so invoking one only draws that
 * variant and taps do nothing.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object `ComposableSingletons$OrderConfirmationFooterKt` {
  /**
   * isShortTerm is omitted here, so WarningDepositFooter's default value for it applies, while
   * lambda-2 passes false explicitly.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    WarningDepositFooter(
      description = "Your account does not have sufficient buying power available for this order.", 
      isLoading = false, onEditTradeClick = {   },
      onNavigateToDeposit = {   }, onCloseClick = {   }, 
    )
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    WarningDepositFooter(
      description = "Your account does not have sufficient buying power available for this order.", 
      isLoading = false, isShortTerm = false, onEditTradeClick = {   }, 
      onNavigateToDeposit = {   }, onCloseClick = {   }, 
    )
  }

  internal val `lambda-3`: @Composable () -> Unit = {
    ErrorFooter(
      errorDescription = "Your account is not approved for spreads.", 
      isLoading = false, onCloseClick = {   }, 
      onRetryClick = {   }, 
    )
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    WarningSubmitFooter(
      description = "Your order will begin working during next valid session.", 
      isLoading = false, onEditOrderClick = {   }, 
      onContinueClick = {   }, onCloseClick = {   }, contentColor = Color.b.d(), 
    )
  }

  /**
   * lambda-5 and lambda-6 differ only in isShortTerm, and both show the loading state.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
    DefaultFooter(
      isLoading = true, isShortTerm = false, onEditTradeClick = {   }, 
      onEditOrderClick = {   }, onContinueClick = {   }, 
      contentColor = Color.b.d(), 
    )
  }

  internal val `lambda-6`: @Composable () -> Unit = {
    DefaultFooter(
      isLoading = true, isShortTerm = true, onEditTradeClick = {   }, 
      onEditOrderClick = {   }, onContinueClick = {   }, 
      contentColor = Color.b.d(), 
    )
  }

  /**
   * This has the same text as lambda-3 but with isLoading true, covering the error footer's
   * loading case.
   */
  internal val `lambda-7`: @Composable () -> Unit = {
    ErrorFooter(
      errorDescription = "Your account is not approved for spreads.", 
      isLoading = true, onCloseClick = {   }, 
      onRetryClick = {   }, 
    )
  }
}
