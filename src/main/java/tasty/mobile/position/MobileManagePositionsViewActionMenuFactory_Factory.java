/*
 * Supplies MobileManagePositionsViewActionMenuFactory instances for Dagger dependency injection.
 * It holds one provider per constructor argument. On each get it pulls a value from every provider
 * and passes them to the constructor in the same order. create wraps the providers into this
 * factory, and newInstance builds straight from ready values.
 */
package tasty.mobile.position;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.ManagePositionActionMenuFactory;

public final class MobileManagePositionsViewActionMenuFactory_Factory implements Factory<MobileManagePositionsViewActionMenuFactory> {
  /**
   * Providers are stored unresolved, so no dependency is obtained until get is called.
   */
  private final Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

  private final Provider<MobileManagePositionActionHandler> mobileManagePositionActionHandlerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public MobileManagePositionsViewActionMenuFactory_Factory(
      Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<MobileManagePositionActionHandler> mobileManagePositionActionHandlerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.managePositionActionMenuFactoryProvider = managePositionActionMenuFactoryProvider;
    this.mobileManagePositionActionHandlerProvider = mobileManagePositionActionHandlerProvider;
    this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  /**
   * Each call asks every provider again and constructs a new object; any caching is left to
   * whoever holds the result.
   */
  @Override
  public MobileManagePositionsViewActionMenuFactory get() {
    return newInstance(managePositionActionMenuFactoryProvider.get(), mobileManagePositionActionHandlerProvider.get(), underlyingWorkingOrderStatusesManagerProvider.get(), quoteServiceProvider.get());
  }

  /**
   * Static entry point that only stores the four providers; it does not create a menu factory.
   */
  public static MobileManagePositionsViewActionMenuFactory_Factory create(
      Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<MobileManagePositionActionHandler> mobileManagePositionActionHandlerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new MobileManagePositionsViewActionMenuFactory_Factory(managePositionActionMenuFactoryProvider, mobileManagePositionActionHandlerProvider, underlyingWorkingOrderStatusesManagerProvider, quoteServiceProvider);
  }

  /**
   * Arguments must stay in the constructor's order: shared menu factory, action handler,
   * working-order manager, quote service.
   */
  public static MobileManagePositionsViewActionMenuFactory newInstance(
      ManagePositionActionMenuFactory managePositionActionMenuFactory,
      MobileManagePositionActionHandler mobileManagePositionActionHandler,
      UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager,
      QuoteService quoteService) {
    return new MobileManagePositionsViewActionMenuFactory(managePositionActionMenuFactory, mobileManagePositionActionHandler, underlyingWorkingOrderStatusesManager, quoteService);
  }
}
