package com.zendebex.app.scenes.useractivity.orders.filter

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Lifecycle observer for the orders filter screen; the owner passed to its callbacks must be an
 * OrdersFiltersView.
 */
interface OrdersFiltersController : DefaultLifecycleObserver
