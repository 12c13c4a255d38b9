/*
 * Supplies AccountOpeningApplicationStatusManager to Dagger from four providers: the service, the
 * run loop, the environment and the session. get() asks each provider for a value on every call
 * and passes the values, in constructor order, to newInstance, which builds a new manager each
 * time. create() builds the factory itself from the same providers.
 */
package tasty.ui;

import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwAccountOpeningService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class AccountOpeningApplicationStatusManager_Factory implements Factory<AccountOpeningApplicationStatusManager> {
  private final Provider<TwAccountOpeningService> accountOpeningServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<AppTwSession> twSessionProvider;

  public AccountOpeningApplicationStatusManager_Factory(
      Provider<TwAccountOpeningService> accountOpeningServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<AppTwSession> twSessionProvider) {
    this.accountOpeningServiceProvider = accountOpeningServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.twSessionProvider = twSessionProvider;
  }

  @Override
  public AccountOpeningApplicationStatusManager get() {
    // Whether the providers return the same objects on each call depends on their bindings; this
    // method builds a new manager per call regardless.
    return newInstance(accountOpeningServiceProvider.get(), runLoopProvider.get(), twEnvironmentProvider.get(), twSessionProvider.get());
  }

  public static AccountOpeningApplicationStatusManager_Factory create(
      Provider<TwAccountOpeningService> accountOpeningServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<AppTwSession> twSessionProvider) {
    return new AccountOpeningApplicationStatusManager_Factory(accountOpeningServiceProvider, runLoopProvider, twEnvironmentProvider, twSessionProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold the dependencies.
   */
  public static AccountOpeningApplicationStatusManager newInstance(
      TwAccountOpeningService accountOpeningService, RunLoop runLoop, TwEnvironment twEnvironment,
      AppTwSession twSession) {
    return new AccountOpeningApplicationStatusManager(accountOpeningService, runLoop, twEnvironment, twSession);
  }
}
