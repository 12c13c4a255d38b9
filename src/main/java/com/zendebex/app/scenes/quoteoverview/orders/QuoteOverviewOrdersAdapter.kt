/*
 * Lists order statuses in a RecyclerView, each with a summary, its legs and an action row that
 * expands on tap, plus an optional trailing row for older orders. updateOrderStatuses replaces the
 * list and redraws everything. The complex-order manager is supplied separately and read at bind
 * time. The actions service is switched on while the adapter is attached to a RecyclerView and off
 * when it is detached, and every order row takes its action model from that service.
 */
package com.zendebex.app.scenes.quoteoverview.orders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylania.trade.model.OrderStatus
import com.zendebex.app.R
import com.zendebex.app.databinding.ViewQuoteOverviewViewOlderOrdersBinding
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsAppService
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsAppServiceImpl
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.OrdersViewHolder
import tasty.ui.orderstatus.ComplexOrderStatusManager

/**
 * Orders of the shown underlying. Outside the trade screens a "view older orders" row follows the
 * orders, since the quote overview shows only the latest few.
 */
class QuoteOverviewOrdersAdapter(
    private val orderStatuses: MutableList<OrderStatus> = mutableListOf(),
    private val manageActionsAppService: ManageOrderStatusActionsAppService = ManageOrderStatusActionsAppServiceImpl()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ORDER_STATUS_VIEW_TYPE = 1
        const val VIEW_OLDER_ORDERS_VIEW_TYPE = 2
    }

    var onViewOlderOrdersClicked: (() -> Unit)? = null

    /**
     * Trade screens list every order of the underlying, so they get no "view older orders" row.
     */
    var onTradeScreen: Boolean = false

    private var complexOrderStatusManager: ComplexOrderStatusManager? = null

    /**
     * Hidden on trade screens and also when there are no orders, so an empty list shows no rows at
     * all.
     */
    private val showsViewOlderOrders get() = !onTradeScreen && orderStatuses.isNotEmpty()

    /**
     * With 3 orders off a trade screen there are 4 items: positions 0 to 2 are orders and 3 is the
     * older-orders row. On a trade screen the count is 3.
     */
    override fun getItemCount(): Int = orderStatuses.size + if (showsViewOlderOrders) 1 else 0

    /**
     * Any position past the orders is the older-orders row, which holds because at most one extra
     * row is ever counted.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < orderStatuses.size) ORDER_STATUS_VIEW_TYPE else VIEW_OLDER_ORDERS_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context.withUpdatedTheme())
        return if (viewType == VIEW_OLDER_ORDERS_VIEW_TYPE) {
            ViewOlderOrdersViewHolder(ViewQuoteOverviewViewOlderOrdersBinding.inflate(inflater, parent, false))
        } else {
            OrdersViewHolder(inflater.inflate(R.layout.view_orders_list_item, parent, false))
        }
    }

    /**
     * The actions service follows the RecyclerView attachment.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        manageActionsAppService.on()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        manageActionsAppService.off()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewOlderOrdersViewHolder -> holder.binding.root.setOnClickListener {
                onViewOlderOrdersClicked?.invoke()
            }
            is OrdersViewHolder -> bindOrder(holder, orderStatuses[position])
        }
    }

    private fun bindOrder(holder: OrdersViewHolder, orderStatus: OrderStatus) {
        holder.bindSummaryView(orderStatus)
        holder.bindLegView(orderStatus)
        // Every order row shares the service's single actions model.
        holder.setOrderStatusActions(manageActionsAppService.manageActionsModel)
        // complexOrderStatusManager may still be null if updateComplexOrderStatusManager has not
        // been called.
        holder.setComplexOrderIcon(orderStatus, complexOrderStatusManager)
        holder.setZHIndicatorVisibility(orderStatus)
        // Rows are recycled, so each bind collapses the action view; otherwise a row could show
        // the actions left open by the previous order.
        holder.collapseActionView()
        holder.view.setOnClickListener {
            if (holder.isActionViewVisible()) {
                holder.collapseActionView()
            } else {
                holder.expandActionView()
            }
            // Reported after the toggle, whether the row was opened or closed.
            manageActionsAppService.manageActionsModel.onOrderStatusClicked.invoke(orderStatus)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateOrderStatuses(orderStatuses: List<OrderStatus>) {
        this.orderStatuses.clear()
        this.orderStatuses.addAll(orderStatuses)
        notifyDataSetChanged()
    }

    fun updateComplexOrderStatusManager(complexOrderStatusManager: ComplexOrderStatusManager) {
        // Only stored here. Rows already bound keep their icon until they are bound again, since
        // nothing is notified.
        this.complexOrderStatusManager = complexOrderStatusManager
    }

    private class ViewOlderOrdersViewHolder(
        val binding: ViewQuoteOverviewViewOlderOrdersBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
