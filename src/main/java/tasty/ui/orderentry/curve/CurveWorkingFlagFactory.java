/*
 * Creates a CurveWorkingFlag for a given order status leg.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderStatusLeg;

public interface CurveWorkingFlagFactory {
  CurveWorkingFlag create(OrderStatusLeg securityEntry);
}
