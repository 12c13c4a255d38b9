/*
 * Builds a CurveAnalysisColumnHelper for Dagger's Factory interface out of four providers. Each
 * get() call draws one value from each provider and passes them, in order, to the constructor
 * through newInstance. create only wraps the providers, while newInstance builds a helper directly
 * from dependencies already in hand, for example outside the injection graph.
 */
package tasty.ui.orderentry.curve.analysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CurveAnalysisColumnHelper_Factory implements Factory<CurveAnalysisColumnHelper> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  @Override
  public CurveAnalysisColumnHelper get() {
    // Each call constructs a new helper, which registers its own debounced listener; whether the
    // four dependencies are shared depends on the providers' bindings.
    return newInstance(runLoopProvider.get(), analysisStateProvider.get(), entriesStateProvider.get(), analysisManagerProvider.get());
  }

  public CurveAnalysisColumnHelper_Factory(Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider) { 
    this.runLoopProvider = runLoopProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.analysisManagerProvider = analysisManagerProvider;
  }

  public static CurveAnalysisColumnHelper_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider) { 
    return new CurveAnalysisColumnHelper_Factory(runLoopProvider, analysisStateProvider, entriesStateProvider, analysisManagerProvider);
  }

  public static CurveAnalysisColumnHelper newInstance(RunLoop runLoop, CurveAnalysisState analysisState, CurveAnalysisSecurityEntriesState securityEntriesState, CurveAnalysisManager analysisManager) {
    return new CurveAnalysisColumnHelper(runLoop, analysisState, securityEntriesState, analysisManager);
  }
}
