/*
 * Implements the leg-entry factory interface by forwarding each create call to
 * CurveAnalysisOrderLegEntry_Factory, which supplies the injected dependencies while the caller
 * supplies the leg. The static create wraps one implementation in an InstanceFactory, so that
 * provider hands out the same factory object every time.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.OrderEntryLeg;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CurveAnalysisOrderLegEntryFactory_Impl implements CurveAnalysisOrderLegEntryFactory {
  private final CurveAnalysisOrderLegEntry_Factory delegateFactory;

  CurveAnalysisOrderLegEntryFactory_Impl(CurveAnalysisOrderLegEntry_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CurveAnalysisOrderLegEntry create(OrderEntryLeg orderEntryLeg) {
    return delegateFactory.get(orderEntryLeg);
  }

  public static Provider<CurveAnalysisOrderLegEntryFactory> create(
      CurveAnalysisOrderLegEntry_Factory delegateFactory) {
    return InstanceFactory.create(new CurveAnalysisOrderLegEntryFactory_Impl(delegateFactory));
  }
}
