/*
 * Drives the Compose state for one order's status card inside a complex order such as OCO, OTOCO
 * or pairs. getOrderStatusModel resolves which OrderStatus to show: it looks the order up by
 * complex order id and order number in the pagination manager and falls back to the status passed
 * in. It then fills the limit, stop and market price strings and wraps the shared mutable states
 * into models for the UI. Two run-loop updaters keep that state live: one reruns
 * handleOrderStatusStateChange for the order's state property, and the other reruns
 * updateMarketPrice for the pricing calculator's cost while the order is working. off and tearDown
 * release what getOrderStatusModel and bindMarketPrice set up.
 */
package com.zendebex.app.scenes.order.orderstatus

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.cylania.orderEntry.util.ComplexOrderUtil
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.OrderEntryPricingService
import com.cylania.trade.model.ComplexOrderType
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusLeg
import com.cylania.trade.model.OrderStatusState
import com.cylania.trade.model.OrderType
import com.cylania.trade.util.OrderStatusUtil
import com.cylania.trade.util.SecurityEntriesUtil
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieOrderStatusModels
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.isMarketOrder
import com.zendebex.app.scenes.order.util.annotatedStringForCostEffect
import com.zendebex.app.scenes.order.util.hasStopTriggerPrice
import com.zendebex.app.scenes.order.util.orderStatusForComplexOrderId
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderLegDelegate
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderLegDelegateImpl
import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderOverviewHeaderModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderStatusActionsModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderStatusModel
import com.zendebex.app.util.BouleState
import com.zendebex.app.util.defaultBouleState

import tasty.icon.TastyworksIcon
import tasty.ui.boule.UiBouleUtil
import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiViewAdapter
import tasty.ui.orderstatus.OrderStatusActions
import tasty.ui.orderstatus.OrderStatusManager
import tasty.ui.orderstatus.OrderStatusPaginationManager

/**
 * orderStatusFromComplexOrder supplies the complex order type, id, legs and the pairs check. The
 * separately resolved orderStatus drives prices, the status icon and most button flags.
 * isTriggerOrder switches OTOCO cards to trigger styling.
 */
