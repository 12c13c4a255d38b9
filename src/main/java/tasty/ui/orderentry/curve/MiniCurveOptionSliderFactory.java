/*
 * Creates a mini-curve option slider for one order entry leg, while the implementation supplies
 * the remaining dependencies.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;

public interface MiniCurveOptionSliderFactory {

    MiniCurveOptionSlider create(OrderEntryLeg optionLeg);
}
