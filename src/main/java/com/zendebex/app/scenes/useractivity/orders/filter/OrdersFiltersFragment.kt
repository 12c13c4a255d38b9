/*
 * Backs the orders filter panel and hands its views to an injected OrdersFiltersController, which
 * is registered as a lifecycle observer so it can react to the fragment's lifecycle. The
 * controller reaches the panel only through the OrdersFiltersView methods, which look up views by
 * id on each call. Before the view exists or after it is destroyed, every accessor returns null
 * and every listener setter does nothing. Closing the panel posts a fragment result rather than
 * removing the fragment directly.
 */
package com.zendebex.app.scenes.useractivity.orders.filter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.scenes.useractivity.userActivityComponent
import javax.inject.Inject

class OrdersFiltersFragment : Fragment(R.layout.fragment_user_activity_orders_filter), OrdersFiltersView {

    @Inject
    lateinit var ordersFiltersController: OrdersFiltersController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before addObserver, because reading the lateinit controller first
        // would throw UninitializedPropertyAccessException.
        userActivityComponent().inject(this)
        lifecycle.addObserver(ordersFiltersController)
    }

    override fun dismiss() {
        // The empty result goes to the activity's fragment manager under this key, so only a
        // listener registered there for the same key is notified. If the fragment is detached,
        // activity is null and nothing is sent.
        activity?.supportFragmentManager?.setFragmentResult("CloseActivityOrdersFilterPanel", bundleOf())
    }

    override fun onFilterButtonClickListener(listener: View.OnClickListener) {
        // Wires the close icon of the panel.
        view?.findViewById<ShapeableImageView>(R.id.close_orders_filter_panel_icon)?.setOnClickListener(listener)
    }

    override fun context(): Context? = context
    override fun activity(): Activity? {
        return this.activity
    }

    /**
     * The element type comes from the declared return type, so a view of another class under this
     * id would throw ClassCastException rather than return null.
     */
    override fun rangesRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.range_scroll_view)
    }

    override fun startDateTv(): MaterialTextView? {
        return view?.findViewById(R.id.start_date)
    }

    override fun endDateTv(): MaterialTextView? {
        return view?.findViewById(R.id.end_date)
    }

    /**
     * These four status accessors use the same ids as the matching click setters below, so a
     * listener set there belongs to the view returned here.
     */
    override fun workingButton(): MaterialTextView? {
        return view?.findViewById(R.id.order_status_working)
    }

    override fun canceledButton(): MaterialTextView? {
        return view?.findViewById(R.id.order_status_canceled)
    }

    override fun filledButton(): MaterialTextView? {
        return view?.findViewById(R.id.order_status_filled)
    }

    override fun otherButton(): MaterialTextView? {
        return view?.findViewById(R.id.order_status_other)
    }

    /**
     * The listener goes on the surrounding layout rather than the date text, so the whole row is
     * tappable.
     */
    override fun addOnStartDateClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.orders_filter_start_date_layout)?.setOnClickListener(listener)
    }

    override fun addOnEndDateClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.orders_filter_end_date_layout)?.setOnClickListener(listener)
    }

    override fun onWorkingButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialTextView>(R.id.order_status_working)?.setOnClickListener(listener)
    }

    override fun onCanceledButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialTextView>(R.id.order_status_canceled)?.setOnClickListener(listener)
    }

    override fun onFilledButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialTextView>(R.id.order_status_filled)?.setOnClickListener(listener)
    }

    override fun onOtherButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialTextView>(R.id.order_status_other)?.setOnClickListener(listener)
    }

    override fun toggleFilterOverlay(show: Boolean) {
        // GONE also removes the overlay from layout, unlike INVISIBLE, which would keep its space.
        view?.findViewById<View>(R.id.filter_overlay)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
