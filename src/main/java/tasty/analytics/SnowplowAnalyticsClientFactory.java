/*
 * Dagger factory that assembles a SnowplowAnalyticsClient from six injected dependencies: platform
 * details, the application id, a viewport provider, the app session, the Sdk and the tracking
 * session id manager. create wraps the six providers. get resolves each of them once per call, in
 * constructor order, and passes the instances to the static newInstance, which calls the client
 * constructor directly. Nothing is cached between calls, so every get builds a new client from
 * whatever the providers supply at that moment.
 */
package tasty.analytics;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.tracking.TrackingSessionIdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnowplowAnalyticsClientFactory implements Factory<SnowplowAnalyticsClient> {
  private final Provider<PlatformDetails> detailsProvider;

  private final Provider<SnowplowApplicationId> idProvider;

  private final Provider<ViewportProvider> viewportProvider;

  private final Provider<AppTwSession> sessionProvider;

  private final Provider<SnowplowAnalyticsClient.Sdk> sdkProvider;

  private final Provider<TrackingSessionIdManager> sessionIdManagerProvider;

  public SnowplowAnalyticsClientFactory(Provider<PlatformDetails> detailsProvider,
      Provider<SnowplowApplicationId> idProvider, Provider<ViewportProvider> viewportProvider,
      Provider<AppTwSession> sessionProvider, Provider<SnowplowAnalyticsClient.Sdk> sdkProvider,
      Provider<TrackingSessionIdManager> sessionIdManagerProvider) {
    this.detailsProvider = detailsProvider;
    this.idProvider = idProvider;
    this.viewportProvider = viewportProvider;
    this.sessionProvider = sessionProvider;
    this.sdkProvider = sdkProvider;
    this.sessionIdManagerProvider = sessionIdManagerProvider;
  }

  @Override
  public SnowplowAnalyticsClient get() {
    // Resolution happens here rather than in the factory constructor, so the providers are only
    // asked for instances when a client is actually requested.
    return newInstance(detailsProvider.get(), idProvider.get(), viewportProvider.get(), sessionProvider.get(), sdkProvider.get(), sessionIdManagerProvider.get());
  }

  public static SnowplowAnalyticsClientFactory create(Provider<PlatformDetails> detailsProvider,
      Provider<SnowplowApplicationId> idProvider, Provider<ViewportProvider> viewportProvider,
      Provider<AppTwSession> sessionProvider, Provider<SnowplowAnalyticsClient.Sdk> sdkProvider,
      Provider<TrackingSessionIdManager> sessionIdManagerProvider) {
    return new SnowplowAnalyticsClientFactory(detailsProvider, idProvider, viewportProvider, sessionProvider, sdkProvider, sessionIdManagerProvider);
  }

  /**
   * Lets callers build the client without any Provider, with all six arguments already resolved.
   */
  public static SnowplowAnalyticsClient newInstance(PlatformDetails details, SnowplowApplicationId id,
      ViewportProvider viewport, AppTwSession session, SnowplowAnalyticsClient.Sdk sdk,
      TrackingSessionIdManager sessionIdManager) {
    return new SnowplowAnalyticsClient(details, id, viewport, session, sdk, sessionIdManager);
  }
}
