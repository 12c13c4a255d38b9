/*
 * Provides SpanScenariosPaginatedColumnsManager for injection, pulling the run loop, the column
 * meta factory and the column text bundle factory from providers. get builds a new manager on
 * every call; any sharing comes from how the binding is scoped, not from this class.
 */
package tasty.ui.position;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class SpanScenariosPaginatedColumnsManager_Factory
    implements Factory<SpanScenariosPaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  @Override
  public SpanScenariosPaginatedColumnsManager get() {
    // Each call asks every provider again, so the three dependencies are whatever those providers
    // return at that moment.
    return newInstance(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
  }

  public SpanScenariosPaginatedColumnsManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  public static SpanScenariosPaginatedColumnsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    // Static shortcut that only stores the three providers; no manager is built until get is
    // called.
    return new SpanScenariosPaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  public static SpanScenariosPaginatedColumnsManager newInstance(RunLoop runLoop,
      BouleColumnMetaFactory columnMetaFactory,
      BouleColumnTextBundleFactory columnTextBundleFactory) {
    // Direct construction path used by get; the constructor enables all fixed and user-selected
    // column types before returning.
    return new SpanScenariosPaginatedColumnsManager(runLoop, columnMetaFactory, columnTextBundleFactory);
  }
}
