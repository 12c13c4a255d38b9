/*
 * Supplies a column width in Dp, recomputed on every invoke from the column page's current fitted
 * width. Later changes to fittedColumnWidth are therefore picked up without rebuilding the
 * provider.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.unit.Dp

import com.cylania.boule.Bouleable

import tasty.mobile.bouletable.BouleTableColumnPage

internal class ColumnWidthProvider(
    private val columnPage: BouleTableColumnPage<out Bouleable>,
) : () -> Dp {

    override fun invoke(): Dp {
        return Dp(cellWidth())
    }

    private fun cellWidth() = tableHeaderCellWidthAndSetOptionsTableColumnWidth(columnPage.fittedColumnWidth)
}
