/*
 * Builds one horizontal table row. bind clears the old cells, has layoutColumns create one child
 * view per column of a BouleTableColumnPage and chain them left to right with constraints, then
 * fills each child with the data item. Each child's position in the view group matches its
 * column's index, and bind depends on that. Cell clicks go to the Delegate along with the column's
 * metadata. tearDown passes teardown on to the children that support it.
 */
package com.zendebex.app.boulangerie.bouletable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.cylania.boule.Bouleable
import com.cylania.boule.TearDownable
import com.cylania.trade.model.Quote
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.trade.position.PositionStatistics
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.EarningsView
import com.zendebex.app.view.IndicatorsView
import com.zendebex.app.view.LiquidityView
import com.zendebex.app.view.gainlossprogressbar.BouleTableColumnProgressBarItemCell

import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.PositionRowColumnType
import tasty.ui.boule.table.PositionRowColumnTypeTextBundle
import tasty.ui.boule.table.WatchlistColumnType
import tasty.ui.boule.table.WatchlistColumnTypeTextBundle
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.util.TitleType

/**
 * textColor, textSize and isTotalRow are fixed at construction; they style every cell and, for
 * total rows, decide which cells are hidden or kept plain.
 */
open class BouleTableRowPageView<T : Bouleable> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open val textColor: Int = colorResourceForId(id = R.color.color_text_icon_general_primary),
    open val textSize: Int = R.dimen.text_size_normal,
    open val isTotalRow: Boolean = false
) : ConstraintLayout(context.withUpdatedTheme(), attrs, defStyleAttr), TearDownable {

    /**
     * Gets the metadata of the clicked column together with the cell view that was tapped.
     */
    interface Delegate<T: Bouleable> {
        fun onClick(item: BouleColumnMeta<T>, view: BouleTableItemView)
    }

    var delegate: Delegate<T>? = null
    var columnMeta: BouleColumnMeta<T>? = null
    /**
     * Receives the column count and the margin and returns a cell width. columnCellWidth uses it
     * only when the fitted width and the width derived from this view both come out non-positive.
     */
    var alternativeColumnWidthCalculation: ((Int, Int) -> Int)? = null

    fun bind(columnPage: BouleTableColumnPage<T>, dataSource: T, delegate: Delegate<T>?, altCellWidth: ((Int, Int) -> Int)? = null) {
        this.delegate = delegate
        this.alternativeColumnWidthCalculation = altCellWidth
        // Children are torn down before they are detached, so every old cell releases what it
        // holds before new cells are built.
        tearDown()
        removeAllViews()

        layoutColumns(columnPage)

        // bind columns
        for (i in 0 until columnPage.size) {
            // Child i belongs to column i because layoutColumns adds exactly one view per column,
            // in order. Extra children added from elsewhere would shift this matching.
            val columnMeta = columnPage.columns[i]
            val view = getChildAt(i)
            if (view is BouleTableRowItemView<*>) {
                @Suppress("UNCHECKED_CAST")
                (view as BouleTableRowItemView<T>).run {
                    // The column is matched by its type name as a string. Description cells are
                    // held to a single line.
                    if (columnMeta.columnType.name() == "DESCRIPTION") {
                        bouleView.maxLines = 1
                    }
                    bind(dataSource, columnMeta)
                }
            } else {
                // These special cells read either the Quote itself or the underlying quote of a
                // position entry. Any other data type gives null. LiquidityView is updated only
                // when the item is an UnderlyingQuote and is otherwise left as it was.
                when (view) {
                    is IndicatorsView -> view.setQuote(when (dataSource) {
                        is Quote -> dataSource
                        is BasePositionRowEntry -> dataSource.underlyingQuote
                        else -> null
                    })

                    is EarningsView -> view.setQuote(when (dataSource) {
                        is Quote -> dataSource
                        is BasePositionRowEntry -> dataSource.underlyingQuote
                        else -> null
                    })

                    is LiquidityView -> (dataSource as? UnderlyingQuote)?.let {
                        view.setRating(it.liquidityRating)
                    }
                }
            }
        }
    }

    /**
     * The lazy delegates mean each fallback is computed only when the one before it fails.
     * Example: fitted width 0, row width 1000, 4 columns, margin 16 gives 1000 / 4 - 16 = 234.
     * Before the row is measured, width is 0, so 0 / 4 - 16 = -16 and the alternative calculation
     * is used. With no alternative set, the result is 0.
     */
    private fun columnCellWidth(columnPage: BouleTableColumnPage<T>, margin: Int): Int {
        val defaultCellWidth by lazy { columnPage.fittedColumnWidth.toInt() - margin }
        val derivedCellWidth by lazy { width / columnPage.columns.size - margin }
        val alternativeCellWidth by lazy { alternativeColumnWidthCalculation?.invoke(columnPage.columns.size, margin) ?: 0 }

        return when {
            defaultCellWidth > 0 -> defaultCellWidth
            derivedCellWidth > 0 -> derivedCellWidth
            else -> alternativeCellWidth
        }
    }

    private fun configureRowItem(itemView: BouleTableItemView, column: BouleColumnMeta<T>, columnPage: BouleTableColumnPage<T>) {
        val margin = resources.getDimensionPixelSize(R.dimen.page_margin)
        // Every cell on a page gets the same width.
        val cellWidth = columnCellWidth(columnPage, margin)
        val layoutParams = LayoutParams(cellWidth, LayoutParams.MATCH_PARENT)

        (itemView as? BouleTableRowItemStyleableView)?.style(textSize, textColor)

        val columnType = column.columnType
        // On a total row, the columns listed in HIDDEN_TOTAL_ROW_COLUMNS become INVISIBLE rather
        // than GONE. They still take up their width, so the remaining cells stay lined up with the
        // rows above.
        val dim = isTotalRow && columnType is PositionRowColumnType &&
                PositionRowColumnType.HIDDEN_TOTAL_ROW_COLUMNS.contains(columnType)

        itemView.view().run {
            // A generated id is needed because layoutColumns anchors the next cell's startToEnd to
            // this id.
            id = View.generateViewId()

            setLayoutParams(layoutParams)
            isClickable = true
            isFocusable = true
            visibility = if (dim) View.INVISIBLE else View.VISIBLE

            setOnClickListener {
                delegate?.onClick(column, itemView)
            }
        }
    }

    /**
     * On a total row, the two gain columns get a plain item view instead of a progress-bar cell.
     * Otherwise the view type is picked by comparing the column's normal title string against
     * titles looked up from the text bundles, and any title that matches none of them falls back
     * to the plain item view.
     */
    open fun createRowItem(columnMeta: BouleColumnMeta<T>): View {
        val columnType = columnMeta.columnType
        val positionColumnType = (columnType as? PositionRowColumnType)

        return if (
            positionColumnType != null &&
            isTotalRow &&
            (positionColumnType == PositionRowColumnType.DAY_GAIN_WITH_PERCENT ||
             positionColumnType == PositionRowColumnType.GAIN_WITH_PERCENT)
        ) {
            BouleTableRowItemView<T>(context, null, 0)
        } else {
            val title = columnMeta.titleLookup.getTitle(TitleType.NORMAL)

            when (title) {
                WatchlistColumnTypeTextBundle()
                        .findTitles(WatchlistColumnType.UNDERLYING_INDICATORS)
                        .getTitle(TitleType.NORMAL),
                PositionRowColumnTypeTextBundle()
                        .findTitles(PositionRowColumnType.UNDERLYING_INDICATORS)
                        .getTitle(TitleType.NORMAL) ->
                    IndicatorsView(context)

                WatchlistColumnTypeTextBundle()
                        .findTitles(WatchlistColumnType.EARNINGS_DATE)
                        .getTitle(TitleType.NORMAL) ->
                    EarningsView(context)

                WatchlistColumnTypeTextBundle()
                        .findTitles(WatchlistColumnType.LIQUIDITY_RATING)
                        .getTitle(TitleType.NORMAL) ->
                    LiquidityView(context)

                PositionRowColumnTypeTextBundle()
                        .findTitles(PositionRowColumnType.GAIN_WITH_PERCENT)
                        .getTitle(TitleType.NORMAL) ->
                    BouleTableColumnProgressBarItemCell<T>(context, PositionStatistics.Property.gainChange)

                PositionRowColumnTypeTextBundle()
                        .findTitles(PositionRowColumnType.DAY_GAIN_WITH_PERCENT)
                        .getTitle(TitleType.NORMAL) ->
                    BouleTableColumnProgressBarItemCell<T>(context, PositionStatistics.Property.dayGainChange)

                else ->
                    BouleTableRowItemView<T>(context, null, 0)
            }
        }
    }

    /**
     * Every view from createRowItem is cast to BouleTableItemView, so overrides must return views
     * that implement it.
     */
    internal fun layoutColumns(columnPage: BouleTableColumnPage<T>) {
        var lastId = 0
        for (i in 0 until columnPage.size) {
            val columnMeta = columnPage.columns[i]
            val rowItemView = createRowItem(columnMeta)
            addView(rowItemView)
            configureRowItem(rowItemView as BouleTableItemView, columnMeta, columnPage)

            (rowItemView.layoutParams as LayoutParams).let {
                val isLastColumn = i == (columnPage.size - 1)

                // The first cell is pinned to the parent's start. Each later cell starts at the
                // previous cell's end, and the last one is also pinned to the parent's end. With a
                // single column, only the start constraint is set.
                if (lastId == 0) it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                else {
                    it.startToEnd = lastId
                    if(isLastColumn) {
                        it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }

                // The constraint fields are changed on the existing params object, so a new layout
                // pass is requested to apply them.
                rowItemView.requestLayout()
            }

            lastId = rowItemView.id
        }
    }

    override fun tearDown() {
        // Only children that implement TearDownable are torn down, and each goes through
        // safeTearDown.
        children.filterIsInstance<TearDownable>().forEach(TearDownable::safeTearDown)
    }
}
