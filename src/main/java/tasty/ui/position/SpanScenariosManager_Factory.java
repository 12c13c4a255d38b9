/*
 * Builds SpanScenariosManager for injection, taking the run loop from its provider and wrapping
 * the columns manager provider in DoubleCheck.lazy.
 */
package tasty.ui.position;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class SpanScenariosManager_Factory
    implements Factory<SpanScenariosManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SpanScenariosPaginatedColumnsManager> columnsManagerProvider;

  @Override
  public SpanScenariosManager get() {
    // A fresh DoubleCheck per instance means each manager creates at most one columns manager, on
    // first use, and none if it is never asked for.
    return newInstance(runLoopProvider.get(), DoubleCheck.lazy(columnsManagerProvider));
  }

  public SpanScenariosManager_Factory(Provider<RunLoop> runLoopProvider, Provider<SpanScenariosPaginatedColumnsManager> columnsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.columnsManagerProvider = columnsManagerProvider;
  }

  public static SpanScenariosManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<SpanScenariosPaginatedColumnsManager> columnsManagerProvider) {
    return new SpanScenariosManager_Factory(runLoopProvider, columnsManagerProvider);
  }

  public static SpanScenariosManager newInstance(RunLoop runLoop,
      Lazy<SpanScenariosPaginatedColumnsManager> columnsManager) {
    return new SpanScenariosManager(runLoop, columnsManager);
  }
}
