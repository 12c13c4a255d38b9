/*
 * Creates ComplexOrderStatusManager instances for Dagger from a single provider of
 * ComplexOrderStatusService. get() asks the provider for a service and builds a new manager
 * through newInstance, so each manager made this way starts with its own cache.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.service.ComplexOrderStatusService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplexOrderStatusManager_Factory implements Factory<ComplexOrderStatusManager> {
  private final Provider<ComplexOrderStatusService> complexOrderStatusServiceProvider;

  public ComplexOrderStatusManager_Factory(
      Provider<ComplexOrderStatusService> complexOrderStatusServiceProvider) {
    this.complexOrderStatusServiceProvider = complexOrderStatusServiceProvider;
  }

  @Override
  public ComplexOrderStatusManager get() {
    return newInstance(complexOrderStatusServiceProvider.get());
  }

  public static ComplexOrderStatusManager_Factory create(
      Provider<ComplexOrderStatusService> complexOrderStatusServiceProvider) {
    return new ComplexOrderStatusManager_Factory(complexOrderStatusServiceProvider);
  }

  public static ComplexOrderStatusManager newInstance(
      ComplexOrderStatusService complexOrderStatusService) {
    return new ComplexOrderStatusManager(complexOrderStatusService);
  }
}
