/*
 * Binds a header row page: after the base class lays out a column page, each child is bound as a
 * header cell to its column's title, and createRowItem supplies the header cells.
 */
package com.zendebex.app.boulangerie.bouletable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cylania.boule.Bouleable
import com.zendebex.app.R
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.withUpdatedTheme
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.ui.boule.table.BouleColumnMeta

class BouleTableHeaderRowPageView<T: Bouleable> : BouleTableRowPageView<T> {
    override val textColor: Int
    override val textSize: Int

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        textColor: Int = colorResourceForId(id = R.color.color_text_icon_general_primary),
        textSize: Int = R.dimen.text_size_normal,
    ): super(context.withUpdatedTheme(), attrs, defStyleAttr, textColor, textSize) {
        this.textColor = textColor
        this.textSize = textSize
    }

    /**
     * Ignores columnMeta, so every column gets the same header cell type.
     */
    override fun createRowItem(columnMeta: BouleColumnMeta<T>): View {
        return BouleTableHeaderRowItemView<T>(context.withUpdatedTheme())
    }

    fun bind(
        columnPage: BouleTableColumnPage<T>,
        delegate: BouleTableRowPageView.Delegate<T>?,
        altCellWidth: ((Int, Int) -> Int)? = null,
        titleForColumn: ((BouleColumnMeta<T>) -> String)?,
    ) {
        // Clearing first makes a rebind rebuild the children. The cast below assumes child i is
        // the header cell for column i.
        removeAllViews()
        layoutColumns(columnPage)
        this.delegate = delegate
        this.alternativeColumnWidthCalculation = altCellWidth
        for (i in 0 until columnPage.size) {
            val columnMeta = columnPage.columns[i]
            val columnView = getChildAt(i) as BouleTableHeaderRowItemView<T>

            // A null lookup falls back to the cell's default compact title.
            if (titleForColumn == null) {
                columnView.bind(columnMeta)
            } else {
                columnView.bind(columnMeta, titleForColumn)
            }
        }
    }
}
