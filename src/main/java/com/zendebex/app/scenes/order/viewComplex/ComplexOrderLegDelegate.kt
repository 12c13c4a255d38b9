/*
 * Contract for turning an order's security entries into leg display models, one per entry.
 */
package com.zendebex.app.scenes.order.viewComplex

import com.cylania.trade.model.SecurityEntry
import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel

interface ComplexOrderLegDelegate {
    fun orderStatusLegsModel(securityEntries: List<SecurityEntry>): List<ComplexOrderLegModel>
}
