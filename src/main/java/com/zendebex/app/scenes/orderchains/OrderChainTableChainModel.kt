/*
 * Joins one chain's header model with its list of node models.
 */
package com.zendebex.app.scenes.orderchains

data class OrderChainTableChainModel(
    val chainHeaderModel: OrderChainTableChainHeaderModel,
    val chainNodeModels: List<OrderChainTableNodeModel>)
