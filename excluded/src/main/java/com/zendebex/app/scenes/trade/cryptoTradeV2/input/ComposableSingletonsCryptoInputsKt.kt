/*
 * Holds one composable lambda that renders CryptoInputs from the shared preview model with no-op
 * callbacks.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.input

import androidx.compose.runtime.Composable

public object ComposableSingletonsCryptoInputsKt {
  internal val lambda_1: @Composable () -> Unit = {
    CryptoInputs(CryptoInputsDataModel.previewData, {
          }, {
          })
  }
}
