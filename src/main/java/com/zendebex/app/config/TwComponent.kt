/*
 * Unscoped subcomponent of AppComponent, obtained through createTwComponent, that serves most
 * signed-in screens. It extends many injector interfaces, so one instance fills the @Inject
 * members of trading fragments, shared UI views and the listed scenes. It installs those scenes'
 * modules on top of AppComponent's bindings. Scenes that need their own child graph are reached
 * through factory methods, and each child inherits everything TwComponent and AppComponent
 * provide. Each createTwComponent call yields a new instance.
 */
package com.zendebex.app.config

import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopModule
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.fragment.BaseFragment
import com.zendebex.app.scenes.columnconfig.ColumnConfigComponent
import com.zendebex.app.scenes.columnconfig.ColumnConfigModule
import com.zendebex.app.scenes.crypto.CryptoComponent
import com.zendebex.app.scenes.crypto.CryptoModule
import com.zendebex.app.scenes.dashboard.DashboardComponent
import com.zendebex.app.scenes.dashboard.DashboardModule
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewComponent
import com.zendebex.app.scenes.fullscreenwebview.FullscreenWebViewModule
import com.zendebex.app.scenes.fx.FxComponent
import com.zendebex.app.scenes.fx.FxModule
import com.zendebex.app.scenes.home.HomeComponent
import com.zendebex.app.scenes.home.HomeModule
import com.zendebex.app.scenes.home.OtpControllersModule
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule
import com.zendebex.app.scenes.positions.PositionsComponent
import com.zendebex.app.scenes.positions.PositionsModule
import com.zendebex.app.scenes.positions.manage.ManagePositionsComponent
import com.zendebex.app.scenes.positions.manage.ManagePositionsModule
import com.zendebex.app.scenes.search.SearchComponent
import com.zendebex.app.scenes.search.SearchModule
import com.zendebex.app.scenes.settings.SettingsComponent
import com.zendebex.app.scenes.sidemenu.SideMenuComponent
import com.zendebex.app.scenes.sidemenu.SideMenuModule
import com.zendebex.app.scenes.tastylive.TastyliveComponent
import com.zendebex.app.scenes.tastylive.TastyliveModule
import com.zendebex.app.scenes.trade.TradeComponent
import com.zendebex.app.scenes.trade.TradeModule
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderComponent
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderModule
import com.zendebex.app.scenes.trade.options.settings.TableModeSettingsComponent
import com.zendebex.app.scenes.trade.options.settings.TableModeSettingsModule
import com.zendebex.app.scenes.transfermoney.TransferMoneyComponent
import com.zendebex.app.scenes.transfermoney.TransferMoneyModule
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewComponent
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewModule
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsComponent
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsModule
import com.zendebex.app.scenes.useractivity.UserActivityComponent
import com.zendebex.app.scenes.useractivity.UserActivityModule
import com.zendebex.app.scenes.watchlist.WatchlistComponent
import com.zendebex.app.scenes.watchlist.WatchlistModule

import dagger.Subcomponent

import tasty.mobile.config.MobilePositionsModule
import tasty.ui.BouleUiTradingModule

@Subcomponent(
    modules = [
        SideMenuModule::class,
        WatchlistModule::class,
        SearchModule::class,
        UnderlyingQuoteDetailsModule::class,
        ColumnConfigModule::class,
        TableModeSettingsModule::class,
        UserActivityModule::class,
        TradeModule::class,
        HomeModule::class,
        OtpControllersModule::class,
        TastyliveModule::class,
        BouleUiTradingModule::class,
        ManageOrderStatusesModule::class,
        BackgroundExecutionFiftyPercentPopModule::class,
        ManagePositionsModule::class,
        MobilePositionsModule::class,
        PositionsModule::class,
        TransferMoneyModule::class,
        DashboardModule::class,
        BracketOrderModule::class,
        CryptoModule::class,
        FullscreenWebViewModule::class,
        ZeroHashWebViewModule::class,
        FxModule::class,
    ]
)
/**
 * Extending these interfaces merges their inject and factory methods into this component, so their
 * targets are injected directly from TwComponent's graph rather than from a separate child.
 */
interface TwComponent :
        TradingInjectors,
        CommonUIInjectors,
        SideMenuComponent,
        WatchlistComponent,
        SearchComponent,
        UnderlyingQuoteDetailsComponent,
        ColumnConfigComponent,
        TableModeSettingsComponent,
        PositionsComponent,
        ManagePositionsComponent,
        UserActivityComponent,
        TradeComponent,
        HomeComponent {
    /**
     * Each factory method below returns a new child subcomponent instance per call, which inherits
     * TwComponent's and AppComponent's bindings.
     */
    fun tastyliveComponent(): TastyliveComponent
    fun inject(boulangerieContext: BoulangerieContext)
    fun bracketOrderComponent(): BracketOrderComponent
    fun cryptoComponent(): CryptoComponent
    fun fullScreenWebViewComponent(): FullScreenWebViewComponent
    fun zeroHashWebViewComponent(): ZeroHashWebViewComponent
    /**
     * Returns a factory rather than a component, so the caller supplies TransferMoneyComponent's
     * creation inputs and gets a new instance from each factory call.
     */
    fun moneyMovementComponent(): TransferMoneyComponent.Factory
    fun settingsComponent(): SettingsComponent
    /**
     * Members injection follows the declared parameter type, so a BaseFragment subclass passed
     * here gets only the fields declared in BaseFragment and its supertypes, not its own.
     */
    fun inject(fragment: BaseFragment)
    fun dashboardComponent(): DashboardComponent
    fun fxComponent(): FxComponent
}
