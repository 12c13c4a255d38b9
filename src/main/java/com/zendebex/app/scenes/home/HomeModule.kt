/*
 * Dagger module for the home scene: binds HomeCoordinatorImpl as both HomeCoordinator and
 * BaseCoordinator<HomeCoordinator.Route>, and contributes five view models to the ViewModel
 * multibinding map, each keyed by its own class through ViewModelKey.
 */
package com.zendebex.app.scenes.home

import androidx.lifecycle.ViewModel
import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesViewModel
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewModelV2
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewModelV2
import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

@Module
abstract class HomeModule {
    @Binds
    @Reusable
    abstract fun bindHomeCoordinator(impl: HomeCoordinatorImpl): HomeCoordinator

    @Binds
    @Reusable
    abstract fun bindBaseHomeCoordinator(impl: HomeCoordinatorImpl): BaseCoordinator<HomeCoordinator.Route>

    /**
     * A factory reading this map can build each view model by its class; a second binding with the
     * same key would fail the Dagger build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ReleaseNotesViewModel::class)
    abstract fun bindReleaseNotesViewModel(releaseNotesViewModel: ReleaseNotesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CryptoTradeViewModelV2::class)
    abstract fun bindCryptoTradeViewModelV2(cryptoTradeViewModelV2: CryptoTradeViewModelV2): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UnderlyingTradeViewModelV2::class)
    abstract fun bindUnderlyingTradeViewModelV2(underlyingTradeViewModelV2: UnderlyingTradeViewModelV2): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RollFuturesViewModelV2::class)
    abstract fun bindRollFuturesViewModel(rollFuturesViewModelV2: RollFuturesViewModelV2): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuoteAlertCreateViewModel::class)
    abstract fun bindQuoteAlertCreateViewModel(quoteAlertCreateViewModel: QuoteAlertCreateViewModel): ViewModel
}
