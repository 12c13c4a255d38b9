/*
 * Builds the context menus shown for positions: close, close at a profit percent, roll, bracket,
 * futures roll, curve analysis and custom group items. The fetch methods check the selected
 * entries and add items to a BouleMenuRoot, either synchronously or through chained
 * WrappedRequestState steps when the permutator must first compute closing strategies or forward
 * rolls. Each menu action clears the shared SelectedPositionsManager, except the curve analysis
 * action. Each action then passes its work to every injected ManagePositionActionHandler through
 * withHandlers, which merges their results into one RequestState. The row and pro-table entry
 * points also change the shared selection and selected security before the menu is built.
 */
package tasty.ui.position;

import androidx.annotation.NonNull;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.text.OptionExpirationFormatter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.model.OrderEntryResult;
import com.cylania.ui.model.PermutationResult;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.util.AllRequestState;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Lazy;
import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;
import tasty.common.util.StreamUtil;
import tasty.icon.TastyworksIcon;
import tasty.ui.account.SequencedAccountShapeUtil;
import tasty.ui.orderchains.BaseChainRowEntry;
import tasty.ui.orderchains.CloseablePositionRow;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.util.BouleMenuActionItem;
import tasty.ui.util.BouleMenuGroup;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;
import tasty.ui.util.PercentStepperHelper;

/**
 * Dagger may reuse one instance, so the only per-menu state lives in the BouleMenuRoot and the
 * items each call creates.
 */
@Reusable
public class ManagePositionActionMenuFactory
{
	/**
	 * Passed to forwardRolls as the limit on how many expirations out the roll suggestions may
	 * reach.
	 */
	static final int MAX_EXP_OUT = 4;

	private final AppSession appSession;
	private final FuturesRollEntryManager futuresRollEntryManager;
	private final Lazy<CurveAnalysisManager> curveAnalysisManagerLazy;
	private final Lazy<CustomPositionGroupManager> customGroupsManagerLazy;
	private final OrderEntryLegHelper orderEntryLegHelper;
	private final OrderEntryPermutator orderEntryPermutator;
	/**
	 * Every action fans out to all of these handlers, and the merged result is what the menu item
	 * returns.
	 */
	private final Set<ManagePositionActionHandler> managePositionActionHandlers;
	private final SelectedPositionsManager selectedPositionsManager;
	private final SelectedSecurityManager selectedSecurityManager;
	private final TradeSession tradeSession;
	/**
	 * Method reference to the private withHandlers, kept as a Function so the static inner item
	 * classes can call it without a reference to this factory.
	 */
	private final Function<Function<ManagePositionActionHandler, RequestState>, RequestState> withHandlers;
	private final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager;
	private final PositionTableState tableState;

	@Inject
	public ManagePositionActionMenuFactory(
			SelectedSecurityManager selectedSecurityManager,
			SelectedPositionsManager selectedPositionsManager,
			Set<ManagePositionActionHandler> managePositionActionHandlers,
			OrderEntryLegHelper orderEntryLegHelper,
			OrderEntryPermutator orderEntryPermutator,
			AppSession appSession,
			TradeSession tradeSession,
			FuturesRollEntryManager futuresRollEntryManager,
			UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
			PositionTableState tableState,
			Lazy<CustomPositionGroupManager> customGroupsManagerLazy,
			Lazy<CurveAnalysisManager> curveAnalysisManagerLazy)
	{
		this.selectedSecurityManager = selectedSecurityManager;
		this.selectedPositionsManager = selectedPositionsManager;
		this.managePositionActionHandlers = managePositionActionHandlers;
		this.orderEntryLegHelper = orderEntryLegHelper;
		this.orderEntryPermutator = orderEntryPermutator;
		this.appSession = appSession;
		this.tradeSession = tradeSession;
		this.futuresRollEntryManager = futuresRollEntryManager;
		this.underlyingPositionEntriesMapManager = underlyingPositionEntriesMapManager;
		this.tableState = tableState;
		this.customGroupsManagerLazy = customGroupsManagerLazy;
		this.curveAnalysisManagerLazy = curveAnalysisManagerLazy;

		// Assigned after the other fields because the lambda needs a constructed receiver.
		withHandlers = this::withHandlers;
	}

	/**
	 * The stepper starts at the user's option profit target from trading preferences.
	 */
	public SingleCloseAtPercentMenuItem closeAtPercent(PositionEntry entry)
	{
		return new SingleCloseAtPercentMenuItem(entry,
			getOptionProfitTargetPercent());
	}

	/**
	 * Builds the menu without the curve analysis item.
	 */
	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchMenu(List<PositionEntry> entries, OrderChain orderChain)
	{
		return fetchMenu(entries, orderChain, false);
	}

	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchMenuForPositionRow(PositionEntry entry, OrderChain orderChain)
	{
		return fetchMenuForPositionRow(entry, orderChain, false);
	}

	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchProTableMenu(PositionEntry entry, OrderChain orderChain)
	{
		return fetchProTableMenu(entry, orderChain, false);
	}

