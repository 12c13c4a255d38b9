/*
 * Keeps position groups for each account and underlying, built from order chains. Each open chain
 * gets a group of delegated entries for its open positions, and an ungrouped group holds whatever
 * the account owns beyond those chains. Selecting accounts fetches their open chains. Streamed
 * chain updates and deletions queue in two sets, which a throttled run-loop updater drains
 * together; the same updater is pointed at each selected account's stock and option positions.
 * After each chain is applied, the ungrouped leftovers for its underlying are recomputed. When the
 * statistics updater reports new stats, every group's figures are recalculated, then overwritten
 * with the chain's own cost, value and gain.
 */
package tasty.ui.orderchains;

import androidx.annotation.NonNull;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.PositionGroups;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.OrderNodeLeg;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.KeyAccessor;
import com.cylania.util.RequestState;
import com.cylania.util.StringKeyAccessor;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;
import tasty.ui.position.PositionGroupMode;

@Reusable
public class OrderChainsPositionGroupManager extends BaseChangedEventer<Event> implements TearDownable {
	/**
	 * Resolves account numbers carried by chains into Account objects; chains whose account is not
	 * found are ignored.
	 */
	private final TradeSession tradeSession;
	/**
	 * Kept in a field so the lambda stays reachable while the manager lives; only the weak wrapper
	 * is registered with the statistics updater.
	 */
	private final Observer<ChangeEvent> statsUpdateObserver;
	private final WeakObserver<ChangeEvent> weakStatsUpdateObserver;
	/**
	 * Close-price maps per account, handed to updatePositionGroupsStats by calcStats. The whole
	 * cache is cleared when accountMap changes, and one underlying's entry is dropped whenever a
	 * chain on it is updated.
	 */
	private final Map<Account, Map<Security, Double>> accountCalcCache = new HashMap<>();
	/**
	 * Pending chain updates, drained and cleared by updatePositionGroups before the pending
	 * deletions.
	 */
	private final Set<OrderChain> updatedChainsToProcess = new HashSet<>();
	/**
	 * Pending deletions; since they run after updates, a chain both updated and deleted in one
	 * batch ends up deleted.
	 */
	private final Set<OrderChain> deletedChainsToProcess = new HashSet<>();
	/**
	 * Chains that got at least one entry when processed, keyed by id; the same map is shared with
	 * the statistics updater.
	 */
	private final ArrayProxyMap<String, OrderChain> orderChains;
	private final OrderChainService orderChainService;
	private final OrderChainMessageHandler orderChainMessageHandler;
	private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
	private final OrderChainsStatisticsUpdater orderChainsStatisticsUpdater;
	private final DoughLogger logger;
	/**
	 * Account to AccountGroups, created on first lookup by findByKeyElseCreate.
	 */
	private final ArrayProxyMap<Account, AccountGroups> accountMap;
	private final RunLoopUpdater positionGroupUpdater;
	private final BouleArrayObserver<Account> accountsObserver;
	/**
	 * The delegate as registered, kept so tearDown can remove exactly this instance.
	 */
	private final OrderChainMessageHandler.Delegate messageHandler;
	
