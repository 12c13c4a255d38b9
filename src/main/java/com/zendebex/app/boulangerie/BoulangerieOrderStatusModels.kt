/*
 * Groups the order-status pricing calculator, the two action-menu factories and the Android action
 * handler into one holder that Dagger injects, so consumers take one parameter.
 */
package com.zendebex.app.boulangerie

import com.cylania.ui.bind.OrderStatusMarketPricingCalculator
import com.zendebex.app.scenes.order.orderstatus.AndroidManageOrderStatusActionHandler

import dagger.Lazy

import javax.inject.Inject

import tasty.mobile.MobileManageOrderStatusActionsMenuFactory
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory

/**
 * As a data class, its equals and hashCode compare the four Lazy handles rather than the objects
 * they provide, so comparing holders does not call get() on any of them.
 */
data class BoulangerieOrderStatusModels @Inject constructor(
    val pricingCalculator: Lazy<OrderStatusMarketPricingCalculator>,
    val manageOrderStatusActionMenuFactory: Lazy<ManageOrderStatusActionMenuFactory>,
    val mobileManageOrderStatusActionsMenuFactory: Lazy<MobileManageOrderStatusActionsMenuFactory>,
    val androidManageOrderStatusActionHandler: Lazy<AndroidManageOrderStatusActionHandler>
)
