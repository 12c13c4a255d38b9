/*
 * Dagger factory for SelectedYearToDateSummaryManager: each get asks the RunLoop provider for a
 * loop and passes it to newInstance, which calls the constructor.
 */
package tasty.ui.accounthistory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class SelectedYearToDateSummaryManager_Factory implements Factory<SelectedYearToDateSummaryManager> {
  private final Provider<RunLoop> runLoopProvider;

  public SelectedYearToDateSummaryManager_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public SelectedYearToDateSummaryManager get() {
    return newInstance(runLoopProvider.get());
  }

  public static SelectedYearToDateSummaryManager_Factory create(Provider<RunLoop> runLoopProvider) {
    // Wraps the given provider in a new factory; nothing is resolved until get is called.
    return new SelectedYearToDateSummaryManager_Factory(runLoopProvider);
  }

  public static SelectedYearToDateSummaryManager newInstance(RunLoop runLoop) {
    return new SelectedYearToDateSummaryManager(runLoop);
  }
}
