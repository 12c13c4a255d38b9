/*
 * Dagger module that places the bracket, bracket V2, complex order overview and costs-and-charges
 * view models into the multibound ViewModel map, each keyed by its own class through ViewModelKey.
 * It also binds the ComplexOrderCoordinator interface to ComplexOrderCoordinatorImpl.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import androidx.lifecycle.ViewModel
import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinator
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinatorImpl
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderViewModelV2
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesViewModel
import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

@Module
abstract class BracketOrderModule {

    /**
     * Binds only adds an entry to the map; Dagger still builds the concrete view model through its
     * own injection.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BracketOrderViewModel::class)
    abstract fun bindBracketOrderViewModel(bracketOrderViewModel: BracketOrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BracketOrderViewModelV2::class)
    abstract fun bindBracketOrderViewModelV2(bracketOrderViewModelV2: BracketOrderViewModelV2): ViewModel

    /**
     * Reusable lets Dagger cache and share the coordinator instance, but it does not promise that
     * one instance is used everywhere.
     */
    @Binds
    @Reusable
    abstract fun bindComplexOrderCoordinator(impl: ComplexOrderCoordinatorImpl): ComplexOrderCoordinator

    @Binds
    @IntoMap
    @ViewModelKey(ComplexOrderOverviewViewModel::class)
    abstract fun bindComplexOrderOverviewViewModel(complexOrderOverviewViewModel: ComplexOrderOverviewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CostsAndChargesViewModel::class)
    abstract fun bindCostsAndChargesViewModel(costsAndChargesViewModel: CostsAndChargesViewModel): ViewModel

}
