/*
 * Wraps one BouleTableHeaderRowPageView in a holder and styles its header cells from the sort
 * state. bind passes the column page, click delegate, width function and title function to the
 * page view, then restyles the page. The cell whose column type equals the selected column gets
 * the selected color and size and shows the sort direction. All other cells get the default style
 * and no direction. Every cell is restyled on each bind because the holder is reused across pages.
 */
package com.zendebex.app.boulangerie.bouletable

import android.graphics.Typeface
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.Bouleable
import com.cylania.boule.TearDownable
import com.cylania.model.SortDirection
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.boule.table.BouleTableSortState

class BouleTableHeaderRecyclerViewHolder<T : Bouleable>(
  view: BouleTableHeaderRowPageView<T>,
  private val textColor: Int,
  private val textSize: Int,
  private val selectedTextColor: Int = textColor,
  private val selectedTextSize: Int = textSize,
  private val typeface: Typeface = Typeface.DEFAULT,
) : RecyclerView.ViewHolder(view), TearDownable {

  /**
   * The constructor accepts only a BouleTableHeaderRowPageView, so the cast of itemView holds.
   */
  @Suppress("UNCHECKED_CAST")
  fun bind(
    columnPage: BouleTableColumnPage<T>,
    delegate: BouleTableRowPageView.Delegate<T>?,
    sortState: BouleTableSortState<T>?,
    cellWidth: ((Int, Int) -> Int)? = null,
    titleForColumn: ((BouleColumnMeta<out Bouleable>) -> String)?,
  ) {
    (itemView as BouleTableHeaderRowPageView<T>).bind(
      columnPage = columnPage,
      delegate = delegate,
      altCellWidth = cellWidth,
      titleForColumn = titleForColumn,
    )
    updateSelectedItem(sortState)
  }

  @Suppress("UNCHECKED_CAST")
  private fun updateSelectedItem(sortState: BouleTableSortState<T>?) {
    // If there is no sortState or no selected column, every header falls back to the default
    // style.
    val selectedColumnType: BouleColumnType<T>? = sortState?.selectedColumn
    // Only direct children that are BouleTableHeaderRowItemView are styled; other children are
    // skipped.
    val headers = (itemView as BouleTableHeaderRowPageView<T>).children
      .filterIsInstance<BouleTableHeaderRowItemView<*>>()
    headers.forEach { view ->
      var sortDirection: SortDirection? = null
      var updateTextSize = textSize
      var updateTextColor = textColor
      // The defaults are set again for each cell, so a reused holder drops the highlight from an
      // earlier selection.
      if (selectedColumnType != null && selectedColumnType == view.columnType) {
        updateTextSize = selectedTextSize
        updateTextColor = selectedTextColor
        sortDirection = sortState?.sortDirection
      }
      view.setSortDirection(sortDirection)
      view.style(
        typeface = typeface,
        textSize = updateTextSize,
        textColor = updateTextColor,
      )
    }
  }

  /**
   * The safe cast makes this a no-op if the item view is some other type.
   */
  override fun tearDown() {
    (itemView as? BouleTableHeaderRowPageView<*>)?.tearDown()
  }
}
