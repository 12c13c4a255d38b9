/*
 * Backs the crypto screen by gathering child view models (header, news, crypto, futures and ETF
 * lists, portfolio) and sending screen actions to the home coordinator as routes. on() and off()
 * forward to the header, list and portfolio children. cryptoPortfolioDataModel() takes a snapshot
 * of the portfolio view model's Compose state, with its callbacks bound to that view model's
 * methods. The learn links open in a full-screen web view route with a fixed title.
 */
package com.zendebex.app.scenes.crypto

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cylania.util.PercentUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.crypto.lists.CryptoListViewModel
import com.zendebex.app.scenes.crypto.lists.ETFListViewModel
import com.zendebex.app.scenes.crypto.lists.FuturesListViewModel
import com.zendebex.app.scenes.crypto.news.CryptoNewsViewModel
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeHeaderViewModel

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import tasty.analytics.AnalyticsManager
import tasty.mobile.RootViewIdentifier

class CryptoViewModel @Inject constructor(
    val headerViewModel: HomeHeaderViewModel,
    val cryptoNewsViewModel: CryptoNewsViewModel,
    val analyticsManager: AnalyticsManager,
    val cryptoListViewModel: CryptoListViewModel,
    val futuresListViewModel: FuturesListViewModel,
    val etfListViewModel: ETFListViewModel,
    val cryptoPortfolioViewModel: CryptoPortfolioViewModel,
    @Named("appActivity") val appActivityProvider: Provider<AppCompatActivity>,
    override val coordinator: HomeCoordinator,
) : RoutableViewModel<HomeCoordinator.Route>(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Every learn link goes through this route, so they all share the same web view title.
     */
    private fun launchLearnUrl(url: String) {
        trigger(HomeCoordinator.Route.FullScreenWebView(url, "Learn about crypto"))
    }

    fun logScreenDidAppear() {
        analyticsManager.trackScreen(RootViewIdentifier.CRYPTO.identifier)
    }

    /**
     * Starts true, so the screen can scroll until something sets it to false.
     */
    var isCryptoScrollEnabled: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Reads each state's value at the moment of the call, so the returned model does not update
     * itself. A caller running inside composition is subscribed to those states and rebuilds the
     * model when they change.
     */
    fun cryptoPortfolioDataModel() = CryptoPortfolioDataModel(
        formattedBalance = cryptoPortfolioViewModel.currentValue.state.value.text,
        formattedDailyBalancePercentChange = cryptoPortfolioViewModel.dayGainChange.state.value.text,
        numericDirection = PercentUtil.toNumericDirection(
            cryptoPortfolioViewModel.dayGainChange.source?.totalCryptoDayGainChange
        ),
        isCryptoEnabled = cryptoPortfolioViewModel.isCryptoEnabled.value,
        onTransferClick = cryptoPortfolioViewModel::onTransferClick,
        onBannerClick = cryptoPortfolioViewModel::goToPortfolio,
        onEnableCryptoClick = cryptoPortfolioViewModel::enableCrypto,
        hasZeroBalance = cryptoPortfolioViewModel.hasZeroBalance.value,
    )

    /**
     * Forwards to the same children, in the same order, as on().
     */
    override fun off() {
        headerViewModel.off()
        cryptoListViewModel.off()
        futuresListViewModel.off()
        etfListViewModel.off()
        cryptoPortfolioViewModel.off()
    }

    override fun on() {
        headerViewModel.on()
        cryptoListViewModel.on()
        futuresListViewModel.on()
        etfListViewModel.on()
        cryptoPortfolioViewModel.on()
    }

    /**
     * Children are torn down before super.onCleared() runs.
     */
    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    override fun tearDown() {
        cryptoListViewModel.tearDown()
        futuresListViewModel.tearDown()
        etfListViewModel.tearDown()
        cryptoPortfolioViewModel.tearDown()
    }

    /**
     * Each learn handler passes its fixed article URL to launchLearnUrl.
     */
    fun onWhatIsBitcoinClick() =
        launchLearnUrl(
            "https://learn.example/cryptocurrency/bitcoin/what-is-bitcoin/"
        )

    fun onWhatIsEthereumClick() =
        launchLearnUrl(
            "https://learn.example/cryptocurrency/ethereum/what-is-ethereum/"
        )

    fun onWhatIsCryptocurrencyClick() =
        launchLearnUrl(
            "https://learn.example/cryptocurrency/what-is-cryptocurrency-trading/"
        )
}
