/*
 * Orderings for order statuses, used to sort both the live list and the CSV export; each constant
 * is a stateless Comparator.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.OrderStatus;

import java.util.Comparator;
import java.util.Objects;

public enum OrderStatusComparator implements Comparator<OrderStatus> {
  BY_UPDATED_AT_DESC {
    @Override
    public int compare(OrderStatus one, OrderStatus two) {
      int timestampAt = one.getTimestampAt().compareTo(two.getTimestampAt());
      // Negating the timestamp comparison puts newer orders first, and equal timestamps fall back
      // to ascending order number. For example, orders updated at 10:00 and 11:00 sort with the
      // 11:00 one first.
      if (timestampAt != 0) return timestampAt * -1;
      return one.getOrderNumber().compareTo(two.getOrderNumber());
    }
  },
  ORDER_NUMBER {
    @Override
    public int compare(OrderStatus one, OrderStatus two) {
      return one.getOrderNumber().compareTo(two.getOrderNumber());
    }
  },
  BY_COMPLEX_AND_ORDER_NUMBER {
    @Override
    public int compare(OrderStatus one, OrderStatus two) {
      boolean isOnePartOfComplex = one.isPartOfComplexOrder();
      boolean isTwoPartOfComplex = two.isPartOfComplexOrder();
      // Orders outside any complex order sort before complex ones. Complex orders are grouped by
      // complex order id and, within one group, sorted by order number.
      if (!isOnePartOfComplex && !isTwoPartOfComplex) {
        return ORDER_NUMBER.compare(one, two);
      } else if (!isOnePartOfComplex) {
        return -1;
      } else if (!isTwoPartOfComplex) {
        return 1;
      }
      // both are part of complex order
      String oneComplex = one.getComplexOrderId();
      String twoComplex = two.getComplexOrderId();
      if (Objects.equals(oneComplex, twoComplex)) {
        return ORDER_NUMBER.compare(one, two);
      } else {
        return oneComplex.compareTo(twoComplex);
      }
    }
  }
}
