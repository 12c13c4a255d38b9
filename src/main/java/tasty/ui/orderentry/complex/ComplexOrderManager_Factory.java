/*
 * Creates ComplexOrderManager instances for Dagger from four Providers: the complex order entry
 * service, the UI callbacks, the bracket order entry manager and the underlying position entries
 * map manager. The constructor and create only store the providers. get resolves all four on each
 * call and passes them to newInstance, the only place the manager's constructor is invoked. This
 * factory does no caching of its own despite the manager's @Reusable annotation: every get builds
 * a new manager.
 */
package tasty.ui.orderentry.complex;

import com.cylania.trade.service.ComplexOrderEntryService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public final class ComplexOrderManager_Factory implements Factory {
  /**
   * The provider fields are read only in get, so building the factory resolves no dependency.
   */
  private final Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider;

  private final Provider<ComplexOrderManagerUiCallbacks> complexOrderManagerUiCallbacksProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  public ComplexOrderManager_Factory(
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<ComplexOrderManagerUiCallbacks> complexOrderManagerUiCallbacksProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider) {
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.complexOrderManagerUiCallbacksProvider = complexOrderManagerUiCallbacksProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
  }

  /**
   * Providers are called in the order of the manager's constructor parameters, once per call.
   */
  @Override
  public ComplexOrderManager get() {
    return newInstance(complexOrderEntryServiceProvider.get(), complexOrderManagerUiCallbacksProvider.get(), bracketOrderEntryManagerProvider.get(), underlyingPositionEntriesMapManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same four providers in the same order.
   */
  public static ComplexOrderManager_Factory create(
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<ComplexOrderManagerUiCallbacks> complexOrderManagerUiCallbacksProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider) {
    return new ComplexOrderManager_Factory(complexOrderEntryServiceProvider, complexOrderManagerUiCallbacksProvider, bracketOrderEntryManagerProvider, underlyingPositionEntriesMapManagerProvider);
  }

  /**
   * Builds a manager from concrete dependencies without providers, forwarding all four unchanged.
   */
  public static ComplexOrderManager newInstance(ComplexOrderEntryService complexOrderEntryService,
      ComplexOrderManagerUiCallbacks complexOrderManagerUiCallbacks,
      BracketOrderEntryManager bracketOrderEntryManager,
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager) {
    return new ComplexOrderManager(complexOrderEntryService, complexOrderManagerUiCallbacks, bracketOrderEntryManager, underlyingPositionEntriesMapManager);
  }
}
