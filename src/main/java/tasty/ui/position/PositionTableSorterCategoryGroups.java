/*
 * Rebuilds the row list of a parent sorter with category header rows added. Rows are split by
 * categoryGetter: null-category rows keep the parent's order at the top, and the rest are bucketed
 * by key in sorted key order. For each non-empty named category, the per-key row manager and stats
 * updater are reused across calls and refilled with that category's positions and working order
 * statuses. The resulting summary header is then handed to updateVisibleExpandedEntries. Rows
 * under UNGROUPED_KEY are appended last.
 */
package tasty.ui.position;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import tasty.common.util.MapOfList;
import tasty.runloop.RunLoop;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTableCategoryHeaderRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.PositionTableUniqueRowEntry;

/**
 * Sorter which groups the rows of a parent sorter into categories.
 * <p>
 * Rows without a category are kept first, in the parent's order. Each
 * non-empty named category is given a header row carrying the summary
 * statistics of its positions. Rows under the ungrouped key are appended
 * at the end.
 */
public class PositionTableSorterCategoryGroups implements PositionTableSorter {

    /**
     * The category map is a TreeMap, where this key would sort first, so sort skips it in the
     * header loop and appends its rows after every named category instead.
     */
    public static final String UNGROUPED_KEY = "";

    /**
     * Keyed by category name and filled lazily during sort. Entries persist across sort calls, so
     * a category keeps its manager and expanded state between re-sorts; this class only ever adds
     * to the map.
     */
    private final Map<String, PositionTableCategoryRowManager> rowManagers = new HashMap<>();
    /**
     * One updater per category, created on first use and reused on later sorts so the same
     * instance keeps producing that category's summary statistics.
     */
    private final Map<String, PositionDetailStatsUpdater> statsUpdaters = new HashMap<>();
    private final PositionTableSortManager sortManager;
    private final PositionTableSorter parent;
    /**
     * A null result places the row before all categories; a non-null result requires the row to be
     * a PositionTableRowEntry.
     */
    private final Function<BasePositionRowEntry, String> categoryGetter;
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final RunLoop runLoop;
    private final PositionTableCategoryRowManagerFactory rowManagerFactory;

    public PositionTableSorterCategoryGroups(
            PositionTableSortManager sortManager,
            PositionTableSorter parent,
            Function<BasePositionRowEntry, String> categoryGetter,
            final AccountStatisticsUpdateManager accountStatisticsUpdateManager,
            final RunLoop runLoop,
            final PositionTableCategoryRowManagerFactory rowManagerFactory) {
        this.sortManager = sortManager;
        this.parent = parent;
        this.categoryGetter = categoryGetter;
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.runLoop = runLoop;
        this.rowManagerFactory = rowManagerFactory;
    }
    
    private static boolean isUngrouped(final String key) {
        return UNGROUPED_KEY == key;
    }
    
    /**
     * Obtain the row managers, one per category.
     * @return the row managers.
     */
    public Map<String, PositionTableCategoryRowManager> getRowManagers() {
        return rowManagers;
    }
    
    @Override
    public List<BasePositionRowEntry> sort(final Comparator<? super BasePositionRowEntry> comparator,
            final ArrayProxyMap<Security, PositionTableRowManager> map, final PositionTableState state) {
        
        // sort with the parent and store each row under its category
        final List<BasePositionRowEntry> output = new ArrayList<>();
        // TreeMap orders the categories by String order, e.g. "Energy" before "Tech"; rows within
        // a category stay in the parent's order because each is appended.
        final MapOfList<String, PositionTableRowEntry> categoryMap = new MapOfList<>(TreeMap::new, ArrayList::new);
        
        for (final BasePositionRowEntry rowEntryBase : this.parent.sort(comparator, map, state)) {
            final String key = this.categoryGetter.apply(rowEntryBase);
            if (key == null) {
                output.add(rowEntryBase);
            } else {
                // This cast throws ClassCastException if a row with a non-null category is not a
                // PositionTableRowEntry.
                categoryMap.addValue(key, (PositionTableRowEntry) rowEntryBase);
            }
        }
        
        // now process each category
        for (final Map.Entry<String, List<PositionTableRowEntry>> entry
                : categoryMap.getMap().entrySet()) {
            final String key = entry.getKey();
            final List<PositionTableRowEntry> entries = entry.getValue();
            // Runs for every key, the ungrouped one included. An expanded unique row gets
            // SECONDARY, one level below the PRIMARY used for category headers.
            entries.stream()
                    .filter(e -> e instanceof PositionTableUniqueRowEntry)
                    .map(e -> (PositionTableUniqueRowEntry) e)
                    .forEach(e -> {
                        final PositionTableRowManager manager = e.getRowManager();
                        manager.getHeader().setHighlightType(manager.isExpanded()
                                ? BasePositionRowEntry.HighlightType.SECONDARY
                                : BasePositionRowEntry.HighlightType.NONE);
                    });
            
            if (!isUngrouped(key) && !entries.isEmpty()) {
                
                // we have a category, do the categorizing
                final PositionTableCategoryRowManager manager = this.rowManagers.computeIfAbsent(key,
                        k -> this.rowManagerFactory.create(this.sortManager));
                
                // Rebuilt on every sort from the unique rows only; other row types add nothing to
                // the totals.
                final ArrayProxy<PositionEntry> positionEntries = new ArrayProxy<>();
                final List workingOrderStatusEntries = new ArrayList<>();
                
                entries.stream()
                        .filter(e -> e instanceof PositionTableUniqueRowEntry)
                        .map(e -> (PositionTableUniqueRowEntry) e)
                        .forEach(e -> {
                            final PositionTableRowManager rowManager = e.getRowManager();
                            positionEntries.addAll(e.getUniquePositionEntries().getEntries());
                            workingOrderStatusEntries.addAll(rowManager.getWorkingOrderStatuses());
                        });
                
                // The manager's lists are replaced outright, so positions that left the category
                // do not linger.
                manager.getPositionEntries().setAll(positionEntries);
                manager.getWorkingOrderStatuses().setAll(workingOrderStatusEntries);
                
                final PositionDetailStatsUpdater statsUpdater = this.statsUpdaters.computeIfAbsent(key,
                        k -> new PositionDetailStatsUpdater(
                                this.accountStatisticsUpdateManager, this.runLoop, true));
                
                // The same collection feeds the stats updater, whose summary statistics are read
                // next for the header row.
                statsUpdater.setPositionEntries(positionEntries);
                
                final SummaryPositionStatistics summaryStats = statsUpdater.getSummaryPositionStatistics();
                
                final BasePositionRowEntry categoryRow = new PositionTableCategoryHeaderRowEntry(key, summaryStats, manager);
                categoryRow.setHighlightType(manager.isExpanded()
                        ? BasePositionRowEntry.HighlightType.PRIMARY
                        : BasePositionRowEntry.HighlightType.NONE);
                // The header row, the category's rows and the working flag go to
                // updateVisibleExpandedEntries, which decides what this category adds to output.
                updateVisibleExpandedEntries(manager,
                        entries, output, categoryRow, comparator, state.includesWorking());
            }
        }
        
        // Unlike the header loop, this lookup goes through the TreeMap's key comparison.
        if (categoryMap.getMap().containsKey(UNGROUPED_KEY)) {
            output.addAll(categoryMap.get(UNGROUPED_KEY));
        }
        
        return output;
    }

}
