/*
 * Builds CurveTradingManager instances for Dagger from twelve providers, one for each constructor
 * dependency. The providers are stored once, either through the public constructor or the
 * equivalent static create, and get() resolves them on every call and hands the results to
 * newInstance, which calls the manager's constructor directly. Most dependencies are resolved
 * eagerly, but the renderer is passed on as a Provider and two states as Lazy wrappers, so the
 * manager decides when those exist. The factory keeps no manager it has built, so whether callers
 * share one manager depends on how the component scopes this factory.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurveTradingManager_Factory implements Factory {
  /**
   * Each provider field is final and set only by the constructor, so using a different dependency
   * means building a new factory.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<CurveVisibleState> visibleStateProvider;

  private final Provider<CurveTicksState> ticksStateProvider;

  /**
   * This provider is forwarded to the manager rather than resolved in get(), so how many renderers
   * exist depends on how often the manager calls it and on the renderer's binding.
   */
  private final Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;

  /**
   * Reached only through DoubleCheck.lazy, which caches the first value it gets, so one manager
   * sees a single flags state even if this provider would hand out new ones.
   */
  private final Provider<CurveFlagsState> flagsStateProvider;

  /**
   * Each get() wraps this provider in a new Lazy, so two managers built from an unscoped provider
   * can end up with different price-range states.
   */
  private final Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;

  private final Provider<CurveLegSlidersState> legSlidersStateProvider;

  private final Provider<CurveProfitabilityState> profitabilityStateProvider;

  private final Provider<CurveDistributionState> distributionStateProvider;

  private final Provider<CurveIndicatorsState> indicatorsStateProvider;

  private final Provider<CurveGutterState> offscreenGutterStateProvider;

  private final Provider<CurveLastPriceTickerState> curveLastPriceTickerStateProvider;

  @Override
  public CurveTradingManager get() {
    // The renderer provider is passed as is, so the manager can obtain renderers on demand. Flags
    // and price-range state are wrapped by DoubleCheck.lazy into Lazy, so they are not created until the
    // manager first asks for them. The argument order must match newInstance exactly.
    return newInstance(orderEntryManagerProvider.get(), visibleStateProvider.get(), ticksStateProvider.get(), curveCellQuoteRendererProvider, DoubleCheck.lazy(flagsStateProvider), DoubleCheck.lazy(curveQuotePriceRangeStateProvider), legSlidersStateProvider.get(), profitabilityStateProvider.get(), distributionStateProvider.get(), indicatorsStateProvider.get(), offscreenGutterStateProvider.get(), curveLastPriceTickerStateProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so nothing is built until get().
   */
  public CurveTradingManager_Factory(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider,
      Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider,
      Provider<CurveFlagsState> flagsStateProvider,
      Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider,
      Provider<CurveLegSlidersState> legSlidersStateProvider,
      Provider<CurveProfitabilityState> profitabilityStateProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<CurveIndicatorsState> indicatorsStateProvider,
      Provider<CurveGutterState> offscreenGutterStateProvider,
      Provider<CurveLastPriceTickerState> curveLastPriceTickerStateProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.curveCellQuoteRendererProvider = curveCellQuoteRendererProvider;
    this.flagsStateProvider = flagsStateProvider;
    this.curveQuotePriceRangeStateProvider = curveQuotePriceRangeStateProvider;
    this.legSlidersStateProvider = legSlidersStateProvider;
    this.profitabilityStateProvider = profitabilityStateProvider;
    this.distributionStateProvider = distributionStateProvider;
    this.indicatorsStateProvider = indicatorsStateProvider;
    this.offscreenGutterStateProvider = offscreenGutterStateProvider;
    this.curveLastPriceTickerStateProvider = curveLastPriceTickerStateProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same twelve providers in the same order.
   */
  public static CurveTradingManager_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider,
      Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider,
      Provider<CurveFlagsState> flagsStateProvider,
      Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider,
      Provider<CurveLegSlidersState> legSlidersStateProvider,
      Provider<CurveProfitabilityState> profitabilityStateProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<CurveIndicatorsState> indicatorsStateProvider,
      Provider<CurveGutterState> offscreenGutterStateProvider,
      Provider<CurveLastPriceTickerState> curveLastPriceTickerStateProvider) {
    return new CurveTradingManager_Factory(orderEntryManagerProvider, visibleStateProvider, ticksStateProvider, curveCellQuoteRendererProvider, flagsStateProvider, curveQuotePriceRangeStateProvider, legSlidersStateProvider, profitabilityStateProvider, distributionStateProvider, indicatorsStateProvider, offscreenGutterStateProvider, curveLastPriceTickerStateProvider);
  }

  /**
   * Builds a manager from values the caller has already resolved and touches no provider, but the
   * renderer and the flags and price-range states must still be supplied in their Provider and
   * Lazy forms.
   */
  public static CurveTradingManager newInstance(OrderEntryManager orderEntryManager,
      CurveVisibleState visibleState, CurveTicksState ticksState,
      Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider,
      Lazy<CurveFlagsState> flagsStateLazy,
      Lazy<CurveQuotePriceRangeState> quotePriceRangeStateLazy,
      CurveLegSlidersState legSlidersState, CurveProfitabilityState profitabilityState,
      CurveDistributionState distributionState, CurveIndicatorsState indicatorsState,
      CurveGutterState offscreenGutterState,
      CurveLastPriceTickerState curveLastPriceTickerState) {
    return new CurveTradingManager(orderEntryManager, visibleState, ticksState, curveCellQuoteRendererProvider, flagsStateLazy, quotePriceRangeStateLazy, legSlidersState, profitabilityState, distributionState, indicatorsState, offscreenGutterState, curveLastPriceTickerState);
  }
}
