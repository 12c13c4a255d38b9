/*
 * Holds two fixed composable lambdas that each render CryptoInput at full width with the sample
 * text 1.1234567890, a new FocusRequester on every run and no-op callbacks. The two differ only in
 * title resource, unit label and the fourth argument, which is true for quantity and false for
 * estimated amount.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.input

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import com.zendebex.app.R

public object ComposableSingletonsCryptoInputKt {
  // Preview of the quantity field in edit mode
  internal val lambda_1: @Composable () -> Unit = {
    val modifier: Modifier = Modifier.fillMaxWidth()
    CryptoInput(R.string.quantity_field_title, "BTC", TextFieldValue("1.1234567890"), true, true, FocusRequester(), modifier, {
          }, { _ ->
          })
  }

  // Preview of the estimated amount field
  internal val lambda_2: @Composable () -> Unit = {
    val modifier: Modifier = Modifier.fillMaxWidth()
    CryptoInput(R.string.estimated_amount_field_title, "USD", TextFieldValue("1.1234567890"), false, true, FocusRequester(), modifier, {
          }, { _ ->
          })
  }
}
