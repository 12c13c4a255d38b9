/*
 * Raises OrderEntryFocusEvent requests that tell listeners which security entry or price to bring
 * into view. A request for the interesting entry reads the current order, picks a leg with
 * findInterestingOptionLeg and passes it to requestSecurityEntryFocus. That method works out a
 * target price and triggers the event: the strike for option-like entries, the average price for
 * positions, and the current stock-leg price otherwise. Price requests skip the leg lookup
 * entirely.
 */
package tasty.ui.orderentry;

import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

import tasty.common.util.ListUtil;
import tasty.ui.orderentry.util.StockLegHelper;

@Reusable
public class OrderEntryFocusManager extends BaseChangedEventer<OrderEntryFocusEvent> {

  private final StockLegHelper stockLegHelper;
  private final OrderEntryManager orderEntryManager;
  private final OrderEntryOptionChainState orderEntryOptionChainState;

  @Inject
  public OrderEntryFocusManager(StockLegHelper stockLegHelper,
                                OrderEntryManager orderEntryManager,
                                OrderEntryOptionChainState orderEntryOptionChainState) {
    this.stockLegHelper = stockLegHelper;
    this.orderEntryManager = orderEntryManager;
    this.orderEntryOptionChainState = orderEntryOptionChainState;
  }

  @Override
  protected OrderEntryFocusEvent createEvent() {
    // Every event here is built explicitly and passed to trigger, so this default event path is
    // unsupported and throws.
    throw new UnsupportedOperationException();
  }

  /**
   * Position entries focus on their average price. Other stock entries use the helper's current
   * stock-leg price, not any price on the entry itself.
   */
  private double determineTargetPriceOfStockEntry(SecurityEntry securityEntry) {
    if (securityEntry instanceof PositionEntry) {
      return ((PositionEntry) securityEntry).getAveragePrice();
    }
    return stockLegHelper.determineCurrentPriceOfStockLeg();
  }

  /**
   * When the legs are all opening or all closing, the first leg wins; in a mix, the first opening
   * leg wins. Example: legs [closing A, opening B, opening C] yield B.
   */
  public static OrderEntryLeg findInterestingOptionLeg(List<OrderEntryLeg> legs) {
    if (SecurityEntriesUtil.isOpeningOnly(legs) || SecurityEntriesUtil.isClosingOnly(legs)) {
      return ListUtil.first(legs);
    } else {
      return ListUtil.first(SecurityEntriesUtil.getOpeningEntries(legs));
    }
  }

  public void requestInterestingSecurityEntryFocus() {
    OrderEntry orderEntry = orderEntryManager.getOrderEntry();
    // An empty order has no leg to focus, so no event is raised.
    if (OrderEntryUtil.isEmpty(orderEntry)) {
      return;
    }

    OrderEntryLeg leg = findInterestingOptionLeg(orderEntry.getLegs());

    requestSecurityEntryFocus(leg);
  }

  public void requestPriceFocus(double price) {
    trigger(new OrderEntryFocusEvent(this, OrderEntryFocusEvent.Type.price, null, price));
  }

  public void requestSecurityEntryFocus(SecurityEntry securityEntry) {
    // Null input, such as when no leg was found, raises nothing.
    if (securityEntry == null) return;

    double targetPrice;
    if (securityEntry.isOptionLike()) {

      // show all expirations when the entry's expiration is not currently listed
      if (orderEntryOptionChainState.findOptionExpirationBySecurity(securityEntry.getSecurity()) == null) {
        orderEntryOptionChainState.setExpirationFilterType(OptionExpirationFilterType.ALL);
      }

      targetPrice = securityEntry.getStrikePrice();

    } else {
      targetPrice = determineTargetPriceOfStockEntry(securityEntry);
    }

    trigger(new OrderEntryFocusEvent(this, OrderEntryFocusEvent.Type.securityEntry, securityEntry, targetPrice));
  }

}
