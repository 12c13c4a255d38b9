package com.zendebex.app.scenes.search

import com.cylania.model.SymbolSearchResult
import com.cylania.trade.model.Security

interface FilteredSearchDelegate {
    fun onRowSelected(result: SymbolSearchResult)
    /**
     * Optional callbacks default to no-ops, so implementers override only the ones they need.
     */
    fun onFilterButtonClicked() {}

    // triggered when "Submit" is pressed. Returns first Result
    fun onSubmitFirstResult(security: Security?) {}

    // triggered if search selected and cleared
    fun onClear() {}
}
