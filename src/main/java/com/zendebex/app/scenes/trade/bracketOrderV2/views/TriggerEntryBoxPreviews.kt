/*
 * Previews TriggerEntryBox filled from the TriggerEntryData.previewData fixture.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.runtime.Composable

import com.zendebex.app.scenes.trade.bracketOrderV2.model.TriggerEntryData

@Composable
internal fun triggerEntryBoxPreview() = TriggerEntryBox(data = TriggerEntryData.previewData)
