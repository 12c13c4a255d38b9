/*
 * Dagger factory that builds CurveAnalysisCursorState from eleven dependency providers. create
 * stores the providers, and get resolves every provider afresh on each call and hands the values
 * to newInstance. newInstance calls the injected constructor with the arguments in its declared
 * order. No instance is cached here, so each get call constructs a new cursor state with its own
 * run-loop updaters.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.curve.CurveGutterState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;

/**
 * Each provider is held in a field rather than resolved up front, so dependencies are looked up
 * only when get runs.
 */
public final class CurveAnalysisCursorState_Factory implements Factory<CurveAnalysisCursorState> {
  /**
   * Providers are stored in the constructor's parameter order, which get follows when calling
   * newInstance.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<CurveAnalysisGraphicsState> graphicsStateProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<CurveGutterState> curveGutterStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  /**
   * Only stores the providers; nothing is resolved or built until get is called.
   */
  public CurveAnalysisCursorState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisGraphicsState> graphicsStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveGutterState> curveGutterStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.analysisManagerProvider = analysisManagerProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.graphicsStateProvider = graphicsStateProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.curveGutterStateProvider = curveGutterStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  /**
   * Resolves all eleven providers in order on every call, so any provider that builds new objects
   * does so again each time.
   */
  @Override
  public CurveAnalysisCursorState get() {
    return newInstance(
        runLoopProvider.get(),
        analysisManagerProvider.get(),
        analysisStateProvider.get(),
        entriesStateProvider.get(),
        graphicsStateProvider.get(),
        orderEntryLoadingStateProvider.get(),
        curveGutterStateProvider.get(),
        curveTicksStateProvider.get(),
        curveVisibleStateProvider.get(),
        orderEntryManagerProvider.get(),
        unifiedAccountsManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same providers in the same order.
   */
  public static CurveAnalysisCursorState_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisGraphicsState> graphicsStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveGutterState> curveGutterStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new CurveAnalysisCursorState_Factory(
        runLoopProvider,
        analysisManagerProvider,
        analysisStateProvider,
        entriesStateProvider,
        graphicsStateProvider,
        orderEntryLoadingStateProvider,
        curveGutterStateProvider,
        curveTicksStateProvider,
        curveVisibleStateProvider,
        orderEntryManagerProvider,
        unifiedAccountsManagerProvider);
  }

  /**
   * Builds directly from resolved dependencies; graphicsState comes fifth here and in the
   * constructor, so argument order must stay aligned with it when parameters change.
   */
  public static CurveAnalysisCursorState newInstance(RunLoop loop,
      CurveAnalysisManager analysisManager, CurveAnalysisState analysisState,
      CurveAnalysisSecurityEntriesState entriesState,
      CurveAnalysisGraphicsState graphicsState,
      OrderEntryLoadingState orderEntryLoadingState, CurveGutterState curveGutterState,
      CurveTicksState curveTicksState, CurveVisibleState curveVisibleState,
      OrderEntryManager orderEntryManager, UnifiedAccountsManager unifiedAccountsManager) {
    return new CurveAnalysisCursorState(
        loop,
        analysisManager,
        analysisState,
        entriesState,
        graphicsState,
        orderEntryLoadingState,
        curveGutterState,
        curveTicksState,
        curveVisibleState,
        orderEntryManager,
        unifiedAccountsManager);
  }
}
