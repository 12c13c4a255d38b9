/*
 * Creates a CurvePositionFlag for a given position entry.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.PositionEntry;

public interface CurvePositionFlagFactory {
  CurvePositionFlag create(PositionEntry positionEntry);
}
