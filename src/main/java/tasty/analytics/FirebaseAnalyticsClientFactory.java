/*
 * Dagger factory producing a FirebaseAnalyticsClient from platform details and an Sdk. create
 * wraps both providers; get resolves them and passes the instances to the static newInstance,
 * which calls the client constructor, so each get returns a new client.
 */
package tasty.analytics;

import com.cylania.service.PlatformDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsClientFactory implements Factory<FirebaseAnalyticsClient> {
  private final Provider<PlatformDetails> detailsProvider;

  private final Provider<FirebaseAnalyticsClient.Sdk> sdkProvider;

  public FirebaseAnalyticsClientFactory(Provider<PlatformDetails> detailsProvider,
      Provider<FirebaseAnalyticsClient.Sdk> sdkProvider) {
    this.detailsProvider = detailsProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public FirebaseAnalyticsClient get() {
    // Details are resolved before the Sdk, matching the constructor's parameter order, and neither
    // instance is kept after the call.
    return newInstance(detailsProvider.get(), sdkProvider.get());
  }

  public static FirebaseAnalyticsClientFactory create(Provider<PlatformDetails> detailsProvider,
      Provider<FirebaseAnalyticsClient.Sdk> sdkProvider) {
    return new FirebaseAnalyticsClientFactory(detailsProvider, sdkProvider);
  }

  public static FirebaseAnalyticsClient newInstance(PlatformDetails details,
      FirebaseAnalyticsClient.Sdk sdk) {
    return new FirebaseAnalyticsClient(details, sdk);
  }
}
