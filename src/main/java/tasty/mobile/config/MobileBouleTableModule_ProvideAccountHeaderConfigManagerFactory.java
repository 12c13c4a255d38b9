/*
 * Dagger factory for the account header configuration manager binding. It keeps the module and one
 * Provider per module argument, resolves them on each get(), and routes the call through a static
 * proxy. The proxy invokes the module method and null-checks its result. create builds an instance
 * from the same inputs as the constructor.
 */
package tasty.mobile.config;

import com.cylania.trade.position.MutableBouleableAccountStatistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.account.AccountTablePreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class MobileBouleTableModule_ProvideAccountHeaderConfigManagerFactory implements Factory<BouleTableConfigurationManager<MutableBouleableAccountStatistics, AccountTablePreferences>> {
  /**
   * Module instance whose provideAccountHeaderConfigManager does the actual building.
   */
  private final MobileBouleTableModule module;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<MobileAppSession> mobileAppSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  /**
   * Provider order matches the module method's parameters: meta factory, session, run loop, then
   * local preferences.
   */
  public MobileBouleTableModule_ProvideAccountHeaderConfigManagerFactory(
      MobileBouleTableModule module,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.metaFactoryProvider = metaFactoryProvider;
    this.mobileAppSessionProvider = mobileAppSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  /**
   * get() keeps no cached result: each call asks every provider again and reruns the module
   * method. A null from the module fails in Preconditions.checkNotNullFromProvides with a
   * NullPointerException instead of being returned.
   */
  @Override
  public BouleTableConfigurationManager<MutableBouleableAccountStatistics, AccountTablePreferences> get() {
    return provideAccountHeaderConfigManager(
        module, metaFactoryProvider.get(), mobileAppSessionProvider.get(), runLoopProvider.get(), localPreferencesProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the identical argument list.
   */
  public static MobileBouleTableModule_ProvideAccountHeaderConfigManagerFactory create(
      MobileBouleTableModule module,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new MobileBouleTableModule_ProvideAccountHeaderConfigManagerFactory(
        module, metaFactoryProvider, mobileAppSessionProvider, runLoopProvider, localPreferencesProvider);
  }

  /** Proxies {@link MobileBouleTableModule#provideAccountHeaderConfigManager(BouleColumnMetaFactory, MobileAppSession, RunLoop, LocalPreferences)}. */
  public static BouleTableConfigurationManager<MutableBouleableAccountStatistics, AccountTablePreferences> provideAccountHeaderConfigManager(
      MobileBouleTableModule instance,
      BouleColumnMetaFactory metaFactory,
      MobileAppSession mobileAppSession,
      RunLoop runLoop,
      LocalPreferences localPreferences) {
    // Preconditions.checkNotNullFromProvides wraps the module result before it is returned. The wrapped call is the only
    // path from this factory to the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountHeaderConfigManager(
        metaFactory, mobileAppSession, runLoop, localPreferences));
  }
}
