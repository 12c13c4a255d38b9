/*
 * Defines what the filter controller may ask of the panel: access to its views and context, a
 * dismiss signal, an overlay toggle and click-listener hooks. The view accessors return nullable
 * types so that callers handle the case where the panel's views are not available.
 */
package com.zendebex.app.scenes.useractivity.orders.filter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

interface OrdersFiltersView {
    /**
     * Asks the host to close the panel rather than closing it here.
     */
    fun dismiss()
    fun context(): Context?
    fun rangesRecyclerView(): RecyclerView?
    fun startDateTv(): MaterialTextView?
    fun endDateTv(): MaterialTextView?
    fun onFilterButtonClickListener(listener: View.OnClickListener)
    fun toggleFilterOverlay(show: Boolean)

    /**
     * Accessors for the four order-status toggles, each matched by an on…ButtonClickListener
     * setter below.
     */
    fun workingButton(): MaterialTextView?
    fun canceledButton(): MaterialTextView?
    fun filledButton(): MaterialTextView?
    fun otherButton(): MaterialTextView?
    fun activity(): Activity?

    fun addOnStartDateClickListener(listener: View.OnClickListener)
    /**
     * Each listener setter replaces any listener set earlier on the same view.
     */
    fun addOnEndDateClickListener(listener: View.OnClickListener)

    fun onWorkingButtonClickListener(listener: View.OnClickListener)
    fun onCanceledButtonClickListener(listener: View.OnClickListener)
    fun onFilledButtonClickListener(listener: View.OnClickListener)
    fun onOtherButtonClickListener(listener: View.OnClickListener)
}
