/*
 * Shows one liquidity pool order as a RecyclerView row. bindSummaryView stores the OrderStatus and
 * the LiquidityPool built from it, then writes display data into a Compose state that the progress
 * bar content reads. on() points the boule views at the stored order and subscribes two run-loop
 * updaters to its state, partialFill and remainingQuantity properties. When those updaters fire,
 * they refresh the status image, the partial-fill marker and the progress data. off() undoes the
 * subscriptions and tearDown() disposes the updaters, so the expected order is bindSummaryView,
 * on, off, then tearDown. The collapsible footer holds Compose action buttons filled by
 * setOrderStatusActions.
 */
package com.zendebex.app.scenes.useractivity.orders

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.LiquidityPool
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusState
import com.cylania.trade.util.SecurityEntriesUtil
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsModel
import com.zendebex.app.scenes.useractivity.orders.view.OrderStatusActionsView
import com.zendebex.app.view.ZendeBexIconView
import com.zendebex.app.view.boule.BaseBouleView
import tasty.mobile.util.LiquidityPoolFormatUtil
import tasty.runloop.RunLoop
import tasty.ui.boule.UiLiquidityAllocation

internal class LiquidityPoolViewHolder(
    view: View,
    runLoop: RunLoop,
) : RecyclerView.ViewHolder(view), OrderItemViewHolder, BoulangerieDelegate, BoulangerieOnDelegate {
    private val orderStatusImage = OrderStatusImage(view.findViewById(R.id.order_status_image))
    private val secondaryStatusImage = view.findViewById<View>(R.id.secondary_order_status_image)
    private val orderArrowImage = view.findViewById<ZendeBexIconView>(R.id.order_arrow)
    private val typeTextView = view.findViewById<TextView>(R.id.liq_pool_type)
    /**
     * Nullable because the layout may lack a footer; then collapse and expand do nothing and
     * isActionViewVisible reports false.
     */
    private val footer = view.findViewById<View?>(R.id.liq_pool_actions_footer)
    private val progressBar = view.findViewById<ComposeView>(R.id.progress_bar)
    private val managePositions = footer?.findViewById<ComposeView?>(R.id.manage_positions_compose_view)

    private val bouleViews = listOf(
        R.id.symbol,
        R.id.order_tif,
        R.id.order_date_time,
        R.id.liq_pool_max,
    )
        .map { view.findViewById<BaseBouleView<*, OrderStatus>>(it) }

    /**
     * Assigned in the init block at the end of the class, which runs after the view lookups above,
     * so its callbacks can use those views.
     */
    private val orderStatusStateUpdater: RunLoopUpdater
    private val remainingQuantityUpdater: RunLoopUpdater

    /**
     * Null until the first bindSummaryView; while null, bindBouleViews leaves every boule view
     * unchanged.
     */
    private var orderStatus: OrderStatus? = null

    /**
     * Compose state read inside the progress bar content, so assigning it recomposes the bar
     * without calling setContent again.
     */
    internal val liquidityPoolDisplayData = mutableStateOf<LiquidityPoolData?>(null)

    internal var liquidityPoolOrderStatus: LiquidityPool? = null

    override val view: View = itemView

    private fun bindBouleViews() {
        orderStatus?.let { os ->
            for (bv in bouleViews) {
                // The max-fill-per-round field reads from the liquidity pool view of the order
                if (bv.field == UiLiquidityAllocation.MAX_FILL_PER_ROUND_VALUE) {
                    bv.source = LiquidityPool(os)
                } else {
                    bv.source = os
                }
            }
        }
    }

    /**
     * Each call replaces the previous content; the lambda reads the state on every recomposition.
     */
    private fun setupProgressBar() {
        progressBar.setContent {
            AppTheme {
                val data = liquidityPoolDisplayData.value

                // Null when no pool could be derived from the order, which leaves the progress
                // area empty.
                if (data == null) {
                    return@AppTheme
                }

                LiquidityPoolProgress(
                    fillProgressText = data.fillProgressText,
                    displayPercent = data.displayPercent,
                    percent = data.percentValue,
                    active = data.isActive,
                )
            }
        }
    }

    override fun bindSummaryView(orderStatus: OrderStatus) {
        this.orderStatus = orderStatus
        // Kept separately because the updaters, the description text and the action view all read
        // the pool form rather than the raw order.
        this.liquidityPoolOrderStatus = LiquidityPool.fromOrderStatus(orderStatus)
        liquidityPoolDisplayData.value = liquidityPoolOrderStatus?.toDisplayData()
        typeTextView.text = LiquidityPoolFormatUtil.getDescriptionString(liquidityPoolOrderStatus)
        orderStatusImage.updateState(liquidityPoolOrderStatus)
        setupProgressBar()
    }

    override fun collapseActionView() {
        orderArrowImage.iconText = "ARROW_DOWN"
        footer?.visibility = View.GONE
    }

    override fun expandActionView() {
        orderArrowImage.iconText = "ARROW_UP"
        footer?.visibility = View.VISIBLE
    }

    override fun isActionViewVisible(): Boolean = footer?.isVisible ?: false

    /**
     * Unsubscribes the currently stored objects, so it must run before a rebind replaces them, or
     * the updaters stay attached to the old order.
     */
    override fun off() {
        bouleViews.forEach { it.source = null }
        orderStatusStateUpdater
            .off(orderStatus, OrderStatus.Property.state)
            .off(orderStatus, OrderStatus.Property.partialFill)

        remainingQuantityUpdater
            .off(liquidityPoolOrderStatus, LiquidityPool.Property.remainingQuantity)
    }

    override fun on() {
        bindBouleViews()

        orderStatusStateUpdater
            .on(orderStatus, OrderStatus.Property.state)
            .on(orderStatus, OrderStatus.Property.partialFill)
            .schedule()

        remainingQuantityUpdater
            .on(liquidityPoolOrderStatus, LiquidityPool.Property.remainingQuantity)
            .schedule()
    }

    override fun setOrderStatusActions(actionsModel: ManageOrderStatusActionsModel) {
        managePositions?.apply {
            // Disposes the composition when the view detaches or RecyclerView releases the holder
            // from its pool.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

            setContent {
                OrderStatusActionsView(
                    orderStatusActionGroupsState = actionsModel.orderStatusActionGroupsState,
                    noActionsVisibleState = actionsModel.noActionsVisibleState,
                    showZHCustody = SecurityEntriesUtil.isCrypto(liquidityPoolOrderStatus?.orderStatusLegs),
                )
            }
        }
    }

    override fun tearDown() {
        orderStatusStateUpdater.tearDown()
        remainingQuantityUpdater.tearDown()
    }

    init {
        orderStatusStateUpdater = RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                orderStatusImage.updateState(liquidityPoolOrderStatus)
                // With no order bound, the partial-fill marker is hidden.
                secondaryStatusImage.isVisible = orderStatus?.isPartialFill ?: false
            }
        )
        remainingQuantityUpdater = RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                liquidityPoolDisplayData.value = liquidityPoolOrderStatus?.toDisplayData()
            }
        )
    }
}

internal fun LiquidityPool.toDisplayData(): LiquidityPoolData {
    val fillProgressText = UiLiquidityAllocation.FILL_PROGRESS.format(this)
    val percent = takerAllocatedPercent.fraction.toFloat()
    val displayPercent = UiLiquidityAllocation.PERCENT_ALLOCATED_TO_TAKERS.format(this)
    // A null state gives false on both sides, so the bar is inactive; any non-end state, or
    // FILLED, gives true, while other end states give false.
    val isActive = state?.isEndState() == false || state == OrderStatusState.FILLED
    return LiquidityPoolData(fillProgressText, percent, displayPercent, isActive)
}
