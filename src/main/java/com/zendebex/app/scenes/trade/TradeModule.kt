/*
 * Dagger module that binds the trade scene's controller and delegate implementations to their
 * interfaces and adds three ViewModels to the app's ViewModel map. @Binds methods only alias
 * another binding, so each Impl must itself be injectable, for example through an @Inject
 * constructor. The @IntoMap entries are keyed by ViewModelKey with the ViewModel's class, so a map
 * lookup by that class yields its provider.
 */
package com.zendebex.app.scenes.trade

import androidx.lifecycle.ViewModel
import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationController
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationControllerImpl
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationViewModelV2
import com.zendebex.app.scenes.trade.header.TradeInformationBoulangerieDelegate
import com.zendebex.app.scenes.trade.header.TradeInformationBoulangerieDelegateImpl
import com.zendebex.app.scenes.trade.header.TradeInformationController
import com.zendebex.app.scenes.trade.header.TradeInformationControllerImpl
import com.zendebex.app.scenes.trade.options.OptionsTradeController
import com.zendebex.app.scenes.trade.options.OptionsTradeControllerImpl
import com.zendebex.app.scenes.trade.options.table.OptionsTableController
import com.zendebex.app.scenes.trade.options.table.OptionsTableControllerImpl
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelDelegate
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelDelegateImpl
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorController
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorControllerImpl
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeController
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeControllerImpl
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentController
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentControllerImpl
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadController
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadControllerImpl
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesController
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesControllerImpl
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class TradeModule {

    /**
     * This entry makes TradeHeaderViewModel reachable through the map. Using the same class key in
     * another module would be a duplicate map key, which Dagger rejects at build time.
     */
    @Binds @IntoMap @ViewModelKey(TradeHeaderViewModel::class)
    abstract fun bindTradeHeaderViewModel(tradeHeaderViewModel: TradeHeaderViewModel): ViewModel

    @Binds
    abstract fun bindTradeController(impl: TradeControllerImpl): TradeController

    /**
     * TradeHeaderViewModel receives this binding through its constructor.
     */
    @Binds
    abstract fun bindTradeCoordinator(impl: TradeCoordinatorImpl): TradeCoordinator

    @Binds @IntoMap @ViewModelKey(ZeroHashDialogViewModel::class)
    abstract fun bindZeroHashDialogViewModel(zeroHashDialogViewModel: ZeroHashDialogViewModel): ViewModel

    /**
     * The method name says strategy, but it binds the strategy selector controller; only the types
     * decide the binding.
     */
    @Binds
    abstract fun bindStrategyController(impl: StrategySelectorControllerImpl): StrategySelectorController

    @Binds
    abstract fun bindOptionsTradeController(impl: OptionsTradeControllerImpl): OptionsTradeController

    /**
     * The key and parameter are the V2 class even though the method name omits the suffix.
     */
    @Binds @IntoMap @ViewModelKey(OrderConfirmationViewModelV2::class)
    abstract fun bindOrderConfirmationViewModel(orderConfirmationViewModelV2: OrderConfirmationViewModelV2): ViewModel

    @Binds
    abstract fun bindRollFuturesController(impl: RollFuturesControllerImpl): RollFuturesController

    @Binds
    abstract fun bindNumericalInputPadController(impl: NumericalInputPadControllerImpl): NumericalInputPadController

    @Binds
    abstract fun bindOrderConfirmationController(impl: OrderConfirmationControllerImpl): OrderConfirmationController

    @Binds
    abstract fun bindUnderlyingTradeContentController(impl: UnderlyingTradeContentControllerImpl): UnderlyingTradeContentController

    @Binds
    abstract fun bindUnderlyingTradeController(impl: UnderlyingTradeControllerImpl): UnderlyingTradeController

    @Binds
    abstract fun bindTradeInformationController(impl: TradeInformationControllerImpl): TradeInformationController

    /**
     * Delegate bindings follow the same interface-to-Impl pattern as the controllers.
     */
    @Binds
    abstract fun bindTradeInformationBoulangerieDelegate(impl: TradeInformationBoulangerieDelegateImpl): TradeInformationBoulangerieDelegate

    @Binds
    abstract fun bindOptionsTableController(impl: OptionsTableControllerImpl): OptionsTableController

    /**
     * No scope annotation appears in this module, so each binding is unscoped unless its Impl
     * class declares a scope.
     */
    @Binds
    abstract fun bindOptionsTableTradePanelDelegate(impl: OptionsTableTradePanelDelegateImpl): OptionsTableTradePanelDelegate
}
