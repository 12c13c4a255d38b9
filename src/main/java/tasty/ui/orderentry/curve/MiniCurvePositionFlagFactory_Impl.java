/*
 * Dagger assisted-injection bridge. create forwards to the generated
 * MiniCurvePositionFlag_Factory. The static create wraps one instance of this class in an
 * InstanceFactory provider, so that provider always hands out the same factory object.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.PositionEntry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MiniCurvePositionFlagFactory_Impl implements MiniCurvePositionFlagFactory {
  private final MiniCurvePositionFlag_Factory delegateFactory;

  @Override
  public MiniCurvePositionFlag create(PositionEntry positionEntry) {
    // Only the position entry comes from the caller. The delegate factory supplies everything
    // else.
    return delegateFactory.get(positionEntry);
  }

  public static Provider<MiniCurvePositionFlagFactory> create(
      MiniCurvePositionFlag_Factory delegateFactory) {
    return InstanceFactory.create(new MiniCurvePositionFlagFactory_Impl(delegateFactory));
  }

  MiniCurvePositionFlagFactory_Impl(MiniCurvePositionFlag_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
