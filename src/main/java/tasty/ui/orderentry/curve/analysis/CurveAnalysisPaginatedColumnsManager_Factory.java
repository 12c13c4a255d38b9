/*
 * Dagger factory for the curve analysis column manager. It stores providers for the run loop, the
 * column meta factory and the text bundle factory, and each get() resolves all three and passes
 * them to newInstance, which calls the constructor. The static create mirrors the constructor
 * without resolving anything.
 */
package tasty.ui.orderentry.curve.analysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class CurveAnalysisPaginatedColumnsManager_Factory implements Factory<CurveAnalysisPaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  public CurveAnalysisPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  @Override
  public CurveAnalysisPaginatedColumnsManager get() {
    return newInstance(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
  }

  public static CurveAnalysisPaginatedColumnsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    return new CurveAnalysisPaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  /**
   * Takes already-resolved dependencies in the manager's constructor order, for use where the
   * values are at hand without providers.
   */
  public static CurveAnalysisPaginatedColumnsManager newInstance(RunLoop runLoop,
      BouleColumnMetaFactory columnMetaFactory, BouleColumnTextBundleFactory textBundleFactory) {
    return new CurveAnalysisPaginatedColumnsManager(runLoop, columnMetaFactory, textBundleFactory);
  }
}
