/*
 * Bundles the quantity and notional numeric fields with Compose state for estimation mode and
 * toggle visibility, plus the toggle click callback.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

public data class CryptoInputsDataModel(
  public val quantityTextField: CryptoNumericInputModel,
  public val notionalValueTextField: CryptoNumericInputModel,
  public val useNotionalFieldAsEstimationForQuantity: MutableState<Boolean>,
  public val onToggleButtonClick: Function0<Unit>,
  public val shouldShowToggleButton: MutableState<Boolean>,
) {
  public companion object {
    /**
     * One shared instance. Both fields reference the same CryptoNumericInputModel.previewData, and
     * both states start true.
     */
    public val previewData: CryptoInputsDataModel = CryptoInputsDataModel(
      CryptoNumericInputModel.previewData,
      CryptoNumericInputModel.previewData,
      mutableStateOf(true),
      {},
      mutableStateOf(true),
    )
  }
}
