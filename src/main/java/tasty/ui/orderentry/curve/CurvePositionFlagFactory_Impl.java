/*
 * Implements CurvePositionFlagFactory by forwarding each create call to
 * CurvePositionFlag_Factory.get with the same entry.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.PositionEntry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CurvePositionFlagFactory_Impl implements CurvePositionFlagFactory {
  private final CurvePositionFlag_Factory delegateFactory;
  
  CurvePositionFlagFactory_Impl(CurvePositionFlag_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
  
  public static Provider<CurvePositionFlagFactory> create(CurvePositionFlag_Factory delegateFactory) {
    // Returns a provider that always yields this single wrapper instance.
    return InstanceFactory.create(new CurvePositionFlagFactory_Impl(delegateFactory));
  }
  
  @Override
  public CurvePositionFlag create(PositionEntry positionEntry) {
    // No checks happen here; the entry is passed on as is.
    return this.delegateFactory.get(positionEntry);
  }
}
