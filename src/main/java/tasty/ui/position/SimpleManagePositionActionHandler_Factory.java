/*
 * Dagger Factory for SimpleManagePositionActionHandler. It stores one Provider for each of the
 * three managers the handler needs. Each get asks every Provider for a manager and builds a new
 * handler from them. The static create and newInstance methods let callers build the factory or
 * the handler without going through an instance.
 */
package tasty.ui.position;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

/**
 * Implements Dagger's Factory so the handler can be supplied wherever a Provider of it is needed.
 */
public final class SimpleManagePositionActionHandler_Factory implements Factory<SimpleManagePositionActionHandler> {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  /**
   * The Providers are stored, not called, so no manager is obtained until get runs.
   */
  public SimpleManagePositionActionHandler_Factory(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
  }

  @Override
  public SimpleManagePositionActionHandler get() {
    // Managers are requested in constructor order: order entry, bracket, then futures roll.
    return newInstance(
        orderEntryManagerProvider.get(),
        bracketOrderEntryManagerProvider.get(),
        futuresRollEntryManagerProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike factories whose classes need no dependencies and
   * can share one instance.
   */
  public static SimpleManagePositionActionHandler_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    return new SimpleManagePositionActionHandler_Factory(
        orderEntryManagerProvider,
        bracketOrderEntryManagerProvider,
        futuresRollEntryManagerProvider);
  }

  /**
   * Builds the handler straight from managers already in hand, with no Providers involved.
   */
  public static SimpleManagePositionActionHandler newInstance(
      OrderEntryManager orderEntryManager,
      BracketOrderEntryManager bracketOrderEntryManager,
      FuturesRollEntryManager futuresRollEntryManager) {
    return new SimpleManagePositionActionHandler(
        orderEntryManager,
        bracketOrderEntryManager,
        futuresRollEntryManager);
  }
}
