/*
 * Builds SymbolDetailsPaginatedColumnsManager instances for Dagger from providers of a run loop, a
 * column meta factory and a column text bundle factory. The constructor stores the three
 * providers. Each get() reads every provider once and passes the values to newInstance.
 * newInstance calls the manager's injected constructor, so each get() builds a new manager. Any
 * reuse the manager's annotation allows is left to whoever calls this factory. The static create()
 * builds a factory from providers without an existing instance.
 */
package tasty.ui.symbol;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class SymbolDetailsPaginatedColumnsManager_Factory implements Factory<SymbolDetailsPaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  public SymbolDetailsPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  @Override
  public SymbolDetailsPaginatedColumnsManager get() {
    // The provider values are passed in the constructor's parameter order: run loop, meta factory,
    // then text bundle factory.
    return newInstance(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
  }

  public static SymbolDetailsPaginatedColumnsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    return new SymbolDetailsPaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  /**
   * Skips the providers for callers that already hold the three dependencies.
   */
  public static SymbolDetailsPaginatedColumnsManager newInstance(RunLoop runLoop,
      BouleColumnMetaFactory columnMetaFactory, BouleColumnTextBundleFactory textBundleFactory) {
    return new SymbolDetailsPaginatedColumnsManager(runLoop, columnMetaFactory, textBundleFactory);
  }
}
