package com.cylania.tw.refinitiv;

import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.service.WebViewService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates HttpRefinitivResearchService for dependency injection from three providers: the proxy
 * client, the environment that supplies the fundamentals base URL, and the web view URL builder.
 */
public final class HttpRefinitivResearchService_Factory implements Factory<HttpRefinitivResearchService> {
  private final Provider<RefinitivProxyClient> clientProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  public HttpRefinitivResearchService_Factory(Provider<RefinitivProxyClient> clientProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<WebViewService> webViewServiceProvider) {
    this.clientProvider = clientProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.webViewServiceProvider = webViewServiceProvider;
  }

  @Override
  public HttpRefinitivResearchService get() {
    // All three providers are asked again on every call, so sharing depends on each dependency's
    // own scope.
    return newInstance(clientProvider.get(), twEnvironmentProvider.get(), webViewServiceProvider.get());
  }

  public static HttpRefinitivResearchService_Factory create(
      Provider<RefinitivProxyClient> clientProvider, Provider<TwEnvironment> twEnvironmentProvider,
      Provider<WebViewService> webViewServiceProvider) {
    // Static entry point that wraps the three providers in a new factory.
    return new HttpRefinitivResearchService_Factory(clientProvider, twEnvironmentProvider, webViewServiceProvider);
  }

  public static HttpRefinitivResearchService newInstance(RefinitivProxyClient client,
      TwEnvironment twEnvironment, WebViewService webViewService) {
    // Builds the service straight from instances and skips the providers.
    return new HttpRefinitivResearchService(client, twEnvironment, webViewService);
  }
}
