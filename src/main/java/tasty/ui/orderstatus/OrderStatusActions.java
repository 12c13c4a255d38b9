/*
 * Decides which order-status actions apply to one order. Each constant overrides isAllowed with
 * its own test on the order's editability, cancelability, legs and complex-order membership,
 * mostly through SecurityEntriesUtil. A caller asks each constant, such as
 * REPLACE.isAllowed(status), whether to offer that action, while showComplexActions decides
 * whether the complex-order group is shown at all.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.util.SecurityEntriesUtil;

import tasty.ui.orderentry.complex.ComplexOrderManager;

public enum OrderStatusActions {
  CANCEL {
    public boolean isAllowed(OrderStatus orderStatus) {
      return orderStatus.isCancelable();
    }
  },
  /**
   * For an editable order that is neither fixed income nor a liquidity allocation, exactly one of
   * REPLACE and REPLACE_FUTURES_SPREAD is allowed, depending on whether the legs form a futures
   * calendar spread.
   */
  REPLACE {
    public boolean isAllowed(OrderStatus orderStatus) {
      return orderStatus.isEditable()
          && !SecurityEntriesUtil.isFuturesCalendarSpread(orderStatus.getOrderStatusLegs())
          && !SecurityEntriesUtil.isFixedIncome(orderStatus)
          && !SecurityEntriesUtil.isLiquidityAllocation(orderStatus);
    }
  },
  SIMILAR {
    public boolean isAllowed(OrderStatus orderStatus) {
      if (SecurityEntriesUtil.isLiquidityAllocation(orderStatus)) return false;
      // Crypto orders skip the expiry and spread checks: duplicating is allowed only when the
      // first leg is not short, which is the reverse of OPPOSITE's crypto rule.
      if (SecurityEntriesUtil.isCrypto(orderStatus.getOrderStatusLegs()))
        return !isFirstLegShort(orderStatus);
      final BouleArray<OrderStatusLeg> entryLegs = orderStatus.getOrderStatusLegs();
      return !SecurityEntriesUtil.isAnyExpired(entryLegs)
          && !SecurityEntriesUtil.isFuturesCalendarSpread(entryLegs);
    }
  },
  OPPOSITE {
    public boolean isAllowed(OrderStatus orderStatus) {
      if (SecurityEntriesUtil.isLiquidityAllocation(orderStatus)) return false;
      if (SecurityEntriesUtil.isCrypto(orderStatus.getEntryLegs()))
        return isFirstLegShort(orderStatus);
      final BouleArray<OrderStatusLeg> entryLegs = orderStatus.getOrderStatusLegs();
      // Unlike SIMILAR, a non-crypto order here also needs its legs to be opening-only.
      return !SecurityEntriesUtil.isAnyExpired(entryLegs)
          && SecurityEntriesUtil.isOpeningOnly(entryLegs)
          && !SecurityEntriesUtil.isFuturesCalendarSpread(entryLegs);
    }
  },
  CANCEL_COMPLEX {
    public boolean isAllowed(OrderStatus orderStatus) {
      // Membership is tested first, so getComplexOrderStatus is read only for orders that belong
      // to a complex order.
      return orderStatus.isPartOfComplexOrder()
          && orderStatus.getComplexOrderStatus().isCancelable();
    }
  },
  VIEW_COMPLEX {
    public boolean isAllowed(OrderStatus orderStatus) {
      return orderStatus.isPartOfComplexOrder();
    }
  },
  SIMILAR_COMPLEX {
    public boolean isAllowed(OrderStatus orderStatus) {
      return ComplexOrderManager.canDuplicate(orderStatus.getComplexOrderStatus());
    }
  },
  REPLACE_COMPLEX {
    public boolean isAllowed(OrderStatus orderStatus) {
      return ComplexOrderManager.canEdit(orderStatus.getComplexOrderStatus());
    }
  },
  REPLACE_FUTURES_SPREAD {
    public boolean isAllowed(OrderStatus orderStatus) {
      return orderStatus.isEditable()
          && SecurityEntriesUtil.isFuturesCalendarSpread(orderStatus.getOrderStatusLegs());
    }
  };

  public abstract boolean isAllowed(OrderStatus orderStatus);

  private static boolean isFirstLegShort(OrderStatus orderStatus) {
    return orderStatus.getFirstLeg().isShort();
  }

  /**
   * Returns false for a null order instead of failing.
   */
  public static boolean showComplexActions(OrderStatus orderStatus) {
    return orderStatus != null && orderStatus.isPartOfComplexOrder();
  }
}
