/*
 * Dagger factory for the fixed capital requirements table configuration. It holds the module and
 * three providers and builds through a null-checked static proxy on each get().
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.CapitalRequirementsRow;

public final class MobileBouleTableModule_ProvideCapitalRequirementsTableConfigFactory implements Factory<BouleTableConfiguration<CapitalRequirementsRow>> {
  private final MobileBouleTableModule module;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  /**
   * No session provider is needed, since the fixed configuration takes only the meta factory, run
   * loop and local preferences.
   */
  public MobileBouleTableModule_ProvideCapitalRequirementsTableConfigFactory(
      MobileBouleTableModule module,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.metaFactoryProvider = metaFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  /**
   * Each call fetches fresh values from the three providers and runs the module method again. A
   * null result is rejected by Preconditions.checkNotNullFromProvides.
   */
  @Override
  public BouleTableConfiguration<CapitalRequirementsRow> get() {
    return provideCapitalRequirementsTableConfig(
        module, metaFactoryProvider.get(), runLoopProvider.get(), localPreferencesProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same arguments in the same order.
   */
  public static MobileBouleTableModule_ProvideCapitalRequirementsTableConfigFactory create(
      MobileBouleTableModule module,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new MobileBouleTableModule_ProvideCapitalRequirementsTableConfigFactory(
        module, metaFactoryProvider, runLoopProvider, localPreferencesProvider);
  }

  /** Proxies {@link MobileBouleTableModule#provideCapitalRequirementsTableConfig(BouleColumnMetaFactory, RunLoop, LocalPreferences)}. */
  public static BouleTableConfiguration<CapitalRequirementsRow> provideCapitalRequirementsTableConfig(
      MobileBouleTableModule instance,
      BouleColumnMetaFactory metaFactory,
      RunLoop runLoop,
      LocalPreferences localPreferences) {
    // The module's returned configuration passes through Preconditions.checkNotNullFromProvides before it reaches Dagger.
    return Preconditions.checkNotNullFromProvides(instance.provideCapitalRequirementsTableConfig(
        metaFactory, runLoop, localPreferences));
  }
}