	/**
	 * Opens a bracket order for a single entry; the list overload below is used when several
	 * entries are selected.
	 */
	public BouleMenuItem startBracketOrder(PositionEntry entry)
	{
		return create(ManagePositionAction.BRACKET, () -> withHandlers((handler) -> handler.startBracketOrder(entry)));
	}

	public SingleCloseAtPercentMenuItem closeAtPercent(List<PositionEntry> entries)
	{
		return new SingleCloseAtPercentMenuItem(entries,
			getOptionProfitTargetPercent());
	}

	/**
	 * Returns an empty menu for null-or-empty input and for bonds. Single entries take one of
	 * three branches: a custom group row with zero quantity, a position containing an underlying
	 * entry, or an option-style position whose close and roll items are computed asynchronously.
	 * Several entries always go through the asynchronous close path. Rolls are offered only when
	 * there are at most two entries and none is an underlying. Example: three option legs get
	 * close items, custom group actions, analysis and bracket, but no roll items.
	 */
	public WrappedRequestState<BouleMenuRoot> fetchMenu(
		List<PositionEntry> entries, OrderChain orderChain, boolean analyze)
	{
		if (CollectionUtil.isEmpty(entries))
		{
			return WrappedRequestState.wrappedSuccess(BouleMenuRoot.empty());
		}

		// Copied so the asynchronous stages below read a fixed list even if the caller's list
		// changes later; the root keeps its own separate copy.
		List<PositionEntry> originalEntries = new ArrayList<>(entries);
		BouleMenuRoot root = BouleMenuRoot.empty(new ArrayList<>(entries));


		boolean hasUnderlyingEntry = SecurityEntriesUtil.hasUnderlyingEntry(originalEntries);

		// The first entry decides asset type, group and security for the whole menu.
		PositionEntry primaryPositionEntry = originalEntries.get(0);
		boolean isSingle = originalEntries.size() == 1;
		boolean isCustomGroup = primaryPositionEntry.getPositionGroup() != null;

		Security security = primaryPositionEntry.getSecurity();
		// Bracket eligibility is decided once up front and reused by every branch; an error result
		// just hides the item.
		boolean canBracket = !BracketOrderEntryManager.canStartBracketOrder(originalEntries).isError();

		if (security.getAssetType().isBond())
		{
			return WrappedRequestState.wrappedSuccess(BouleMenuRoot.empty());
		}

		if (isSingle)
		{
			// A zero-quantity row in a custom group has nothing to close or roll, so it only gets
			// analysis and group actions.
			if (isCustomGroup && SecurityEntriesUtil.containsZeroQuantity(originalEntries))
			{
				if(analyze && !primaryPositionEntry.getAssetType().isCrypto())
				{
					root.add(showCurveAnalysis());
				}

				addCustomGroupActions(root, originalEntries);

				return WrappedRequestState.wrappedSuccess(root);
			}
			else if(hasUnderlyingEntry)
			{
				root.add(simpleClosePositions(originalEntries));
				// Fixed income underlyings stop after the close item: no analysis, bracket,
				// futures roll or group actions.
				if(security.getAssetType().isFixedIncome())
				{
					return WrappedRequestState.wrappedSuccess(root);
				}
				// Crypto positions never get the curve analysis item, here or in the other
				// branches.
				if(analyze && !primaryPositionEntry.getAssetType().isCrypto())
				{
					root.add(showCurveAnalysis());
				}
				if(canBracket)
				{
					root.add(startBracketOrder(primaryPositionEntry));
				}
				if(futuresRollEntryManager.canRoll(primaryPositionEntry))
				{
					root.add(startRollFutures(primaryPositionEntry));
				}

				addCustomGroupActions(root, originalEntries);

				return WrappedRequestState.wrappedSuccess(root);
			}
			else
			{
				// The close items are added first, then the roll items once forward rolls resolve,
				// so menu order follows this chain.
				return addCloseActions(root, primaryPositionEntry, originalEntries, orderChain)
					.thenCompose(root_ -> addRollActions(root_, primaryPositionEntry, originalEntries))
					.thenApply(root_ -> {
						if(analyze && !primaryPositionEntry.getAssetType().isCrypto())
						{
							root_.add(showCurveAnalysis());
						}
						if(canBracket)
						{
							root_.add(startBracketOrder(primaryPositionEntry));
						}
						return root_;
					})
					.thenApply(root_ -> {
						addCustomGroupActions(root_, originalEntries);
						return root_;
					});
			}
		}
		else
		{
			// In the multi-entry path the custom group actions come before analysis and bracket,
			// unlike the single-entry path.
			return addCloseActions(root, primaryPositionEntry, originalEntries, orderChain)
				.thenCompose(root_ -> {
					if(originalEntries.size() <= 2 && !hasUnderlyingEntry)
						return addRollActions(root_, primaryPositionEntry, originalEntries);
					else
						return WrappedRequestState.wrappedSuccess(root_);
				})
				.thenApply(root_ -> {
					addCustomGroupActions(root_, originalEntries);
					return root_;
				}).thenApply(root_ -> {
					if(analyze && !primaryPositionEntry.getAssetType().isCrypto())
					{
						root_.add(showCurveAnalysis());
					}
					if(canBracket)
					{
						// Uses the list overload so the bracket covers every selected entry, not
						// just the first.
						root_.add(startBracketOrder(originalEntries));
					}
					return root_;
				});
		}

	}

