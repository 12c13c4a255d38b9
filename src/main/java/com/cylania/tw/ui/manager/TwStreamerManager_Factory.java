/*
 * Factory that builds TwStreamerManager instances from nine providers, one for each constructor
 * argument. create only stores the providers. Each get call then pulls a value from every provider
 * and passes them in constructor order to newInstance, which calls the constructor directly.
 * Whether the injected objects are shared between managers depends on what the providers return;
 * this class caches nothing.
 */
package com.cylania.tw.ui.manager;

import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Implements Factory, so get is the method that produces a manager on demand.
 */
public final class TwStreamerManager_Factory implements Factory<TwStreamerManager> {
  /**
   * There is one provider per TwStreamerManager constructor parameter. All are final and are set
   * only in the constructor.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TwWebSocketStreamer> webSocketStreamerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<TwLastStateTimestampService> lastStateTimestampServiceProvider;

  private final Provider<Set<TwStreamerEventHandler>> twStreamerEventHandlersProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TwAncillaryStreamer> ancillaryStreamerProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  /**
   * Parameters follow the TwStreamerManager constructor's order, which is also the order get
   * passes resolved values to newInstance.
   */
  public TwStreamerManager_Factory(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwWebSocketStreamer> webSocketStreamerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TwLastStateTimestampService> lastStateTimestampServiceProvider,
      Provider<Set<TwStreamerEventHandler>> twStreamerEventHandlersProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwAncillaryStreamer> ancillaryStreamerProvider,
      Provider<TwSessionService> twSessionServiceProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.webSocketStreamerProvider = webSocketStreamerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.lastStateTimestampServiceProvider = lastStateTimestampServiceProvider;
    this.twStreamerEventHandlersProvider = twStreamerEventHandlersProvider;
    this.runLoopProvider = runLoopProvider;
    this.ancillaryStreamerProvider = ancillaryStreamerProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
  }

  @Override
  public TwStreamerManager get() {
    // Each call invokes every provider once and constructs a new manager; no instance is kept
    // between calls.
    return newInstance(loggerFactoryProvider.get(), webSocketStreamerProvider.get(), appTwSessionProvider.get(), accountServiceProvider.get(), lastStateTimestampServiceProvider.get(), twStreamerEventHandlersProvider.get(), runLoopProvider.get(), ancillaryStreamerProvider.get(), twSessionServiceProvider.get());
  }

  /**
   * Wraps the given providers without checking them, so a null provider fails only later, with a
   * NullPointerException when get calls it.
   */
  public static TwStreamerManager_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwWebSocketStreamer> webSocketStreamerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TwLastStateTimestampService> lastStateTimestampServiceProvider,
      Provider<Set<TwStreamerEventHandler>> twStreamerEventHandlersProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwAncillaryStreamer> ancillaryStreamerProvider,
      Provider<TwSessionService> twSessionServiceProvider) {
    return new TwStreamerManager_Factory(loggerFactoryProvider, webSocketStreamerProvider, appTwSessionProvider, accountServiceProvider, lastStateTimestampServiceProvider, twStreamerEventHandlersProvider, runLoopProvider, ancillaryStreamerProvider, twSessionServiceProvider);
  }

  /**
   * Builds a manager directly from already-resolved dependencies, bypassing the providers.
   */
  public static TwStreamerManager newInstance(DoughLoggerFactory loggerFactory,
      TwWebSocketStreamer webSocketStreamer, AppTwSession appTwSession,
      AccountService accountService, TwLastStateTimestampService lastStateTimestampService,
      Set<TwStreamerEventHandler> twStreamerEventHandlers, RunLoop runLoop,
      TwAncillaryStreamer ancillaryStreamer, TwSessionService twSessionService) {
    return new TwStreamerManager(loggerFactory, webSocketStreamer, appTwSession, accountService, lastStateTimestampService, twStreamerEventHandlers, runLoop, ancillaryStreamer, twSessionService);
  }
}
