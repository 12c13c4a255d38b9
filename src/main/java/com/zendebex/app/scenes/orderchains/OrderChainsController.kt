/*
 * Declares the controller contract for the order-chains screen. As a lifecycle observer, it gives
 * the UI the days-back dropdown and the table, totals, filter and position models.
 */
package com.zendebex.app.scenes.orderchains

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import com.zendebex.app.view.dropdownmenu.DropDownModel

interface OrderChainsController : DefaultLifecycleObserver {
    val daysBackFilterDropDownModel: DropDownModel

    /**
     * The list sits in a MutableState, so Compose readers recompose whenever the list is replaced.
     */
    fun orderChainsTableModelsState(): MutableState<List<OrderChainTableChainModel>>

    fun orderChainsTotalsPageModels(): List<OrderChainsTotalsPageModel>

    fun orderChainsStateFilterModel(): OrderChainsStateFilterModel

    fun orderChainsManagePositionsModel(): OrderChainsManagePositionsModel
}
