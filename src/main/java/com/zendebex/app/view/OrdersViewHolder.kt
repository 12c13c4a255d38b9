/*
 * Binds one order into a RecyclerView row: mid or fill price, limit or market price, stop price,
 * the bound child views, status images, complex-order tag, crypto indicator and a Compose action
 * footer. Two one-shot updaters from the BoulangerieContext drive the live parts. One redraws the
 * status images when the bound order's state changes. The other redraws the mid-price label when
 * the pricing calculator's cost changes, but only while the order is working. Assigning
 * orderStatus moves the state subscription to the new order, and tearDown stops both updaters,
 * clears the order and detaches the bound views.
 */
package com.zendebex.app.view

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.OrderEntryPricingService
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusState
import com.cylania.trade.model.OrderType
import com.cylania.trade.util.OrderStatusUtil
import com.cylania.trade.util.SecurityEntriesUtil
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator
import com.cylania.util.QuotePriceFormatter
import com.google.android.material.imageview.ShapeableImageView
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.isMarketOrder
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsModel
import com.zendebex.app.scenes.order.util.hasStopTriggerPrice
import com.zendebex.app.scenes.order.util.setTextViewPrice
import com.zendebex.app.scenes.useractivity.orders.OrderItemViewHolder
import com.zendebex.app.scenes.useractivity.orders.OrderLegsViewDelegate
import com.zendebex.app.scenes.useractivity.orders.OrderLegsViewDelegateImpl
import com.zendebex.app.scenes.useractivity.orders.OrderStatusImage
import com.zendebex.app.scenes.useractivity.orders.view.OrderStatusActionsView
import com.zendebex.app.util.Log
import com.zendebex.app.view.boule.BaseBouleView
import java.util.concurrent.CancellationException
import tasty.ui.orderstatus.ComplexOrderStatusManager

