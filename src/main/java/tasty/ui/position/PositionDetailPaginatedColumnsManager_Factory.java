/*
 * Dagger Factory that builds a PositionDetailPaginatedColumnsManager from three providers. get
 * resolves all of them on each call and returns a new columns manager through newInstance, which
 * outside callers can also use directly with resolved values, while create only wraps the
 * providers.
 */
package tasty.ui.position;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class PositionDetailPaginatedColumnsManager_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  public PositionDetailPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  /**
   * Each call builds a separate columns manager; no instance is cached here.
   */
  @Override
  public PositionDetailPaginatedColumnsManager get() {
    return newInstance(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static PositionDetailPaginatedColumnsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    return new PositionDetailPaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  /**
   * Forwards the three resolved values to the columns manager's constructor in the same order.
   */
  public static PositionDetailPaginatedColumnsManager newInstance(RunLoop runLoop,
      BouleColumnMetaFactory metaFactory, BouleColumnTextBundleFactory textBundleFactory) {
    return new PositionDetailPaginatedColumnsManager(runLoop, metaFactory, textBundleFactory);
  }
}
