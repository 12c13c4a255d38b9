/*
 * Creates a mini-curve flag for one position entry, while the implementation supplies the
 * remaining dependencies.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.PositionEntry;

public interface MiniCurvePositionFlagFactory {

    MiniCurvePositionFlag create(PositionEntry positionEntry);
}