	/**
	 * Returns an error state for a null entry. Otherwise it decides which entries the menu covers
	 * and updates the shared selection. Clicking a row outside the current selection replaces the
	 * selection with that row alone, while clicking a selected row builds the menu for the whole
	 * selection.
	 */
	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchMenuForPositionRow(PositionEntry entry,
		OrderChain orderChain, boolean analyze)
	{
		if (entry == null)
		{
			return WrappedRequestState.wrappedError("position entry null");
		}

		OrderChain orderChainActual = orderChain;  // Store in a new variable to handle our cases
		// A delegated entry with no chain supplied falls back to its position group's source data,
		// but only when that data is an OrderChain; otherwise the chain stays null.
		if (orderChain == null && entry instanceof PositionEntryDelegated)
		{
			PositionGroup positionGroup = ((PositionEntryDelegated) entry).getPositionGroup();
			orderChainActual = positionGroup != null && positionGroup.getSourceData() instanceof OrderChain ? (OrderChain) positionGroup.getSourceData() : null;
		}

		// Side effect: the row's underlying becomes the selected security before any menu item
		// exists.
		selectedSecurityManager.setSelectedSecurity(entry.getSecurity().getUnderlyingSecurity());

		List<PositionEntry> entries;
		if (!selectedPositionsManager.contains(entry))
		{
			this.selectedPositionsManager.clear();
			this.selectedPositionsManager.select(entry);
			entries = Collections.singletonList(entry);
		}
		else
		{
			entries = selectedPositionsManager.getSelectedPositions();
		}

		return fetchMenu(entries, orderChainActual, analyze);
	}

	/**
	 * Unlike fetchMenuForPositionRow, a null entry gives an empty success menu here rather than an
	 * error.
	 */
	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchProTableMenu(PositionEntry entry,
		OrderChain orderChain, boolean analyze)
	{
		if (entry == null)
		{
			return WrappedRequestState.wrappedSuccess(BouleMenuRoot.empty());
		}

		List<PositionEntry> relatedEntries = findRelatedEntries(entry);
		// When the same security is held in more than one account, each account gets its own group
		// whose items are that account's row menu; a single holding falls through to the plain row
		// menu.
		if(relatedEntries.size() > 1)
		{
			BouleMenuRoot root = BouleMenuRoot.empty(Collections.emptyList());

			// Returned before the sub-requests finish; it is set loaded only when all of them have
			// completed.
			WrappedRequestState requestState = new WrappedRequestState();

			List<WrappedRequestState<Void>> requestStates = relatedEntries.stream()
				.map(positionEntry -> {
					// The supplied chain belongs to the clicked entry's account, so other accounts
					// get null and fall back to their own group's chain if any.
					OrderChain accountChain = positionEntry.getAccount().equals(entry.getAccount()) ? orderChain : null;
					return fetchMenuForPositionRow(positionEntry, accountChain, analyze)
						.thenAccept((BouleMenuRoot subroot) -> {
							// Groups are appended as each sub-request completes, so their order
							// follows completion rather than the related-entries list.
							root.add(BouleMenuGroup.create(positionEntry.getAccount().getDisplayName(),
								SequencedAccountShapeUtil.getFontIcon(tradeSession, positionEntry.getAccount()),
								ManagePositionAction.MULTI_ACCOUNT_GROUP)
								.addAll(subroot.getItems()));
						});
				})
				.collect(StreamUtil.toListSized(relatedEntries));

			// Fires on completion regardless of sub-request outcome, so a failed account simply
			// contributes no group.
			AllRequestState.from(requestStates)
				.addCompleteListener((state) -> requestState.setLoaded(root));

			return requestState;
		}
		else
		{
			return fetchMenuForPositionRow(entry, orderChain, analyze);
		}

	}

	public BouleMenuItem startBracketOrder(List<PositionEntry> entries)
	{
		return create(ManagePositionAction.BRACKET, () -> withHandlers((handler) -> handler.startBracketOrder(entries)));
	}

	/**
	 * Variant whose action closes with the chain's realized gain and total cost.
	 */
	public SingleCloseAtPercentMenuItem closeAtPercent(List<PositionEntry> entries, OrderChain orderChain)
	{
		return new SingleCloseAtPercentMenuItemWithOrderChain(entries,
			getOptionProfitTargetPercent(), orderChain);
	}

