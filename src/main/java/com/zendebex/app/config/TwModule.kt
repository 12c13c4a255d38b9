/*
 * Dagger wiring for the quote, watchlist, streamer-manager and news interfaces, plus a few objects
 * built by hand. The abstract @Binds methods map each interface to its implementation. The
 * companion object supplies the objects that need construction logic: an order status monitor, a
 * review-prompt config picked by environment type, the futures roll manager, a screen-width lookup
 * function, and a chart state exposed only under a name qualifier.
 */
package com.zendebex.app.config

import android.content.res.Resources
import com.cylania.dx.model.ChartState
import com.cylania.dx.net.DxFeedNativeStreamer
import com.cylania.dx.service.DxFeedNativeCandleSeriesService
import com.cylania.dx.service.DxFeedNativeQuoteService
import com.cylania.net.AppSession
import com.cylania.news.NewsService
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl
import com.cylania.service.QuoteService
import com.cylania.trade.model.TradeSession
import com.cylania.trade.service.OrderEntryService
import com.cylania.tw.config.TwEnvironment
import com.cylania.tw.config.TwStagingEnvironment
import com.cylania.tw.refinitiv.RefinitivNewsService
import com.cylania.tw.ui.TwQuoteStreamerManager
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager
import com.cylania.ui.manager.NestedWatchlistsManager
import com.cylania.ui.manager.OrderStatusesMonitor
import com.cylania.ui.manager.PersonalWatchlistsManager
import com.cylania.ui.manager.PublicWatchlistsManager
import com.zendebex.app.App
import com.zendebex.app.R
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.function.ToDoubleFunction
import javax.inject.Named
import tasty.mobile.preference.LocalPreferences
import tasty.mobile.requesttoreview.RequestToReviewConfig
import tasty.runloop.RunLoop
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager
import tasty.ui.util.WidthSize

@Module
abstract class TwModule {

  @Binds
  @Reusable
  abstract fun bindQuoteService(impl: DxFeedNativeQuoteService): QuoteService

  @Binds
  @Reusable
  abstract fun bindDxFeedNativeStreamer(impl: DxFeedNativeQuoteStreamerImpl): DxFeedNativeStreamer

  @Binds
  @Reusable
  abstract fun bindsPublicWatchlistsManager(impl: NestedWatchlistsManager): PublicWatchlistsManager

  @Binds
  @Reusable
  abstract fun bindsPersonalWatchlistsManager(impl: NestedWatchlistsManager): PersonalWatchlistsManager

  @Binds
  @Reusable
  abstract fun bindsTwQuoteStreamerManager(impl: DxFeedNativeQuoteStreamerManager): TwQuoteStreamerManager

  @Binds
  @Reusable
  abstract fun bindsNewsService(impl: RefinitivNewsService): NewsService

  @Module
  companion object {

    /**
     * Built with no dependencies, so nothing in the graph has to exist before it.
     */
    @Provides
    @Reusable
    fun provideOrderStatusesMonitor(): OrderStatusesMonitor {
      return OrderStatusesMonitor()
    }

    @Provides
    @Reusable
    fun provideRequestToReviewConfig(environment: TwEnvironment): RequestToReviewConfig {
      // Only a TwStagingEnvironment gets SHORT; any other environment type falls through to
      // NORMAL.
      return if (environment is TwStagingEnvironment) {
        RequestToReviewConfig.SHORT
      } else {
        RequestToReviewConfig.NORMAL
      }
    }

    /**
     * Its QuoteService argument is resolved through bindQuoteService above, so it receives a
     * DxFeedNativeQuoteService.
     */
    @Provides
    @Reusable
    fun futuresRollEntryManager(runLoop: RunLoop,
                                appSession: AppSession,
                                tradeSession: TradeSession,
                                quoteService: QuoteService,
                                orderEntryService: OrderEntryService) =
      FuturesRollEntryManager(runLoop, appSession, tradeSession, quoteService, orderEntryService)

    @Provides
    @Reusable
    fun platformWidthGetter(localPreferences: LocalPreferences): ToDoubleFunction<WidthSize> {
      // Resources come from App.instance at the moment this is provided, not from an injected
      // context. The app instance must therefore already be available when the binding is first
      // resolved.
      val resources = App.instance.resources
      // isCompactLayout is read on every call, so changing the preference affects later lookups
      // without reproviding. For example, SMALL with compact on returns the platform_width_compact
      // pixel size as a double. LARGE ignores the preference, and null or any other value returns
      // -1.0.
      return ToDoubleFunction { screenSize: WidthSize? ->
        when (screenSize) {
          WidthSize.SMALL ->
            (if (localPreferences.isCompactLayout) resources.getDimensionPixelSize(R.dimen.platform_width_compact)
            else resources.getDimensionPixelSize(R.dimen.platform_width_small)).toDouble()
          WidthSize.MEDIUM ->
            (if (localPreferences.isCompactLayout) resources.getDimensionPixelSize(R.dimen.platform_width_compact)
            else resources.getDimensionPixelSize(R.dimen.platform_width_medium)).toDouble()
          WidthSize.LARGE ->
            resources.getDimensionPixelSize(R.dimen.platform_width_large).toDouble()
          else -> -1.0
        }
      }
    }

    @Provides
    @Reusable
    @Named("underlyingQuoteDetails")
    fun provideUnderlyingQuoteDetailsChartState(
        runLoop: RunLoop,
        candleSeriesService: DxFeedNativeCandleSeriesService): ChartState {
      return ChartState(runLoop, candleSeriesService)
    }
  }
}
