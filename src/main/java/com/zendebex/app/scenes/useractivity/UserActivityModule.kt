/*
 * Wires the user activity scene into Dagger. Two view models go into a map of ViewModel keyed by
 * class, and three controller or service interfaces are bound to their Impl classes. The companion
 * object builds the orders delegate and the filters controller directly.
 */
package com.zendebex.app.scenes.useractivity

import androidx.lifecycle.ViewModel

import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsViewModel
import com.zendebex.app.scenes.useractivity.orders.OrdersDelegate
import com.zendebex.app.scenes.useractivity.orders.OrdersDelegateImpl
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersAppService
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersAppServiceImpl
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersController
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersControllerImpl
import com.zendebex.app.scenes.useractivity.orders.filter.OrdersFiltersController
import com.zendebex.app.scenes.useractivity.orders.filter.OrdersFiltersControllerImpl
import com.zendebex.app.scenes.useractivity.transactions.TransactionsController
import com.zendebex.app.scenes.useractivity.transactions.TransactionsControllerImpl

import dagger.Binds
import dagger.Provides
import dagger.multibindings.IntoMap

@dagger.Module
abstract class UserActivityModule {
    @IntoMap
    @ViewModelKey(UserActivityViewModel::class)
    @Binds
    abstract fun bindUserActivityViewModel(userActivityViewModel: UserActivityViewModel): ViewModel

    @IntoMap
    @ViewModelKey(LiquidityAllocationDetailsViewModel::class)
    @Binds
    abstract fun bindLiquidityAllocationDetailsViewModel(liquidityAllocationDetailsViewModel: LiquidityAllocationDetailsViewModel): ViewModel

    @Binds
    abstract fun bindUserActivityOrdersController(impl: UserActivityOrdersControllerImpl): UserActivityOrdersController

    @Binds
    abstract fun bindUserActivityAppService(impl: UserActivityOrdersAppServiceImpl): UserActivityOrdersAppService

    @Binds
    abstract fun bindHistoryTransactionsController(impl: TransactionsControllerImpl): TransactionsController

    companion object {
        /**
         * These providers carry no scope annotation, so each injection site gets a new instance
         * from a no-argument constructor.
         */
        @Provides
        fun ordersDelegate(): OrdersDelegate {
            return OrdersDelegateImpl()
        }

        @Provides
        fun activityOrdersFiltersController(): OrdersFiltersController {
            return OrdersFiltersControllerImpl()
        }
    }
}
