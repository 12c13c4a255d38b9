/*
 * A Dagger factory that builds QuoteAlertsManager instances from six injected providers. get()
 * pulls one value from each provider, in constructor-parameter order, and passes them to
 * newInstance. newInstance always constructs a fresh manager, so each get() call yields a new
 * object and calls every provider again. create() only wraps the providers and does no work, so no
 * dependency is resolved until get() runs.
 */
package com.cylania.ui.manager;

import com.cylania.service.QuoteAlertService;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.net.QuoteAlertStreamer;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Holds only providers, not resolved values, so each dependency is looked up lazily at get() time.
 */
public final class QuoteAlertsManager_Factory implements Factory<QuoteAlertsManager> {
  private final Provider<QuoteAlertService> quoteAlertServiceProvider;

  private final Provider<QuoteAlertStreamer> quoteAlertStreamerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public QuoteAlertsManager_Factory(Provider<QuoteAlertService> quoteAlertServiceProvider,
      Provider<QuoteAlertStreamer> quoteAlertStreamerProvider, Provider<RunLoop> runLoopProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TradeSession> tradeSessionProvider, Provider<QuoteService> quoteServiceProvider) {
    this.quoteAlertServiceProvider = quoteAlertServiceProvider;
    this.quoteAlertStreamerProvider = quoteAlertStreamerProvider;
    this.runLoopProvider = runLoopProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  /**
   * Each call queries all six providers, so a provider that returns new objects gives the manager
   * fresh dependencies every time.
   */
  @Override public QuoteAlertsManager get() {
    return newInstance(quoteAlertServiceProvider.get(), quoteAlertStreamerProvider.get(), runLoopProvider.get(), selectedSecurityManagerProvider.get(), tradeSessionProvider.get(), quoteServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it resolves nothing.
   */
  public static QuoteAlertsManager_Factory create(Provider<QuoteAlertService> quoteAlertServiceProvider, Provider<QuoteAlertStreamer> quoteAlertStreamerProvider, Provider<RunLoop> runLoopProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<TradeSession> tradeSessionProvider, Provider<QuoteService> quoteServiceProvider) {
    return new QuoteAlertsManager_Factory(quoteAlertServiceProvider, quoteAlertStreamerProvider, runLoopProvider, selectedSecurityManagerProvider, tradeSessionProvider, quoteServiceProvider);
  }

  /**
   * Bypasses the providers so callers that already hold the dependencies can build a manager
   * directly, with arguments in the manager constructor's order.
   */
  public static QuoteAlertsManager newInstance(QuoteAlertService quoteAlertService, QuoteAlertStreamer quoteAlertStreamer, RunLoop runLoop, SelectedSecurityManager selectedSecurityManager, TradeSession tradeSession, QuoteService quoteService) {
    return new QuoteAlertsManager(quoteAlertService, quoteAlertStreamer, runLoop, selectedSecurityManager, tradeSession, quoteService);
  }
}