	/**
	 * Builds two groups from the same list of closing strategies: "close position", whose items
	 * open each strategy's order entry, and "close at percent", whose items close at a profit
	 * target. All percent items share one target input item, so the percent the user sets is read
	 * when an item is performed, not when it is built.
	 */
	private WrappedRequestState<BouleMenuRoot> addCloseActionScenarios(
		BouleMenuRoot root, PositionEntry entry, List<PositionEntry> positionEntries, OrderChain orderChain)
	{
		return orderEntryPermutator.closingStrategies(positionEntries)
			.thenApply((closingStrategies) -> {
				BouleMenuGroup closeAtPercentGroup =
					createBouleMenuGroup(ManagePositionAction.CLOSE_AT_PERCENT);
				CloseAtProfitPercentInputMenuItem targetPercent =
					new CloseAtProfitPercentInputMenuItem(getOptionProfitTargetPercent());
				closeAtPercentGroup.add(targetPercent);

				BouleMenuGroup closePositionGroup =
					createBouleMenuGroup(ManagePositionAction.CLOSE_POSITION);

				for (OrderEntryResult orderEntryResult :
					closingStrategies.getResults())
				{
					closeAtPercentGroup.add(
						new CloseAtProfitOrderEntryMenuItem(targetPercent,
							orderEntryResult, positionEntries, orderChain,
							selectedPositionsManager, withHandlers));

					closePositionGroup.add(new CloseOrderEntryMenuItem(
						orderEntryResult, entry, selectedPositionsManager,
						withHandlers));
				}

				// Close position group is added before the close at percent group.
				root.add(closePositionGroup).add(closeAtPercentGroup);
				return root;
			});
	}

	/**
	 * Adds group items only in custom grouping mode, only for selectable asset types, and only
	 * when every entry has the same group. A null group counts as its own value. Example: one
	 * entry in group G and one ungrouped gives the set {G, null} of size 2, so nothing is added.
	 */
	private void addCustomGroupActions(
		BouleMenuRoot root, List<PositionEntry> entries)
	{
		if (PositionGroupMode.CUSTOM == tableState.getGroupMode())
		{
			if (!entries.get(0).getSecurity().getAssetType().isSelectable())
			{
				return;
			}

			Set<PositionGroup> positionGroups = entries.stream()
				.map(PositionEntry::getPositionGroup)
				.collect(Collectors.toSet());

			if (1 != positionGroups.size())
			{
				return;
			}

			PositionGroup positionGroup = CollectionUtil.first(positionGroups);

			// Ungrouped entries can form a new group; grouped entries can delete or rename theirs.
			if(positionGroup == null)
			{
				root.add(createCustomGroup());
			}
			else
			{
				root.add(deleteCustomGroup(positionGroup));
				root.add(renameCustomGroup());
			}
		}
	}

	/**
	 * Adds quick roll at once, then waits for forward roll permutations and adds one item per
	 * suggested order entry. It also adds up and down strike shift items, which shift strikes by
	 * +1 or -1 and open the result on every handler.
	 */
	private WrappedRequestState<BouleMenuRoot> addRollActions(
		BouleMenuRoot root, PositionEntry entry, List<PositionEntry> entries)
	{
		// Added before the asynchronous call, so quick roll is present even while forward rolls
		// load.
		root.add(quickRoll(entries));

		return orderEntryPermutator.forwardRolls(getOptionExpirationTypeFilter(), entries, MAX_EXP_OUT)
			.thenApply((forwardRolls) -> {
				BouleMenuGroup rollsGroup = createBouleMenuGroup(ManagePositionAction.ROLL_EXPIRATIONS);

				for (OrderEntryResult orderEntryResult : forwardRolls.getResults())
				{
					PermutationResult permutationResult = forwardRolls;
					rollsGroup.add(new RollExpirationMenuItem(entry,
						permutationResult, orderEntryResult));
				}

				BouleMenuGroup rollsStrikesGroup = createBouleMenuGroup(ManagePositionAction.ROLL_STRIKES);

				rollsStrikesGroup.add(
					BouleMenuActionItem.create("Up", TastyworksIcon.ARROW_UP, entries, () -> {
						selectedPositionsManager.clear();
						// Calls the handlers directly instead of through withHandlers; the
						// returned state is the shift request's, not the handlers'.
						return orderEntryPermutator.shiftStrikes(entries, 1).thenAccept(orderEntry ->
							managePositionActionHandlers.forEach(handler -> handler.openOrderEntry(orderEntry, entry))
						);
					})
				);

				rollsStrikesGroup.add(
					BouleMenuActionItem.create("Down", TastyworksIcon.ARROW_DOWN, entries, () -> {
						selectedPositionsManager.clear();

						return orderEntryPermutator.shiftStrikes(entries, -1)
							.thenAccept(orderEntry ->
								managePositionActionHandlers.forEach(handler -> handler.openOrderEntry(orderEntry, entry))
							);
					})
				);

				root.add(rollsGroup).add(rollsStrikesGroup);
				return root;
			});
	}

