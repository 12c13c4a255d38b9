/*
 * Implements PositionTableCategoryRowManagerFactory by passing each create call to
 * PositionTableCategoryRowManager_Factory, which adds the run loop from its provider. The static
 * create wraps one instance in Dagger's InstanceFactory, so every request through that provider
 * returns the same factory object.
 */
package tasty.ui.position;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PositionTableCategoryRowManagerFactory_Impl implements PositionTableCategoryRowManagerFactory {
  private final PositionTableCategoryRowManager_Factory delegateFactory;

  PositionTableCategoryRowManagerFactory_Impl(
      PositionTableCategoryRowManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PositionTableCategoryRowManager create(PositionTableSortManager sortManager) {
    return delegateFactory.get(sortManager);
  }

  public static Provider<PositionTableCategoryRowManagerFactory> create(
      PositionTableCategoryRowManager_Factory delegateFactory) {
    return InstanceFactory.create(new PositionTableCategoryRowManagerFactory_Impl(delegateFactory));
  }
}
