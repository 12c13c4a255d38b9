/*
 * Dagger factory that builds FollowHttpClient from seven providers, one per constructor argument.
 * create stores the providers, and get pulls one value from each provider on every call and passes
 * them to newInstance, which calls the constructor directly. Each get therefore constructs a new
 * client, and the factory itself caches nothing.
 */
package tasty.follow.net;

import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonResponseConverter;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.config.FollowFeedEnvironment;

public final class FollowHttpClient_Factory implements Factory<FollowHttpClient> {
  /**
   * Providers are kept rather than values so each get call resolves its dependencies afresh.
   */
  private final Provider<FollowFeedEnvironment> environmentProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

  private final Provider<FollowSession> sessionProvider;

  private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  /**
   * Holds the providers as given; none of them is called here.
   */
  public FollowHttpClient_Factory(
      Provider<FollowFeedEnvironment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<FollowSession> sessionProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.environmentProvider = environmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.jsonArrayResponseConverterProvider = jsonArrayResponseConverterProvider;
    this.sessionProvider = sessionProvider;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  /**
   * Calls each provider in constructor-argument order; a provider that throws stops construction
   * before any client exists.
   */
  @Override
  public FollowHttpClient get() {
    return newInstance(
        environmentProvider.get(),
        httpClientProvider.get(),
        jsonResponseConverterProvider.get(),
        jsonArrayResponseConverterProvider.get(),
        sessionProvider.get(),
        invalidSessionHandlerProvider.get(),
        doughLoggerFactoryProvider.get());
  }

  /**
   * Static entry point that only wraps the seven providers; nothing is resolved until get is
   * called.
   */
  public static FollowHttpClient_Factory create(
      Provider<FollowFeedEnvironment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<FollowSession> sessionProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new FollowHttpClient_Factory(
        environmentProvider,
        httpClientProvider,
        jsonResponseConverterProvider,
        jsonArrayResponseConverterProvider,
        sessionProvider,
        invalidSessionHandlerProvider,
        doughLoggerFactoryProvider);
  }

  /**
   * Builds a client from values that are already resolved, without touching any provider; the
   * argument order mirrors the FollowHttpClient constructor and must stay in step with it.
   */
  public static FollowHttpClient newInstance(
      FollowFeedEnvironment environment,
      HttpClient httpClient,
      JsonResponseConverter jsonResponseConverter,
      JsonArrayResponseConverter jsonArrayResponseConverter,
      FollowSession session,
      InvalidSessionHandler invalidSessionHandler,
      DoughLoggerFactory loggerFactory) {
    return new FollowHttpClient(
        environment,
        httpClient,
        jsonResponseConverter,
        jsonArrayResponseConverter,
        session,
        invalidSessionHandler,
        loggerFactory);
  }
}
