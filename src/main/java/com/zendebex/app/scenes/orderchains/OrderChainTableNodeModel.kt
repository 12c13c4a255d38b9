/*
 * Holds one order-chain table node: a header model, its leg models, and a mutable selection flag
 * that Compose can observe.
 */
package com.zendebex.app.scenes.orderchains

import androidx.compose.runtime.MutableState
import com.zendebex.app.scenes.tastylive.PublicOrderOptionLikeLegModel

data class OrderChainTableNodeModel(
    val nodeHeaderModel: OrderChainNodeHeaderModel,
    val nodeLegModels: List<PublicOrderOptionLikeLegModel>,
    val isSelected: MutableState<Boolean>
)
