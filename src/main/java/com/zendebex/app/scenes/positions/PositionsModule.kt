/*
 * Sets up the Dagger bindings for the positions screen. Each interface is bound to its Impl class,
 * and the filter view model is added to the app's ViewModel map.
 */
package com.zendebex.app.scenes.positions

import androidx.lifecycle.ViewModel
import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.positions.content.PositionsContentController
import com.zendebex.app.scenes.positions.content.PositionsContentControllerImpl
import com.zendebex.app.scenes.positions.filter.PositionsFilterViewModel
import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

@Module
abstract class PositionsModule {
    @Binds
    abstract fun bindPositionsController(impl: PositionsControllerImpl): PositionsController

    /**
     * Dagger may reuse a coordinator instance across injections, but it does not promise a single
     * instance.
     */
    @Reusable
    @Binds
    abstract fun bindPositionsCoordinator(impl: PositionsCoordinatorImpl): PositionsCoordinator

    @Binds
    abstract fun bindPositionsAppService(impl: PositionsAppServiceImpl): PositionsAppService

    @Binds
    abstract fun bindPositionsContentController(impl: PositionsContentControllerImpl): PositionsContentController

    /**
     * Adds PositionsFilterViewModel to the multibound ViewModel map under its own class key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PositionsFilterViewModel::class)
    abstract fun bindPositionsFilterViewModel(positionsFilterViewModel: PositionsFilterViewModel): ViewModel
}
