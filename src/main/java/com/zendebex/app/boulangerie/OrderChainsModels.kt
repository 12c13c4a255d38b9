/*
 * Bundles the order-chains table manager and its table configuration for OrderChainStatistics rows
 * as Dagger Lazy handles, each created on its first get().
 */
package com.zendebex.app.boulangerie

import com.cylania.tw.orderchain.OrderChainStatistics
import dagger.Lazy
import javax.inject.Inject
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.orderchains.OrderChainsTableManager

data class OrderChainsModels @Inject constructor(
        val orderChainsTableManager: Lazy<OrderChainsTableManager>,
        val orderChainsTableConfiguration: Lazy<BouleTableConfiguration<OrderChainStatistics>>
)
