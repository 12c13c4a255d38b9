/*
 * Dagger factory for WarningCancelOrderService. It holds one provider per constructor dependency.
 * get() resolves all three on each call and passes them to newInstance, which calls the @Inject
 * constructor. create is the static entry point that wraps the providers. Because a new service is
 * built on each get(), any reuse comes from outside this class.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderEntryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningCancelOrderService_Factory implements Factory<WarningCancelOrderService> {
  /**
   * Provides the service for single and cancel-all requests.
   */
  private final Provider<OrderEntryService> orderEntryServiceProvider;

  /**
   * Provides the service for complex-order cancels.
   */
  private final Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider;

  /**
   * Provides the handler that shows warnings and failure messages.
   */
  private final Provider<WarningOrderStatusHandler> warningHandlerProvider;

  public WarningCancelOrderService_Factory(
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<WarningOrderStatusHandler> warningHandlerProvider) {
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.warningHandlerProvider = warningHandlerProvider;
  }

  @Override
  public WarningCancelOrderService get() {
    // Dependencies are resolved in constructor order.
    return newInstance(orderEntryServiceProvider.get(), complexOrderEntryServiceProvider.get(), warningHandlerProvider.get());
  }

  /**
   * Same as calling the constructor. It only stores the providers and resolves nothing yet.
   */
  public static WarningCancelOrderService_Factory create(
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<WarningOrderStatusHandler> warningHandlerProvider) {
    return new WarningCancelOrderService_Factory(orderEntryServiceProvider, complexOrderEntryServiceProvider, warningHandlerProvider);
  }

  /**
   * Builds the service directly from dependencies that are already resolved.
   */
  public static WarningCancelOrderService newInstance(OrderEntryService orderEntryService,
      ComplexOrderEntryService complexOrderEntryService, WarningOrderStatusHandler warningHandler) {
    return new WarningCancelOrderService(orderEntryService, complexOrderEntryService, warningHandler);
  }
}
