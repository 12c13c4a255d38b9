/*
 * Holds the order-chains table's data: a list of order chains, and a flat list of display rows
 * built from the chains that the statistics updater lets through its filter. Paged fetches replace
 * or append chains after stock-only chains are dropped. A stream delegate on the message bus adds,
 * removes or refreshes single chains, limited to the selected security. The statistics updater
 * reads the same live chain list and the winner and loser switches of the table state. A run-loop
 * task tied to its filtered list rebuilds the rows. tearDown stops the row task and pagination and
 * detaches the stream delegate.
 */
package tasty.ui.orderchains;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OptionRemovalGroupEntry;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.OrderNodeLeg;
import com.cylania.tw.orderchain.TransactionNode;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import tasty.common.util.StreamUtil;
import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.FixedOrderChainsColumnType;
import tasty.ui.util.TitleLookup;

@Reusable
public class OrderChainsTableManager implements TearDownable {
	/**
	 * Shared with the statistics updater as its source. Both the paging and the streaming paths
	 * leave stock-only chains out, and streamed new chains go in at index 0.
	 */
	private final BouleArray<OrderChain> orderChains;
	/**
	 * Exposed through getRows. Only the rebuild task fills it, by replacing all entries at once,
	 * and it is emptied when the selected security becomes unsupported.
	 */
	private final BouleArray<BaseChainRowEntry> rowEntries;
	private final OrderChainsTableState tableState;

	private final OrderChainsStatisticsUpdater orderChainsStatisticsUpdater;
	private final BouleColumnTextBundleFactory bouleColumnTextBundleFactory;
	private final RunLoopUpdater rowEntriesUpdater;
	private final OrderChainsPaginationManager paginationManager;
	private final OrderChainMessageHandler streamMessageDelegateBus;
	/**
	 * Kept in a field so tearDown can remove the very instance that was added to the bus.
	 */
	private final OrderChainMessageHandler.Delegate streamDelegate;

