/*
 * Implements PositionTableSorterCategoryGroupsFactory by forwarding the three caller-supplied
 * arguments to PositionTableSorterCategoryGroups_Factory. That delegate adds the injected account
 * statistics manager, run loop and row manager factory.
 */
package tasty.ui.position;

import dagger.internal.InstanceFactory;

import java.util.function.Function;

import javax.inject.Provider;

import tasty.ui.position.model.BasePositionRowEntry;

public final class PositionTableSorterCategoryGroupsFactory_Impl implements PositionTableSorterCategoryGroupsFactory {
  private final PositionTableSorterCategoryGroups_Factory delegateFactory;

  @Override
  public PositionTableSorterCategoryGroups create(PositionTableSortManager sortManager,
      PositionTableSorter parent, Function<BasePositionRowEntry, String> categoryGetter) {
    return delegateFactory.get(sortManager, parent, categoryGetter);
  }

  /**
   * Wraps a single new instance in a Dagger InstanceFactory, so the binding always hands out that
   * same factory object.
   */
  public static Provider<PositionTableSorterCategoryGroupsFactory> create(
      PositionTableSorterCategoryGroups_Factory delegateFactory) {
    return InstanceFactory.create(new PositionTableSorterCategoryGroupsFactory_Impl(delegateFactory));
  }

  PositionTableSorterCategoryGroupsFactory_Impl(
      PositionTableSorterCategoryGroups_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
