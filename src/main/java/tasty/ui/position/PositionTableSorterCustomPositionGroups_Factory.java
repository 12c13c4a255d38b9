/*
 * Supplies PositionTableSorterCustomPositionGroups for injection. Each get call pulls a
 * CustomPositionGroupManager from the provider and passes it to the constructor through
 * newInstance.
 */
package tasty.ui.position;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionTableSorterCustomPositionGroups_Factory implements Factory {
  private final Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;

  @Override
  public PositionTableSorterCustomPositionGroups get() {
    // A new sorter is built on every call; bondEntries is not set here and must be assigned
    // afterwards with setBondEntries.
    return newInstance(customPositionGroupManagerProvider.get());
  }

  public PositionTableSorterCustomPositionGroups_Factory(
      Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    this.customPositionGroupManagerProvider = customPositionGroupManagerProvider;
  }

  public static PositionTableSorterCustomPositionGroups_Factory create(
      Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    return new PositionTableSorterCustomPositionGroups_Factory(customPositionGroupManagerProvider);
  }

  public static PositionTableSorterCustomPositionGroups newInstance(
      CustomPositionGroupManager customPositionGroupManager) {
    return new PositionTableSorterCustomPositionGroups(customPositionGroupManager);
  }
}
