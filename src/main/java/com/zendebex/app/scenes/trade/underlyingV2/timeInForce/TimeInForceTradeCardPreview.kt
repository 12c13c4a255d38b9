/*
 * Renders the time-in-force card in a preview using the sample model and a preview fragment
 * manager.
 */
package com.zendebex.app.scenes.trade.underlyingV2.timeInForce

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.util.ComposeUtils

@Composable
internal fun TimeInForceTradeCardSelectedPreview() {
  // onBottomSheetRowClicked ignores both arguments, so tapping the card in preview does nothing.
  TimeInForceTradeCard(
    fragmentManager = ComposeUtils.PreviewFragmentManager,
    timeInForceDataModel = TimeInForceDataModel.previewData,
    currentSelectedBottomSheetType = mutableStateOf<BottomSheetType?>(BottomSheetType.TIME_IN_FORCE),
    onBottomSheetRowClicked = { _, _ -> }
  )
}
