/*
 * Bundles four order-entry dependencies into one Dagger-injected holder, so a consumer can take a
 * single constructor parameter instead of four.
 */
package com.zendebex.app.boulangerie

import com.cylania.trade.service.OrderEntryService
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState

import dagger.Lazy

import javax.inject.Inject

import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager

/**
 * Each field is a Dagger Lazy, so its object is provided only on the first get() call and reused
 * after that; injecting this holder provides none of them.
 */
data class BoulangerieOrderModels @Inject constructor(
    val orderEntryManager: Lazy<OrderEntryManager>,
    val orderEntryService: Lazy<OrderEntryService>,
    val orderEntryTimeInForceState: Lazy<OrderEntryTimeInForceState>,
    val underlyingWorkingOrderStatusesManager: Lazy<UnderlyingWorkingOrderStatusesManager>
)
