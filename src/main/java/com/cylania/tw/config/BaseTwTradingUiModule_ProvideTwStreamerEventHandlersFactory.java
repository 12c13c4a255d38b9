/*
 * Supplies the set of streamer event handlers to the component. It holds one provider per handler
 * type, ten in all. On each get() it pulls one object from every provider, in the module method's
 * parameter order, and builds the set through the static helper. The provider for
 * TwQuoteAlertStreamer yields the streamer rather than a handler, so the handler is extracted only
 * inside the module method. The factory keeps no instance, so repeated get() calls run the module
 * method again unless the caller caches the result.
 */
package com.cylania.tw.config;

import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.ComplexOrderMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.LastAccountStateHandler;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("RedundantVisibilityModifier")
public final class BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory implements Factory<Set<TwStreamerEventHandler>> {
  /**
   * Each field is fixed at construction and read only inside get(), so every value is resolved
   * when the set is requested rather than when the factory is made.
   */
  private final Provider<OrderMessageHandler> orderMessageHandlerProvider;

  private final Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider;

  private final Provider<CurrentPositionMessageHandler> currentPositionHandlerProvider;

  private final Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider;

  private final Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider;

  private final Provider<LastAccountStateHandler> lastAccountStateHandlerProvider;

  private final Provider<PublicWatchlistsMessageHandler> publicWatchlistsHandlerProvider;

  /**
   * Provides the streamer itself; get() never puts it in the set directly but passes it to the
   * module, which asks it for its quote alert handler.
   */
  private final Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider;

  private final Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider;

  private final Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

  /**
   * Argument order matches the field assignments below and the create() signature. The constructor
   * does no null checks, so a missing provider only surfaces as a failure when get() runs.
   */
  public BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory(
      Provider<OrderMessageHandler> orderMessageHandlerProvider,
      Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider,
      Provider<CurrentPositionMessageHandler> currentPositionHandlerProvider,
      Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider,
      Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider,
      Provider<LastAccountStateHandler> lastAccountStateHandlerProvider,
      Provider<PublicWatchlistsMessageHandler> publicWatchlistsHandlerProvider,
      Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider,
      Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider) {
    this.orderMessageHandlerProvider = orderMessageHandlerProvider;
    this.complexOrderMessageHandlerProvider = complexOrderMessageHandlerProvider;
    this.currentPositionHandlerProvider = currentPositionHandlerProvider;
    this.tradingStatusMessageHandlerProvider = tradingStatusMessageHandlerProvider;
    this.accountBalanceMessageHandlerProvider = accountBalanceMessageHandlerProvider;
    this.lastAccountStateHandlerProvider = lastAccountStateHandlerProvider;
    this.publicWatchlistsHandlerProvider = publicWatchlistsHandlerProvider;
    this.twQuoteAlertStreamerProvider = twQuoteAlertStreamerProvider;
    this.underlyingYearGainSummaryMessageHandlerProvider = underlyingYearGainSummaryMessageHandlerProvider;
    this.orderChainMessageHandlerProvider = orderChainMessageHandlerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in this order: orders,
   * complex orders, positions, trading status, balances, last account state, public watchlists,
   * quote alerts, year gain summary, order chains.
   */
  @Override
  public Set<TwStreamerEventHandler> get() {
    return provideTwStreamerEventHandlers(orderMessageHandlerProvider.get(), complexOrderMessageHandlerProvider.get(), currentPositionHandlerProvider.get(), tradingStatusMessageHandlerProvider.get(), accountBalanceMessageHandlerProvider.get(), lastAccountStateHandlerProvider.get(), publicWatchlistsHandlerProvider.get(), twQuoteAlertStreamerProvider.get(), underlyingYearGainSummaryMessageHandlerProvider.get(), orderChainMessageHandlerProvider.get());
  }

  /**
   * Builds the factory from the ten providers in the same order the constructor takes them; each
   * provider has a distinct type parameter, so swapping two arguments would not compile.
   */
  public static BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory create(
      Provider<OrderMessageHandler> orderMessageHandlerProvider,
      Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider,
      Provider<CurrentPositionMessageHandler> currentPositionHandlerProvider,
      Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider,
      Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider,
      Provider<LastAccountStateHandler> lastAccountStateHandlerProvider,
      Provider<PublicWatchlistsMessageHandler> publicWatchlistsHandlerProvider,
      Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider,
      Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider) {
    return new BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory(orderMessageHandlerProvider, complexOrderMessageHandlerProvider, currentPositionHandlerProvider, tradingStatusMessageHandlerProvider, accountBalanceMessageHandlerProvider, lastAccountStateHandlerProvider, publicWatchlistsHandlerProvider, twQuoteAlertStreamerProvider, underlyingYearGainSummaryMessageHandlerProvider, orderChainMessageHandlerProvider);
  }

  /**
   * Lets the component supply ready-made handlers without providers; the arguments go straight to
   * BaseTwTradingUiModule.provideTwStreamerEventHandlers.
   */
  public static Set<TwStreamerEventHandler> provideTwStreamerEventHandlers(
      OrderMessageHandler orderMessageHandler, ComplexOrderMessageHandler complexOrderMessageHandler,
      CurrentPositionMessageHandler currentPositionHandler,
      TradingStatusMessageHandler tradingStatusMessageHandler,
      AccountBalanceMessageHandler accountBalanceMessageHandler,
      LastAccountStateHandler lastAccountStateHandler,
      PublicWatchlistsMessageHandler publicWatchlistsHandler, TwQuoteAlertStreamer quoteAlertStreamer,
      UnderlyingYearGainSummaryMessageHandler underlyingYearGainSummaryMessageHandler,
      OrderChainMessageHandler orderChainMessageHandler) {
    // A null set from the module is rejected here with a NullPointerException rather than being
    // handed to whoever injects the handlers.
    return Preconditions.checkNotNullFromProvides(BaseTwTradingUiModule.provideTwStreamerEventHandlers(orderMessageHandler, complexOrderMessageHandler, currentPositionHandler, tradingStatusMessageHandler, accountBalanceMessageHandler, lastAccountStateHandler, publicWatchlistsHandler, quoteAlertStreamer, underlyingYearGainSummaryMessageHandler, orderChainMessageHandler));
  }
}
