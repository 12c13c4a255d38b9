/*
 * Builds MidNatViewModel objects that mix seven values chosen by the caller with a RunLoop taken
 * from an injected Provider. get() receives the tooltip flag, the quote BouleObject, the listeners
 * and callbacks, the LimitPriceLockViewModel and the divider flag. It then fetches the RunLoop and
 * forwards all eight values to newInstance(), which calls the view model constructor.
 */
package com.zendebex.app.scenes.trade.midnat;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.Cost;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tasty.runloop.RunLoop;

public final class MidNatViewModel_Factory {
  private final Provider<RunLoop> runLoopProvider;

  public MidNatViewModel_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  public MidNatViewModel get(boolean initialHasToolTipBeenDisplayed,
      BouleObject quoteBoule,
      Function0<Unit> tapToAdjustListener, LimitPriceLockViewModel limitPriceLockViewModel,
      Function1<? super Cost, Unit> newCostCallback, Function0<String> percentSpreadGetter,
      boolean showTopDivider) {
    // The RunLoop is appended last, after the caller's values, because that is where the
    // constructor expects it; each call yields a new view model.
    return newInstance(initialHasToolTipBeenDisplayed, quoteBoule, tapToAdjustListener, limitPriceLockViewModel, newCostCallback, percentSpreadGetter, showTopDivider, runLoopProvider.get());
  }

  public static MidNatViewModel_Factory create(Provider<RunLoop> runLoopProvider) {
    return new MidNatViewModel_Factory(runLoopProvider);
  }

  public static MidNatViewModel newInstance(boolean initialHasToolTipBeenDisplayed,
      BouleObject quoteBoule, Function0<Unit> tapToAdjustListener,
      LimitPriceLockViewModel limitPriceLockViewModel,
      Function1<? super Cost, Unit> newCostCallback, Function0<String> percentSpreadGetter,
      boolean showTopDivider, RunLoop runLoop) {
    return new MidNatViewModel(initialHasToolTipBeenDisplayed, quoteBoule, tapToAdjustListener, limitPriceLockViewModel, newCostCallback, percentSpreadGetter, showTopDivider, runLoop);
  }
}
