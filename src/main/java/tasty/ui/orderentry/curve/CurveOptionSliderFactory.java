/*
 * Creates a CurveOptionSlider for one order leg and a sliders state.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;

public interface CurveOptionSliderFactory {
  CurveOptionSlider create(OrderEntryLeg leg, CurveLegSlidersState curveLegSlidersState);
}
