/*
 * Dagger bindings for the dashboard: the coordinator implementation, the dashboard and top news
 * view models added to the class-keyed ViewModel map, and a separately named chart state for the
 * timeline.
 */
package com.zendebex.app.scenes.dashboard

import androidx.lifecycle.ViewModel

import com.cylania.dx.model.ChartState
import com.cylania.dx.service.DxFeedNativeCandleSeriesService
import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap

import javax.inject.Named

import tasty.runloop.RunLoop

@Module
abstract class DashboardModule {

    /**
     * One coordinator is shared by the dashboard view model and the timeline chart view model.
     */
    @Binds
    @Reusable
    abstract fun bindDashboardCoordinator(impl: DashboardCoordinatorImpl): DashboardCoordinator

    /**
     * IntoMap with ViewModelKey puts this binding in the ViewModel map under
     * DashboardViewModel::class, which is where the fragment's factory finds it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DashboardViewModel::class)
    abstract fun bindDashboardViewModel(dashboardViewModel: DashboardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TopNewsViewModel::class)
    abstract fun bindTopNewsViewModel(topNewsViewModel: TopNewsViewModel): ViewModel

    /**
     * The Provides methods sit in a companion object so Dagger can call them without an instance,
     * alongside the abstract Binds methods.
     */
    @Module
    companion object {
        /**
         * Named so the dashboard timeline keeps its own ChartState, apart from the one of the
         * underlying quote details.
         */
        @Provides
        @Reusable
        @Named("dashboard")
        fun provideDashboardChartState(
            runLoop: RunLoop,
            dxCandleSeriesService: DxFeedNativeCandleSeriesService
        ): ChartState {
            return ChartState(runLoop, dxCandleSeriesService)
        }
    }
}
