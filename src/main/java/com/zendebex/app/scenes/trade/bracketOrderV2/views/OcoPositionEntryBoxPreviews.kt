/*
 * Previews the four secondary inline labels of the OCO position entry box, each a TextInline with
 * its own string resource. It also previews the OcoPositionEntryBox itself, filled from
 * OcoPositionEntryData.previewData.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zendebex.app.R
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.scenes.trade.bracketOrderV2.model.OcoPositionEntryData

/**
 * Every label preview uses the Secondary variant, so the four differ only in their string
 * resource.
 */
@Composable
internal fun ocoTradePriceLabelPreview() =
    TextInline(
        text = stringResource(id = R.string.oco_trade_price_label),
        variant = TextComponent.TextInline.Variant.Secondary,
    )

@Composable
internal fun ocoTotalCostLabelPreview() =
    TextInline(
        text = stringResource(id = R.string.oco_total_cost_label),
        variant = TextComponent.TextInline.Variant.Secondary,
    )

@Composable
internal fun ocoMarkLabelPreview() =
    TextInline(
        text = stringResource(id = R.string.oco_mark_label),
        variant = TextComponent.TextInline.Variant.Secondary,
    )

@Composable
internal fun ocoNetLiqLabelPreview() =
    TextInline(
        text = stringResource(id = R.string.oco_net_liq_label),
        variant = TextComponent.TextInline.Variant.Secondary,
    )

/**
 * The whole box takes a single data object, so what it shows depends only on the previewData
 * fixture.
 */
@Composable
internal fun ocoPositionEntryBoxPreview() = OcoPositionEntryBox(data = OcoPositionEntryData.previewData)
