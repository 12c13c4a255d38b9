/*
 * Dagger assisted-injection bridge. create forwards to the generated
 * MiniCurveOptionSlider_Factory. The static create wraps one instance of this class in an
 * InstanceFactory provider, so that provider always hands out the same factory object.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MiniCurveOptionSliderFactory_Impl implements MiniCurveOptionSliderFactory {
  private final MiniCurveOptionSlider_Factory delegateFactory;

  @Override
  public MiniCurveOptionSlider create(OrderEntryLeg optionLeg) {
    return delegateFactory.get(optionLeg);
  }

  public static Provider<MiniCurveOptionSliderFactory> create(
      MiniCurveOptionSlider_Factory delegateFactory) {
    return InstanceFactory.create(new MiniCurveOptionSliderFactory_Impl(delegateFactory));
  }

  MiniCurveOptionSliderFactory_Impl(MiniCurveOptionSlider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
