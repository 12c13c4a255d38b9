/*
 * Creation contract in which the caller supplies only the working OrderStatusLeg.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderStatusLeg;

public interface MiniCurveWorkingFlagFactory {
  MiniCurveWorkingFlag create(OrderStatusLeg workingEntry);
}
