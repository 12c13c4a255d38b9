/*
 * Adapts MiniCurveWorkingFlag_Factory to the MiniCurveWorkingFlagFactory interface. Callers pass
 * just the working leg, and the wrapped factory supplies the injected dependencies.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderStatusLeg;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MiniCurveWorkingFlagFactory_Impl implements MiniCurveWorkingFlagFactory {
  private final MiniCurveWorkingFlag_Factory delegateFactory;

  @Override
  public MiniCurveWorkingFlag create(OrderStatusLeg workingEntry) {
    return delegateFactory.get(workingEntry);
  }

  public static Provider<MiniCurveWorkingFlagFactory> create(
      MiniCurveWorkingFlag_Factory delegateFactory) {
    // The InstanceFactory wrapper returns this same adapter instance on every provider lookup.
    return InstanceFactory.create(new MiniCurveWorkingFlagFactory_Impl(delegateFactory));
  }

  MiniCurveWorkingFlagFactory_Impl(MiniCurveWorkingFlag_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
