/*
 * Declares an observable list of chain table models and a mapping that builds such models from row
 * entries.
 */
package com.zendebex.app.scenes.orderchains

import androidx.compose.runtime.MutableState
import com.cylania.boule.BouleArray
import tasty.ui.orderchains.BaseChainRowEntry

interface OrderChainsTableDelegate {
    val orderChainsStates: MutableState<List<OrderChainTableChainModel>>
    fun tableModels(rows: BouleArray<BaseChainRowEntry>): List<OrderChainTableChainModel>
}
