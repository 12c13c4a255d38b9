package com.cylania.tw.amargination;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory class capable of constructing {@link TwAmarginationService} instances.
 */
public final class TwAmarginationService_Factory implements Factory<TwAmarginationService> {
  private final Provider<TwHttpClient> httpClientProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;
  /**
   * Default constructor.
   *
   * @param httpClientProvider Injection parameter.
   * @param asyncTaskServiceProvider Injection parameter.
   * @param jsonBuilderFactoryProvider Injection parameter.
   */
  public TwAmarginationService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwAmarginationService get() {
    // A new service is built on each get(); the @Reusable scoping on the service is applied by the
    // component, not here.
    return newInstance(httpClientProvider.get(), asyncTaskServiceProvider.get(), jsonBuilderFactoryProvider.get());
  }

  /**
   * Create a new factory.
   *
   * @param httpClientProvider Injection parameter.
   * @param asyncTaskServiceProvider Injection parameter.
   * @param jsonBuilderFactoryProvider Injection parameter.
   * @return a new factory.
   */
  public static TwAmarginationService_Factory create(Provider<TwHttpClient> httpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    // Static entry point used by the component in place of calling the constructor directly.
    return new TwAmarginationService_Factory(httpClientProvider, asyncTaskServiceProvider, jsonBuilderFactoryProvider);
  }

  /**
   * Construct an appropriate instance.
   *
   * @param httpClient Injected instance parameter.
   * @param asyncTaskService Injected instance parameter.
   * @param jsonBuilderFactory Injected instance parameter.
   * @return an appropriate instance.
   */
  public static TwAmarginationService newInstance(TwHttpClient httpClient,
      AsyncTaskService asyncTaskService, JsonBuilderFactory jsonBuilderFactory) {
    // Builds the service directly from already resolved dependencies.
    return new TwAmarginationService(httpClient, asyncTaskService, jsonBuilderFactory);
  }
}
