package com.zendebex.app.scenes.useractivity.orders.filter

import androidx.lifecycle.e_2

/**
 * Lifecycle observer for the orders filter screen; the owner passed to its callbacks must be an
 * OrdersFiltersView.
 */
interface OrdersFiltersController : e_2
