/*
 * Kinds of trade action a search result can offer, where Underlying carries an optional asset
 * type.
 */
package com.zendebex.app.scenes.search.viewModels

import com.cylania.trade.model.AssetType

sealed class SearchActionType {
    data class Underlying(val type: AssetType?): SearchActionType()
    object Option: SearchActionType()
    object Strategy: SearchActionType()
}