	/**
	 * Takes title, icon and tag from the action enum, so menu items built here carry the action as
	 * their tag.
	 */
	private BouleMenuActionItem create(ManagePositionAction action,
		BouleMenuActionItem.Action bouleAction)
	{
		 return BouleMenuActionItem.create(action.getTitle(),
			action.getIcon(), action, bouleAction);
	}

	/**
	 * Small positions get one simple close item plus one close-at-percent item without computing
	 * strategies. Larger ones go through the permutator's closing strategies. The chain-aware
	 * percent item is used only when an OrderChain is known.
	 */
	WrappedRequestState<BouleMenuRoot> addCloseActions(final BouleMenuRoot bouleMenuRoot,
		final PositionEntry primaryPositionEntry,
		final List<PositionEntry> positionEntries,
		final OrderChain orderChain)
	{
		if (isPositionMinimumClosingQuantity(
			primaryPositionEntry.getAccount(), positionEntries))
		{
			bouleMenuRoot.add(simpleClosePositions(positionEntries));
			bouleMenuRoot.add(orderChain == null ? closeAtPercent(positionEntries) : closeAtPercent(positionEntries, orderChain));
			return WrappedRequestState.wrappedSuccess(bouleMenuRoot);
		}
		else
		{
			return addCloseActionScenarios(bouleMenuRoot, primaryPositionEntry, positionEntries, orderChain);
		}
	}

	/**
	 * Create BouleMenuGroup from ManagePositionAction
	 *
	 * @param watchAction Input ManagePositionAction
	 * @return BouleMenuGroup
	 */
	private BouleMenuGroup createBouleMenuGroup(
		ManagePositionAction watchAction)
	{
		return BouleMenuGroup.create(watchAction.getTitle(),
			watchAction.getIcon(), watchAction);
	}

	/**
	 * Carries only the action tag; its action does nothing here, so the create flow is handled
	 * outside this factory.
	 */
	public BouleMenuItem createCustomGroup()
	{
		return create(ManagePositionAction.CREATE_CUSTOM_GROUP, BouleMenuActionItem.NO_OP);
	}

	/**
	 * The group manager is resolved lazily, only when delete is actually performed.
	 */
	public BouleMenuItem deleteCustomGroup(PositionGroup positionGroup)
	{
		return create(ManagePositionAction.DELETE_CUSTOM_GROUP,
			() -> customGroupsManagerLazy.get().delete(positionGroup));
	}


	/**
	 * Gathers positions in the same security across all accounts; fetchProTableMenu uses the count
	 * to decide on per-account groups.
	 */
	private List<PositionEntry> findRelatedEntries(PositionEntry entry)
	{
		return this.underlyingPositionEntriesMapManager
			.findValidPositionsAcrossAccountsFor(entry.getSecurity());
	}


	/**
	 * Get Option Expiration Type Filter from viewPreferences
	 *
	 * @return OptionExpirationFilterType
	 */
	private OptionExpirationFilterType getOptionExpirationTypeFilter()
	{
		OrderEntryViewPreferences orderEntryViewPreferences = appSession.getOrderEntryViewPreferences();
		// Missing view preferences mean no expiration filtering.
		return orderEntryViewPreferences == null ? OptionExpirationFilterType.ALL :
			orderEntryViewPreferences.getOptionExpirationTypeFilter();
	}

	private Percent getOptionProfitTargetPercent()
	{
		return appSession.getTradingPreferences().getOptionProfitTargetPercent();
	}


	/**
	 * Maps each position entry to the quantity of the strategy leg with the same security. An
	 * entry with no matching leg is left out. If several legs match, the last one wins. Example: a
	 * 2-lot position whose strategy leg closes 1 maps to quantity 1.
	 */
	private static Map<PositionEntry, Quantity> getPreferredQuantities(
		List<PositionEntry> positionEntries, OrderEntryResult orderEntryResult)
	{
		Map<PositionEntry, Quantity> preferredQuantities =
			new HashMap<>(positionEntries.size());

		List<OrderEntryLeg> targetLegs = orderEntryResult.getOrderEntry().getLegs();
		for (PositionEntry positionEntry : positionEntries)
		{
			for (OrderEntryLeg leg : targetLegs)
			{
				if (positionEntry.getSecurity().equals(leg.getSecurity()))
				{
					preferredQuantities.put(positionEntry, leg.getQuantity());
				}
			}
		}

		return preferredQuantities;
	}

