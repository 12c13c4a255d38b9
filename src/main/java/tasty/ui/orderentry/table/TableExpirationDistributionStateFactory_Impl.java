/*
 * Implements the factory interface by forwarding each quote expiration to the delegate, which adds
 * the injected run loop and market-changed tracker.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.QuoteExpiration;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TableExpirationDistributionStateFactory_Impl implements TableExpirationDistributionStateFactory {
  private final TableExpirationDistributionState_Factory delegateFactory;

  TableExpirationDistributionStateFactory_Impl(
      TableExpirationDistributionState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TableExpirationDistributionState create(QuoteExpiration quoteExpiration) {
    return delegateFactory.get(quoteExpiration);
  }

  public static Provider<TableExpirationDistributionStateFactory> create(
      TableExpirationDistributionState_Factory delegateFactory) {
    // InstanceFactory wraps one implementation object, so every lookup through this provider
    // yields that same factory.
    return InstanceFactory.create(new TableExpirationDistributionStateFactory_Impl(delegateFactory));
  }
}
