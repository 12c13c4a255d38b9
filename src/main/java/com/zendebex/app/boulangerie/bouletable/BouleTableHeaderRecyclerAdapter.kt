/*
 * Feeds one header page per column page to a RecyclerView and wires each bound holder to the
 * shared sort state. A header click goes through the anonymous delegate, which updates the sort
 * state, refreshes every page and then forwards the column and the holder's position to the outer
 * delegate. Created and bound holders are kept in tearDownables so that tearDown can release them.
 * Recycled holders are torn down and dropped from that list, and a later bind adds them again. The
 * public properties are read when holders are created or bound, so set them before the list is
 * laid out.
 */
package com.zendebex.app.boulangerie.bouletable

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import com.cylania.boule.TearDownable
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.withUpdatedTheme
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleTableSortState

class BouleTableHeaderRecyclerAdapter<T : Bouleable> @JvmOverloads constructor(
  private val columnPages: BouleArray<BouleTableColumnPage<T>>,
  private val textColor: Int,
  private val textSize: Int,
  private val selectedTextColor: Int = textColor,
  private val selectedTextSize: Int = textSize,
  private val typeface: Typeface = Typeface.DEFAULT,
  private val tearDownables: MutableList<TearDownable> = mutableListOf(),
) : RecyclerView.Adapter<BouleTableHeaderRecyclerViewHolder<T>>(), TearDownable {

  var delegate: BouleTableRecyclerAdapter.Delegate<T>? = null
  var sortState: BouleTableSortState<T>? = null
  /**
   * Read in onCreateViewHolder and in every bind, so a change reaches already created views only
   * after they are rebound.
   */
  var cellWidth: ((Int, Int) -> Int)? = null
  /**
   * Returns the display text for a column, passed to each page on bind.
   */
  var columnTitle: ((BouleColumnMeta<out Bouleable>) -> String)? = null

  /**
   * One RecyclerView item per column page.
   */
  override fun getItemCount(): Int = columnPages.size

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BouleTableHeaderRecyclerViewHolder<T> {
    val headerView = BouleTableHeaderRowPageView<T>(
      parent.context.withUpdatedTheme(),
      textColor = textColor,
      textSize = textSize,
    )
    headerView.layoutParams = ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.MATCH_PARENT,
      ConstraintLayout.LayoutParams.MATCH_PARENT,
    )
    headerView.alternativeColumnWidthCalculation = cellWidth
    return BouleTableHeaderRecyclerViewHolder<T>(
      view = headerView,
      textColor = textColor,
      textSize = textSize,
      selectedTextColor = selectedTextColor,
      selectedTextSize = selectedTextSize,
      typeface = typeface,
    ).also {
      // Tracked at creation so tearDown reaches holders that have not been bound yet.
      tearDownables += it
    }
  }

  override fun onBindViewHolder(holder: BouleTableHeaderRecyclerViewHolder<T>, position: Int) {
    // A holder reused after recycling was dropped from tracking, so it is tracked again here.
    if (holder !in tearDownables) tearDownables += holder
    holder.bind(
      columnPage = columnPages[position],
      delegate = object : BouleTableRowPageView.Delegate<T> {
        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(item: BouleColumnMeta<T>, view: BouleTableItemView) {
          // With no sortState the click changes nothing, but the refresh and the forwarded click
          // still happen.
          sortState?.onSelectedColumn(item)
          // A full refresh is used because the selected column can sit on a different page than
          // the one clicked, and every header must restyle.
          // Uses the holder's current absolute position at click time, not the position captured
          // at bind; it is read before the refresh marks the holders invalid.
          val clickedPosition = holder.absoluteAdapterPosition
          this@BouleTableHeaderRecyclerAdapter.notifyDataSetChanged()
          delegate?.onClick(item, clickedPosition)
        }
      },
      sortState = sortState,
      cellWidth = cellWidth,
      titleForColumn = columnTitle,
    )
  }

  /**
   * The holder is torn down as it leaves the screen. The removal is wrapped in runCatching, so a
   * failure there does not break recycling.
   */
  override fun onViewRecycled(holder: BouleTableHeaderRecyclerViewHolder<T>) {
    super.onViewRecycled(holder)
    holder.safeTearDown()
    kotlin.runCatching {
      tearDownables.remove(holder)
    }
  }

  override fun tearDown() {
    // Each teardown is isolated, so one that throws does not stop the rest. The list is cleared
    // afterwards, so a second call does nothing.
    tearDownables.forEach {
      kotlin.runCatching {
        it.tearDown()
      }
    }
    kotlin.runCatching {
      tearDownables.clear()
    }
  }
}
