/*
 * Builds CurveIndicatorsState objects for Dagger. The four providers captured at construction are
 * each asked for a value on every get(), and the results go, in a fixed order, to newInstance and
 * on to the CurveIndicatorsState constructor. create is a static form of the constructor, and
 * newInstance builds the state directly when the caller already holds the dependencies.
 */
package tasty.ui.orderentry.curve;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

public final class CurveIndicatorsState_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveVisibleState> visibleStateProvider;

  private final Provider<DateIndicatorModelAdapter.Dividends> dividendsDateIndicatorAdapterProvider;

  private final Provider<DateIndicatorModelAdapter.Earnings> earningsDateIndicatorAdapterProvider;

  public CurveIndicatorsState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<CurveVisibleState> visibleStateProvider,
      Provider<DateIndicatorModelAdapter.Dividends> dividendsDateIndicatorAdapterProvider,
      Provider<DateIndicatorModelAdapter.Earnings> earningsDateIndicatorAdapterProvider) {
    this.runLoopProvider = runLoopProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.dividendsDateIndicatorAdapterProvider = dividendsDateIndicatorAdapterProvider;
    this.earningsDateIndicatorAdapterProvider = earningsDateIndicatorAdapterProvider;
  }

  @Override
  public CurveIndicatorsState get() {
    // Every call builds a new CurveIndicatorsState; whether its dependencies are shared between
    // calls depends on how each provider is bound.
    return newInstance(runLoopProvider.get(), visibleStateProvider.get(), dividendsDateIndicatorAdapterProvider.get(), earningsDateIndicatorAdapterProvider.get());
  }

  public static CurveIndicatorsState_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveVisibleState> visibleStateProvider,
      Provider<DateIndicatorModelAdapter.Dividends> dividendsDateIndicatorAdapterProvider,
      Provider<DateIndicatorModelAdapter.Earnings> earningsDateIndicatorAdapterProvider) {
    return new CurveIndicatorsState_Factory(runLoopProvider, visibleStateProvider, dividendsDateIndicatorAdapterProvider, earningsDateIndicatorAdapterProvider);
  }

  public static CurveIndicatorsState newInstance(RunLoop runLoop,
      CurveVisibleState visibleState,
      DateIndicatorModelAdapter.Dividends dividendsDateIndicatorAdapter,
      DateIndicatorModelAdapter.Earnings earningsDateIndicatorAdapter) {
    // Argument order must match the CurveIndicatorsState constructor, since two adapter parameters
    // sit side by side and differ only by type.
    return new CurveIndicatorsState(runLoop, visibleState, dividendsDateIndicatorAdapter, earningsDateIndicatorAdapter);
  }
}
