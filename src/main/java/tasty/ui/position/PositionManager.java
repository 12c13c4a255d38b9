/*
 * Keeps the row model of a positions table in step with two live position lists: groups of
 * positions per underlying, and bond or fixed-income entries. Each added group becomes a row
 * manager keyed by its underlying security, and each fixed-income entry becomes a bond row entry
 * keyed by its PositionEntry. Every add or remove schedules a re-sort through the sort manager,
 * which reads both maps. A throttled updater refilters entries against the table-state include
 * flags into two arrays that feed the totals row. A second throttled updater keeps the
 * expand/collapse icon in step with the sorted rows.
 */
package tasty.ui.position;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.BondDetailsService;
import com.cylania.service.FixedIncomeInstrumentsService;
import com.cylania.service.QuoteService;
import com.cylania.service.SettlementPricesService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.UniquePositionEntries;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;
import com.cylania.util.KeyAccessor;

import dagger.Lazy;
import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.PositionDetailTotalsRowEntry;
import tasty.ui.position.model.PositionTableUniqueRowEntry;
import tasty.ui.position.model.SimpleWorkingOrderSummaryPositionTableRowEntry;
import tasty.ui.util.CsvUtil;

@Reusable
public class PositionManager extends BouleObject 
{
	/* >> Fields
	 **********************************************************************/
	protected final BouleArray<PositionTableUniqueRowEntry> uniqueRowEntries           = new ArrayProxy<>();
	/**
	 * Holds one row manager per underlying security, found by the security each manager reports.
	 * The same map instance is handed to the sort manager, so what is added or removed here is
	 * exactly what the sort sees.
	 */
	protected final ArrayProxyMap<Security,PositionTableRowManager> rowManagerMap      = createRowManagerMap();
	/**
	 * Starts as the expand icon and only changes when the throttled icon updater first runs.
	 */
	private final BouleReadOnlyWrapperProperty<FontIcon>   expandCollapseButtonIcon    = new BouleReadOnlyWrapperProperty<>(this, Property.expandCollapseButtonIcon, TastyworksIcon.EXPAND_ROW);
	/**
	 * Forwards whole batches of added or removed underlying groups. Index and count are not used;
	 * only the item lists matter.
	 */
	private final BouleArrayObserver<UniquePositionEntries>          positionsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<UniquePositionEntries>()
	{
		@Override
		public void addedItems(List<UniquePositionEntries> items,int index,int count)
		{
			addEntries(items);
		}
		
		@Override
		public void removedItems(List<UniquePositionEntries> items,int index,int count)
		{
			removeEntries(items);
		}
	});                                                                                                
	/**
	 * Does the same for the bond and fixed-income list, routing batches to the bond row entry map.
	 */
	private final BouleArrayObserver<PositionEntry> bondPositionsObserver  = new BouleArrayObserver<>(new BouleArrayObserver.Callback<PositionEntry>()
	{
		@Override
		public void addedItems(List<PositionEntry> items,int index,int count)
		{
			addBondEntries(items);
		}
		
		@Override
		public void removedItems(List<PositionEntry> items,int index,int count)
		{
			removeBondEntries(items);
		}
	});                                                                                                
	/**
	 * Keyed by PositionEntry through the row entry's key accessor. With noCreator, rows appear
	 * only when addBondEntries builds and adds them. The map is also given to the sort manager,
	 * and a listener refilters fixed-income entries whenever it changes.
	 */
	private final ArrayProxyMap<PositionEntry,BondPositionTablePositionRowEntry> bondRowEntryMap = new ArrayProxyMap<>(
		BondPositionTablePositionRowEntry.class,
		BondPositionTablePositionRowEntry.KEY_ACCESSOR, 
		ArrayProxyMap.noCreator()
	);
	
	/**
	 * Replaced wholesale by updateFilteredPositionEntries. Both the totals statistics updater and
	 * the totals row read this same instance.
	 */
	private final ArrayProxy<PositionEntry>                    totalStatsFilteredPositions    = new ArrayProxy<>();
	/**
	 * Replaced wholesale by updateFilteredFixedIncomeEntries and read only by the totals
	 * statistics updater.
	 */
	private final BouleArray<PositionEntry>                    filteredFixedIncomeEntries     = new ArrayProxy<>();
	protected final UnderlyingPositionEntriesMapManager                 underlyingPositionEntriesMapManager;
	protected final UnderlyingWorkingOrderStatusesManager        underlyingWorkingOrderStatusesManager;
	protected final AppTwSession                                                  twSession;
	
	private final PositionTableState                                              tableState;
	private final Lazy<PositionPaginatedColumnsManager>                  columnsManager;
	private final BondDetailsService                                   bondDetailsService;
	private final BouleColumnTextBundleFactory                          columnTextBundleFactory;
	private final PositionTableRowManagerFactory                                rowManagerFactory;
	private final FixedIncomeInstrumentsService      fixedIncomeInstrumentsService;
	private final SettlementPricesService                          settlementPricesService;
	
	protected final  PositionTableSortManager                        sortManager;
	/**
	 * Reruns both filters. It listens to the table-state include flags and to each group's valid
	 * entries.
	 */
	private final   RunLoopUpdater                    totalStatsFilteredPositionsUpdater;
	private final   PositionDetailStatsUpdater                           totalsStatsUpdater;
	private final   PositionDetailTotalsRowEntry                           totalsRowEntry;
	
	/**
	 * Recomputes the expand/collapse icon when the sorted rows change.
	 */
	private final   RunLoopUpdater                     expandCollapseIconButtonUpdater;
	

	/* >> Static Methods
	 **********************************************************************/
	@NonNull 
	static ArrayProxyMap<Security,PositionTableRowManager> createRowManagerMap()
	{
		// The key is read from the row manager's underlying security, so a manager cannot be filed
		// under any other key.
		return new ArrayProxyMap<>(
			PositionTableRowManager.class,
			new KeyAccessor<Security,PositionTableRowManager>() 
			{
				@Override
				public Security get(PositionTableRowManager rowEntry)
				{
					return rowEntry.getUnderlyingSecurity();
				}

				// Writing a key through the map is rejected, because the key always comes from the
				// row manager itself.
				@Override
				public void set(PositionTableRowManager rowEntry,Security security)
				{
					// Read Only. 
					throw new UnsupportedOperationException();
				}
			}, 
			ArrayProxyMap.noCreator()
		);
	}
	

	/* >> Protected Methods
	 **********************************************************************/
	protected void addEntries(Collection<UniquePositionEntries> pes) 
	{
		// For each group, this builds a row manager with the working order statuses for that
		// underlying, registers it and its header row, and subscribes the filter updater to the
		// group's valid entries. The refilter and sort are scheduled once after the loop, so a
		// batch of three groups causes one refilter and one sort rather than three.
		for(final UniquePositionEntries u1qEntry : pes)
		{
			Security underlyingSecurity = u1qEntry.getUnderlyingSecurity();
			BouleArray<OrderStatus> orderStatuses = underlyingWorkingOrderStatusesManager.get(underlyingSecurity);
			PositionTableRowManager rowManager = createRowManager(u1qEntry,orderStatuses);
			rowManagerMap.add(rowManager);
			uniqueRowEntries.add(rowManager.getHeader());
			totalStatsFilteredPositionsUpdater.on(u1qEntry.getValidEntries());
		}
		// Scheduled explicitly so the refilter runs for this batch without waiting for a change in
		// a watched array.
		totalStatsFilteredPositionsUpdater.schedule();
		scheduleSortUpdate();
	}

	/* >> Private Methods
     **********************************************************************/
	private boolean isAnyCollapsed(BouleArray<BasePositionRowEntry> positionRowEntries)
	{
		// Only header rows count, and working-order summary headers are skipped. The method is
		// true when any counted header is not expanded and false for an empty list. For example,
		// headers A expanded and B collapsed give true; both expanded gives false.
		return positionRowEntries
		.stream()
		.filter( (pre)->{
			return pre.isHeader() && !(pre instanceof SimpleWorkingOrderSummaryPositionTableRowEntry); 
		})
		.anyMatch( (x)-> {
			return x.isExpanded() == false;
		});
		
	}

	/**
	 * If no manager exists for the underlying, header removal and tear-down are skipped. The
	 * group's entries are still unsubscribed from the filter updater. The header is removed before
	 * the manager is torn down.
	 */
	protected void removeEntries(Collection<UniquePositionEntries> pes) 
	{
		for(final UniquePositionEntries u1qEntry: pes)
		{
			Security underlying = u1qEntry.getUnderlyingSecurity();
			PositionTableRowManager rem = rowManagerMap.removeByKeyReturnValue(underlying);
			if(rem!=null)
			{
				uniqueRowEntries.remove(rem.getHeader());
				rem.tearDown();	
			}
			totalStatsFilteredPositionsUpdater.off(u1qEntry.getValidEntries());
		}
		totalStatsFilteredPositionsUpdater.schedule();
		scheduleSortUpdate();
	}

	private void addBondEntries(Iterable<PositionEntry> pes)
	{
		for(PositionEntry pe: pes)
		{
			// Bond assets are built with bond details. Any other entry on this list is built from
			// settlement prices and fixed-income instrument data.
			BondPositionTablePositionRowEntry be = pe.getSecurity().getAssetType().isBond() ? 
				PositionRowEntryUtil.buildBondPositionRowEntry(pe,bondDetailsService)
				:
				PositionRowEntryUtil.buildFixedIncomePositionRowEntry(pe,settlementPricesService,fixedIncomeInstrumentsService);
			// Adding to the map also fires the map listener set in the constructor, which
			// refilters the fixed-income entries.
			bondRowEntryMap.add(be);
		}
		scheduleSortUpdate();
	}
	
	private void  removeBondEntries(Iterable<PositionEntry> pes)
	{
		for(PositionEntry pe : pes)
		{
			bondRowEntryMap.removeByKey(pe);
		}
		scheduleSortUpdate();
	}

	private void setExpandCollapseButtonIcon(FontIcon ico)
	{
		expandCollapseButtonIcon.set(ico);
	}

	/**
	 * Walks the keys of the bond row map and keeps entries the table state accepts whose asset
	 * type is fixed income. setAll then swaps the whole result in at once. For example, with bonds
	 * excluded by the table state, an accepted-entry check fails and the array ends up empty.
	 */
	private void updateFilteredFixedIncomeEntries()
	{
		final ArrayList<PositionEntry> bpes = new ArrayList<>();
		for(Iterator<PositionEntry> peItr = bondRowEntryMap.keySet().iterator();peItr.hasNext();)
		{
			final PositionEntry pe = peItr.next();
			if(SecurityEntriesUtil.isAcceptable(pe,tableState) && pe.getAssetType().isFixedIncome())
			{
				bpes.add(pe);
			}
		}
		filteredFixedIncomeEntries.setAll(bpes);
	}
	
	/**
	 * Walks every entry of every group, using getEntries rather than the valid-entry list the
	 * updater subscribes to. Only entries the table state accepts are kept, and they replace the
	 * array contents in one step.
	 */
	private void updateFilteredPositionEntries()
	{
		final List<UniquePositionEntries> u1qEntries                     = underlyingPositionEntriesMapManager.getEntries();
		final ArrayList<PositionEntry>      filtered                     = new ArrayList<>();
		
		for(Iterator<UniquePositionEntries> u1qPeItr = u1qEntries.iterator();u1qPeItr.hasNext();)
		{
			final UniquePositionEntries entry =  u1qPeItr.next();
			final BouleArray<PositionEntry> validPes = entry.getEntries();
			for(Iterator<PositionEntry> peItr= validPes.iterator(); peItr.hasNext();)
			{
				PositionEntry pe        = peItr.next();
				if(SecurityEntriesUtil.isAcceptable(pe,tableState))
				{
					filtered.add(pe);
				}
			}
		}
		totalStatsFilteredPositions.setAll(filtered);
	}

	/* >> Public Methods
	 **********************************************************************/
	public ReadOnlyProperty<FontIcon> expandCollapseButtonIconProperty()
	{
		return expandCollapseButtonIcon.getReadOnlyProperty();
	}
	
	/**
	 * Uses the user-selected column types from the lazily created columns manager, so calling this
	 * creates that manager if it does not exist yet.
	 */
	public CsvExportHelper exportToCsv(CsvWriter csvWriter)
	{
		return exportToCsv(csvWriter,getColumnsManager().getUserSelectedColumnTypes());
	}

	public CsvExportHelper exportToCsv(CsvWriter csvWriter,List<? extends BouleColumnType<BasePositionRowEntry>> cts)
	{
		// The helper is sized by the column count PositionExportToCsv derives from this manager;
		// the filled helper is returned to the caller.
		CsvExportHelper csvEg = new CsvExportHelper(csvWriter,PositionExportToCsv.getColumnCount(this));
		PositionExportToCsv.exportToCsv(columnTextBundleFactory,csvEg, cts, this);
		return csvEg;
	}

	public String createCsvExportFilename()
	{
		// The name is built from the session's current account with "positions" as the label.
		return CsvUtil.createExportCsvFilename(twSession.getCurrentAccount(),"positions");
	}

    @NonNull 
    protected PositionTableRowManager createRowManager(UniquePositionEntries u1qEntry,BouleArray<OrderStatus> orderStatuses)
    {
        // Passes the shared sort manager, so every row manager works with the same sort as the
        // table.
        return rowManagerFactory.create(u1qEntry,orderStatuses,sortManager);
    }
	
	/**
	 * Fields are assigned in dependency order. The sort manager must exist before the icon updater
	 * reads its sorted entries. Both observers get their sources last, because addEntries and
	 * addBondEntries use the row factory, the sort manager and the filter updater.
	 */
	@Inject
	public PositionManager(UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager, UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager, final RunLoop loop,final AppTwSession twSession,Lazy<PositionTableSorterOrderChains> orderChainSorterLazy, Lazy<PositionTableSorterCustomPositionGroups> customGroupSorterLazy,PositionTableState tableState, Lazy<PositionPaginatedColumnsManager> columnsManager, BondDetailsService  bondDetailsService, AccountStatisticsUpdateManager accountStatisticsUpdateManager, BouleColumnTextBundleFactory columnTextBundleFactory, PositionTableRowManagerFactory rowManagerFactory, SelectedPositionsManager selectedPositionsManager, PositionTableSorterCategoryGroupsFactory categorySorterFactory, QuoteService quoteService, FixedIncomeInstrumentsService fixedIncomeInstrumentsService, SettlementPricesService settlementPricesService)
	{
		this.underlyingPositionEntriesMapManager              = underlyingPositionEntriesMapManager;
		this.underlyingWorkingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
		this.twSession                                = twSession;
		this.tableState                               = tableState;
		this.columnsManager                                = columnsManager;
		this.bondDetailsService                            = bondDetailsService;
		this.columnTextBundleFactory                       = columnTextBundleFactory;
		this.rowManagerFactory                             = rowManagerFactory;
		this.fixedIncomeInstrumentsService                 = fixedIncomeInstrumentsService;
		this.settlementPricesService                       = settlementPricesService;
		this.sortManager                                   = 
			new PositionTableSortManager(
				loop,
				tableState,
				rowManagerMap,
				orderChainSorterLazy,
				customGroupSorterLazy,
				bondRowEntryMap,
				categorySorterFactory,
				quoteService
			);

		// Throttled to 33 ms so a burst of include-flag or entry changes leads to fewer refilters.
		// Each run refreshes both the position and the fixed-income filtered arrays.
		this.totalStatsFilteredPositionsUpdater              = RunLoopUpdater.wrap(loop.throttle(33L,() -> { updateFilteredPositionEntries(); updateFilteredFixedIncomeEntries(); })).on(
			tableState,
			PositionTableState.Property.includesBonds,
			PositionTableState.Property.includesClosedPositions,
			PositionTableState.Property.includesCrypto,
			PositionTableState.Property.includesFutures,
			PositionTableState.Property.includesOptions,
			PositionTableState.Property.includesStocks,
			PositionTableState.Property.includesWorking
		);
		// Registered for tear-down so its subscriptions are released together with this manager.
		registerForTearDown(totalStatsFilteredPositionsUpdater);
		
		this.totalsStatsUpdater                        = new PositionDetailStatsUpdater(accountStatisticsUpdateManager,loop,false,true);
		this.totalsRowEntry                            = new PositionDetailTotalsRowEntry(totalsStatsUpdater.getSummaryPositionStatistics(),loop);
		// The filtered arrays are refilled in place by setAll, so wiring these instances once here
		// keeps the totals current.
		totalsStatsUpdater.setPositionEntries(totalStatsFilteredPositions);
		totalsStatsUpdater.setFixedIncomeEntries(filteredFixedIncomeEntries);

		totalsRowEntry.setPositionEntries(totalStatsFilteredPositions);
		// Watches the sorted entries and uses the same 33 ms throttle as the filter updater.
		this.expandCollapseIconButtonUpdater           = 
			RunLoopUpdater.wrap(
				loop.throttle(33L,this::updateExpandCollapseButtonIcon)
			).on(getSortedEntries());
		positionsObserver.setSource(underlyingPositionEntriesMapManager.getEntries(),true);
		bondPositionsObserver.setSource(underlyingPositionEntriesMapManager.getBondEntries(),true);
		// A change of group mode clears the position selection, and any change to the bond row map
		// refilters fixed-income entries. Both listeners are torn down with the icon updater.
		registerForTearDown(
			BouleUtil.multiTearDown(
				expandCollapseIconButtonUpdater,
				tableState.groupModeProperty().addSimpleListener(groupMode -> selectedPositionsManager.clear()),
				bondRowEntryMap.addSimpleArrayListener(bondRowEntries -> updateFilteredFixedIncomeEntries())
		));
	}

	/**
	 * The first call creates the columns manager; later calls return the same instance.
	 */
	public PositionPaginatedColumnsManager getColumnsManager()
	{
		return columnsManager.get();
	}
	
    @NonNull
	public FontIcon getExpandCollapseButtonIcon() 
	{
		return expandCollapseButtonIcon.get();
	}
	
	public List<BasePositionRowEntry> getFlattenedEntriesCopy()
	{
		return sortManager.getFlattenedEntriesCopy();
	}
	
	public PositionTableState getPositionTableState() 
	{ 
		return tableState;
	} 
	
	public ArrayProxyMap<Security,PositionTableRowManager> getRowManagerMap()
	{
		return rowManagerMap;
	}
	
	public PositionTableSortManager getSortManager()
	{
		return sortManager;
	}
	
	public BouleArray<BasePositionRowEntry> getSortedEntries()
	{
		return sortManager.getSortedEntries();
	}
    
	public PositionDetailTotalsRowEntry getTotalsRowEntry() 
    { 
    	return totalsRowEntry; 
    }
	
	
	public boolean isFuturesEnabled()
	{ 
		return twSession.isFuturesEnabled(); 
	}
	
	/**
	 * The caller must keep the returned handle; tearing it down unbinds the table state and the
	 * columns manager from the preferences.
	 */
	public TearDownable loadAndBindToPreference(PositionTablePreferences prefs)
	{
		return BouleUtil.multiTearDown(
			tableState.loadAndSaveToPreference(prefs),
			tableState.loadAndSaveToPositionPreferences(prefs),
			getColumnsManager().loadAndBindToPreference(prefs)
		);
	}
	
	public void scheduleSortUpdate()
	{
		sortManager.scheduleUpdate();
	}
    
	/**
	 * Does nothing when there are no rows or when grouping is NONE. If any counted header is
	 * collapsed, every header is expanded; otherwise every header is collapsed. For example, with
	 * one collapsed header among five, one call expands all five. Summary headers are ignored by
	 * the check but still expanded or collapsed.
	 */
	public void toggleExpandUnderlyings()
	{
		BouleArray<BasePositionRowEntry> sortedEntries =  getSortedEntries();
		
		if(sortedEntries.isEmpty()) return;
		if(tableState.getGroupMode() == PositionGroupMode.NONE) return;

		final boolean isAnyCollapsed = isAnyCollapsed(sortedEntries);		
		sortedEntries.stream()
		.filter((BasePositionRowEntry::isHeader))
		.forEach( isAnyCollapsed ? BasePositionRowEntry::expand : BasePositionRowEntry::collapse);
	}
	
	/**
	 * Applies the same collapsed test as the toggle, so the icon always shows what the next toggle
	 * will do: expand while anything is collapsed, otherwise collapse.
	 */
	void updateExpandCollapseButtonIcon()
	{
		setExpandCollapseButtonIcon(
			isAnyCollapsed(getSortedEntries()) ? 
				TastyworksIcon.EXPAND_ROW
				:
				TastyworksIcon.COLLAPSE_ROW);
	}

	/**
	 * Key under which the icon property reports its changes.
	 */
	public enum Property implements Key {expandCollapseButtonIcon;}
}