	/**
	 * Makes the assumption that all positionEntries have the same minimumClosingQuantity
	 */
	private boolean isMinimumClosingQuantity(
		List<PositionEntry> positionEntries, Quantity minimumQuantity)
	{
		int multiplier = SecurityEntriesUtil.getMultiplier(positionEntries);

		for (PositionEntry positionEntry : positionEntries)
		{
			if (positionEntry.getDeliverableQuantity().divide(multiplier).greaterThan(minimumQuantity))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Is Position Minimum Closing Quantity
	 *
	 * @param account Input Account
	 * @param positionEntries Input List<PositionEntry>
	 * @return boolean if PositionEntry meets Min Quantity
	 */
	private boolean isPositionMinimumClosingQuantity(Account account,
		List<PositionEntry> positionEntries)
	{
		// The minimum is the default option leg quantity from the leg helper, applied to every
		// asset type in the list.
		Quantity minimumClosingQuantity = this.orderEntryLegHelper.getDefaultLegQuantity(AssetType.OPTION);
		return isMinimumClosingQuantity(positionEntries, minimumClosingQuantity);
	}

	/**
	 * Labels a roll item by the furthest expiration in its order entry, formatted relative to the
	 * current time; empty when no expiration is found.
	 */
	private static String toRollExpirationDescription(
		PermutationResult permutationResult, OrderEntryResult orderEntryResult)
	{
		OptionExpiration expiration = permutationResult.findFurthestExpiration(
			orderEntryResult.getOrderEntry());

		if (null != expiration)
		{
			return OptionExpirationFormatter.detailed(expiration,
				System.currentTimeMillis());
		}

		return "";
	}

	/**
	 * Applies the function to every handler and merges their request states into one, which is
	 * what each menu action returns.
	 */
	private RequestState withHandlers(
		Function<ManagePositionActionHandler, RequestState> function)
	{
		return AllRequestState.from(managePositionActionHandlers.stream()
			.map(function)
			.collect(StreamUtil.toListSized(managePositionActionHandlers)));
	}


	/**
	 * Only rows with market snapshots get an item; every other row gets an empty success menu.
	 */
	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchMenuForBaseChainRowEntry(BaseChainRowEntry baseChainRowEntry)
	{
		BouleMenuRoot bouleMenuRoot = BouleMenuRoot.empty();

		if (baseChainRowEntry.hasMarketSnapshots())
		{
			bouleMenuRoot.add(marketStateSnapshotsItem(baseChainRowEntry));
			return WrappedRequestState.wrappedSuccess(bouleMenuRoot);
		}

		return WrappedRequestState.wrappedSuccess(bouleMenuRoot);
	}

	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchMenuForCloseablePositionRow(CloseablePositionRow entry)
	{
		OrderChain orderChain = entry.getOrderChain();
		// The account comes from the chain's account number, and the closable positions are
		// derived from a position group built for that account.
		Account account = tradeSession.getAccounts().findByKey(orderChain.getAccountNumber());
		PositionGroup positionGroup = entry.createPositionGroup(account);

		return fetchMenu(new ArrayList<>(entry.getClosablePositions(account, positionGroup)), orderChain);
	}

	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchMenuForPositionRowIncludeAnalysis(PositionEntry entry,
		 OrderChain chain)
	{
		 return fetchMenuForPositionRow(entry, chain, true);
	}

	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchMenuIncludeAnalysis(List<PositionEntry> entries, OrderChain chain)
	{
		 return fetchMenu(entries, chain, true);
	}

	@NonNull
	public WrappedRequestState<BouleMenuRoot> fetchProTableMenuIncludeAnalysis(PositionEntry entry,
		OrderChain chain)
	{
		 return fetchProTableMenu(entry, chain, true);
	}

	public BouleMenuItem marketStateSnapshotsItem(BaseChainRowEntry baseChainRowEntry)
	{
		return new ViewMarketStateSnapshotsMenuItem(baseChainRowEntry);
	}

	/**
	 * The first four lines here are synchronous; the roll itself runs in handlers. One entry uses
	 * the single-entry quick roll, and any other count uses the list variant.
	 */
	public BouleMenuItem quickRoll(List<PositionEntry> positionEntries)
	{
		return create(ManagePositionAction.QUICK_ROLL, () -> {
			this.selectedPositionsManager.clear();
			if (positionEntries.size() == 1)
			{
				return withHandlers(handler ->
					handler.quickRoll(positionEntries.get(0)));
			}
			return withHandlers(handler ->
				handler.quickRollEntries(positionEntries));
		});
	}

	public BouleMenuItem renameCustomGroup()
	{
		return create(ManagePositionAction.RENAME_CUSTOM_GROUP, BouleMenuActionItem.NO_OP);
	}

	/**
	 * The curve analysis selection is synced from the selected positions before the handlers
	 * switch mode, and this action does not clear the selection.
	 */
	public BouleMenuActionItem showCurveAnalysis()
	{
		return create(ManagePositionAction.SHOW_CURVE_ANALYSIS, () -> {
			curveAnalysisManagerLazy.get().syncSelectionWithSelectedPositionsManager();
			return withHandlers(ManagePositionActionHandler::showCurveAnalysisMode);
		});
	}

	public BouleMenuActionItem simpleClosePositions(List<PositionEntry> positionEntries)
	{
		ManagePositionAction action = ManagePositionAction.CLOSE_POSITION;
		// Crypto positions get the suffix appended to the close title.
		String zeroHashSuffix = SecurityEntriesUtil.isCrypto(positionEntries) ? " at Zero Hash" : "";

		return BouleMenuActionItem.create(action.getTitle() + zeroHashSuffix,
			action.getIcon(), action, () -> {
				this.selectedPositionsManager.clear();
				return withHandlers(
					handler -> handler.closePositionEntries(positionEntries));
			});
	}

	public BouleMenuItem startRollFutures(PositionEntry entry)
	{
		return new RollFuturesMenuItem(entry, this.withHandlers);
	}

	//////////////
	/// Inner Classes
	/////////////

	public class SingleCloseAtPercentMenuItem extends BouleMenuActionItem
	{
		/**
		 * Each item owns its own stepper, so percent edits in one menu don't affect another.
		 */
		private final PercentStepperHelper percentStepperHelper =
			PercentStepperHelper.createCloseAtProfitHelper();
		protected final List<PositionEntry> positionEntries;

		public PercentStepperHelper getPercentStepperHelper()
		{
			return percentStepperHelper;
		}

		public SingleCloseAtPercentMenuItem(
			List<PositionEntry> positionEntries, Percent percent)
		{
			super(ManagePositionAction.CLOSE_AT_PERCENT.getTitle(), ManagePositionAction.CLOSE_AT_PERCENT.getIcon(),
				ManagePositionAction.CLOSE_AT_PERCENT, BouleMenuActionItem.NO_OP);

			this.positionEntries = positionEntries;
			// The default is set before reset, so reset starts the stepper at the profit target
			// percent.
			percentStepperHelper.setDefaultPercent(percent);
			percentStepperHelper.reset();

		}

		public SingleCloseAtPercentMenuItem(PositionEntry entry, Percent percent)
		{
			this(Collections.singletonList(entry), percent);
		}

		/**
		 * Hook overridden by the order chain subclass; reads the stepper's current percent at
		 * perform time.
		 */
		protected RequestState callback(ManagePositionActionHandler handler)
		{
			return handler.closeAtPercent(getTargetPercent(), positionEntries);
		}

		public Percent getTargetPercent()
		{
			return percentStepperHelper.getInputPercent();
		}

		@Override
		@NonNull
		public RequestState perform()
		{
			ManagePositionActionMenuFactory.this.selectedPositionsManager.clear();
			return ManagePositionActionMenuFactory.this.withHandlers(this::callback);
		}
	}

	/**
	 * Static so it can be built without a factory instance; it receives withHandlers as a plain
	 * function and forwards to each handler's futures roll start.
	 */
	public static class RollFuturesMenuItem extends BouleMenuActionItem
	{
		private final PositionEntry positionEntry;

		RollFuturesMenuItem(PositionEntry positionEntry, Function<Function<ManagePositionActionHandler, RequestState>,
			RequestState> callback)
		{
			super(ManagePositionAction.ROLL_FUTURES.getTitle(), ManagePositionAction.ROLL_FUTURES.getIcon(),
				ManagePositionAction.ROLL_FUTURES,
				() -> callback.apply(handler -> handler.startRollFutures(positionEntry)));

			this.positionEntry = positionEntry;
		}

		public PositionEntry getPositionEntry()
		{
			return positionEntry;
		}
	}

	/**
	 * Closes with the chain's realized gain and total cost and passes no preferred quantities, so
	 * handlers get an empty map.
	 */
	public class SingleCloseAtPercentMenuItemWithOrderChain extends
		SingleCloseAtPercentMenuItem
	{
		private final OrderChain orderChain;

		public SingleCloseAtPercentMenuItemWithOrderChain(
			List<PositionEntry> positionEntries, Percent percent,
			OrderChain orderChain)
		{
			super(positionEntries, percent);
			this.orderChain = orderChain;
		}

		@Override
		protected RequestState callback(ManagePositionActionHandler handler)
		{
			return handler.closePositionEntriesAtProfitWithOrderChain(
				getTargetPercent(), positionEntries, Collections.emptyMap(),
				orderChain.getRealizedGain(), orderChain.getTotalCost());
		}
	}

	/**
	 * Input-only item labelled "Target %" with no icon or tag; the close-at-profit items built
	 * alongside read its stepper when performed.
	 */
	public static class CloseAtProfitPercentInputMenuItem extends BouleMenuItem
	{
		private final PercentStepperHelper percentStepperHelper =
			PercentStepperHelper.createCloseAtProfitHelper();

		public PercentStepperHelper getPercentStepperHelper()
		{
			return percentStepperHelper;
		}

		public CloseAtProfitPercentInputMenuItem(Percent defaultPercent)
		{
			super("Target %", null, null);
			percentStepperHelper.setDefaultPercent(defaultPercent);
			percentStepperHelper.reset();
		}

		public Percent getTargetPercent()
		{
			return percentStepperHelper.getInputPercent();
		}
	}

	/**
	 * Performs a close at profit for one closing strategy. Preferred quantities and the target
	 * percent are computed only when the item is performed, so later stepper changes are honoured.
	 * The chain variant is used only when an OrderChain was given.
	 */
	public static class CloseAtProfitOrderEntryMenuItem
		extends CloseOrderEntryMenuItem
	{
		public CloseAtProfitOrderEntryMenuItem(
			CloseAtProfitPercentInputMenuItem targetPercent,
			OrderEntryResult orderEntryResult,
			List<PositionEntry> positionEntries, OrderChain orderChain,
			SelectedPositionsManager selectedPositionsManager,
			Function<Function<ManagePositionActionHandler, RequestState>, RequestState> withHandlers)
		{
			super(orderEntryResult, () -> {
				Map<PositionEntry, Quantity> preferredQuantities =
					getPreferredQuantities(positionEntries, orderEntryResult);
				Percent percentage = targetPercent.getTargetPercent();

				selectedPositionsManager.clear();
				if (orderChain == null)
				{
					return withHandlers.apply(
						(handler) -> handler.closePositionEntriesAtProfit(
							percentage, positionEntries, preferredQuantities));
				}
				else
				{
					return withHandlers.apply((handler) -> handler
						.closePositionEntriesAtProfitWithOrderChain(percentage,
							positionEntries, preferredQuantities,
							orderChain.getRealizedGain(),
							orderChain.getTotalCost()));
				}
			});
		}
	}

	/**
	 * Item labelled with a strategy's description and tagged with the strategy result itself.
	 */
	public static class CloseOrderEntryMenuItem extends BouleMenuActionItem
	{
		private final OrderEntryResult orderEntryResult;

		public OrderEntryResult getOrderEntryResult()
		{
			return orderEntryResult;
		}

		/**
		 * Default action: clear the selection and open the strategy's order entry on every handler
		 * for the given account holder, which callers pass as a position entry.
		 */
		public CloseOrderEntryMenuItem(OrderEntryResult orderEntryResult,
			BelongsToAccount account,
			SelectedPositionsManager selectedPositionsManager,
			Function<Function<ManagePositionActionHandler, RequestState>, RequestState> withHandlers)
		{
			super(orderEntryResult.getDescription(), null, orderEntryResult,
				() -> {
					selectedPositionsManager.clear();
					return withHandlers.apply(
						(handler) -> handler.openOrderEntry(
							orderEntryResult.getOrderEntry(), account));
				});
			this.orderEntryResult = orderEntryResult;
		}

		/**
		 * Lets subclasses supply their own action while keeping the same label and tag.
		 */
		protected CloseOrderEntryMenuItem(OrderEntryResult orderEntryResult,
			Action callback)
		{
			super(orderEntryResult.getDescription(), null, orderEntryResult,
				callback);
			this.orderEntryResult = orderEntryResult;
		}
	}

	/**
	 * One forward roll suggestion, labelled by its furthest expiration. Its perform replaces the
	 * NO_OP action given to the superclass and opens the order entry for the first position entry.
	 * It is an inner class so it can use the outer selection manager and withHandlers.
	 */
	public class RollExpirationMenuItem extends BouleMenuActionItem
	{
		private final PositionEntry firstEntry;
		private final OrderEntry orderEntry;
		private final OptionExpirationType expirationType;

		public OrderEntry getOrderEntry()
		{
			return orderEntry;
		}

		public OptionExpirationType getExpirationType()
		{
			return expirationType;
		}

		public RollExpirationMenuItem(PositionEntry entry,
			PermutationResult forwardRolls,
			OrderEntryResult orderEntryResult)
		{
			super(toRollExpirationDescription(forwardRolls, orderEntryResult),
				null,
				orderEntryResult, BouleMenuActionItem.NO_OP);

			this.firstEntry = entry;
			this.orderEntry = orderEntryResult.getOrderEntry();

			OptionExpiration furthestExpiration = forwardRolls.findFurthestExpiration(
				orderEntryResult.getOrderEntry());
			// Null when the order entry has no findable expiration, matching the empty
			// description.
			this.expirationType = null != furthestExpiration ? furthestExpiration.getExpirationType() : null;
		}

		/**
		 * Resolves at once when the order entry already has a finite nonzero limit price.
		 * Otherwise it waits for the next limitPrice property change and then reports the limit
		 * cost. The observer is registered once, so only the first change is delivered.
		 */
		public WrappedRequestState<Cost> fetchLimitPrice()
		{
			if (NumberUtil.isFiniteNonZero(this.orderEntry.getLimitPrice()))
			{
				return WrappedRequestState.wrappedSuccess(orderEntry.getLimitCost());
			}

			WrappedRequestState<Cost> requestState = new WrappedRequestState<>();
			this.orderEntry.addObserverOnce(OrderEntry.Property.limitPrice, (event -> {
				requestState.setLoaded(orderEntry.getLimitCost());
			}));

			return requestState;
		}

		@Override
		@NonNull
		public RequestState perform()
		{
			ManagePositionActionMenuFactory.this.selectedPositionsManager.clear();
			return ManagePositionActionMenuFactory.this.withHandlers(
				(handler) -> handler.openOrderEntry(orderEntry, firstEntry));
		}
	}
}
