/*
 * Dependency-injection factory that creates MobileManageOrderStatusActionsMenuFactory from three
 * providers. get reads each provider when it is called, create wraps the providers, and
 * newInstance calls the constructor directly.
 */
package tasty.mobile;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.order.MobileManageOrderStatusActionHandler;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;

public final class MobileManageOrderStatusActionsMenuFactory_Factory implements Factory<MobileManageOrderStatusActionsMenuFactory> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<ManageOrderStatusActionMenuFactory> menuFactoryProvider;

  private final Provider<MobileManageOrderStatusActionHandler> mobileManageOrderStatusActionHandlerProvider;

  public MobileManageOrderStatusActionsMenuFactory_Factory(Provider<RunLoop> runLoopProvider,
      Provider<ManageOrderStatusActionMenuFactory> menuFactoryProvider,
      Provider<MobileManageOrderStatusActionHandler> mobileManageOrderStatusActionHandlerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.menuFactoryProvider = menuFactoryProvider;
    this.mobileManageOrderStatusActionHandlerProvider = mobileManageOrderStatusActionHandlerProvider;
  }

  @Override
  public MobileManageOrderStatusActionsMenuFactory get() {
    return newInstance(runLoopProvider.get(), menuFactoryProvider.get(), mobileManageOrderStatusActionHandlerProvider.get());
  }

  /**
   * Only stores the providers; no provider is read until get is called.
   */
  public static MobileManageOrderStatusActionsMenuFactory_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<ManageOrderStatusActionMenuFactory> menuFactoryProvider,
      Provider<MobileManageOrderStatusActionHandler> mobileManageOrderStatusActionHandlerProvider) {
    return new MobileManageOrderStatusActionsMenuFactory_Factory(runLoopProvider, menuFactoryProvider, mobileManageOrderStatusActionHandlerProvider);
  }

  /**
   * Passes the three arguments to the constructor in its declared order.
   */
  public static MobileManageOrderStatusActionsMenuFactory newInstance(RunLoop runLoop,
      ManageOrderStatusActionMenuFactory manageOrderStatusActionMenuFactory,
      MobileManageOrderStatusActionHandler mobileManageOrderStatusActionHandler) {
    return new MobileManageOrderStatusActionsMenuFactory(runLoop, manageOrderStatusActionMenuFactory, mobileManageOrderStatusActionHandler);
  }
}
