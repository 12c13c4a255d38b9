/*
 * Dagger factory for the fixed order chains table configuration. It mirrors the capital
 * requirements factory: three providers are resolved per get() and passed through a static proxy
 * that null-checks the module's result.
 */
package tasty.mobile.config;

import com.cylania.tw.orderchain.OrderChainStatistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class MobileBouleTableModule_ProvideOrderChainsTableConfigFactory implements Factory<BouleTableConfiguration<OrderChainStatistics>> {
  private final MobileBouleTableModule module;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  /**
   * Parameters follow the module method's order: meta factory, run loop, then local preferences.
   */
  public MobileBouleTableModule_ProvideOrderChainsTableConfigFactory(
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
   * Nothing is cached here: each call resolves the providers again and builds a new configuration
   * through the module.
   */
  @Override
  public BouleTableConfiguration<OrderChainStatistics> get() {
    return provideOrderChainsTableConfig(
        module, metaFactoryProvider.get(), runLoopProvider.get(), localPreferencesProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same arguments in the same order.
   */
  public static MobileBouleTableModule_ProvideOrderChainsTableConfigFactory create(
      MobileBouleTableModule module,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new MobileBouleTableModule_ProvideOrderChainsTableConfigFactory(
        module, metaFactoryProvider, runLoopProvider, localPreferencesProvider);
  }

  /** Proxies {@link MobileBouleTableModule#provideOrderChainsTableConfig(BouleColumnMetaFactory, RunLoop, LocalPreferences)}. */
  public static BouleTableConfiguration<OrderChainStatistics> provideOrderChainsTableConfig(
      MobileBouleTableModule instance,
      BouleColumnMetaFactory metaFactory,
      RunLoop runLoop,
      LocalPreferences localPreferences) {
    // The result of the module call is passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderChainsTableConfig(
        metaFactory, runLoop, localPreferences));
  }
}
