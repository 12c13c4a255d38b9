/*
 * Dagger factory for the positionDetail-qualified position table configuration manager. It holds
 * the module and four providers, resolves them on each get(), and passes them through a static
 * proxy. The proxy calls providePositionDetailTableConfigManager and null-checks the manager it
 * returns.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.PositionTablePreferences;
import tasty.ui.position.model.BasePositionRowEntry;

public final class MobileBouleTableModule_ProvidePositionDetailTableConfigManagerFactory implements Factory<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> {
  private final MobileBouleTableModule module;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<MobileAppSession> mobileAppSessionProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  /**
   * The run loop provider comes before the session provider. This matches
   * providePositionDetailTableConfigManager's parameter order, unlike the account header factory,
   * where the session comes second.
   */
  public MobileBouleTableModule_ProvidePositionDetailTableConfigManagerFactory(
      MobileBouleTableModule module,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.metaFactoryProvider = metaFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.mobileAppSessionProvider = mobileAppSessionProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  /**
   * Each call resolves all four providers anew and builds a fresh manager through the module. A
   * null from the module raises a NullPointerException in Preconditions.checkNotNullFromProvides.
   */
  @Override
  public BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences> get() {
    return providePositionDetailTableConfigManager(
        module, metaFactoryProvider.get(), runLoopProvider.get(), mobileAppSessionProvider.get(), localPreferencesProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same providers in the same order.
   */
  public static MobileBouleTableModule_ProvidePositionDetailTableConfigManagerFactory create(
      MobileBouleTableModule module,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new MobileBouleTableModule_ProvidePositionDetailTableConfigManagerFactory(
        module, metaFactoryProvider, runLoopProvider, mobileAppSessionProvider, localPreferencesProvider);
  }

  /** Proxies {@link MobileBouleTableModule#providePositionDetailTableConfigManager(BouleColumnMetaFactory, RunLoop, MobileAppSession, LocalPreferences)}. */
  public static BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences> providePositionDetailTableConfigManager(
      MobileBouleTableModule instance,
      BouleColumnMetaFactory metaFactory,
      RunLoop runLoop,
      MobileAppSession mobileAppSession,
      LocalPreferences localPreferences) {
    // The manager returned by the module is wrapped by Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.providePositionDetailTableConfigManager(
        metaFactory, runLoop, mobileAppSession, localPreferences));
  }
}
