/*
 * Dagger factory for TwRunLoopWebSocketStreamer. It keeps one Provider per constructor dependency.
 * get() asks every provider for a value and hands the values to newInstance, which calls the
 * constructor. create assembles the factory from providers, and newInstance builds a streamer from
 * values that are already resolved. Argument order in every method follows the constructor's
 * parameter order, with the AsyncTaskService last.
 */
package com.cylania.tw.net;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TwRunLoopWebSocketStreamer_Factory implements Factory {
  /**
   * Providers are held rather than values, so each get() call resolves its dependencies at that
   * moment instead of when the factory is created.
   */
  private final Provider<WebSocketClientFactory> webSocketClientFactoryProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<TwSession> twSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  /**
   * Only this subclass uses the AsyncTaskService; the streamer keeps it itself and does not pass
   * it to the base constructor.
   */
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  /**
   * Stores the nine providers unchanged; nothing is resolved until get() runs.
   */
  public TwRunLoopWebSocketStreamer_Factory(
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<TwSession> twSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    this.webSocketClientFactoryProvider = webSocketClientFactoryProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.twSessionProvider = twSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  /**
   * Each call builds a new streamer and resolves all nine providers in constructor order; a
   * provider that throws aborts the build.
   */
  @Override
  public TwRunLoopWebSocketStreamer get() {
    return newInstance(
        webSocketClientFactoryProvider.get(),
        jsonBuilderFactoryProvider.get(),
        jsonResponseConverterProvider.get(),
        twEnvironmentProvider.get(),
        twSessionProvider.get(),
        runLoopProvider.get(),
        platformDetailsProvider.get(),
        doughLoggerFactoryProvider.get(),
        asyncTaskServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the providers in a new factory and resolves nothing.
   */
  public static TwRunLoopWebSocketStreamer_Factory create(
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<TwSession> twSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new TwRunLoopWebSocketStreamer_Factory(webSocketClientFactoryProvider, jsonBuilderFactoryProvider, jsonResponseConverterProvider, twEnvironmentProvider, twSessionProvider, runLoopProvider, platformDetailsProvider, doughLoggerFactoryProvider, asyncTaskServiceProvider);
  }

  /**
   * Builds a streamer straight from resolved dependencies, bypassing the providers; get()
   * delegates here, so both paths share one constructor call.
   */
  public static TwRunLoopWebSocketStreamer newInstance(
      WebSocketClientFactory webSocketClientFactory, JsonBuilderFactory jsonBuilderFactory,
      JsonResponseConverter jsonResponseConverter, TwEnvironment twEnvironment,
      TwSession twSession, RunLoop loop, PlatformDetails platformDetails,
      DoughLoggerFactory doughLoggerFactory, AsyncTaskService asyncTaskService) {
    return new TwRunLoopWebSocketStreamer(webSocketClientFactory, jsonBuilderFactory, jsonResponseConverter, twEnvironment, twSession, loop, platformDetails, doughLoggerFactory, asyncTaskService);
  }
}
