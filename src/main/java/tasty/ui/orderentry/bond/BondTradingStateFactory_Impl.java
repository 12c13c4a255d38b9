/*
 * Implements BondTradingStateFactory by forwarding each create call, map included, to
 * BondTradingState_Factory.get.
 */
package tasty.ui.orderentry.bond;

import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BondTradingStateFactory_Impl implements BondTradingStateFactory {
  private final BondTradingState_Factory delegateFactory;

  BondTradingStateFactory_Impl(BondTradingState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BondTradingState create(ArrayProxyMap<Security, BondTableRowEntry> bondTableRowEntriesMap) {
    return delegateFactory.get(bondTableRowEntriesMap);
  }

  /**
   * Wraps one implementation object in an InstanceFactory, so every request to the returned
   * provider yields that same object.
   */
  public static Provider<BondTradingStateFactory> create(
      BondTradingState_Factory delegateFactory) {
    return InstanceFactory.create(new BondTradingStateFactory_Impl(delegateFactory));
  }
}
