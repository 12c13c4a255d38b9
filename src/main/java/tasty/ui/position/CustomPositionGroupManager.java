/*
 * Keeps the custom position groups for each included account, filed by underlying security, and
 * lets the UI create, delete, rename or save a group from the current position selection. Groups
 * are fetched after each included account's position finishes loading, and again whenever a user
 * is set on the session; clearing the user empties the map. Each change to the groups held in
 * memory is followed by an immediate sort through the position manager's sort manager. Events from
 * the account statistics manager recompute stats for every held group, sharing one cache map per
 * account.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownRegistry;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.PositionGroups;
import com.cylania.trade.model.Security;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwPositionGroupService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.TextCase;

@Reusable
public class CustomPositionGroupManager implements TearDownable {
	/**
	 * Map for one account from underlying security to its PositionGroups; missing entries are
	 * created on demand in CUSTOM mode for this account.
	 */
	static class AccountPositionGroups extends ArrayProxyMap<Security,PositionGroups> {
		private final Account account;
		
		AccountPositionGroups(Account account) {
			super(PositionGroups.class, PositionGroups.KEY_ACCESSOR, (security) -> new PositionGroups(PositionGroupMode.CUSTOM, account, security));
			this.account = account;
		}
		
		public Account getAccount() {
			return account;
		}
	}

	private final PositionManager positionManager;
	private final SelectedAccountsManager selectedAccountsManager;
	private final SelectedPositionsManager selectedPositionsManager;
	private final TwPositionGroupService positionGroupService;
	private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
	/**
	 * The key is read from the entry's own account, and the accessor refuses to reassign it, so
	 * set throws.
	 */
	private ArrayProxyMap<Account,AccountPositionGroups> accountPositionGroupsMap = new ArrayProxyMap<>(AccountPositionGroups.class,
			new KeyAccessor<Account, CustomPositionGroupManager.AccountPositionGroups>() {
				@Override
				public Account get(AccountPositionGroups parent) {
					return parent.getAccount();
				}
				@Override
				public void set(AccountPositionGroups parent, Account key) {
					throw new UnsupportedOperationException();
				}
			}, AccountPositionGroups::new);
	/**
	 * One security-to-double map per account, created lazily in calcStats and handed to the
	 * statistics manager on every pass.
	 */
	private final Map<Account, Map<Security, Double>> accountCalcCache = new HashMap<>();
	private final Observer<Event> statsUpdateObserver = e -> calcStats();
	/**
	 * Only the weak wrapper is registered, while the strong observer is held in a field so it
	 * stays reachable for as long as this manager lives.
	 */
	private final WeakObserver<Event> weakStatsUpdateObserver = new WeakObserver<>(statsUpdateObserver);
	private final StrategyPlayDetectionService strategyPlayDetectionService;
	private final TearDownRegistry tearDownRegistry = new TearDownRegistry();
	
	@Inject
	public CustomPositionGroupManager(PositionManager positionManager, SelectedAccountsManager selectedAccountsManager,
			SelectedPositionsManager selectedPositionsManager, TwPositionGroupService positionGroupService,
			AccountStatisticsUpdateManager accountStatisticsUpdateManager, AppTwSession session, StrategyPlayDetectionService strategyPlayDetectionService) {
		this.positionManager = positionManager;
		this.selectedAccountsManager = selectedAccountsManager;
		this.selectedPositionsManager = selectedPositionsManager;
		this.positionGroupService = positionGroupService;
		this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
		this.strategyPlayDetectionService = strategyPlayDetectionService;
		
		// Loads groups for the accounts already included at construction; the session listener
		// below repeats this when a user is set.
		updatePositionGroups();
		
		accountStatisticsUpdateManager.addObserver(weakStatsUpdateObserver);
		// The listener's handle goes into the registry so that tearDown releases it.
		tearDownRegistry.register(session.twUserProperty().addSimpleListener((TwUser twUser) -> {
			if (twUser == null) {
				accountPositionGroupsMap.clear();
			} else {
				updatePositionGroups();
			}
		}));
	}
	
	/**
	 * For each held account, reuses or creates its cache map and passes every security's
	 * PositionGroups to the statistics manager.
	 */
	private void calcStats() {
		for (AccountPositionGroups apg : accountPositionGroupsMap.values()) {
			Map<Security, Double> scMap = accountCalcCache.computeIfAbsent(apg.getAccount(), (a) -> new HashMap<>());
			for (PositionGroups pgs : apg.values()) {
				accountStatisticsUpdateManager.updatePositionGroupsStats(pgs, scMap);
			}
		}
	}
	
	
	
	/**
	 * The account's map is created before the request, so it exists even when nothing comes back.
	 * Groups that come back with no entries are deleted through the service instead of being
	 * shown. The rest are added under their underlying security, and the list is then sorted once
	 * per fetch.
	 */
	private void fetchGroups(Account account) {
		AccountPositionGroups accountPositionGroups = accountPositionGroupsMap.findByKeyElseCreate(account);
		positionGroupService.fetchForAccount(account)
			.thenAccept(twPositionGroups -> {
				for (PositionGroup twPositionGroup : twPositionGroups) {
					if (twPositionGroup.getEntries().isEmpty()) {
						delete(twPositionGroup);
						continue;
					}
					
					PositionGroups positionGroups = accountPositionGroups.findByKeyElseCreate(twPositionGroup.getUnderlyingSecurity());
					positionGroups.add(twPositionGroup);
				}
				positionManager.getSortManager().sortNow();
			});
	}
	
	private void updatePositionGroups() {
		for (Account a : selectedAccountsManager.getIncludedAccounts()) {
			// The fetch runs from the position's complete listener, not right away.
			a.getPosition().addCompleteListener(s -> fetchGroups(a));
		}
	}
	
	/**
	 * The account and underlying of the new group come from the first selected entry only. The
	 * group is built with a null id, and each selected entry is wrapped in a delegated entry. For
	 * example, two selected legs give a group with two entries. On success the selection is
	 * cleared, the returned group is filed under its account and security, and the list is sorted.
	 */
	public WrappedRequestState<PositionGroup> create(String name) {
		if (TextCase.isBlank(name)) {
			return WrappedRequestState.wrappedError("Name is required");
		}
		
		BouleArray<PositionEntry> selectedPositions = selectedPositionsManager.getSelectedPositions();
		
		if (selectedPositions.isEmpty()) {
			return WrappedRequestState.wrappedError("No positions selected");
		}
		
		PositionEntry entry = selectedPositions.getFirstObject();
		PositionGroup positionGroup = new PositionGroup(null, entry.getAccount(), entry.getUnderlyingSecurity());
		positionGroup.setName(name);
		for (PositionEntry pe : selectedPositions) {
			positionGroup.getEntries().add(new PositionEntryDelegated(pe, positionGroup));
		}
		
		return positionGroupService.create(positionGroup)
				.thenApply(twPositionGroup -> {
					selectedPositionsManager.clear();
					
					PositionGroups positionGroups = accountPositionGroupsMap.findByKeyElseCreate(twPositionGroup.getAccount())
							.findByKeyElseCreate(twPositionGroup.getUnderlyingSecurity());
					positionGroups.add(twPositionGroup);
					positionManager.getSortManager().sortNow();
					
					
					return twPositionGroup;
				});
	}
	
	/**
	 * After the service confirms, the returned group is removed from its bucket if present, and
	 * the list is sorted. The deleted group's source positions are then selected again. The
	 * selection is cleared first because toggle flips membership, so positions that were already
	 * selected would otherwise be deselected.
	 */
	public WrappedRequestState<PositionGroup> delete(PositionGroup twPositionGroup) {
		return positionGroupService.delete(twPositionGroup)
				.thenApply(g -> {
					AccountPositionGroups apgs = accountPositionGroupsMap.findByKey(g.getAccount());
					PositionGroups pgs = apgs == null ? null : apgs.findByKey(g.getUnderlyingSecurity());
					if (pgs != null) pgs.remove(g);
					positionManager.getSortManager().sortNow();
					selectedPositionsManager.clear();
					for (PositionEntryDelegated ped : twPositionGroup.getEntries()) {
						selectedPositionsManager.toggle(ped.getSource());
					}
					return g;
				});
	}
	
	ArrayProxyMap<Account, AccountPositionGroups> getAccountPositionGroupsMap() {
		return accountPositionGroupsMap;
	}
	
	/**
	 * A group is returned only when the selected positions map to exactly one distinct group; an
	 * empty selection gives an empty set and null.
	 */
	public PositionGroup getSelectedPositionGroup() {
		// if all selected positions belong to same group show group
		selectedPositionsManager.getSelectedPositions();
		Set<PositionGroup> positionGroups = selectedPositionsManager.getSelectedPositions().stream()
				.map(PositionEntry::getPositionGroup)
				.collect(Collectors.toSet());
		return positionGroups.size() == 1 ? CollectionUtil.first(positionGroups) : null;
	}
	
	/**
	 * When the selection resolves to a single group, this returns all of that group's source
	 * positions, even ones not selected; otherwise it returns the raw selection.
	 */
	public BouleArray<PositionEntry> getSelectedPositions() {
		PositionGroup positionGroup = getSelectedPositionGroup();
		if (positionGroup != null) {
			ArrayProxy<PositionEntry> positions = new ArrayProxy<>();
			for (PositionEntryDelegated ped : positionGroup.getEntries()) {
				positions.add(ped.getSource());
			}
			return positions;
		} else {
			return selectedPositionsManager.getSelectedPositions();
		}
	}
	
	
	/**
	 * The underlying of the first position, or null when nothing is selected.
	 */
	public Security getSelectedUnderlyingSecurity() {
		List<PositionEntry> list = getSelectedPositions();
		if (list.isEmpty()) return null;
		return list.get(0).getUnderlyingSecurity();
	}
	
	/**
	 * NONE and CUSTOM give an empty suggestion, so the name field stays blank; any other detected
	 * strategy gives its description.
	 */
	public String getSuggestedGroupName() {
		StrategyPlay strategyPlay = strategyPlayDetectionService.detect(getSelectedPositions());
		Strategy s = strategyPlay != null ? strategyPlay.getStrategy() : Strategy.NONE;
		switch (s) {
			case NONE:
			case CUSTOM:
				return "";
			
			default:
				return s.getDescription();
		}
	}
	
	/**
	 * Edit mode means the selection resolves to one existing group.
	 */
	public boolean isEdit() {
		return getSelectedPositionGroup() != null;
	}
	
	public WrappedRequestState<PositionGroup> rename(String name) {
		if (TextCase.isBlank(name)) {
			return WrappedRequestState.wrappedError("Name is required");
		}
		
		PositionGroup positionGroup = getSelectedPositionGroup();
		if (positionGroup == null) {
			return WrappedRequestState.wrappedError("Position group is required");
		}
		
		// A rename is a delete followed by a create. The delete reselects the group's source
		// positions, so the create builds the new group from that selection under the new name.
		return delete(positionGroup)
				.thenCompose(g -> create(name));
	}
	
	public WrappedRequestState<PositionGroup> save(String name) {
		return isEdit() ? rename(name) : create(name);
	}
	
	
	@Override
	public void tearDown() {
		// Detaches from statistics events and releases the session listener.
		accountStatisticsUpdateManager.removeObserver(weakStatsUpdateObserver);
		tearDownRegistry.tearDown();
	}
}
