/*
 * Wraps one complex order status for delivery on OrderStatusEventBus.
 */
package com.zendebex.app.bus.events

import com.cylania.trade.model.ComplexOrderStatus

data class OrderStatusEvent(val complexOrderStatus: ComplexOrderStatus) : Event