	@Inject
	public OrderChainsPositionGroupManager(TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager,
	                                       OrderChainService orderChainService, OrderChainMessageHandler orderChainMessageHandler,
	                                       AccountStatisticsUpdateManager accountStatisticsUpdateManager,
	                                       OrderChainsStatisticsUpdater orderChainsStatisticsUpdater, RunLoop runLoop,
	                                       DoughLoggerFactory loggerFactory) {
		this.statsUpdateObserver = event -> calcStats();
		this.weakStatsUpdateObserver = new WeakObserver<>(statsUpdateObserver);
		// The key comes from the chain id, so setting a key is refused.
		this.orderChains = new ArrayProxyMap<>(OrderChain.class, new StringKeyAccessor<OrderChain>() {
			@Override public String get(OrderChain item) {return item.getId();}
			
			@Override public void set(OrderChain item, String key) {throw new UnsupportedOperationException();}
		}, ArrayProxyMap.noCreator());
		this.tradeSession = tradeSession;
		this.orderChainService = orderChainService;
		this.orderChainMessageHandler = orderChainMessageHandler;
		this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
		this.orderChainsStatisticsUpdater = orderChainsStatisticsUpdater;
		logger = loggerFactory.getLogger(OrderChainsPositionGroupManager.class);
		
		orderChainsStatisticsUpdater.setOrderChains(orderChains);
		
		{
			// The delay is in milliseconds; schedule() calls from streamed messages go through
			// this Throttle, so a burst is applied by updatePositionGroups rather than one chain
			// at a time.
			final long throttleDelay = 500L;
			final Throttle throttle = new Throttle(runLoop, throttleDelay, this::updatePositionGroups);
			positionGroupUpdater = new RunLoopUpdater(throttle);
		}
		
		this.accountMap = new ArrayProxyMap<>(AccountGroups.class, new KeyAccessor<Account, AccountGroups>() {
			@Override public Account get(AccountGroups item) {return item.getAccount();}
			
			@Override public void set(AccountGroups item, Account key) {throw new UnsupportedOperationException();}
		}, AccountGroups::new);
		
		// Any change to the account map makes cached close prices stale, so the whole cache is
		// dropped.
		accountMap.addSimpleArrayListener(positionGroups -> accountCalcCache.clear());
		
		this.accountsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<Account>() {
			@Override
			public void addedItems(List<Account> elements, int fromIndex, int toIndex) {
				// Drops any groups already held for these accounts so they are rebuilt from the
				// fetch below.
				OrderChainsPositionGroupManager.this.accountMap.removeByKeys(elements);
				
				for (Account account : elements) {
					positionGroupUpdater.on(account.getPosition().getStocks());
					positionGroupUpdater.on(account.getPosition().getOptions());
				}
				
				// Skips the request when there is nothing to fetch for.
				if (!elements.isEmpty()) {
					processOrderChains(orderChainService.fetchOpenOrderChains(elements));
				}
			}
			
			@Override
			public void removedItems(List<Account> elements, int fromIndex, int toIndex) {
				// Chains are matched to accounts by comparing the chain's account number with the
				// account id.
				final Set<String> accountIds = elements.stream().map(Account::getAccountId).collect(Collectors.toSet());
				OrderChainsPositionGroupManager.this.orderChains.removeIf(chain -> accountIds.contains(chain.getAccountNumber()));
				OrderChainsPositionGroupManager.this.accountMap.removeByKeys(elements);
				
				for (Account account : elements) {
					positionGroupUpdater.off(account.getPosition().getStocks());
					positionGroupUpdater.off(account.getPosition().getOptions());
				}
			}
		});
		accountsObserver.setSource(selectedAccountsManager.getObservableSelectedAccounts(), true);
		
		this.messageHandler = orderChainMessageHandler.addDelegate(new OrderChainMessageHandler.Delegate() {
			@Override
			public void acceptNewOrderChain(OrderChain chain) {
				updatedChainsToProcess.add(chain);
				positionGroupUpdater.schedule();
			}
			
			@Override
			public void updatedOrderChain(OrderChain chain) {
				updatedChainsToProcess.add(chain);
				positionGroupUpdater.schedule();
			}
			
			@Override
			public Tuple lookupExisting(String chainId, String accountNumber, Security security) {
				// The tuple's first value tells whether the account is known; the second is the
				// chain already grouped under chainId, or null. For example, a known account with
				// no group for that id gives (true, null).
				final Account account = tradeSession.getAccounts().findByKey(accountNumber);
				if (account == null) return Tuple.of(false, null);
				final PositionGroup found = OrderChainsPositionGroupManager.this.getPositionGroups(account, security).findByKey(chainId);
				if (found == null) return Tuple.of(true, null);
				// Group source data is always a chain here, since processUpdateChain sets it.
				OrderChain sourceData = (OrderChain) found.getSourceData();
				return Tuple.of(true, sourceData);
			}
			
			@Override
			public void deletedOrderChain(OrderChain chain) {
				// A deleted chain must not be rebuilt by a still-queued update.
				updatedChainsToProcess.remove(chain);
				deletedChainsToProcess.add(chain);
				positionGroupUpdater.schedule();
			}
		});
		
