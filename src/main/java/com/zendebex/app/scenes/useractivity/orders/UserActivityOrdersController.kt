/*
 * Contract for the orders screen's controller: an observable empty-list flag plus actions for
 * security, search results, filter taps and activity results; as a DefaultLifecycleObserver it
 * also receives lifecycle callbacks.
 */
package com.zendebex.app.scenes.useractivity.orders

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import com.cylania.model.SymbolSearchResult
import com.cylania.trade.model.Security

interface UserActivityOrdersController : DefaultLifecycleObserver {
    // Data
    val isOrdersEmpty: MutableState<Boolean>

    // Actions
    fun setSecurity(security: Security?)
    fun onSearchResultUpdated(result: SymbolSearchResult?)
    fun onFilterClicked(view: UserActivityOrdersView)
    fun onActivityResult(result: ActivityResult, view: UserActivityOrdersView)
}
