/*
 * Adapts MidNatViewModel_Factory to the MidNatViewModel.Factory interface, so code that depends on
 * the interface can build view models without holding the provider-backed factory. create(...)
 * forwards its seven arguments unchanged to the delegate's get(), which adds the RunLoop.
 */
package com.zendebex.app.scenes.trade.midnat;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.Cost;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MidNatViewModel_Factory_Impl implements MidNatViewModel.Factory {
  private final MidNatViewModel_Factory delegateFactory;

  MidNatViewModel_Factory_Impl(MidNatViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MidNatViewModel create(boolean initialHasToolTipBeenDisplayed,
      BouleObject quoteBoule, Function0<Unit> tapToAdjustListener,
      LimitPriceLockViewModel limitPriceLockViewModel,
      Function1<? super Cost, Unit> newCostCallback, Function0<String> percentSpreadGetter,
      boolean showTopDivider) {
    return delegateFactory.get(initialHasToolTipBeenDisplayed, quoteBoule, tapToAdjustListener, limitPriceLockViewModel, newCostCallback, percentSpreadGetter, showTopDivider);
  }

  public static Provider<MidNatViewModel.Factory> create(MidNatViewModel_Factory delegateFactory) {
    // Wraps one adapter in an InstanceFactory, so every get() on the returned Provider gives back
    // that same adapter; the constructor is package-private, so this is the way to obtain one from
    // other packages.
    return InstanceFactory.create(new MidNatViewModel_Factory_Impl(delegateFactory));
  }
}
