/*
 * Supplies AboutSettingsState instances from four providers: the market time manager, the run loop
 * and two streamer managers. Each get() reads every provider once and passes the values in that
 * order through newInstance to the constructor.
 */
package com.zendebex.app.scenes.settings.models;

import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwStreamerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.MarketTimeManager;

public final class AboutSettingsState_Factory implements Factory {
  private final Provider<MarketTimeManager> marketTimeManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * The quote streamer manager is injected separately from TwStreamerManager, so the state
   * receives both managers as distinct arguments.
   */
  private final Provider<DxFeedNativeQuoteStreamerManager> quoteStreamerManagerProvider;

  private final Provider<TwStreamerManager> twStreamerManagerProvider;

  public AboutSettingsState_Factory(Provider<MarketTimeManager> marketTimeManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DxFeedNativeQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<TwStreamerManager> twStreamerManagerProvider) {
    this.marketTimeManagerProvider = marketTimeManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.quoteStreamerManagerProvider = quoteStreamerManagerProvider;
    this.twStreamerManagerProvider = twStreamerManagerProvider;
  }

  /**
   * Providers are read in constructor-parameter order. If any provider throws, construction stops
   * before the state exists.
   */
  @Override
  public AboutSettingsState get() {
    return newInstance(marketTimeManagerProvider.get(), runLoopProvider.get(), quoteStreamerManagerProvider.get(), twStreamerManagerProvider.get());
  }

  public static AboutSettingsState_Factory create(
      Provider<MarketTimeManager> marketTimeManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<DxFeedNativeQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<TwStreamerManager> twStreamerManagerProvider) {
    return new AboutSettingsState_Factory(marketTimeManagerProvider, runLoopProvider, quoteStreamerManagerProvider, twStreamerManagerProvider);
  }

  /**
   * Static, so a state can be built from dependencies already in hand. Arguments are positional
   * and must follow the constructor's order.
   */
  public static AboutSettingsState newInstance(MarketTimeManager marketTimeManager,
      RunLoop runLoop, DxFeedNativeQuoteStreamerManager quoteStreamerManager,
      TwStreamerManager twStreamerManager) {
    return new AboutSettingsState(marketTimeManager, runLoop, quoteStreamerManager, twStreamerManager);
  }
}