	@Inject
	public OrderChainsTableManager(SelectedAccountsManager accountsManager, OrderChainsStatisticsUpdater orderChainsStatisticsUpdater, OrderChainService orderChainService, OrderChainMessageHandler streamMessageDelegateBus, BouleColumnTextBundleFactory bouleColumnTextBundleFactory, RunLoop runLoop, DoughLoggerFactory loggerFactory) {
		orderChains = new ArrayProxy<>();
		rowEntries = new ArrayProxy<>();
		tableState = new OrderChainsTableState();

		this.orderChainsStatisticsUpdater = orderChainsStatisticsUpdater;
		this.bouleColumnTextBundleFactory = bouleColumnTextBundleFactory;
		this.streamMessageDelegateBus = streamMessageDelegateBus;
		// The task reads the filtered list when it runs rather than when it is created, so each
		// rebuild sees the current filter result.
		rowEntriesUpdater = RunLoopUpdater.wrap(new ScheduleOnce(runLoop, () ->
				rowEntries.setAll(buildRows(orderChainsStatisticsUpdater.getFilteredOrderChains()))))
				.on(orderChainsStatisticsUpdater.getFilteredOrderChains());
		// The first callback replaces the whole list and the second appends a page. Both filter
		// through removeStocks, so fetched chains follow the same stock-only rule as streamed
		// ones.
		paginationManager = new OrderChainsPaginationManager(tableState, orderChainService, accountsManager, runLoop, loggerFactory,
				(handler, orderChains) -> this.orderChains.setAll(removeStocks(orderChains)),
				(handler, orderChains) -> this.orderChains.addAll(removeStocks(orderChains))
		);

		// The current flag is pushed before the listener is added, because the listener only
		// forwards later changes. Without this step the updater would start out of sync with the
		// state.
		orderChainsStatisticsUpdater.setIncludeWinners(tableState.includeWinners());
		tableState.includeWinnersProperty().addSimpleListener(orderChainsStatisticsUpdater::setIncludeWinners);
		orderChainsStatisticsUpdater.setIncludeLosers(tableState.includeLosers());
		tableState.includeLosersProperty().addSimpleListener(orderChainsStatisticsUpdater::setIncludeLosers);
		// The live list is passed, so every later setAll, add and remove on it reaches the
		// updater.
		orderChainsStatisticsUpdater.setOrderChains(orderChains);

		// When the selected security turns unsupported, both lists are emptied so chains from the
		// earlier security are not left on screen.
		tableState.selectedSecuritySupportedProperty().addSimpleListener(supported -> {
			if (!supported) {
				this.orderChains.clear();
				this.rowEntries.clear();
			}
		});

		streamDelegate = new OrderChainMessageHandler.Delegate() {
			// A null on either side never matches. Two securities whose asset type is underlying
			// futures match when their root symbols are equal, even if the securities themselves
			// differ. Any other pair must be equal.
			private boolean areEquivalent(Security base, Security streamed) {
				if (base == null || streamed == null) {
					return false;
				}

				if (base.getAssetType().isUnderlyingFutures() && streamed.getAssetType().isUnderlyingFutures()) {
					return Objects.equals(base.getRootSymbol(), streamed.getRootSymbol());
				}

				return base.equals(streamed);
			}

			@Override
			public void acceptNewOrderChain(OrderChain orderChain) {
				// Prepends the newest order chain to the top
				if (OrderChainsPositionGroupManager.isStockOnly(orderChain)) {
					return;
				}

				// No duplicate check is made here; updatedOrderChain only calls in after contains
				// has failed.
				OrderChainsTableManager.this.orderChains.add(0, orderChain);
			}

			@Override
			public void deletedOrderChain(OrderChain orderChain) {
				OrderChainsTableManager.this.orderChains.remove(orderChain);
			}

			// Returns (false, null) when the streamed security is not the selected one. Otherwise
			// it returns true with the first chain whose id equals groupId, or true with null when
			// no chain has that id.
			@Override
			public Tuple lookupExisting(String groupId, String accountNumber, Security security) {
				if (!areEquivalent(tableState.getSelectedSecurity(), security)) {
					return Tuple.of(false, null);
				}

				OrderChain orderChain = OrderChainsTableManager.this.orderChains.stream()
						.filter(o -> groupId.equals(o.getId()))
						.findFirst()
						.orElse(null);
				return Tuple.of(true, orderChain);
			}

			// Stock-only chains are removed and unknown chains are added at the top. If the chain
			// is already held, the list itself does not change, so statistics and the row rebuild
			// are scheduled directly to pick up its new contents.
			@Override
			public void updatedOrderChain(OrderChain orderChain) {
				if (OrderChainsPositionGroupManager.isStockOnly(orderChain)) {
					deletedOrderChain(orderChain);
				} else if (!OrderChainsTableManager.this.orderChains.contains(orderChain)) {
					acceptNewOrderChain(orderChain);
				} else {
					orderChainsStatisticsUpdater.scheduleUpdate();
					OrderChainsTableManager.this.rowEntriesUpdater.schedule();
				}
			}
		};
		streamMessageDelegateBus.addDelegate(streamDelegate);

		// Building the manager starts the first fetch, and the stream delegate is already
		// registered at that point.
		paginationManager.refresh();
	}

	/**
	 * Builds one header row for the node, then one row per removal entry in order; the capacity
	 * adds one slot for the header.
	 */
	private static List<BaseChainRowEntry> buildExpirationGroup(OrderChain orderChain, OptionRemovalGroupNode node) {
		List<OptionRemovalGroupEntry> entries = node.getEntries();
		List<BaseChainRowEntry> childEntries = new ArrayList<>(entries.size() + 1);
		childEntries.add(new OptionRemovalHeaderRow(orderChain, node));
		for (OptionRemovalGroupEntry entry : entries) {
			childEntries.add(new OptionRemovalEntryRow(orderChain, node, entry));
		}
		return childEntries;
	}

