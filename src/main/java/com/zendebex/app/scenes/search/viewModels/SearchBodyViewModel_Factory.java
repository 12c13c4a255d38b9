/*
 * Builds SearchBodyViewModel instances that need both injected services and values known only to
 * the caller. Five providers are held from construction. get() combines a value from each provider
 * with the caller's symbol search manager and flag, and newInstance passes all seven to the
 * constructor in a fixed order. This class does not implement Factory because its get takes
 * arguments. SearchBodyViewModel_Factory_Impl wraps it so it can be used as a
 * SearchBodyViewModel.Factory.
 */
package com.zendebex.app.scenes.search.viewModels;

import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;

import javax.inject.Provider;

import tasty.mobile.position.PositionIndicatorsHelper;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.runloop.RunLoop;
import tasty.ui.SymbolSearchManager;

public final class SearchBodyViewModel_Factory {
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<PositionIndicatorsHelper.Factory> indicatorHelperFactoryProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

  public SearchBodyViewModel_Factory(Provider<AppTwSession> appTwSessionProvider,
      Provider<PositionIndicatorsHelper.Factory> indicatorHelperFactoryProvider,
      Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.indicatorHelperFactoryProvider = indicatorHelperFactoryProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
  }

  /**
   * The symbol search manager and overrideEnablingFeatureFlag come from the caller rather than
   * from a provider, so each caller can tie the body view model to its own search manager. Both
   * pass through unchanged as the last two constructor arguments, after the five provider values.
   */
  public SearchBodyViewModel get(SymbolSearchManager symbolSearchManager,
      boolean overrideEnablingFeatureFlag) {
    return newInstance(appTwSessionProvider.get(), indicatorHelperFactoryProvider.get(), quoteServiceProvider.get(), runLoopProvider.get(), tradeViewTransitionHelperProvider.get(), symbolSearchManager, overrideEnablingFeatureFlag);
  }

  public static SearchBodyViewModel_Factory create(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<PositionIndicatorsHelper.Factory> indicatorHelperFactoryProvider,
      Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider) {
    return new SearchBodyViewModel_Factory(appTwSessionProvider, indicatorHelperFactoryProvider, quoteServiceProvider, runLoopProvider, tradeViewTransitionHelperProvider);
  }

  /**
   * The argument order must match the SearchBodyViewModel constructor exactly: the five injected
   * services come first, then the two caller values. This is static, so code that already holds
   * the dependencies can build the view model without any providers.
   */
  public static SearchBodyViewModel newInstance(AppTwSession appTwSession,
      PositionIndicatorsHelper.Factory indicatorHelperFactory, QuoteService quoteService,
      RunLoop runLoop, TradeViewTransitionHelper tradeViewTransitionHelper,
      SymbolSearchManager symbolSearchManager, boolean overrideEnablingFeatureFlag) {
    return new SearchBodyViewModel(appTwSession, indicatorHelperFactory, quoteService, runLoop, tradeViewTransitionHelper, symbolSearchManager, overrideEnablingFeatureFlag);
  }
}
