/*
 * Implements CurveOptionSliderFactory by forwarding each create call to
 * CurveOptionSlider_Factory.get with the same leg and sliders state.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CurveOptionSliderFactory_Impl implements CurveOptionSliderFactory {
  private final CurveOptionSlider_Factory delegateFactory;
  
  CurveOptionSliderFactory_Impl(CurveOptionSlider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
  
  /**
   * Wraps one instance in an InstanceFactory, so every lookup through this provider returns that
   * same factory.
   */
  public static Provider<CurveOptionSliderFactory> create(CurveOptionSlider_Factory delegateFactory) {
    return InstanceFactory.create(new CurveOptionSliderFactory_Impl(delegateFactory));
  }
  
  @Override
  public CurveOptionSlider create(OrderEntryLeg leg, CurveLegSlidersState curveLegSlidersState) {
    return this.delegateFactory.get(leg, curveLegSlidersState);
  }
}
