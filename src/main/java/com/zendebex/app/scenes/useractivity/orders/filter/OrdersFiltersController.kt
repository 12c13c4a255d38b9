/*
 * Defines the order filters controller as an Android lifecycle observer, plus file-private order
 * filter type strings.
 */
package com.zendebex.app.scenes.useractivity.orders.filter

import androidx.lifecycle.DefaultLifecycleObserver

interface OrdersFiltersController : DefaultLifecycleObserver

private const val OTHER_ORDER_FILTER = "OTHER_ORDER"
private const val WORKING_ORDER_FILTER = "WORKING_ORDER"
private const val CANCELED_ORDER_FILTER = "CANCELED_ORDER"
private const val FILLED_ORDER_FILTER = "OTHER"
