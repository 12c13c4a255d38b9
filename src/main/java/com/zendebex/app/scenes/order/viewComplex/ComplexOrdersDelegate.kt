/*
 * Supplies the collaborators for complex order entry: the complex and plain order entry services,
 * the current account, the entry manager and a loading state, all declared non-null.
 */
package com.zendebex.app.scenes.order.viewComplex

import com.cylania.trade.model.Account
import com.cylania.trade.service.ComplexOrderEntryService
import com.cylania.trade.service.OrderEntryService
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager

interface ComplexOrdersDelegate {

    fun complexOrderEntryService(): ComplexOrderEntryService
    fun currentAccount(): Account
    fun orderEntryLoadingState(): OrderEntryLoadingState
    fun orderEntryManager(): OrderEntryManager
    fun orderEntryService(): OrderEntryService
}
