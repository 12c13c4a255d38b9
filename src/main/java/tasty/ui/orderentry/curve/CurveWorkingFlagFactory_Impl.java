/*
 * Adapts CurveWorkingFlagFactory onto CurveWorkingFlag_Factory, forwarding each create call so the
 * leg is paired with the injected dependencies.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderStatusLeg;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CurveWorkingFlagFactory_Impl implements CurveWorkingFlagFactory {
  private final CurveWorkingFlag_Factory delegateFactory;

  @Override
  public CurveWorkingFlag create(OrderStatusLeg securityEntry) {
    return delegateFactory.get(securityEntry);
  }

  /**
   * Every get() on the returned Provider yields this same adapter, while each create call on it
   * still builds a new flag.
   */
  public static Provider<CurveWorkingFlagFactory> create(CurveWorkingFlag_Factory delegateFactory) {
    // InstanceFactory.create wraps the single instance as a Provider.
    return InstanceFactory.create(new CurveWorkingFlagFactory_Impl(delegateFactory));
  }

  CurveWorkingFlagFactory_Impl(CurveWorkingFlag_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
