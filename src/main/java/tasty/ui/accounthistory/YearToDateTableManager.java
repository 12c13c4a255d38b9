/*
 * Drives the year-to-date table: it sorts the summary manager's underlyings, filters the sorted
 * rows by symbol prefix and writes the result into the summary manager's filtered array. A
 * BouleTableSortManager produces the sorted entries, starting with symbol ascending. A
 * scheduleOnce updater reruns the filter whenever the prefix, the exact-match flag or the sorted
 * entries change, then refreshes the placeholder text and hands the filtered rows to the selection
 * manager. Because the filtered rows feed the account totals in YearToDateSummaryManager, the
 * filter also changes the summary figures.
 */
package tasty.ui.accounthistory;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.model.SortDirection;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;

import dagger.Lazy;
import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleTableSortManager;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.FixedYearToDateColumnType;
import tasty.ui.util.CsvUtil;

@Reusable
public class YearToDateTableManager extends BouleObject {
   /**
    * filterUpdater listens on symbolPrefix and isExactMatch through these keys.
    */
   public enum Property implements Key {
      symbolPrefix, placeholderText, isExactMatch
   }

   // Table state
   private final BouleTableSortState<BouleablePositionStatistics> tableState = new BouleTableSortState<>();

   private final YearToDateSummaryManager yearToDateSummaryManager;
   private final AppTwSession twSession;
   private final BouleTableSortManager<BouleablePositionStatistics> sortManager;
   private final Lazy<YearToDatePaginatedColumnsManager> columnsManager;

   private final RunLoopUpdater filterUpdater;

   private final BouleProperty<String> symbolPrefix = new BouleProperty<>(this, Property.symbolPrefix);
   private final BouleBooleanProperty isExactMatch = new BouleBooleanProperty(this, Property.isExactMatch, false);
   private final BouleReadOnlyWrapperProperty<String> placeholderText
           = new BouleReadOnlyWrapperProperty<>(this, Property.placeholderText, "");

   @Inject
   public YearToDateTableManager(RunLoop run, YearToDateSummaryManager yearToDateSummaryManager,
                                 Lazy<YearToDatePaginatedColumnsManager> columnsManager,
                                 AppTwSession twSession) {
      this.yearToDateSummaryManager = yearToDateSummaryManager;
      this.twSession = twSession;

      // The sort state is set before the sort manager is built, so its first update sorts by
      // symbol ascending.
      getTableState().setSelectedColumn(FixedYearToDateColumnType.SYMBOL);
      getTableState().setSortDirection(SortDirection.ASC);
      sortManager = new BouleTableSortManager<>(run, getTableState(), yearToDateSummaryManager.getUnderlyings());
      sortManager.scheduleUpdate();

      filterUpdater = RunLoopUpdater.wrap(run.scheduleOnce(() -> handleFilterChanged()))
              .on(this, Property.symbolPrefix)
              .on(sortManager.getSortedEntries())
              .on(this, Property.isExactMatch);
      // Sets a starting placeholder before the first filter pass has run.
      updatePlaceholderText();

      this.columnsManager = columnsManager;
   }

   private void handleFilterChanged() {
      BouleArray<BouleablePositionStatistics> filteredPositionStatistics = getFilteredPositionStatistics();
      // A blank prefix shows every sorted row unchanged.
      if (TextCase.isBlank(getSymbolPrefix())) {
         filteredPositionStatistics.setAll(sortManager.getSortedEntries());
      } else {
         filteredPositionStatistics.clear();
         // Trimming means surrounding spaces are ignored. For example, the prefix " SP " becomes
         // "SP": without exact match both "SPY" and "SP" pass, and with it only "SP" passes. The
         // match uses startsWith and equals, so it is case-sensitive.
         String trimmedPrefix = getSymbolPrefix().trim();
         for (BouleablePositionStatistics stats : sortManager.getSortedEntries()) {
            Security series = stats.getSecurity();
            // When exact match is on, equals decides, since any symbol equal to the prefix also
            // starts with it.
            if (series.getSymbol().startsWith(trimmedPrefix) &&
                    (getIsExactMatch() && series.getSymbol().equals(trimmedPrefix) || !getIsExactMatch())) {
               filteredPositionStatistics.add(stats);
            }
         }
      }
      updatePlaceholderText();
      // The selection manager gets the same filtered rows, so its selectable items always follow
      // the filter.
      getSelectedSummariesManager().setAllItems(filteredPositionStatistics);
   }
   private void setPlaceholderText(String placeholderText) {
      this.placeholderText.set(placeholderText);
   }

   private void updatePlaceholderText() {
      // The empty source is checked first, so an account with no rows shows "No trades filled"
      // even when a prefix is typed. When both arrays have rows, the previous text is left as it
      // was.
      if (sortManager.getSortedEntries().isEmpty()) {
         setPlaceholderText("No trades filled");
      } else if (getFilteredPositionStatistics().isEmpty()) {
         setPlaceholderText("No matches found");
      }
   }

   public String createCsvExportFilename() {
      return CsvUtil.createExportCsvFilename(twSession.getCurrentAccount(), "year_to_date_history");
   }

   public CsvExportHelper exportToCsv(CsvWriter stream) {
      // The helper is sized with the column count from AccountHistoryExportToCsv, the same class
      // that then writes the rows, and the helper is returned to the caller.
      CsvExportHelper exportHelper = new CsvExportHelper(stream, AccountHistoryExportToCsv.getYearToDateColumnCount());
      AccountHistoryExportToCsv.exportYearToDate(exportHelper, this);
      return exportHelper;
   }

   public YearToDatePaginatedColumnsManager getColumnsManager() {
      // The columns manager is built on the first call, and later calls get that same instance, as
      // the Lazy contract requires.
      return columnsManager.get();
   }

   /**
    * Delegates to the summary manager, so this table and the account totals read the same array.
    */
   public BouleArray<BouleablePositionStatistics> getFilteredPositionStatistics() {
      return yearToDateSummaryManager.getFilteredPositionStatistics();
   }

   public boolean getIsExactMatch() {
      return isExactMatch.getValue();
   }

   public String getPlaceholderText() {
      return placeholderText.get();
   }

   public SelectedYearToDateSummaryManager getSelectedSummariesManager() {
      return yearToDateSummaryManager.getSelectedSummariesManager();
   }

   public BouleablePositionStatistics getSummaryPositionStatistics() {
      return yearToDateSummaryManager.getSummaryPositionStatistics();
   }

   public String getSymbolPrefix() {
      return symbolPrefix.get();
   }

   public @NonNull BouleTableSortState<BouleablePositionStatistics> getTableState() {
      return tableState;
   }

   public BouleBooleanProperty isExactMatchProperty() {
      return isExactMatch;
   }

   public ReadOnlyProperty<String> placeholderTextProperty() {
      return placeholderText.getReadOnlyProperty();
   }

   public void setIsExactMatch(Boolean isExactMatch) {
      this.isExactMatch.setValue(isExactMatch);
   }

   public void setSymbolPrefix(String symbolPrefix) {
      this.symbolPrefix.set(symbolPrefix);
   }

   public BouleProperty<String> symbolPrefixProperty() {
      return symbolPrefix;
   }
}
