/*
 * Turns the current account's positions into the figures shown on the year-to-date summary. It
 * follows the trade session's current account and copies that account's underlying positions map
 * into the underlyings array on a throttled updater. When the account changes, it moves that
 * subscription to the new account. A YearToDateStatisticsUpdater totals the
 * filteredPositionStatistics array, which other code in the package fills. A scheduleOnce updater
 * then copies either those account totals or the selection's totals into one summary object.
 * tearDown detaches the session observer and then tears down each updater.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class YearToDateSummaryManager implements TearDownable {
   private final SelectedYearToDateSummaryManager selectedSummariesManager;
   private final YearToDateStatisticsUpdater accountYearToDateStatisticsUpdater;
   /**
    * Readers bind to this one instance, and updateSummaryPositionStatistics overwrites its fields
    * rather than replacing it.
    */
   private final SummaryPositionStatistics summaryPositionStatistics = new SummaryPositionStatistics(null);
   private final BouleArray<BouleablePositionStatistics> filteredPositionStatistics = new ArrayProxy<>();
   private final BouleArray<BouleablePositionStatistics> underlyings = new ArrayProxy<>();
   protected final TradeSession tradeSession;
   private final RunLoopUpdater positionUpdater;
   private final RunLoopUpdater summaryTotalsUpdater;

   private final Observer<ChangeEvent> accountObserver = event -> handleAccountEvent(event);

   @Inject
   public YearToDateSummaryManager(RunLoop run,
                                   SelectedYearToDateSummaryManager selectedSummariesManager,
                                   TradeSession tradeSession) {
      this.selectedSummariesManager = selectedSummariesManager;
      accountYearToDateStatisticsUpdater = new YearToDateStatisticsUpdater(filteredPositionStatistics, run);
      this.tradeSession = tradeSession;

      // The summary is recomputed when the selected items change or when the account totals'
      // unrealizedYearGain changes, so a change of selection switches the source straight away.
      summaryTotalsUpdater = RunLoopUpdater.wrap(run.scheduleOnce(() -> updateSummaryTotals()))
              .on(selectedSummariesManager.getSelectedItems())
              .on(accountYearToDateStatisticsUpdater.getTotals(), PositionStatistics.Property.unrealizedYearGain);
      positionUpdater = RunLoopUpdater.wrap(run.throttle(33, () -> handlePositionUpdate()));

      // The observer reports only later account changes, so an account that is already present is
      // subscribed and loaded by hand below.
      tradeSession.addObserver(TradeSession.Property.currentAccount, accountObserver);
      if (tradeSession.getCurrentAccount() != null) {
         positionUpdater.on(tradeSession.getCurrentAccount().getUnderlyingPositionsMap());
         positionUpdater.schedule();
      }
      summaryTotalsUpdater.schedule();
   }

   private void handleAccountEvent(ChangeEvent e) {
      // After clearing, updateSummaryTotals falls back to the account totals until a new selection
      // is made.
      selectedSummariesManager.clear();
      // Cancelling drops an update already queued against the old account before the subscriptions
      // move.
      positionUpdater.cancel();
      Account oldAccount = (Account) e.getOldValue();
      if (oldAccount != null) {
         positionUpdater.off(oldAccount.getUnderlyingPositionsMap());
      }
      Account newAccount = (Account) e.getNewValue();
      if (newAccount != null) {
         positionUpdater.on(newAccount.getUnderlyingPositionsMap());
      }
      // This is scheduled even when the new account is null, and in that case handlePositionUpdate
      // leaves underlyings as they were.
      positionUpdater.schedule();
   }

   private void handlePositionUpdate() {
      Account account = tradeSession.getCurrentAccount();
      if (account != null) {
         // setAll replaces the whole contents with the map's current values in the map's iteration
         // order. Sorting happens further on, in the table manager.
         underlyings.setAll(account.getUnderlyingPositionsMap().values());
      }
   }

   private void updateSummaryPositionStatistics(BouleablePositionStatistics src) {
      SummaryPositionStatistics dst = summaryPositionStatistics;
      dst.setRealizedGain(src.getRealizedGain());
      dst.setUnrealizedYearGain(src.getUnrealizedYearGain());
      dst.setYearGain(src.getYearGain());
      dst.setCommissions(src.getCommissions());
      dst.setFees(src.getFees());
      dst.setYearGainWithFees(src.getYearGainWithFees());

   }

   private void updateSummaryTotals() {
      // An empty selection stands for the whole account, so the totals from
      // accountYearToDateStatisticsUpdater are used. Otherwise only the selected items' totals are
      // used.
      if (selectedSummariesManager.isEmpty()) {
         updateSummaryPositionStatistics(accountYearToDateStatisticsUpdater.getTotals());
      } else {
         updateSummaryPositionStatistics(selectedSummariesManager.getTotals());
      }
   }

   /**
    * Package-private, because YearToDateTableManager writes its filtered rows here, and those rows
    * drive the account totals.
    */
   BouleArray<BouleablePositionStatistics> getFilteredPositionStatistics() {
      return filteredPositionStatistics;
   }

   public SelectedYearToDateSummaryManager getSelectedSummariesManager() {
      return selectedSummariesManager;
   }

   public BouleablePositionStatistics getSummaryPositionStatistics() {
      return summaryPositionStatistics;
   }

   public BouleArray<BouleablePositionStatistics> getUnderlyings() {
      return underlyings;
   }

   @Override
   public void tearDown() {
      tradeSession.removeObserver(TradeSession.Property.currentAccount, accountObserver);
      positionUpdater.tearDown();
      summaryTotalsUpdater.tearDown();
      accountYearToDateStatisticsUpdater.tearDown();
   }
}
