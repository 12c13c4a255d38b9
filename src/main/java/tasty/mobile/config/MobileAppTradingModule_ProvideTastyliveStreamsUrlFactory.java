/*
 * Factory for the String streams URL. Each get resolves the TwEnvironment from its provider and
 * passes it to the module, whose staging check picks the URL. create builds the factory, and the
 * static method accepts an environment directly.
 */
package tasty.mobile.config;

import com.cylania.tw.config.TwEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobileAppTradingModule_ProvideTastyliveStreamsUrlFactory implements Factory<String> {
  private final Provider<TwEnvironment> twEnvironmentProvider;

  public MobileAppTradingModule_ProvideTastyliveStreamsUrlFactory(
      Provider<TwEnvironment> twEnvironmentProvider) {
    this.twEnvironmentProvider = twEnvironmentProvider;
  }

  @Override
  public String get() {
    // The environment is read on every get, so the URL follows whatever the provider returns at
    // that time.
    return provideTastyliveStreamsUrl(twEnvironmentProvider.get());
  }

  public static MobileAppTradingModule_ProvideTastyliveStreamsUrlFactory create(
      Provider<TwEnvironment> twEnvironmentProvider) {
    return new MobileAppTradingModule_ProvideTastyliveStreamsUrlFactory(twEnvironmentProvider);
  }

  public static String provideTastyliveStreamsUrl(TwEnvironment twEnvironment) {
    // Throws a NullPointerException if the module returns a null URL.
    return Preconditions.checkNotNullFromProvides(MobileAppTradingModule.provideTastyliveStreamsUrl(twEnvironment));
  }
}
