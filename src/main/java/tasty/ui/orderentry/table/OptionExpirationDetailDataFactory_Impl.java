/*
 * Implements the factory interface by passing the expiration and quote to the generated
 * detail-data factory, which supplies the injected dependencies. The static create wraps one
 * implementation in a provider that hands back that same instance on every request.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class OptionExpirationDetailDataFactory_Impl implements OptionExpirationDetailDataFactory {
  private final OptionExpirationDetailData_Factory delegateFactory;

  @Override
  public OptionExpirationDetailData create(
      OptionExpiration optionExpiration, UnderlyingQuote underlyingQuote) {
    // Each call builds a new detail object; no instances are cached.
    return delegateFactory.get(optionExpiration, underlyingQuote);
  }

  public static Provider<OptionExpirationDetailDataFactory> create(
      OptionExpirationDetailData_Factory delegateFactory) {
    return InstanceFactory.create(new OptionExpirationDetailDataFactory_Impl(delegateFactory));
  }

  OptionExpirationDetailDataFactory_Impl(OptionExpirationDetailData_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