class OrderStatusDelegateImpl(
    override var orderStatusFromComplexOrder: OrderStatus? = null,
    private val isTriggerOrder: Boolean = false,
    private val context: Context = App.instance.applicationContext,
    private val boulangerieContext: BoulangerieContext = BoulangerieContext(),
    private val complexOrderLegDelegate: ComplexOrderLegDelegate = ComplexOrderLegDelegateImpl()
) : OrderStatusDelegate {

    /**
     * Both updaters are created lazily in setupOrderStatus. Until then every subscribe and
     * unsubscribe call here does nothing, because each call goes through a safe call on a null
     * field.
     */
    private var marketPriceUpdater: RunLoopUpdater? = null
    private var orderStatusStateUpdater: RunLoopUpdater? = null
    /**
     * The status actually displayed. It is replaced only through setOrderStatus, so the state
     * subscription and the boule sources move together with it.
     */
    private var orderStatus: OrderStatus? = null

    /**
     * Source for orderStatusForComplexOrderId, which finds the live status matching the complex
     * order's id and order number.
     */
    private val paginationManager = boulangerieContext.userActivityModels.get().orderStatusManger.get().paginationManager

    /**
     * Holds the live mid or nat price while the order works. Afterwards it holds the filled price
     * line, or an empty string for non-filled orders.
     */
    private val marketPriceState = mutableStateOf(buildAnnotatedString { })
    private val orderStatusStateIconState: MutableState<String> =
        mutableStateOf(TastyworksIcon.ACTIONS_WORKING.toString())
    /**
     * Default colour shown until the first state update sets a status-specific colour.
     */
    private val orderStatusStateIconColorState = mutableStateOf(AppTheme.appColors.colorTextIconGeneralStaticWhite)

    private val secondaryOrderStatusStateIconState = mutableStateOf(false)
    private val showDuplicateButtonState = mutableStateOf(false)
    private val showEditButtonState = mutableStateOf(false)
    private val showOppositeButtonState = mutableStateOf(false)
    private val showCancelButtonState = mutableStateOf(false)
    private val showCancelComplexButtonState = mutableStateOf(false)

    private val limitPriceState = mutableStateOf(buildAnnotatedString { })
    private val stopPriceState = mutableStateOf(buildAnnotatedString { })

    /**
     * Each state is bound to its field in init, and its source order is attached in
     * setOrderStatus.
     */
    private val timeStampState: BouleState<UiViewAdapter, OrderStatus> = defaultBouleState()
    private val tifState: BouleState<UiViewAdapter, OrderStatus> = defaultBouleState()
    private val marketPriceCalculator = boulangerieContext.orderStatusModels.get().pricingCalculator.get()

    /**
     * Looks up the boule fields by their keys so the timestamp and time-in-force states can render
     * any OrderStatus assigned as their source later.
     */
    init {
        val timeStampField = UiBouleUtil.lookup<OrderStatus, UiViewAdapter, UiBouleBaseField<UiViewAdapter, OrderStatus>>("UiOrderStatus.TIMESTAMP_AT")
        timeStampState.setBouleField(timeStampField)

        val tifField = UiBouleUtil.lookup<OrderStatus, UiViewAdapter, UiBouleBaseField<UiViewAdapter, OrderStatus>>("UiOrderStatus.TIF")
        tifState.setBouleField(tifField)
    }

    /**
     * Builds a new header model on every access, so the icon and background are recomputed from
     * the current order types. The mutable states inside are shared, so later state changes still
     * reach a model that was already handed out.
     */
    private val complexOrderHeaderModel: ComplexOrderOverviewHeaderModel
        get() = ComplexOrderOverviewHeaderModel(
            icon = icon(),
            backgroundColor = backgroundColor(),
            orderStatusStateIcon = orderStatusStateIconState,
            orderStatusStateIconColor = orderStatusStateIconColorState,
            showSecondaryOrderStatusState = secondaryOrderStatusStateIconState,
            timeStamps = timeStampState.state
        )

    private val orderStatActionModel: OrderStatusActionsModel
        get() = OrderStatusActionsModel(
            showDuplicateButtonState,
            showEditButtonState,
            showOppositeButtonState,
            showCancelButtonState,
            showCancelComplexButtonState
        )

    /**
     * The complex type comes from orderStatusFromComplexOrder, while the limit and stop checks
     * read the resolved orderStatus. Example: a non-trigger OTOCO child with a limit type gets the
     * green accent, and a stop-like type gets red. An OCO always gets the strong surface, and
     * every other type gets null.
     */
    private fun backgroundColor() : Color? {
        return when(orderStatusFromComplexOrder?.complexOrderTag?.type) {
            ComplexOrderType.OTOCO -> {
                if (isTriggerOrder) {
                    AppTheme.appColors.colorBackgroundGeneralSurfaceStrong
                } else {
                    if (isLimitOrder()) {
                        AppTheme.appColors.colorBackgroundAccentGreen01
                    } else if (isStopLike()) {
                        AppTheme.appColors.colorBackgroundAccentRed01
                    } else {
                        null
                    }
                }
            }
            ComplexOrderType.OCO -> {
                AppTheme.appColors.colorBackgroundGeneralSurfaceStrong
            }
            else -> {
                null
            }
        }
    }

    /**
     * A working order that is not canceled always shows the gold working icon, whatever its state.
     * Otherwise the icon and colour are picked per terminal state.
     */
    private fun handleOrderStatusStateChange() {
        // update status values
        if (orderStatus?.canceledAt == null && OrderStatusUtil.isWorking(orderStatus)) {
            orderStatusStateIconState.value = TastyworksIcon.ACTIONS_WORKING.toString()
            orderStatusStateIconColorState.value = AppTheme.appColors.colorTextIconGeneralGoldSubtle
        } else {
            // States not listed here keep the icon and colour from the previous update.
            when (orderStatus?.state) {
                OrderStatusState.FILLED -> {
                    orderStatusStateIconState.value = TastyworksIcon.ACTIONS_FILLED.toString()
                    orderStatusStateIconColorState.value = AppTheme.appColors.colorTextIconGeneralBlueSubtle
                }

                OrderStatusState.EXPIRED -> {
                    orderStatusStateIconState.value = TastyworksIcon.CANCELLED.toString()
                    orderStatusStateIconColorState.value = AppTheme.appColors.colorTextIconGeneralSecondary
                }

                OrderStatusState.REMOVED,
                OrderStatusState.PARTIALLY_REMOVED,
                OrderStatusState.CANCELED,
                OrderStatusState.OTHER -> {
                    orderStatusStateIconState.value = TastyworksIcon.CANCELLED.toString()
                    orderStatusStateIconColorState.value = AppTheme.appColors.colorTextIconGeneralOrangeSubtle
                }

                OrderStatusState.REJECTED -> {
                    orderStatusStateIconState.value = TastyworksIcon.CANCELLED.toString()
                    orderStatusStateIconColorState.value = AppTheme.appColors.colorTextIconGeneralRedSubtle
                }

                else -> {
                }
            }
        }
        // Flags orders that have some fills but did not end FILLED, for example a canceled order
        // with partial fills gives true.
        secondaryOrderStatusStateIconState.value = (orderStatus?.hasFills() == true) &&
                orderStatus?.state != OrderStatusState.FILLED
        // Button flags are recomputed on each state notification so their visibility follows the
        // order's current state.
        updateOrderActionsButtonState()
    }

    private fun hasOrderLegs(): Boolean = orderStatusFromComplexOrder?.hasLegs() == true

    /**
     * Same selection as backgroundColor for OTOCO, but OCO and all other types give no icon.
     */
    private fun icon(): String? {
        return when (orderStatusFromComplexOrder?.complexOrderTag?.type) {
            ComplexOrderType.OTOCO -> {
                if (isTriggerOrder) {
                    TastyworksIcon.DETAILS.toString()
                } else {
                    if (isLimitOrder()) {
                        TastyworksIcon.TICK_UP.toString()
                    } else if (isStopLike()) {
                        TastyworksIcon.TICK_DOWN.toString()
                    } else {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * The ScheduleOnce updater runs updateMarketPrice when triggered. It only fires after
     * subscribeToMarketPriceUpdater registers it on the calculator.
     */
    private fun initMarketPriceUpdater(): RunLoopUpdater {
        return boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            updateMarketPrice()
        }
    }

    /**
     * Runs handleOrderStatusStateChange when triggered, once subscribeToOrderStatusStateUpdater
     * has registered it on the order's state property.
     */
    private fun initOrderStatusStateRunLoopUpdater(): RunLoopUpdater {
        return boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            handleOrderStatusStateChange()
        }
    }

    private fun isLimitOrder(): Boolean = OrderType.LIMIT_ONLY.contains(orderStatus?.orderType)

    private fun isStopLike(): Boolean = OrderType.isStopLike(orderStatus?.orderType)

    /**
     * The label is always styled secondary. A price is appended after a space in primary colour,
     * and cost-effect styling is added only when isCredit is non-null. Example: label "Limit" with
     * price "1.25" yields "Limit 1.25".
     */
    private fun priceAnnotatedString(
        label: String,
        price: String? = null,
        isCredit: Boolean? = null,
    ): AnnotatedString {
        return buildAnnotatedString {
            withStyle(style = SpanStyle(color = AppTheme.appColors.colorTextIconGeneralSecondary)) {
                append(label)
            }
            if (price != null) {
                withStyle(style = SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)) {
                    append(" $price")
                }
            }
            if (isCredit != null) {
                annotatedStringForCostEffect(isCredit)
            }
        }
    }


    /**
     * Fails fast when the complex order has no legs, so getOrderStatusModel throws for a legless
     * or null complex order rather than building an empty legs model.
     */
    private fun securityEntries(): List<OrderStatusLeg> {
        if (!hasOrderLegs()) {
            throw IllegalStateException("Expected order status leg but was null")
        }

        return orderStatusFromComplexOrder?.orderStatusLegs ?: listOf()
    }

    /**
     * Order matters here. Unsubscribing reads this.orderStatus, so it must run before the field is
     * reassigned, and subscribing then targets the new order. Passing null leaves nothing
     * subscribed and clears both boule sources.
     */
    private fun setOrderStatus(orderStatus: OrderStatus?) {
        if (this.orderStatus != null) {
            unsubscribeFromOrderStatusStateUpdater()
        }

        this.orderStatus = orderStatus

        if (orderStatus != null) {
            subscribeToOrderStatusStateUpdater()
        }

        timeStampState.setBouleSource(this.orderStatus)
        tifState.setBouleSource(this.orderStatus)
    }

    /**
     * The updaters must exist before setOrderStatus runs. Otherwise
     * subscribeToOrderStatusStateUpdater would skip registration through its null safe call and
     * state changes would never reach the UI.
     */
    private fun setupOrderStatus() {
        if (orderStatusStateUpdater == null) {
            orderStatusStateUpdater = initOrderStatusStateRunLoopUpdater()
        }
        if (marketPriceUpdater == null) {
            marketPriceUpdater = initMarketPriceUpdater()
        }

        orderStatusFromComplexOrder?.let {
            // The complex order id and order number together identify the matching live status.
            val (ocoId, orderNumber) = it.complexOrderId to it.orderNumber
            setOrderStatus(orderStatusForComplexOrderId(ocoId, orderNumber, paginationManager))
        }

        // fall back to the complex order's status if none was found
        if (orderStatus == null) {
            setOrderStatus(orderStatusFromComplexOrder)
        }

        // Prices are computed only after orderStatus is resolved, since each of these reads it.
        bindMarketPrice()
        updateLimitPrice()
        updateStopPrice()
    }


    /**
     * Removes any earlier registration before adding a new one, so repeated bindMarketPrice calls
     * rebind the updater rather than add to it.
     */
    private fun subscribeToMarketPriceUpdater() {
        unsubscribeFromMarketPriceUpdater()
        marketPriceUpdater?.on(marketPriceCalculator, OrderStatusMarketPricingCalculator.Property.cost)?.schedule()
    }

    private fun subscribeToOrderStatusStateUpdater() {
        unsubscribeFromOrderStatusStateUpdater()
        orderStatusStateUpdater?.on(orderStatus, OrderStatus.Property.state)?.schedule()
    }

    /**
     * Starts from the display form of the underlying symbol. For a non-trigger OTOCO child it
     * appends the close-at-profit or stop-loss label via the dash format string, for example
     * symbol, dash, stop-loss text for a stop order. The OTOCO check uses orderStatus's tag,
     * unlike icon and backgroundColor.
     */
    private fun title(): String {
        var t = TwSymbolUtil.INSTANCE.translateForDisplay(orderStatus?.underlyingSecurity)
        if (orderStatus?.complexOrderTag?.type == ComplexOrderType.OTOCO && !isTriggerOrder) {
            if (isLimitOrder()) {
                t = String.format(
                    context.getString(R.string.two_strings_connected_with_dash),
                    t,
                    context.getString(R.string.close_at_profit)
                )
            } else if (isStopLike()) {
                t = String.format(
                    context.getString(R.string.two_strings_connected_with_dash),
                    t,
                    context.getString(R.string.stop_loss)
                )
            }
        }
        return t
    }

    private fun unsubscribeFromMarketPriceUpdater() {
        marketPriceUpdater?.off(marketPriceCalculator, OrderStatusMarketPricingCalculator.Property.cost)
    }

    private fun unsubscribeFromOrderStatusStateUpdater() {
        // Targets whatever orderStatus currently holds, so it must run before that field changes.
        orderStatusStateUpdater?.off(orderStatus, OrderStatus.Property.state)
    }

    /**
     * Only FILLED orders show a filled price built from the average fill cost. Any other state
     * clears the line, and a null orderStatus leaves it untouched. The equality check skips
     * reassigning an identical string.
     */
    private fun updateFilledPrice() {
        orderStatus?.let {
            if (it.state == OrderStatusState.FILLED) {
                val string = context.getString(R.string.order_filled)
                val filledPrice = priceAnnotatedString(
                    label = string,
                    price = QuotePriceFormatter.format(it.averageFillCost.value, it),
                    isCredit = it.averageFillCost.isCredit
                )

                if (filledPrice != marketPriceState.value) {
                    marketPriceState.value = filledPrice
                }
            } else {
                marketPriceState.value = buildAnnotatedString {}
            }
        }
    }

    /**
     * Market orders get the label alone, and limit-like orders get the label, the formatted limit
     * price and credit styling. For any other type the previous value is kept.
     */
    private fun updateLimitPrice() {
        orderStatus?.let {
            if (it.orderType.isMarketOrder()) {
                limitPriceState.value = priceAnnotatedString(label = context.getString(R.string.mkt))
            }

            if (OrderType.isLimitLike(it.orderType)) {
                limitPriceState.value = priceAnnotatedString(
                    label = context.getString(R.string.order_limit),
                    price = QuotePriceFormatter.format(it.limitPrice, it),
                    isCredit = it.limitCost?.isCredit
                )
            }
        }
    }

    /**
     * The label comes from the calculator's price getter: MID gives the mid string and NAT the nat
     * string. With another getter or a null cost, the last shown price stays in place.
     */
    private fun updateMarketPrice() {
        marketPriceCalculator?.let {
            val cost = it.cost
            val priceType = when (marketPriceCalculator.priceGetter) {
                OrderEntryPricingService.MID -> context.getString(R.string.order_mid)
                OrderEntryPricingService.NAT -> context.getString(R.string.order_nat)
                else -> null
            }
            if (cost != null && priceType != null) {
                marketPriceState.value = priceAnnotatedString(
                    priceType,
                    QuotePriceFormatter.format(cost.value, marketPriceCalculator.orderStatus),
                    cost.isCredit
                )
            }
        }
    }

    /**
     * Pairs hide edit, opposite and cancel regardless of the order. Duplicate is evaluated in both
     * branches. Opposite and duplicate are both hidden as soon as any leg is expired.
     */
    private fun updateOrderActionsButtonState() {
        when {
            ComplexOrderUtil.isPairs(orderStatusFromComplexOrder?.complexOrderStatus) -> {
                // Complex Orders which are Pairs should not have Edit, Opposite, Cancel buttons
                showEditButtonState.value = false
                showOppositeButtonState.value = false
                showCancelButtonState.value = false
            }
            else -> {
                showEditButtonState.value = orderStatus?.isEditable ?: false
                showOppositeButtonState.value = OrderStatusActions.OPPOSITE.isAllowed(orderStatus)
                        && !SecurityEntriesUtil.isAnyExpired(orderStatus?.orderStatusLegs)

                showCancelButtonState.value = orderStatus?.isCancelable ?: false
            }
        }

        showDuplicateButtonState.value = OrderStatusActions.SIMILAR.isAllowed(orderStatus)
                && !SecurityEntriesUtil.isAnyExpired(orderStatus?.orderStatusLegs)

        // show cancel complex button
        updateCancelComplexButtonState()
    }

    /**
     * Written only when a stop trigger price is present. Otherwise the previous stop string is
     * kept.
     */
    private fun updateStopPrice() {
        orderStatus?.let {
            if (hasStopTriggerPrice(it.stopTriggerPrice)) {
                stopPriceState.value = priceAnnotatedString(
                    context.getString(R.string.order_stop),
                    QuotePriceFormatter.format(it.stopTriggerPrice, it)
                )
            }
        }
    }

    /**
     * A working, uncanceled order points the calculator at itself and listens for cost changes.
     * Any other order stops listening and shows the filled price, or clears the line.
     */
    override fun bindMarketPrice() {
        if (orderStatus?.canceledAt == null && OrderStatusUtil.isWorking(orderStatus)) {
            marketPriceCalculator.orderStatus = orderStatus
            subscribeToMarketPriceUpdater()
        } else {
            unsubscribeFromMarketPriceUpdater()
            updateFilledPrice()
        }

    }

    /**
     * Each call reruns the full setup and resubscribes. The limit and stop prices are passed as
     * snapshots, while marketPrice and the other states are passed live, so only those keep
     * updating after the model is built.
     */
    override fun getOrderStatusModel(): OrderStatusModel {
        setupOrderStatus()

        return OrderStatusModel(
            symbolTitle = title(),
            marketPrice = marketPriceState,
            limitPrice = limitPriceState.value,
            stopPrice = stopPriceState.value,
            tif = tifState.state,
            complexOrderLegsModel = complexOrderLegDelegate.orderStatusLegsModel(securityEntries()),
            complexOrderHeaderModel = complexOrderHeaderModel,
            orderStatus = orderStatus,
        )
    }

    /**
     * Drops both subscriptions but keeps the updaters, so a later getOrderStatusModel or
     * bindMarketPrice can subscribe them again.
     */
    override fun off() {
        unsubscribeFromMarketPriceUpdater()
        unsubscribeFromOrderStatusStateUpdater()
    }

    /**
     * Hands both updaters to safeTearDown, then detaches the order from the timestamp and
     * time-in-force states.
     */
    override fun tearDown() {
        safeTearDown(marketPriceUpdater, orderStatusStateUpdater)

        // tear down boule state
        timeStampState.setSource(null)
        tifState.setSource(null)
    }

    /**
     * True when this order is uncanceled and cancelable, or when the complex order has a complex
     * status that allows CANCEL_COMPLEX. For example, a filled child of a still-open complex order
     * can still show the button through the second condition.
     */
    override fun updateCancelComplexButtonState() {
        showCancelComplexButtonState.value = (orderStatus?.canceledAt == null
                && orderStatus?.isCancelable == true)
                || (orderStatusFromComplexOrder?.complexOrderStatus != null
                && OrderStatusActions.CANCEL_COMPLEX.isAllowed(orderStatusFromComplexOrder))
    }
}
