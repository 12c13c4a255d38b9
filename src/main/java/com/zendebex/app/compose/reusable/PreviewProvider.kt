/*
 * Feeds previews three sort states: ascending, descending and null, so the unsorted case is
 * rendered too.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.cylania.model.SortDirection

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

private class PreviewProvider : PreviewParameterProvider<SortDirection?> {
    override val values: Sequence<SortDirection?> = sequenceOf(
        SortDirection.ASC,
        SortDirection.DESC,
        null
    )
}
