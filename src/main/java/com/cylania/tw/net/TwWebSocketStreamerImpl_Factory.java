/*
 * Dagger factory for TwWebSocketStreamerImpl, shaped like the one for the run-loop subclass but
 * with eight providers and no AsyncTaskService. get() resolves every provider and passes the
 * values to newInstance, which calls the constructor; create assembles a factory from providers.
 * Argument order throughout follows the constructor's parameter order, where the run loop is the
 * sixth parameter.
 */
package com.cylania.tw.net;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TwWebSocketStreamerImpl_Factory implements Factory {
  /**
   * Held as providers, so dependencies are resolved on each get() call rather than when the
   * factory is made.
   */
  private final Provider<WebSocketClientFactory> webSocketClientFactoryProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<TwSession> twSessionProvider;

  /**
   * Passed to the constructor, which uses it to drive the heartbeat throttle.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  /**
   * Source of the logger that the constructor requests for the concrete class.
   */
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  /**
   * Stores the eight providers as given; no dependency is resolved here.
   */
  public TwWebSocketStreamerImpl_Factory(
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<TwSession> twSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.webSocketClientFactoryProvider = webSocketClientFactoryProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.twSessionProvider = twSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  /**
   * Each call yields a new streamer with freshly resolved dependencies, and its constructor
   * immediately creates its WebSocketClient from the factory.
   */
  @Override
  public TwWebSocketStreamerImpl get() {
    return newInstance(
        webSocketClientFactoryProvider.get(),
        jsonBuilderFactoryProvider.get(),
        jsonResponseConverterProvider.get(),
        twEnvironmentProvider.get(),
        twSessionProvider.get(),
        runLoopProvider.get(),
        platformDetailsProvider.get(),
        doughLoggerFactoryProvider.get());
  }

  /**
   * Static wrapper around the constructor that resolves nothing.
   */
  public static TwWebSocketStreamerImpl_Factory create(
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<TwSession> twSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new TwWebSocketStreamerImpl_Factory(webSocketClientFactoryProvider, jsonBuilderFactoryProvider, jsonResponseConverterProvider, twEnvironmentProvider, twSessionProvider, runLoopProvider, platformDetailsProvider, doughLoggerFactoryProvider);
  }

  /**
   * Direct construction from resolved values, shared with get(); a caller can use it to build a
   * streamer without any providers.
   */
  public static TwWebSocketStreamerImpl newInstance(
      WebSocketClientFactory webSocketClientFactory, JsonBuilderFactory jsonBuilderFactory,
      JsonResponseConverter jsonResponseConverter, TwEnvironment twEnvironment,
      TwSession twSession, RunLoop runLoop, PlatformDetails platformDetails,
      DoughLoggerFactory doughLoggerFactory) {
    return new TwWebSocketStreamerImpl(webSocketClientFactory, jsonBuilderFactory, jsonResponseConverter, twEnvironment, twSession, runLoop, platformDetails, doughLoggerFactory);
  }
}
