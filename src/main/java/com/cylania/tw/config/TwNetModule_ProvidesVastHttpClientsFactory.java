/*
 * Supplies the TwHttpClient named vastHttpClient to the component. It keeps one provider for each
 * of the seven dependencies and resolves them all on every get(), in the module method's parameter
 * order. It then passes them to TwNetModule, which forwards them to TwVastModule. The result is
 * checked for null, and nothing is cached here, so each get() runs the whole chain again.
 */
package com.cylania.tw.config;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("RedundantVisibilityModifier")
public final class TwNetModule_ProvidesVastHttpClientsFactory implements Factory<TwHttpClient> {
  /**
   * Providers are stored, not their values, so the environment, session and other inputs are read
   * only when get() is called.
   */
  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<TwSession> twSessionProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<HttpExceptionHandler> httpExceptionHandlerProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  /**
   * The constructor and create() take the providers in the same order. Because the types differ, a
   * mix-up fails to compile, but a null provider is only detected once get() dereferences it.
   */
  public TwNetModule_ProvidesVastHttpClientsFactory(Provider<TwEnvironment> twEnvironmentProvider,
      Provider<HttpClient> httpClientProvider, Provider<TwSession> twSessionProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<PlatformDetails> platformDetailsProvider) {
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.twSessionProvider = twSessionProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.platformDetailsProvider = platformDetailsProvider;
  }

  /**
   * Provider calls run left to right, environment first and platform details last, before the
   * module method executes.
   */
  @Override
  public TwHttpClient get() {
    return providesVastHttpClients(twEnvironmentProvider.get(), httpClientProvider.get(), twSessionProvider.get(), jsonResponseConverterProvider.get(), httpExceptionHandlerProvider.get(), asyncTaskServiceProvider.get(), platformDetailsProvider.get());
  }

  public static TwNetModule_ProvidesVastHttpClientsFactory create(
      Provider<TwEnvironment> twEnvironmentProvider, Provider<HttpClient> httpClientProvider,
      Provider<TwSession> twSessionProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<PlatformDetails> platformDetailsProvider) {
    return new TwNetModule_ProvidesVastHttpClientsFactory(twEnvironmentProvider, httpClientProvider, twSessionProvider, jsonResponseConverterProvider, httpExceptionHandlerProvider, asyncTaskServiceProvider, platformDetailsProvider);
  }

  public static TwHttpClient providesVastHttpClients(TwEnvironment twEnvironment,
      HttpClient httpClient, TwSession twSession, JsonResponseConverter jsonResponseConverter,
      HttpExceptionHandler httpExceptionHandler, AsyncTaskService asyncTaskService,
      PlatformDetails platformDetails) {
    return Preconditions.checkNotNullFromProvides(TwNetModule.providesVastHttpClients(twEnvironment, httpClient, twSession, jsonResponseConverter, httpExceptionHandler, asyncTaskService, platformDetails));
  }
}
