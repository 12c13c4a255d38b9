/*
 * Gives preview tooling one PreviewParameters for each of four MarketTiming cases, so an annotated
 * preview renders before, after, during and unknown.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.cylania.trade.model.stock.MarketTiming

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

private class PreviewParametersProvider : PreviewParameterProvider<PreviewParameters> {
    /**
     * The getter builds a new sequence on each read.
     */
    override val values: Sequence<PreviewParameters>
        get() = sequenceOf(
            PreviewParameters(MarketTiming.BEFORE),
            PreviewParameters(MarketTiming.AFTER),
            PreviewParameters(MarketTiming.DURING),
            PreviewParameters(MarketTiming.UNKNOWN)
        )
}