	private static List<BaseChainRowEntry> buildOpenPositionsRows(OrderChain orderChain, OpenPositionsNode node) {
		List<OpenPositionsEntry> entries = node.getPositionsNodeEntries();
		List<BaseChainRowEntry> rows = new ArrayList<>(entries.size()+1);
		rows.add(new OpenPositionsHeaderRow(orderChain, node));
		for (OpenPositionsEntry entry : entries) {
			rows.add(new OpenPositionsEntryRow(orderChain, node, entry));
		}
		return rows;
	}

	private static List<BaseChainRowEntry> buildOrderNodeRows(OrderChain orderChain, OrderNode node) {
		List<OrderNodeLeg> legs = node.getLegs();
		List<BaseChainRowEntry> rows = new ArrayList<>(legs.size() + 1);
		rows.add(new OrderNodeHeaderRow(orderChain, node));
		for (OrderNodeLeg leg : legs) {
			rows.add(new OrderNodeLegRow(orderChain, node, leg));
		}
		return rows;
	}

	/**
	 * For each chain the result holds a header row, then rows for each node in order. An order
	 * node gives a header plus one row per leg, a transaction node gives one row, and
	 * open-positions and option-removal nodes give a header plus one row per entry. Other node
	 * types add nothing. For example, a chain with one two-leg order node and one transaction node
	 * gives 1 + 3 + 1 = 5 rows.
	 */
	private static List<BaseChainRowEntry> buildRows(List<OrderChain> orderChains) {
		List<BaseChainRowEntry> rows = new ArrayList<>();

		for (OrderChain orderChain : orderChains) {
			rows.add(new OrderChainHeaderRow(orderChain));

			for (OrderChainNode node : orderChain.getNodes()) {
				if (node instanceof OrderNode) {
					rows.addAll(buildOrderNodeRows(orderChain, (OrderNode) node));
				} else if (node instanceof TransactionNode) {
					rows.add(new TransactionNodeRow(orderChain, (TransactionNode) node));
				} else if (node instanceof OpenPositionsNode) {
					rows.addAll(buildOpenPositionsRows(orderChain, (OpenPositionsNode) node));
				} else if (node instanceof OptionRemovalGroupNode) {
					rows.addAll(buildExpirationGroup(orderChain, (OptionRemovalGroupNode) node));
				}
			}
		}

		return rows;
	}

	/**
	 * Keeps the page's order and drops every chain that isStockOnly flags. The result list is
	 * sized to the page's item count.
	 */
	private static List<OrderChain> removeStocks(PaginatedResponse<OrderChain> paginatedResponse) {
		Collection<OrderChain> orderChains = paginatedResponse.getItems();
		return orderChains.stream()
				.filter(o -> !OrderChainsPositionGroupManager.isStockOnly(o))
				.collect(StreamUtil.toListSized(orderChains));
	}

	public OrderChainsPaginationManager getPaginationManager() {
		return paginationManager;
	}

	public BouleArray<BaseChainRowEntry> getRows() {
		return rowEntries;
	}

	public OrderChainsTableState getTableState() {
		return tableState;
	}

	public TitleLookup getTitleLookup(FixedOrderChainsColumnType columnKey) {
		return bouleColumnTextBundleFactory.getTitle(columnKey);
	}

	/**
	 * A new totals row is made on each call from the statistics as they are at that moment.
	 */
	public ChainsTotalsRow getTotalsRow() {
		return new ChainsTotalsRow(orderChainsStatisticsUpdater.getStatistics());
	}

	/**
	 * Setting the security also recomputes the supported flag in the state, and it changes which
	 * streamed chains lookupExisting accepts.
	 */
	public void setSecurity(Security security) {
		tableState.setSelectedSecurity(security);
	}

	/**
	 * The updater and pagination are torn down and the stream delegate is removed; the state
	 * listeners stay registered.
	 */
	@Override
	public void tearDown() {
		rowEntriesUpdater.tearDown();
		paginationManager.tearDown();
		streamMessageDelegateBus.removeDelegate(streamDelegate);
	}
}
