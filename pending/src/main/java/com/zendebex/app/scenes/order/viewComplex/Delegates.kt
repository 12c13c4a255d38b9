package com.zendebex.app.scenes.order.viewComplex

import com.zendebex.app.scenes.order.orderstatus.OrderStatusDelegate

interface Delegates {

    val orderStatusDelegateList: List<OrderStatusDelegate>
    /**
     * Star-projected lazy, so callers can force initialisation without knowing its value type.
     */
    val triggerOrderStatusDelegate: Lazy<*>
}
