/*
 * Builds BondTradingState objects that combine one caller-supplied ArrayProxyMap of bond table
 * rows with three injected collaborators. Unlike a plain Provider, get takes the map as an
 * argument. The quantity step helper factory, the position entries map manager and the accounts
 * manager come from stored providers. BondTradingStateFactory_Impl routes its create calls through
 * get.
 */
package tasty.ui.orderentry.bond;

import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.util.OrderEntryLegQuantityStepHelperFactory;

public final class BondTradingState_Factory {
  private final Provider<OrderEntryLegQuantityStepHelperFactory> quantityStepHelperFactoryProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  public BondTradingState_Factory(
      Provider<OrderEntryLegQuantityStepHelperFactory> quantityStepHelperFactoryProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    this.quantityStepHelperFactoryProvider = quantityStepHelperFactoryProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  /**
   * Each call asks all three providers again and passes the map through unchanged as the first
   * constructor argument.
   */
  public BondTradingState get(ArrayProxyMap<Security, BondTableRowEntry> bondTableRowEntriesMap) {
    return newInstance(bondTableRowEntriesMap, quantityStepHelperFactoryProvider.get(), underlyingPositionEntriesMapManagerProvider.get(), unifiedAccountsManagerProvider.get());
  }

  /**
   * Same as the constructor: it holds the three providers without invoking them.
   */
  public static BondTradingState_Factory create(
      Provider<OrderEntryLegQuantityStepHelperFactory> quantityStepHelperFactoryProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new BondTradingState_Factory(quantityStepHelperFactoryProvider, underlyingPositionEntriesMapManagerProvider, unifiedAccountsManagerProvider);
  }

  /**
   * Direct construction with explicit dependencies. The argument order follows the
   * BondTradingState constructor, with the map first.
   */
  public static BondTradingState newInstance(
      ArrayProxyMap<Security, BondTableRowEntry> bondTableRowEntriesMap,
      OrderEntryLegQuantityStepHelperFactory quantityStepHelperFactory,
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
      UnifiedAccountsManager unifiedAccountsManager) {
    return new BondTradingState(bondTableRowEntriesMap, quantityStepHelperFactory, underlyingPositionEntriesMapManager, unifiedAccountsManager);
  }
}
