/*
 * Builds PositionTableCategoryRowManager instances from a sort manager given on each call and a
 * run loop taken from a provider on each get. create wraps the provider in a new factory, and
 * newInstance builds a manager directly from resolved arguments; get combines the two steps.
 */
package tasty.ui.position;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class PositionTableCategoryRowManager_Factory {
  private final Provider<RunLoop> runLoopProvider;

  public PositionTableCategoryRowManager_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  public PositionTableCategoryRowManager get(PositionTableSortManager sortManager) {
    return newInstance(sortManager, runLoopProvider.get());
  }

  public static PositionTableCategoryRowManager_Factory create(
      Provider<RunLoop> runLoopProvider) {
    return new PositionTableCategoryRowManager_Factory(runLoopProvider);
  }

  public static PositionTableCategoryRowManager newInstance(PositionTableSortManager sortManager,
      RunLoop runLoop) {
    return new PositionTableCategoryRowManager(sortManager, runLoop);
  }
}
