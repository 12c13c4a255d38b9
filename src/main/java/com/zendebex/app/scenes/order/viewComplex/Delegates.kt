package com.zendebex.app.scenes.order.viewComplex

import com.zendebex.app.scenes.order.orderstatus.OrderStatusDelegate
import com.zendebex.app.scenes.order.orderstatus.OrderStatusDelegateImpl

interface Delegates {

    val orderStatusDelegateList: MutableList<OrderStatusDelegate>
    /**
     * Lazy, so callers can check whether the trigger delegate was ever created before using it.
     */
    val triggerOrderStatusDelegate: Lazy<OrderStatusDelegateImpl>
}
