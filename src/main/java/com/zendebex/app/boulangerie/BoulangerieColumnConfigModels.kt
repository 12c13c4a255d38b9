/*
 * Holds the watchlist, positions and trade table configuration managers together so they can be
 * injected as one dependency.
 */
package com.zendebex.app.boulangerie

import com.cylania.trade.model.OptionQuote
import com.cylania.trade.model.Quote

import dagger.Lazy

import javax.inject.Inject

import tasty.mobile.bouletable.BouleTableConfigurationManager
import tasty.mobile.preference.TableModePreferences
import tasty.ui.WatchlistPreferences
import tasty.ui.position.PositionTablePreferences
import tasty.ui.position.model.BasePositionRowEntry

/**
 * Each manager is a dagger Lazy, so it is created only on its first get() call; as a data class,
 * equality and hashing compare the three Lazy wrappers, not the managers.
 */
data class BoulangerieColumnConfigModels @Inject constructor(
    val watchlistTableConfigurationManager: Lazy<BouleTableConfigurationManager<Quote, WatchlistPreferences>>,
    val positionsTableConfigurationManager: Lazy<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>>,
    val tradeTableConfigurationManager: Lazy<BouleTableConfigurationManager<OptionQuote, TableModePreferences>>
)