		orderChainsStatisticsUpdater.addObserver(OrderChainsStatisticsUpdater.Property.stats, weakStatsUpdateObserver);
	}
	
	/**
	 * Each account reuses its cached close-price map across calls. The group stats are computed
	 * first, then each group's figures are replaced by its chain's own numbers.
	 */
	private void calcStats() {
		for (AccountGroups accountGroups : accountMap.values()) {
			Map<Security, Double> closePriceMap = accountCalcCache.computeIfAbsent(accountGroups.getAccount(), account -> new HashMap<>());
			for (PositionGroups positionGroups : accountGroups.values()) {
				accountStatisticsUpdateManager.updatePositionGroupsStats(positionGroups, closePriceMap);
				for (PositionGroup positionGroup : positionGroups) {
					overwriteWithOrderChainStats(positionGroup);
				}
			}
		}
	}
	
	/**
	 * Finds or creates the group's delegated entry for the underlying's position entry of the given security.
	 * The group is handed to the new entry only when showOtherEntries is set.
	 */
	public static PositionEntryDelegated findElseCreatePositionEntryDelegated(Security security, UnderlyingPositionEntries underlyingEntry, PositionGroup positionGroup, boolean showOtherEntries) {
		if (security == null || underlyingEntry == null || underlyingEntry.getFlattenedEntries() == null)
			return null;
		
		PositionEntry positionEntry = underlyingEntry.getFlattenedEntries().findByKey(security);
		if (positionEntry == null) return null;
		
		// An existing entry is returned unchanged, so showOtherEntries only takes effect when the
		// entry is first created.
		return positionGroup.getEntries().findByKeyElseCreate(positionEntry.getSecurity(), sec -> {
			return new PositionEntryDelegated(positionEntry, showOtherEntries ? positionGroup : null);
		});
	}
	
	/**
	 * A closed chain counts as stock-only when its last node is an order with exactly one leg, and
	 * that leg is underlying-like. An open chain is judged by its open-positions node.
	 */
	public static boolean isStockOnly(OrderChain chain) {
		if (chain == null) return false;
		if (!chain.getComputedData().isOpen()) {
			OrderChainNode lastNode = chain.getNodes().getLastObject();
			if (lastNode instanceof OrderNode) {
				ArrayProxyMap<Security, OrderNodeLeg> legs = ((OrderNode) lastNode).getLegs();
				return legs.size() == 1 && legs.getFirstObject().isUnderlyingLike();
			}
			return false;
		}
		// The outer Optional wraps the lookup result; filter and map unwrap it, so a chain without
		// an open-positions node yields false.
		return Optional.of(findOpenPositionsNode(chain))
			.filter(Optional::isPresent)
			.map(Optional::get)
			.map(OrderChainsPositionGroupManager::isStockOnly)
			.orElse(false);
	}
	
	/**
	 * True only for exactly one underlying-like entry: shares alone give true, shares plus a call
	 * give false, and no entries at all give false.
	 */
	public static boolean isStockOnly(OpenPositionsNode node) {
		ArrayProxyMap<Security, OpenPositionsEntry> entries = node.getPositionsNodeEntries();
		return entries.size() == 1 && entries.getFirstObject().isUnderlyingLike();
	}
	
	/**
	 * Maps an underlying security to its groups; a lookup miss creates an ORDER_CHAINS-mode
	 * PositionGroups for this account and security.
	 */
	static class AccountGroups extends ArrayProxyMap<Security, PositionGroups> {
		private final Account account;
		
		AccountGroups(Account account) {
			super(PositionGroups.class, PositionGroups.KEY_ACCESSOR, sec -> {
				return new PositionGroups(PositionGroupMode.ORDER_CHAINS, account, sec);
			});
			
			this.account = account;
		}
		
		public Account getAccount() {return account;}
	}
	
	/**
	 * Returns null only when the chain's account number is not in the session; otherwise the
	 * groups are created on demand.
	 */
	public final PositionGroups getPositionGroups(OrderChain chain) {
		Account account = tradeSession.getAccounts().findByKey(chain.getAccountNumber());
		if (account == null) return null;
		return getPositionGroups(account, chain.getUnderlyingSecurity());
	}
	
	/**
	 * Both the account level and the underlying level are created on demand, so a lookup also
	 * registers an empty entry.
	 */
	public PositionGroups getPositionGroups(Account account, Security underlyingSecurity) {
		return accountMap.findByKeyElseCreate(account)
			.findByKeyElseCreate(underlyingSecurity);
	}
	
	/**
	 * Read-only: nothing is created, and accounts without groups for this underlying are skipped.
	 */
	public final List<PositionGroup> getPositionGroups(Security underlyingSecurity) {
		List<PositionGroup> groups = new ArrayList<>();
		for (AccountGroups accountGroups : accountMap.values()) {
			PositionGroups positionGroups = accountGroups.findByKey(underlyingSecurity);
			if (positionGroups != null) groups.addAll(positionGroups);
		}
		return groups;
	}
	
	/**
	 * Returns the first open-positions node in node order, or empty when the chain has none.
	 */
	@NonNull
	public static Optional<OpenPositionsNode> findOpenPositionsNode(OrderChain chain) {
		return chain.getNodes().stream()
			.filter(n -> n instanceof OpenPositionsNode)
			.findFirst()
			.map(n -> (OpenPositionsNode) n);
	}
	
	/**
	 * A group matches when it holds every security the order closes, and each closing leg can
	 * close that group's entry. A result comes back only for exactly one match; two candidate
	 * chains give empty, since the order's chain cannot be told apart.
	 */
	@NonNull
	public final Optional<PositionGroup> findMatchingOrderChain(Order order, Account account) {
		if (order == null) return Optional.empty();
		final Security underlyingSecurity = order.getUnderlyingSecurity();
		if (underlyingSecurity == null) return Optional.empty();
		
		final List<? extends ActionSecurityEntry> closingEntries = SecurityEntriesUtil.getClosingEntries(order.getEntryLegs());
		if (closingEntries.isEmpty()) return Optional.empty();
		final Set<Security> closingSecurities = SecurityEntriesUtil.toSecurities(closingEntries);
		
		final List<PositionGroup> filtered = getPositionGroups(account, underlyingSecurity).stream()
			.filter(g -> g.getEntries().keySet().containsAll(closingSecurities))
			.filter(g -> closingEntries.stream().allMatch(e -> SecurityEntriesUtil.canClose(e, g.getEntries().findByKey(e.getSecurity()))))
			.collect(Collectors.toList());
		
		return filtered.size() == 1 ? Optional.of(filtered.get(0)) : Optional.empty();
	}
	
	/**
	 * Futures underlyings keep the per-quantity value computed by the stats pass.
	 */
	private static void overwriteCurrentValuePerQuantity(PositionGroup group, OrderChain chain) {
		if (chain.getUnderlyingSecurity().getAssetType().isUnderlyingFutures()) return;
		group.setCurrentValuePerQuantity(chain.getCurrentValuePerUnit());
	}
	
	/**
	 * Totals are copied as they are when the group's notional multiplier equals the chain's.
	 * Otherwise they are scaled by the group's multiplier: for example, a chain value of 2.5 with
	 * a group multiplier of 100 that differs from the chain's becomes 250.
	 */
	static void overwriteWithOrderChainStats(PositionGroup group) {
		final OrderChain sourceData = (OrderChain) group.getSourceData();
		group.setCostPerQuantity(sourceData.getTotalCostPerUnit());
		overwriteCurrentValuePerQuantity(group, sourceData);
		group.setGainPerQuantity(sourceData.getTotalGainPerUnit());
		final Quantity notionalMultiplier = group.getNotionalMultiplier();
		if (notionalMultiplier.equals(sourceData.getComputedData().getNotionalMultiplier())) {
			group.setCurrentValue(sourceData.getCurrentValue());
			group.setCost(sourceData.getTotalCost());
		} else {
			group.setCurrentValue(sourceData.getCurrentValue().multiply(notionalMultiplier));
			group.setCost(sourceData.getTotalCost().multiply(notionalMultiplier));
		}
	}
	
	/**
	 * Runs on the throttle. Each set is cleared only after its loop, and deletions without an
	 * underlying are skipped, because both group lookup and the leftover calculation key on it.
	 */
	private void updatePositionGroups() {
		for (OrderChain chain : updatedChainsToProcess) {
			processUpdateChainAndUpdateUngrouped(chain);
		}
		updatedChainsToProcess.clear();
		
		for (OrderChain chain : deletedChainsToProcess) {
			if (chain.getUnderlyingSecurity() == null) continue;
			processDeleteChain(chain);
			updateUngroupedEntries(chain);
		}
		deletedChainsToProcess.clear();
	}
	
	@Override
	protected Event createEvent() {
		return new Event(this, PositionGroupMode.ORDER_CHAINS);
	}
	
	/**
	 * The chain leaves orderChains even when its account is unknown and no groups can be found.
	 */
	void processDeleteChain(OrderChain chain) {
		final PositionGroups positionGroups = getPositionGroups(chain);
		
		if (positionGroups != null) {
			// This chain's group entries are torn down before its group key is removed.
			final PositionGroup group = positionGroups.findByKey(chain.getId());
			if (group != null) {
				for (PositionEntryDelegated entry : group.getEntries()) entry.tearDown();
			}
			positionGroups.removeByKey(chain.getId());
			// Fires a change event, carrying the ORDER_CHAINS mode, to listeners.
			trigger();
		}
		
		orderChains.remove(chain);
	}
	
	/**
	 * Errors only log, using a fallback text when the request state has no message; no groups
	 * change.
	 */
	void processOrderChains(WrappedRequestState<List<OrderChain>> wrappedRequestState) {
		if (wrappedRequestState == null) return;
		
		wrappedRequestState.thenAccept(orderChains -> {
				for (OrderChain chain : orderChains) processUpdateChainAndUpdateUngrouped(chain);
			}).onError((RequestState currentState) -> {
				String error = currentState.getErrorMessage();
				if (error == null) error = "Unable to fetch open position nodes";
				logger.error(error);
			});
	}
	
	/**
	 * A chain with no open-positions node, or one holding only the underlying, loses its group
	 * instead of getting one.
	 */
	void processUpdateChain(OrderChain chain) {
		final OpenPositionsNode openPositionsNode = findOpenPositionsNode(chain).orElse(null);
		if (openPositionsNode == null || isStockOnly(openPositionsNode)) {
			processDeleteChain(chain);
			return;
		}
		
		final Account account = tradeSession.getAccounts().findByKey(chain.getAccountNumber());
		if (account == null) return;
		// Drops the cached close price for this underlying so the next stats pass computes it
		// again.
		final Map<Security, Double> closePriceMap = accountCalcCache.get(account);
		if (closePriceMap != null) closePriceMap.remove(chain.getUnderlyingSecurity());
		
		final PositionGroups positionGroups = getPositionGroups(account, chain.getUnderlyingSecurity());
		if (positionGroups == null) return;
		
		final UnderlyingPositionEntries underlyingEntry = account.getUnderlyingPositionsMap().findByKey(chain.getUnderlyingSecurity());
		final String groupKey = chain.getId();
		// One group per chain, keyed by chain id; source data and name are refreshed on every
		// update.
		final PositionGroup positionGroup = positionGroups.findByKeyElseCreate(groupKey);
		positionGroup.setSourceData(chain);
		positionGroup.setName(chain.getDescription());
		final ArrayProxyMap<Security, PositionEntryDelegated> positionEntries = positionGroup.getEntries();
		// Starts with every security the group already has; securities still in the node are taken
		// out below, and whatever remains is stale.
		Set<Security> positionsWereRemoved = new HashSet<>(positionEntries.keySet());
		
		for (OpenPositionsEntry entry : openPositionsNode.getPositionsNodeEntries()) {
			positionsWereRemoved.remove(entry.getSecurity());
			
			// Legs with no matching position in the account's underlying entries give null and get
			// no entry.
			final PositionEntry underlyingPositionEntry = findElseCreatePositionEntryDelegated(entry.getSecurity(), underlyingEntry, positionGroup, true);
			if (underlyingPositionEntry == null) continue;
			
			underlyingPositionEntry.setQuantity(entry.getQuantity());
		}
		
		if (positionGroup.getEntries().size() > 0) // Don't add our group unless it has a position
			orderChains.add(chain);
		
		// Stale entries are torn down before their keys are removed.
		for (Security security : positionsWereRemoved) {
			final PositionEntryDelegated removed = positionEntries.findByKey(security);
			if (removed != null) {
				removed.tearDown();
				positionEntries.removeByKey(security);
			}
		}
		
		// A group left with no entries, for example when none of its legs match an account
		// position, is removed.
		if (positionEntries.isEmpty()) {
			positionGroups.removeByKey(groupKey);
		}
		
		trigger();
	}
	
	/**
	 * Chains without an underlying are ignored, since every group lookup keys on it.
	 */
	void processUpdateChainAndUpdateUngrouped(OrderChain chain) {
		if (chain.getUnderlyingSecurity() == null) return;
		processUpdateChain(chain);
		updateUngroupedEntries(chain);
	}
	
	/**
	 * Stops streamed chain handling, stats recalculation and throttled updates.
	 */
	@Override
	public void tearDown() {
		orderChainMessageHandler.removeDelegate(messageHandler);
		accountCalcCache.clear();
		positionGroupUpdater.tearDown();
		orderChainsStatisticsUpdater.removeObserver(OrderChainsStatisticsUpdater.Property.stats, weakStatsUpdateObserver);
	}
	
	/**
	 * Recomputes the ungrouped group for the chain's underlying. For example, holding 300 shares
	 * while two chain groups hold 100 and 150 leaves 50 ungrouped.
	 */
	void updateUngroupedEntries(OrderChain chain) {
		final Account account = tradeSession.getAccounts().findByKey(chain.getAccountNumber());
		if (account == null) return;
		final PositionGroups positionGroups = getPositionGroups(account, chain.getUnderlyingSecurity());
		if (positionGroups == null) return;
		final UnderlyingPositionEntries underlyingEntry = account.getUnderlyingPositionsMap().findByKey(chain.getUnderlyingSecurity());
		
		// Underlying position quantities minus the quantities held by the order chain groups
		final Map<Security, Quantity> leftovers = new HashMap<>();
		
		if (underlyingEntry != null) {
			for (PositionEntry entry : underlyingEntry.getFlattenedEntries()) {
				final Quantity originalQuantity = entry.getQuantity();
				// Quantities of flattened entries that share a security are summed.
				leftovers.compute(entry.getSecurity(), (security, quantity) -> {
					if (quantity == null) return originalQuantity;
					else return originalQuantity.add(quantity);
				});
			}
		}
		
		for (PositionGroup group : positionGroups) {
			for (PositionEntryDelegated entry : group.getEntries()) {
				leftovers.compute(entry.getSecurity(), (security, quantity) -> {
					if (quantity == null) return entry.getQuantity();
					
					// When the groups cover all of the remaining quantity, the mapping is dropped,
					// so nothing stays ungrouped for that security.
					if (quantity.lessOrEqual(entry.getQuantity())) return null;
					else return quantity.subtract(entry.getQuantity());
				});
			}
		}
		
		final PositionGroup ungroupedGroup = positionGroups.getUngroupedEntries();
		// Securities that get no positive leftover below stay in this set, and their entries are
		// torn down afterwards.
		Set<Security> leftoversWereRemoved = new HashSet<>(ungroupedGroup.getEntries().keySet());
		
		leftovers.entrySet().stream()
			.filter(e -> !e.getValue().isZero())
			.forEach(e -> {
				final Security security = e.getKey();
				leftoversWereRemoved.remove(security);
				
				// Ungrouped entries are created without a group reference.
				final PositionEntry leftover = findElseCreatePositionEntryDelegated(security, underlyingEntry, ungroupedGroup, false);
				if (leftover == null) return;
				
				leftover.setQuantity(e.getValue());
			});
		
		for (Security security : leftoversWereRemoved) {
			// The key came from this entry map and was not removed in between, so the lookup finds
			// an entry.
			ungroupedGroup.getEntries().findByKey(security).tearDown();
			ungroupedGroup.getEntries().removeByKey(security);
		}
	}
}
