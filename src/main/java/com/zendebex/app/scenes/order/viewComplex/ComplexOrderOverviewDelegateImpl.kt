/*
 * Turns a complex order status into overview models by creating one order status child delegate
 * per order, plus a lazily created child for the trigger order. Each read of baseOverviewModel
 * tears down and discards the previous children before building new ones, and the pairs and OTOCO
 * models each read it once, so every read replaces the child set. off, on and tearDown fan out to
 * the children that currently exist and touch the trigger child only if it was created. The user
 * activity and trade model holders are fetched at construction and back the service accessors.
 */
package com.zendebex.app.scenes.order.viewComplex

import com.cylania.text.ComplexOrderFormatter
import com.cylania.text.TextBundle
import com.cylania.trade.model.Account
import com.cylania.trade.model.ComplexOrderStatus
import com.cylania.trade.service.ComplexOrderEntryService
import com.cylania.trade.service.OrderEntryService
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieTradeModels
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.order.orderstatus.OrderStatusDelegate
import com.zendebex.app.scenes.order.orderstatus.OrderStatusDelegateImpl
import com.zendebex.app.scenes.trade.bracketOrder.BaseOverviewModel
import com.zendebex.app.scenes.trade.bracketOrder.OtocoOverviewModel
import com.zendebex.app.scenes.trade.bracketOrder.PairsOverviewModel

class ComplexOrderOverviewDelegateImpl(
    override var complexOrderStatus: ComplexOrderStatus? = null,
    val boulangerieContext: BoulangerieContext = BoulangerieContext(),
    private val delegates: Delegates = object : Delegates {
        override val orderStatusDelegateList: MutableList<OrderStatusDelegate> = mutableListOf()
        // Created on first use only, so off/tearDown can skip it when never touched
        override val triggerOrderStatusDelegate: Lazy<OrderStatusDelegateImpl> = lazy { OrderStatusDelegateImpl(isTriggerOrder = true) }
    }
) : ComplexOrderOverviewDelegate {

    // Resolved once when the object is built, not on each accessor call.
    private val model: BoulangerieUserActivityModels = boulangerieContext.userActivityModels.get()
    private val tradeModel: BoulangerieTradeModels = boulangerieContext.tradeModels.get()

    override val baseOverviewModel: BaseOverviewModel
        get() {
            // Old children are torn down and removed first so repeated reads don't pile up
            // subscribed children; without this the list would grow by one entry per order on
            // every read.
            delegates.orderStatusDelegateList.forEach {
                safeTearDown(it)
            }
            delegates.orderStatusDelegateList.clear()
            return BaseOverviewModel(
                title = TextBundle.COMPLEX_ORDER.getNestedText(complexOrderStatus?.type),
                orderStatusModels = complexOrderStatus?.orders?.map {
                    OrderStatusDelegateImpl(it).apply {
                        delegates.orderStatusDelegateList.add(this)
                    }.getOrderStatusModel()
                } ?: emptyList()
            )
        }

    override val pairsOverviewModel: PairsOverviewModel
        get() {
            return PairsOverviewModel(
                triggerRatio = ComplexOrderFormatter.pairsRatioPrice(complexOrderStatus),
                baseOverviewModel = baseOverviewModel
            )
        }

    override val complexOrderOverviewModel: OtocoOverviewModel
        get() {
            // Reuses the single trigger child and only replaces its input; its model is built
            // before baseOverviewModel rebuilds the other children.
            return delegates.triggerOrderStatusDelegate.value.apply {
                orderStatusFromComplexOrder = complexOrderStatus?.triggerOrder
            }.let {
                OtocoOverviewModel(
                    triggerContentModel = it.getOrderStatusModel(),
                    baseOverviewModel = baseOverviewModel
                )
            }
        }

    override fun complexOrderEntryService(): ComplexOrderEntryService = model.complexOrderEntryService.get()

    override fun currentAccount(): Account = model.tradeSession.get().currentAccount

    override fun orderEntryLoadingState(): OrderEntryLoadingState = tradeModel.orderEntryLoadingState.get()

    override fun orderEntryManager(): OrderEntryManager = tradeModel.orderEntryManager.get()

    override fun orderEntryService(): OrderEntryService = model.orderEntryService.get()

    override fun off() {
        // Checked so pausing never creates the trigger child just to switch it off.
        if (delegates.triggerOrderStatusDelegate.isInitialized()) {
            delegates.triggerOrderStatusDelegate.value.off()
        }

        delegates.orderStatusDelegateList.forEach {
            it.off()
        }
    }

    // Rebuilding each child's model subscribes it again to what off() detached.
    override fun on() {
        if (delegates.triggerOrderStatusDelegate.isInitialized()) {
            delegates.triggerOrderStatusDelegate.value.getOrderStatusModel()
        }

        delegates.orderStatusDelegateList.forEach {
            it.getOrderStatusModel()
        }
    }

    override fun tearDown() {
        delegates.triggerOrderStatusDelegate.let {
            if (it.isInitialized()) {
                safeTearDown(it.value)
            }
        }

        // Clearing after teardown means a later baseOverviewModel read starts from an empty list,
        // while the trigger child stays cached in the Lazy.
        delegates.orderStatusDelegateList.forEach {
            safeTearDown(it)
        }
        delegates.orderStatusDelegateList.clear()
    }
}
