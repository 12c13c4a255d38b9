/*
 * Dependency-injection factory for QuoteOverviewSectionHelper, holding one provider for each of
 * the five constructor arguments. get() pulls a value from every provider and hands them, in
 * constructor order, to newInstance, which calls the constructor. create builds the factory from
 * providers, and newInstance builds a helper from values already in hand. The OrderStatusManager
 * provider carries no name here, so whoever supplies it must pass the instance the helper's
 * constructor expects under its quoteDetails qualifier.
 */
package tasty.mobile;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public final class QuoteOverviewSectionHelper_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderStatusManager> orderStatusManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionsManagerProvider;

  /**
   * Supplies a factory rather than a helper, because the constructor creates its own
   * UpcomingEventsHelper bound to its updateSections.
   */
  private final Provider<UpcomingEventsHelper.Factory> upcomingEventsHelperFactoryProvider;

  private final Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider;

  public QuoteOverviewSectionHelper_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusManager> orderStatusManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionsManagerProvider,
      Provider<UpcomingEventsHelper.Factory> upcomingEventsHelperFactoryProvider,
      Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderStatusManagerProvider = orderStatusManagerProvider;
    this.underlyingPositionsManagerProvider = underlyingPositionsManagerProvider;
    this.upcomingEventsHelperFactoryProvider = upcomingEventsHelperFactoryProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public QuoteOverviewSectionHelper get() {
    // Each call builds a new helper, and its constructor reconfigures the supplied order manager's
    // pagination filters, so repeated calls with the same manager reset those filters each time.
    return newInstance(runLoopProvider.get(), orderStatusManagerProvider.get(), underlyingPositionsManagerProvider.get(), upcomingEventsHelperFactoryProvider.get(), selectedSecurityManagerProvider.get());
  }

  public static QuoteOverviewSectionHelper_Factory create(
      javax.inject.Provider<RunLoop> runLoopProvider,
      javax.inject.Provider<OrderStatusManager> orderStatusManagerProvider,
      javax.inject.Provider<UnderlyingPositionEntriesMapManager> underlyingPositionsManagerProvider,
      javax.inject.Provider<UpcomingEventsHelper.Factory> upcomingEventsHelperFactoryProvider,
      javax.inject.Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider) {
    return new QuoteOverviewSectionHelper_Factory(runLoopProvider, orderStatusManagerProvider, underlyingPositionsManagerProvider, upcomingEventsHelperFactoryProvider, selectedSecurityManagerProvider);
  }

  public static QuoteOverviewSectionHelper newInstance(RunLoop runLoop,
      OrderStatusManager orderStatusManager,
      UnderlyingPositionEntriesMapManager underlyingPositionsManager,
      UpcomingEventsHelper.Factory upcomingEventsHelperFactory,
      SimpleSelectedSecurityManager selectedSecurityManager) {
    return new QuoteOverviewSectionHelper(runLoop, orderStatusManager, underlyingPositionsManager, upcomingEventsHelperFactory, selectedSecurityManager);
  }
}
