/*
 * Supplies YearToDateSummaryManager instances to Dagger from providers of the run loop, the
 * selection manager and the trade session. get() pulls a value from each provider at call time and
 * passes them through newInstance to the @Inject constructor. create() wraps a given set of
 * providers, and newInstance() serves callers that already hold the three values. Nothing is
 * cached here, so reuse of one manager depends on the component that holds this factory.
 */
package tasty.ui.accounthistory;

import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class YearToDateSummaryManager_Factory implements Factory<YearToDateSummaryManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SelectedYearToDateSummaryManager> selectedSummariesManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public YearToDateSummaryManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<SelectedYearToDateSummaryManager> selectedSummariesManagerProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.selectedSummariesManagerProvider = selectedSummariesManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public YearToDateSummaryManager get() {
    return newInstance(runLoopProvider.get(), selectedSummariesManagerProvider.get(), tradeSessionProvider.get());
  }

  public static YearToDateSummaryManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<SelectedYearToDateSummaryManager> selectedSummariesManagerProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new YearToDateSummaryManager_Factory(runLoopProvider, selectedSummariesManagerProvider, tradeSessionProvider);
  }

  public static YearToDateSummaryManager newInstance(RunLoop run,
      SelectedYearToDateSummaryManager selectedSummariesManager, TradeSession tradeSession) {
    return new YearToDateSummaryManager(run, selectedSummariesManager, tradeSession);
  }
}
