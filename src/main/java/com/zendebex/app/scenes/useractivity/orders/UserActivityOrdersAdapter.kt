/*
 * Shows a list of order statuses in a RecyclerView. Liquidity allocations use the pool layout and
 * every other order uses the standard order row. Both holder kinds go through one shared setup
 * that dims unselected rows, wires the selection-toggling click and opens the action panel only
 * for the selected order. The actions service is switched on and off as the adapter attaches to
 * and detaches from its RecyclerView. Every created holder is recorded so that tearDown can
 * release them all together with that service.
 */
package com.zendebex.app.scenes.useractivity.orders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderType
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsAppService
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsAppServiceImpl
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.OrdersViewHolder
import tasty.runloop.RunLoop
import tasty.ui.orderstatus.ComplexOrderStatusManager

/**
 * Alpha for the selected row, or for every row when nothing is selected; OPACITY_40 dims the
 * unselected rows.
 */
private const val OPACITY_100 = 1f
private const val OPACITY_40 = 0.4f

/**
 * The list passed in is kept and mutated by updateOrderStatuses, so a caller holding it sees each
 * replacement.
 */
class UserActivityOrdersAdapter(
    private val runLoop: RunLoop,
    private val orderStatuses: MutableList<OrderStatus> = mutableListOf(),
    private val manageActionsAppService: ManageOrderStatusActionsAppService = ManageOrderStatusActionsAppServiceImpl()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TearDownable {
    companion object {
        const val ORDER_STATUS_VIEW_TYPE = 1
        const val LIQUIDITY_POOL_VIEW_TYPE = 2
    }
    /**
     * Every holder ever created, kept until tearDown; entries are not removed when holders are
     * recycled.
     */
    private val tearDownables = mutableListOf<TearDownable>()
    /**
     * The order whose action panel is open, matched by equality rather than position; null means
     * no row is dimmed.
     */
    var selectedOrderStatus: OrderStatus? = null

    /**
     * Stays null until updateComplexOrderStatusManager is called; bindOrder passes it on as it is.
     */
    private var complexOrderStatusManager: ComplexOrderStatusManager? = null


    override fun getItemCount(): Int = orderStatuses.size

    override fun getItemViewType(position: Int): Int {
        // For example, a LIQUIDITY_ALLOCATION order yields 2 and any other order type yields 1.
        return if (orderStatuses[position].orderType == OrderType.LIQUIDITY_ALLOCATION) {
            LIQUIDITY_POOL_VIEW_TYPE
        } else {
            ORDER_STATUS_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context.withUpdatedTheme())
        var vh: RecyclerView.ViewHolder

        if (viewType == LIQUIDITY_POOL_VIEW_TYPE) {
            vh = LiquidityPoolViewHolder(
                inflater.inflate(R.layout.view_orders_list_item_liq_pool, parent, false),
                runLoop
            ).also { tearDownables.add(it) }
        } else {
            vh = OrdersViewHolder(inflater.inflate(R.layout.view_orders_list_item, parent, false))
                .also { tearDownables.add(it) }
        }
        return vh
    }

    /**
     * Liquidity holders are switched off while detached and on again when reattached; order rows
     * get neither call.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? LiquidityPoolViewHolder)?.off()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? LiquidityPoolViewHolder)?.on()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The actions service runs only while the adapter is attached to a RecyclerView; tearDown
        // also switches it off.
        manageActionsAppService.on()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        manageActionsAppService.off()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            LIQUIDITY_POOL_VIEW_TYPE -> bindLiquidityPool(position, holder as LiquidityPoolViewHolder)
            else -> bindOrder(position, holder as OrdersViewHolder)
        }
    }

    private fun bindLiquidityPool(position: Int, holder: LiquidityPoolViewHolder) {
        sharedSetup(holder, orderStatuses[position])
    }

    private fun bindOrder(position: Int, holder: OrdersViewHolder) {
        val orderStatus = orderStatuses[position]
        sharedSetup(holder, orderStatus)
        holder.bindLegView(orderStatuses[position])
        holder.setComplexOrderIcon(orderStatus, complexOrderStatusManager)
        holder.setZHIndicatorVisibility(orderStatus)
    }

    private fun sharedSetup(holder: OrderItemViewHolder, orderStatus: OrderStatus) {
        holder.apply {
            // Dim every item except the selected one while a selection exists
            view.alpha = if (selectedOrderStatus != null && selectedOrderStatus != orderStatus) OPACITY_40 else OPACITY_100
            setItemClick(holder, orderStatus)
            bindSummaryView(orderStatus = orderStatus)
            setOrderStatusActions(manageActionsAppService.manageActionsModel)

            // For example, with order A selected, A's row gets alpha 1 and an expanded panel,
            // while row B gets 0.4 and a collapsed panel; with nothing selected, every row is
            // opaque and collapsed.
            if (orderStatus == selectedOrderStatus) {
                expandActionView()
            } else {
                collapseActionView()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setItemClick(holder: OrderItemViewHolder, orderStatus: OrderStatus) {
        // The listener is replaced on every bind, so it refers to the order bound at that moment.
        holder.view.setOnClickListener {
            if (holder.isActionViewVisible()) {
                holder.collapseActionView()
            } else {
                holder.expandActionView()
            }

            // Clicking the selected order clears the selection, and clicking any other order
            // selects it instead.
            selectedOrderStatus = if (selectedOrderStatus == orderStatus) null else orderStatus
            manageActionsAppService.manageActionsModel.onOrderStatusClicked.invoke(orderStatus)
            // A full rebind makes every row's dimming and panel follow the new selection,
            // overriding the toggle made above.
            notifyDataSetChanged()
        }
    }

    fun getOrderStatusByOrderNumber(orderNumber: String?): OrderStatus? {
        return orderStatuses.find { it.orderNumber == orderNumber }
    }

    fun indexOf(orderStatus: OrderStatus?): Int {
        // Returns -1 for null as well as for an order that is not in the list.
        return if (orderStatus != null) orderStatuses.indexOf(orderStatus) else -1
    }

    // region Public methods
    @SuppressLint("NotifyDataSetChanged")
    fun updateOrderStatuses(orderStatuses: List<OrderStatus>) {
        // The old selection is dropped because it may be absent from the new list.
        if (selectedOrderStatus != null) {
            selectedOrderStatus = null
        }
        this.orderStatuses.clear()
        this.orderStatuses.addAll(orderStatuses)
        notifyDataSetChanged()
    }

    fun updateComplexOrderStatusManager(complexOrderStatusManager: ComplexOrderStatusManager) {
        this.complexOrderStatusManager = complexOrderStatusManager
    }

    override fun tearDown() {
        // Tears down every recorded holder, then switches off and tears down the actions service
        // before the holder list is emptied.
        safeTearDown(*tearDownables.toTypedArray())
        manageActionsAppService.off()
        manageActionsAppService.tearDown()
        runCatching { tearDownables.clear() }
    }
    // endregion
}
