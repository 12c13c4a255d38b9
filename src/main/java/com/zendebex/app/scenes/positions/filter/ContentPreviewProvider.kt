/*
 * Supplies sample filter content data to Compose previews, and each value in the sequence gets its
 * own rendered preview.
 */
package com.zendebex.app.scenes.positions.filter

import com.cylania.model.SortDirection
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class ContentPreviewProvider : PreviewParameterProvider<ContentPreviewData> {

    /**
     * Five filters alternate true and false, and six sort keys mix ascending, descending and null
     * directions, so each direction case appears.
     */
    private val defaultItem = ContentPreviewData(
        listOf(
            FilterItem.Stock to true,
            FilterItem.Options to false,
            FilterItem.Futures to true,
            FilterItem.Crypto to false,
            FilterItem.Bonds to true,
        ),
        listOf(
            SortItem.SYMB to SortDirection.ASC,
            SortItem.POP to SortDirection.DESC,
            SortItem.GAIN to null,
            SortItem.TODAY to SortDirection.ASC,
            SortItem.DELTA to SortDirection.DESC,
            SortItem.COST to null
        ),
        workingFilterState = false,
        closedFilterState = true
    )

    /**
     * The second value keeps only the first three filters (Stock, Options, Futures) and reuses the
     * same sort list and flags.
     */
    override val values: Sequence<ContentPreviewData> = sequenceOf(
        defaultItem,
        defaultItem.copy(
            filterItems = defaultItem.filterItems.take(3)
        )
    )
}
