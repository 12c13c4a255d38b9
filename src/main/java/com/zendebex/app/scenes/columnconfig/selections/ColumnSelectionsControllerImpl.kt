/*
 * Connects the column-selection screen to the delegate when its lifecycle owner starts. The owner
 * is cast to ColumnSelectionsView, given the adapter, and asked which table entry it edits. With a
 * non-null entry, the close, save and reset-to-default buttons get handlers that call the delegate
 * and push its rows back into the adapter, and the adapter is then filled with the current rows.
 */
package com.zendebex.app.scenes.columnconfig.selections

import androidx.lifecycle.LifecycleOwner
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import javax.inject.Inject

class ColumnSelectionsControllerImpl @Inject constructor() : ColumnSelectionsController {

    /**
     * Built directly rather than injected, so the delegate uses its own default context.
     */
    val delegate: ColumnSelectionsBoulangerieDelegate = ColumnSelectionsBoulangerieDelegateImpl()
    val adapter = ColumnSelectionsAdapter()
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // The owner must implement ColumnSelectionsView, or this cast throws ClassCastException.
        val view = owner as ColumnSelectionsView
        view.setAdapter(adapter)

        val entry = view.entryFragment()

        // With a null entry, no button handlers are set and no items are pushed to the adapter.
        if (entry != null) {
            view.addCloseButtonClickListener {
                view.dismiss()
                val items = delegate.resetDisplayedItems(entry)
                adapter.updateItems(items)
            }
            view.addSaveButtonClickListener {
                // Trade is exempt from the at-least-one-column rule; for the other entries, an
                // all-unselected list shows a failure alert and the view stays open without
                // saving.
                if (entry != "Trade" && delegate.isAllUnselected(entry)) {
                    AlertsUtil.present(
                        AlertsEvent(
                            AlertType.Failed,
                            "",
                            stringResourceForId(id = R.string.must_have_at_least_one_column_selected)
                        )
                    )
                } else {
                    delegate.saveChanges(entry)
                    view.dismiss()
                }
            }

            view.addResetToDefaultButtonClickListener {
                ZendeBexDialogFragment.newInstance("NewDialogType")
                    .setTitle(R.string.reset_table_columns)
                    .setMessage(R.string.reset_table_columns_message)
                    .setPositiveButtonText(R.string.reset)
                    .setPositiveButtonIcon(
                        R.drawable.ic_reset,
                        R.color.color_text_icon_general_inverted
                    )
                    .setPositiveButtonBackgroundColor(R.color.color_background_button_blue)
                    .onPositiveButtonClick {
                        // The reset runs first, then the rows are read again, so the adapter shows
                        // the default selections.
                        delegate.resetToDefault(entry)
                        adapter.updateItems(delegate.tableOptionsItems(entry))
                    }
                    .setNegativeButtonText(R.string.cancel)
                    .displayNow(view.fragmentManager())
            }
            adapter.updateItems(delegate.tableOptionsItems(entry))
        }
    }
}
