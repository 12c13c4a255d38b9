/*
 * Binds one position row of the grouped positions list. The row's height, bottom padding, spacer
 * and divider are set from whether it is the first and/or last row of its group. The column pages,
 * entry, table view state and current selection flag are then passed to PositionRowView. Selection
 * is read from SelectedPositionsManager in bind and flipped by the left-container click listener
 * set in setupListeners, so both must be given the same manager. Errors raised while binding the
 * row view are logged, not thrown, and tearDown forwards to the row view.
 */
package com.zendebex.app.scenes.positions.content.grouped

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.zendebex.app.R
import com.zendebex.app.util.Log

import java.util.concurrent.CancellationException

import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.position.model.PositionTableRowEntry

class PositionViewHolder(view: PositionRowView) : RecyclerView.ViewHolder(view), TearDownable {

    fun bind(
        columnPages: BouleArray<BouleTableColumnPage<BasePositionRowEntry>>?,
        entry: PositionTableRowEntry,
        tableViewState: MobileTableViewState,
        selectedPositionsManager: SelectedPositionsManager,
        firstLastFlag: Pair<Boolean, Boolean>,
        onRightTap: (BouleColumnType<BasePositionRowEntry>) -> Unit,
        cellWidth: ((Int, Int) -> Int)? = null
    ) {
        // The constructor only accepts a PositionRowView, so this cast matches the view the holder
        // was built with.
        val rowView = itemView as PositionRowView
        // Layout is applied outside the guarded block, so a failure in rowView.bind still leaves
        // the group spacing correct.
        rowView.setPadding(firstLastFlag)

        // Any exception from the selection lookup or the row bind ends here and is not rethrown,
        // so one bad entry leaves the row partly bound instead of crashing the list.
        runCatching {
            val positionEntry = entry.positionEntry
            val isSelected = selectedPositionsManager.contains(positionEntry)

            rowView.bind(
                columnPages,
                entry,
                tableViewState,
                isSelected,
                onRightTap,
                cellWidth
            )
        }.onFailure {
            if (it !is CancellationException) {
                Log.w(it)
            } else {
                // A cancellation is logged with a fixed message instead of the throwable.
                Log.w("Cancellation exception caught")
            }
        }
    }

    private fun PositionRowView.setPadding(firstLastFlag: Pair<Boolean, Boolean>) {
        val container = findViewById<View>(R.id.position_row_container)
        val spacer = findViewById<View>(R.id.padding_spacer)
        val padding = resources.getDimensionPixelSize(R.dimen.padding_standard)
        // For example (true, false) is the top row of a group that has more rows, and (true, true)
        // is a group with a single row.
        val (isFirst, isLast) = firstLastFlag
        val divider: View? = findViewById(R.id.position_divider)
        // INVISIBLE rather than GONE hides the last row's divider but keeps its space, so the
        // height worked out below stays the same.
        divider?.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        if (isFirst && isLast) {
            // A single-row group gets both extras: with row height H and padding P the container
            // is H + P tall, the spacer is shown and P is added as bottom padding.
            container?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.positions_row_height) + padding
            )
            spacer.visibility = View.VISIBLE
            container?.setPadding(0, 0, 0, padding)

        } else if (isFirst) {
            // The top row of a longer group is also H + P tall, but the extra height goes to the
            // spacer, and the bottom padding is reset to 0 because the holder may be reused.
            container?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.positions_row_height) + padding
            )
            spacer.visibility = View.VISIBLE
            container?.setPadding(0, 0, 0, 0)
        } else if (isLast) {
            // The bottom row uses the extra P as bottom padding and drops the spacer.
            container?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.positions_row_height) + padding
            )
            spacer.visibility = View.GONE
            container?.setPadding(0, 0, 0, padding)
        } else {
            // A middle row is exactly H tall, with no spacer and no padding.
            container?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.positions_row_height)
            )
            spacer.visibility = View.GONE
            container?.setPadding(0, 0, 0, 0)
        }
    }

    fun setupListeners(
        rowEntry: PositionTableRowEntry,
        selectedPositionsManager: SelectedPositionsManager,
        onLeftTap: () -> Unit
    ) {
        (itemView as PositionRowView)
            .binding
            .leftContainer
            .setOnClickListener {
                // Selection is toggled before onLeftTap runs, so the callback sees the new state.
                // The row's own selected look only changes on the next bind.
                selectedPositionsManager.toggle(rowEntry)
                onLeftTap()
            }
    }

    override fun tearDown() {
        (itemView as PositionRowView?)?.tearDown()
    }
}