class OrdersViewHolder internal constructor(
    view: View,
    boulangerieContext: BoulangerieContext = BoulangerieContext(),
    private val ordersLegViewDelegate: OrderLegsViewDelegate = OrderLegsViewDelegateImpl(view.context)
) : RecyclerView.ViewHolder(view),
    OrderItemViewHolder,
    TearDownable {
    private val marketPriceUpdater: RunLoopUpdater
    /**
     * The setter unsubscribes the state listener from the previous order, subscribes it to the new
     * one and schedules a run, so the images follow the new order at once; assigning null only
     * unsubscribes.
     */
    private var orderStatus: OrderStatus? = null
        set(value) {
            field?.also {
                orderStatusStateUpdater.off(it, OrderStatus.Property.state)
            }
            field = value
            field?.also {
                orderStatusStateUpdater.on(it, OrderStatus.Property.state).schedule()
            }
        }

    override val view = itemView
    private val orderArrowImage: ZendeBexIconView = itemView.findViewById(
        R.id.order_arrow
    )
    private var legLayout: LinearLayout = view.findViewById(R.id.order_legs_layout)
    /**
     * This is declared after orderStatus, which works because the null initializer above does not
     * run the custom setter; the setter first runs on a later assignment.
     */
    private val orderStatusStateUpdater =
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) { handleOrderStatusStateChange() }

    /**
     * This stays null when the context has no pricing calculator; updateMarketPrice then returns
     * early, and the on/off calls receive null.
     */
    private var marketPriceCalculator: OrderStatusMarketPricingCalculator? = null

    init {
        boulangerieContext.orderStatusModels.get().pricingCalculator.get()
            ?.also { marketPriceCalculator = it }
        // The guard matters because the updater can still fire after tearDown clears orderStatus or
        // after a rebind to an order that isn't working; then the mid-price label is left untouched.
        marketPriceUpdater = boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            if (orderStatus?.let { OrderStatusUtil.isWorking(it) } == true) updateMarketPrice()
        }
    }

    /**
     * Returns false when the layout has no actions footer.
     */
    override fun isActionViewVisible(): Boolean =
        itemView.findViewById<View>(R.id.order_actions_footer)?.visibility == View.VISIBLE

    /**
     * orderStatus is assigned first so the state updater and the market-price guard read this
     * order when they run, not the previously bound one.
     */
    override fun bindSummaryView(order: OrderStatus) {
        orderStatus = order
        bindMarketPrice(order)
        bindBouleViews(order)
        bindOrderPrice(order, itemView.resources)
        bindStopPrice(order, itemView.resources)
    }

    /**
     * Shows the actions footer and points the arrow up; collapseActionView reverses both.
     */
    override fun expandActionView() {
        orderArrowImage.iconText = "ARROW_UP"
        itemView.findViewById<View>(R.id.order_actions_footer)?.visibility = View.VISIBLE
    }

    override fun collapseActionView() {
        orderArrowImage.iconText = "ARROW_DOWN"
        itemView.findViewById<View>(R.id.order_actions_footer)?.visibility = View.GONE
    }

    /**
     * Any id missing from this row's layout gives null and is dropped by mapNotNull, so rows with
     * fewer of these views still bind.
     */
    private fun bouleViews(): List<BaseBouleView<*, OrderStatus>> =
        listOf(
            R.id.symbol,
            R.id.trading_strategy,
            R.id.order_tif,
            R.id.order_date_time
        ).mapNotNull { itemView.findViewById(it) as BaseBouleView<*, OrderStatus>? }

    /**
     * Each view's failure is caught on its own, so one failing view does not stop the rest from
     * binding; a CancellationException is logged only as a fixed message.
     */
    private fun bindBouleViews(order: OrderStatus) {
        bouleViews().forEach { bouleView ->
            runCatching { bouleView.source = order }
                .onFailure {
                    if (it !is CancellationException) {
                        Log.w(it)
                    } else {
                        Log.w("Cancellation exception caught")
                    }
                }
        }
    }

    @SuppressLint("InflateParams")
    fun bindLegView(orderStatus: OrderStatus) {
        val orderStatusLegs = orderStatus.orderStatusLegs
        ordersLegViewDelegate.bindLegView(
            orderStatusLegs, legLayout, SecurityEntriesUtil.isFuturesCalendarSpread(orderStatusLegs)
        )
    }

    /**
     * A working order is handed to the calculator and the cost subscription is switched on, so
     * updateMarketPrice fills the label later. Any other order drops the subscription. A FILLED
     * order then shows the filled label with its average fill cost, and every other state blanks
     * the text but keeps the label's visibility.
     */
    private fun bindMarketPrice(order: OrderStatus) {
        val priceLabel = itemView.findViewById<TextView>(R.id.order_mid_price)

        if (OrderStatusUtil.isWorking(order)) {
            runCatching { marketPriceCalculator?.also { it.orderStatus = order } }
                .onFailure {
                    if (it !is CancellationException) {
                        Log.w(it)
                    } else {
                        Log.w("Cancellation exception caught")
                    }
                }
            turnOnMarketPriceUpdater()
        } else {
            turnOffMarketPriceUpdater()
            // The state is compared by identity with the enum constant.
            if (order.state === OrderStatusState.FILLED) {
                priceLabel.visibility = View.VISIBLE
                val filled = priceLabel.context.getString(R.string.order_filled)
                val avgPriceString =
                    QuotePriceFormatter.format(order.averageFillCost.value, order)
                setTextViewPrice(priceLabel, filled, avgPriceString, order.averageFillCost)
            } else {
                priceLabel.text = ""
            }
        }
    }

    /**
     * A market order shows the plain market string. A limit-like or liquidity-allocation order
     * shows the limit label with limitPrice formatted for this order. Any other type blanks the
     * label.
     */
    private fun bindOrderPrice(order: OrderStatus, resources: Resources) {
        val priceLabel = itemView.findViewById<TextView>(R.id.limit_price_or_mkt)

        val orderType = order.orderType
        if (orderType.isMarketOrder()) {
            priceLabel.text = resources.getString(R.string.mkt)
        } else if (OrderType.isLimitLike(orderType) || orderType == OrderType.LIQUIDITY_ALLOCATION) {
            val limitStr = resources.getString(R.string.order_limit)
            val priceStr = QuotePriceFormatter.format(order.limitPrice, order)
            setTextViewPrice(priceLabel, limitStr, priceStr, order.limitCost)
        } else {
            priceLabel.text = ""
        }
    }

    /**
     * Visibility follows hasStopTriggerPrice, and the text is rewritten only when the label is
     * shown, so a hidden label keeps its old text.
     */
    private fun bindStopPrice(order: OrderStatus, resources: Resources) {
        val shouldShowStopPrice = hasStopTriggerPrice(order.stopTriggerPrice)
        val stopPriceLabel = itemView.findViewById<TextView>(R.id.stop_price)
        stopPriceLabel?.visibility =
            if (shouldShowStopPrice) View.VISIBLE else View.GONE
        if (shouldShowStopPrice) {
            val limitStr = resources.getString(R.string.order_stop)
            val priceStr = QuotePriceFormatter.format(order.stopTriggerPrice, order)
            setTextViewPrice(stopPriceLabel, limitStr, priceStr, null)
        }
    }

    private fun turnOnMarketPriceUpdater() {
        // schedule() runs the updater once right away, so the label shows the current cost without
        // waiting for it to change.
        marketPriceUpdater.on(marketPriceCalculator, OrderStatusMarketPricingCalculator.Property.cost).schedule()
    }

    private fun turnOffMarketPriceUpdater() {
        marketPriceUpdater.off(marketPriceCalculator, OrderStatusMarketPricingCalculator.Property.cost)
    }

    /**
     * Runs from orderStatusStateUpdater. The primary image is redrawn from the current order,
     * including a null order after tearDown.
     */
    private fun handleOrderStatusStateChange() {
        val imageView = itemView.findViewById<ShapeableImageView>(R.id.order_status_image)
        OrderStatusImage(imageView).updateState(orderStatus)

        // secondary image is shown for orders with fills that are not completely filled
        val showSecondaryImage = orderStatus?.let {
            // For example, an order with fills in state FILLED gives false and the secondary image
            // is hidden; a null order also gives false through the elvis default.
            it.hasFills() && orderStatus?.state !== OrderStatusState.FILLED
        } ?: false
        itemView.findViewById<View>(R.id.secondary_order_status_image).visibility =
            if (showSecondaryImage) View.VISIBLE else View.GONE
    }

    /**
     * The label word comes from the calculator's price getter: MID gives the mid string and NAT
     * the nat string. Any other getter, or a null cost, blanks the text view. The price is
     * formatted against the calculator's own order, not the holder's field.
     */
    private fun updateMarketPrice() {
        val calculator = marketPriceCalculator ?: return

        val context = itemView.context
        val cost = calculator.cost
        val label = calculator.priceGetter.let {
            when (it) {
                OrderEntryPricingService.MID -> {
                    context.getString(R.string.order_mid)
                }
                OrderEntryPricingService.NAT -> {
                    context.getString(R.string.order_nat)
                }
                else -> {
                    null
                }
            }
        }
        val midPriceTextView = itemView.findViewById<TextView>(R.id.order_mid_price)
        if (cost == null || label == null) {
            midPriceTextView.text = ""
        } else {
            val priceString = QuotePriceFormatter.format(cost.value, calculator.orderStatus)
            setTextViewPrice(midPriceTextView, label, priceString, cost)
        }
    }

    /**
     * The label is tagged with this order because the complete listener fires later, after the row
     * may have been recycled. The listener writes only while the tag is still this exact instance.
     * When the manager is null or fetchFrom returns null, the label is left as it was.
     */
    fun setComplexOrderIcon(
        orderStatus: OrderStatus,
        complexOrderStatusManager: ComplexOrderStatusManager?
    ) {
        val description = itemView.findViewById<TextView>(R.id.complex_order_icon)
        description.setTag(R.id.complex_order_icon, orderStatus)

        if (orderStatus.isPartOfComplexOrder) {
            complexOrderStatusManager?.fetchFrom(orderStatus)?.also { complexOrderStatus ->
                complexOrderStatus.addCompleteListener {
                    if (description.getTag(R.id.complex_order_icon) === orderStatus) {
                        // Falls back to the order's own complex-order tag type when the fetched
                        // status has no type.
                        description.text = complexOrderStatus.type?.name
                            ?: orderStatus.complexOrderTag?.type?.name
                        description.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            description.visibility = View.GONE
        }
    }

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed. showZHCustody reads
     * the holder's orderStatus field, so it reflects whichever order bindSummaryView last
     * assigned.
     */
    override fun setOrderStatusActions(actionsModel: ManageOrderStatusActionsModel) {
        itemView.findViewById<View>(R.id.order_actions_footer)?.also { footer ->
            val composeView = footer.findViewById<ComposeView>(R.id.manage_positions_compose_view)
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                OrderStatusActionsView(
                    orderStatusActionGroupsState = actionsModel.orderStatusActionGroupsState,
                    noActionsVisibleState = actionsModel.noActionsVisibleState,
                    showZHCustody = SecurityEntriesUtil.isCrypto(orderStatus?.orderStatusLegs)
                )
            }
        }
    }

    /**
     * Gives the indicator a background with 2 dp corners on all four sides, and shows it only when
     * the order's legs are crypto.
     */
    fun setZHIndicatorVisibility(orderStatus: OrderStatus) {
        val zoomHelper = itemView.findViewById<View>(R.id.zh_indicator)
        zoomHelper?.also { view ->
            val context = view.context
            val borderRadius = 2f
            view.background = CustomCornerDrawable.createZHIndicatorBackground(
                context,
                topLeft = Dp(borderRadius),
                topRight = Dp(borderRadius),
                bottomRight = Dp(borderRadius),
                bottomLeft = Dp(borderRadius),
            )
            view.visibility =
                if (SecurityEntriesUtil.isCrypto(orderStatus.orderStatusLegs)) View.VISIBLE else View.GONE
        }
    }

    /**
     * The updaters are torn down before the order is cleared, so neither runs against a holder
     * with no order. Clearing orderStatus through its setter also unsubscribes the state listener
     * from the old order.
     */
    override fun tearDown() {
        safeTearDown(marketPriceUpdater, orderStatusStateUpdater)
        orderStatus = null
        bouleViews().forEach { bouleView ->
            bouleView.source = null
        }
    }
}
