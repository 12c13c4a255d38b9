/*
 * Creates a curve analysis row for a given order entry leg, with other dependencies supplied by
 * injection.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.OrderEntryLeg;

public interface CurveAnalysisOrderLegEntryFactory {
    CurveAnalysisOrderLegEntry create(OrderEntryLeg orderEntryLeg);
}
