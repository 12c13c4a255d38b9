/*
 * Keeps three account summaries (all, included and focused accounts) up to date by recomputing
 * them on a run loop. start, or startOrResume, calls setup, which subscribes to the trade
 * session's account list, the show-delta-ETF-equivalent preference and the included and focused
 * account lists, and builds a quote map and a calc cache for each account. An Interval then
 * schedules the same ScheduleOnce runnable every UPDATE_INTERVAL milliseconds, and every observed
 * change schedules that runnable too. Each pass runs updateStats and then notifies observers with
 * a computed event. The invalidate methods clear cached values when positions or preferences
 * change, and stop removes the subscriptions and tears down the quote maps.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.PositionGroups;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionEntryToQuotesMap;
import com.cylania.trade.position.PositionStatisticsUpdater2;
import com.cylania.trade.position.PositionStatisticsUtil;
import com.cylania.trade.position.SummaryAccountStatistics;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.Tuple;
import tasty.runloop.Interval;
import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

/**
 * Extends BaseChangedEventer so listeners get the COMPUTED_EVENT after each pass that succeeds;
 * tearDown only reaches the order statistics manager, and stop releases the subscriptions and
 * quote maps.
 */
@Reusable
public class AccountStatisticsUpdateManager
		extends BaseChangedEventer<Event>
		implements TearDownable {

	public static final boolean INCLUDE_FUTURES_IN_ACCOUNT_POP = false;
	/**
	 * Period in milliseconds between scheduled passes, so 1000 gives about one recompute per
	 * second while the interval runs.
	 */
	public static final long UPDATE_INTERVAL = 1000L;
	/**
	 * Key of the event that trigger() sends after each successful updateStats; createEvent wraps
	 * it in a new Event.
	 */
	public static final Key COMPUTED_EVENT = () -> "computed";
	/**
	 * Cached values were computed under the old ETF-equivalent setting, so every account's cache
	 * is cleared before a recompute is scheduled.
	 */
	private final Observer<ChangeEvent> showDeltaEtfEquivObserver = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent event) {
			invalidateCalcCache();
			scheduleUpdateStats.schedule();
		}
	};
	/**
	 * These same final objects go to each recompute and come back from the getters, so holders of
	 * a summary never need to fetch it again.
	 */
	private final SummaryAccountStatistics focusedAccountsSummary = new SummaryAccountStatistics("Focused Accounts");
	private final SummaryAccountStatistics includedAccountsSummary = new SummaryAccountStatistics("Included Accounts");
	private final SummaryAccountStatistics allAccountsSummary = new SummaryAccountStatistics("All Accounts");
	/**
	 * Adds a quote map and a cache for each account appended to the session's account list after
	 * setup.
	 */
	private final Observer<ArrayEvent<Account>> accountAddedObserver = event -> this.handleAddAccount(event);
	/**
	 * Fires when the trade session's accounts property changes; a null list stops the manager,
	 * otherwise the per-account state is rebuilt.
	 */
	private final Observer<ChangeEvent> tradeSessionAccountsObserver = event ->
			this.handleTradeSessionAccountsUpdate();
	private final DoughLogger doughLogger;
	private final PositionStatisticsUpdater2 positionStatisticsUpdater;
	private final AccountOrderStatisticsManager accountOrderStatisticsManager;
	private final AppSession appSession;
	private final QuoteService quoteService;
	private final TradeSession tradeSession;
	private final SelectedAccountsManager selectedAccountsManager;
	private final LoopRunnable scheduleUpdateStats;
	private final Interval interval;
	private final BetaQuoteManager betaQuoteManager;
	private final SimpleArrayObserver<Account> selectedAccountsObserver;
	private final SimpleArrayObserver<Account> focusedAccountsObserver;
	/**
	 * Captured in setup and set to null in stop; while it is null, ETF equivalents count as off.
	 */
	private AccountPreferences accountPreferences;
	/**
	 * Null until setup and again after stop, which is what isSetup tests; insertion-ordered, with
	 * one PositionEntryToQuotesMap per account.
	 */
	private Map<Account, PositionEntryToQuotesMap> accountQuotesMap;
	/**
	 * Per account, a map from security to a cached double that the statistics updater reads and
	 * fills; it is created and dropped together with accountQuotesMap.
	 */
	private Map<Account, Map<Security, Double>> accountCalcCache;

	@Inject
	public AccountStatisticsUpdateManager(
			DoughLoggerFactory doughLoggerFactory,
			PositionStatisticsUpdater2 positionStatisticsUpdater,
			AccountOrderStatisticsManager accountOrderStatisticsManager,
			AppSession appSession,
			QuoteService quoteService,
			TradeSession tradeSession,
			SelectedAccountsManager selectedAccountsManager,
			RunLoop loop,
			BetaQuoteManager betaQuoteManager
	) {
		doughLogger = doughLoggerFactory.getLogger(getClass());
		this.positionStatisticsUpdater = positionStatisticsUpdater;
		this.accountOrderStatisticsManager = accountOrderStatisticsManager;
		this.appSession = appSession;
		this.quoteService = quoteService;
		this.tradeSession = tradeSession;
		this.selectedAccountsManager = selectedAccountsManager;

		// Body of every pass: an IllegalArgumentException from updateStats is logged and no event
		// is sent for that pass, while any other exception propagates to the run loop.
		this.scheduleUpdateStats = new ScheduleOnce(loop, () -> {
			try {
				updateStats();
				trigger();
			} catch (IllegalArgumentException e) {
				doughLogger.warn("failed to updateStats()", e);
			}
		});
		// Each tick only schedules the ScheduleOnce, so interval ticks and observer-driven changes
		// run through one runnable.
		this.interval = new Interval(loop, UPDATE_INTERVAL, scheduleUpdateStats::schedule);
		this.betaQuoteManager = betaQuoteManager;

		// Both list observers schedule the same runnable; setup gives them their sources and stop
		// sets the sources to null.
		this.selectedAccountsObserver = new SimpleArrayObserver<>(scheduleUpdateStats);
		this.focusedAccountsObserver = new SimpleArrayObserver<>(scheduleUpdateStats);
	}

	/**
	 * Cancels both the periodic tick and any pass already scheduled, so no recompute runs after
	 * pause or stop.
	 */
	private void cancelInterval() {
		interval.cancel();
		scheduleUpdateStats.cancel();
	}

	private void handleAccountsChange() {
		ArrayProxyMap<String, Account> accounts = tradeSession.getAccounts();

		// keep a map of the quotes per account
		if (this.accountQuotesMap != null) {
			for (PositionEntryToQuotesMap optionsMap : this.accountQuotesMap.values()) {
				optionsMap.tearDown();
			}
		}
		this.accountQuotesMap = new LinkedHashMap<>(accounts.size());

		// account positions calc cache
		this.accountCalcCache = new HashMap<>(accounts.size());

		for (Account account : accounts) {
			addAccount(account);
		}

		// start observing account additions
		accounts.removeArrayObserver(accountAddedObserver);
		accounts.addArrayObserver(accountAddedObserver);
	}

	/**
	 * Only the added side of the event is used; entries for removed accounts stay until
	 * handleAccountsChange rebuilds the maps.
	 */
	private void handleAddAccount(ArrayEvent<Account> event) {
		for (Account account : event.toAddedIterable()) {
			addAccount(account);
		}
	}

	/**
	 * A null account list stops the manager and drops all per-account state; otherwise the maps
	 * are rebuilt from the current list.
	 */
	private void handleTradeSessionAccountsUpdate() {
		if (tradeSession.getAccounts() == null) {
			stop();
		} else {
			handleAccountsChange();

			if (!isSetup()) {
				setup();
			}
		}
	}

	/**
	 * Null preferences count as false, so ETF equivalents are used only when a preferences object
	 * exists and its flag is set.
	 */
	private boolean isShowDeltaEtfEquivalentForFutures() {
		if (accountPreferences == null) return false;
		return accountPreferences.isShowDeltaEtfEquivalentForFutures();
	}

	@Override
	protected Event createEvent() {
		return new Event(this, COMPUTED_EVENT);
	}

	public SummaryAccountStatistics getAllAccountsSummary() {
		return allAccountsSummary;
	}

	public SummaryAccountStatistics getFocusedAccountsSummary() {
		return focusedAccountsSummary;
	}

	public SummaryAccountStatistics getIncludedAccountsSummary() {
		return includedAccountsSummary;
	}

	/**
	 * Clears each account's cache in place but keeps the per-account maps registered; it does
	 * nothing before setup or after stop.
	 */
	public void invalidateCalcCache() {
		if (accountCalcCache == null) return;

		for (Map<Security, Double> calcs : accountCalcCache.values()) {
			calcs.clear();
		}
	}

	public void invalidateCalcCacheForAccount(Account account) {
		if (accountCalcCache == null) return;

		Map<Security, Double> calcs = accountCalcCache.get(account);
		if (calcs != null) {
			calcs.clear();
		}
	}

	/**
	 * Removes only the entry for the position's underlying security, so other underlyings in the
	 * same account keep their cached values.
	 */
	public void invalidateCalcCacheForPosition(PositionEntry entry) {
		if (accountCalcCache == null) return;

		Map<Security, Double> calcs = accountCalcCache.get(entry.getAccount());
		if (calcs != null) {
			calcs.remove(entry.getUnderlyingSecurity());
		}
	}

	/**
	 * pause and resume check this, so both can be called repeatedly without cancelling or
	 * scheduling twice.
	 */
	public boolean isIntervalRunning() {
		return interval.isScheduled();
	}

	public boolean isSetup() {
		return accountQuotesMap != null;
	}

	/**
	 * Keeps all subscriptions and maps, so isSetup stays true and resume can restart the tick; an
	 * observed change can still schedule a single pass while paused.
	 */
	public void pause() {
		if (isIntervalRunning()) {
			cancelInterval();
		}
	}

	public void resume() {
		if (!isIntervalRunning()) {
			interval.schedule();
		}
	}

	/**
	 * Throws if it is called again before stop. It registers every subscription, then builds
	 * per-account state through handleAccountsChange, which makes isSetup true; it does not start
	 * the interval, which start does.
	 */
	public void setup() {
		if (isSetup()) {
			throw new IllegalStateException("Already started");
		}

		tradeSession.addObserver(TradeSession.Property.accounts, tradeSessionAccountsObserver);

		accountPreferences = appSession.getAccountPreferences();
		if (accountPreferences != null) {
			accountPreferences.addObserver(AccountPreferences.Property.showDeltaEtfEquivalentForFutures, showDeltaEtfEquivObserver);
		}

		selectedAccountsObserver.setSource(selectedAccountsManager.getIncludedAccounts());
		focusedAccountsObserver.setSource(selectedAccountsManager.getFocusedAccounts());
		handleAccountsChange();
	}

	/**
	 * setup throws when the manager is already set up, so code that may run more than once goes
	 * through startOrResume.
	 */
	public void start() {
		setup();
		interval.schedule();
	}

	/**
	 * Starts the manager if it is not set up yet, otherwise resumes the update interval.
	 */
	public void startOrResume() {
		if (isSetup()) {
			doughLogger.info("Resuming account stats manager");
			resume();
		} else {
			doughLogger.info("Starting account stats manager");
			start();
		}
	}

	/**
	 * cancelInterval runs even when the manager is not set up, and the rest is skipped when
	 * accountQuotesMap is null. It unregisters each subscription that setup made, tears down every
	 * quote map and sets both maps to null, so setup can run again.
	 */
	public void stop() {
		cancelInterval();

		if (accountQuotesMap == null) return;

		selectedAccountsObserver.setSource(null);
		focusedAccountsObserver.setSource(null);

		if (accountPreferences != null) {
			accountPreferences.removeObserver(AccountPreferences.Property.showDeltaEtfEquivalentForFutures, showDeltaEtfEquivObserver);
		}
		accountPreferences = null;

		tradeSession.removeObserver(TradeSession.Property.accounts, tradeSessionAccountsObserver);

		if (tradeSession.getAccounts() != null) {
			tradeSession.getAccounts().removeArrayObserver(accountAddedObserver);
		}

		for (Map.Entry<Account, PositionEntryToQuotesMap> entry : accountQuotesMap.entrySet()) {
			PositionEntryToQuotesMap optionsMap = entry.getValue();
			optionsMap.tearDown();
		}
		accountQuotesMap = null;
		accountCalcCache = null;
	}

	/**
	 * Only the order statistics manager is torn down here; subscriptions and quote maps are
	 * released by stop.
	 */
	@Override
	public void tearDown() {
		accountOrderStatisticsManager.tearDown();
	}

	/**
	 * Does nothing before setup; the account's quote map comes from accountQuotesMap, which
	 * addAccount fills, and the caller supplies the cache.
	 */
	public void updatePositionGroupsStats(PositionGroups positionGroups, Map<Security, Double> roiCalcCache) {
		if (!isSetup()) return;

		Map<Security, Quote> quotesMap = accountQuotesMap.get(positionGroups.getAccount())
		                                                 .getQuoteMap();

		updatePositionGroupsStats(positionGroups,
		                          roiCalcCache,
		                          betaQuoteManager.getBetaQuote(),
		                          isShowDeltaEtfEquivalentForFutures(),
		                          quotesMap,
		                          positionStatisticsUpdater);
	}

	/**
	 * One timestamp serves the whole pass. Ungrouped entries are updated first, without a POP
	 * calculation. Each group is then updated, and only when updateStatistics returns true is its
	 * POP recomputed and stored through setPopResult.
	 */
	static void updatePositionGroupsStats(
			PositionGroups positionGroups, Map<Security, Double> calcCache, UnderlyingQuote betaQuote,
			boolean useEtfEquivalents, Map<Security, Quote> quotesMap,
			PositionStatisticsUpdater2 positionStatisticsUpdater
	) {
		long now = System.currentTimeMillis();
		Security security = positionGroups.getUnderlyingSecurity();

		// The cast expects the underlying's quote to be an UnderlyingQuote; if the account's map
		// has no quote for it yet, nothing is updated.
		UnderlyingQuote quote = (UnderlyingQuote) quotesMap.get(security);
		if (quote == null) return;

		UnderlyingQuote etfEquivQuote = PositionStatisticsUtil.determineEtfEquivQuote(quotesMap, useEtfEquivalents, security, quote);

		PositionGroup ungroupedEntries = positionGroups.getUngroupedEntries();
		ArrayProxyMap<Security, PositionEntryDelegated> ungroupedEntriesMap = ungroupedEntries.getEntries();
		positionStatisticsUpdater.updateStatistics(quotesMap, betaQuote, useEtfEquivalents, now, false, null, security,
		                                           ungroupedEntries,
		                                           ungroupedEntriesMap,
		                                           SecurityEntriesUtil.getStockEntry(ungroupedEntriesMap),
		                                           SecurityEntriesUtil.getOptionEntries(ungroupedEntriesMap),
		                                           quote,
		                                           etfEquivQuote,
		                                           calcCache);

		for (PositionGroup group : positionGroups) {
			ArrayProxyMap<Security, PositionEntryDelegated> entries = group.getEntries();
			List<PositionEntryDelegated> options = SecurityEntriesUtil.getOptionEntries(entries);

			// groups with a zero current value get a throwaway cache
			Map<Security, Double> groupCalcCache = group.getCurrentValue().isZero() ? new HashMap<>() : calcCache;

			PositionEntry stockEntry = SecurityEntriesUtil.getStockEntry(entries);
			boolean updated = positionStatisticsUpdater.updateStatistics(quotesMap, betaQuote, useEtfEquivalents, now, false,
			                                                             null, security,
			                                                             group, entries, stockEntry, options, quote,
			                                                             etfEquivQuote, groupCalcCache);
			if (updated) {
				positionStatisticsUpdater.doPopCalc(entries, options, quotesMap, group.getCost(), now,
				                                    group::setPopResult);
			}
		}
	}

	/**
	 * Needs the maps that handleAccountsChange creates. The cache capacity is the option count
	 * plus the stock count, so 3 options and 2 stocks give an initial capacity of 5.
	 */
	protected void addAccount(Account account) {
		Position position = account.getPosition();
		PositionEntryToQuotesMap optionsMap = new PositionEntryToQuotesMap(quoteService, position);
		this.accountQuotesMap.put(account, optionsMap);

		int capacity = position.getOptions().size() + position.getStocks().size();
		this.accountCalcCache.put(account, new HashMap<>(capacity));
	}

	/**
	 * Returns null before setup or after stop; the callback receives the first element of the
	 * updater's tuple, cast to Percent.
	 */
	public Tuple calcSummaryStats(
			List<PositionEntry> list, Consumer<Percent> maintenanceUsedCallback, double maintenanceExcessLiquidity
	) {
		if (accountQuotesMap == null) return null;

		long now = System.currentTimeMillis();
		return positionStatisticsUpdater.summarizePositionEntriesStatistics(list, accountQuotesMap,
		                                                                    tuple -> maintenanceUsedCallback.accept((Percent) tuple.getFirst()),
		                                                                    maintenanceExcessLiquidity, now);
	}

	/**
	 * All three summaries share one timestamp and one beta quote. When no account is focused, the
	 * focused summary is a copy of the included one; for example, with two included accounts and
	 * none focused, both show the same totals.
	 */
	public void updateStats() {
		boolean useEtfEquivalents = isShowDeltaEtfEquivalentForFutures();

		long now = System.currentTimeMillis();
		UnderlyingQuote betaQuote = betaQuoteManager.getBetaQuote();

		positionStatisticsUpdater.updateAccountsStatistics(allAccountsSummary, tradeSession.getAccounts(), accountQuotesMap,
		                                                   betaQuote, accountCalcCache, useEtfEquivalents, now, false);
		positionStatisticsUpdater.updateAccountsStatistics(includedAccountsSummary, selectedAccountsManager.getIncludedAccounts(),
		                                                   accountQuotesMap,
		                                                   betaQuote, accountCalcCache, useEtfEquivalents, now, false);

		if (selectedAccountsManager.getFocusedAccounts()
		                          .isEmpty()) {
			SummaryAccountStatistics.copy(includedAccountsSummary, focusedAccountsSummary);
		} else {
			positionStatisticsUpdater.updateAccountsStatistics(focusedAccountsSummary,
			                                                   selectedAccountsManager.getFocusedAccounts(),
			                                                   accountQuotesMap, betaQuote, accountCalcCache, useEtfEquivalents, now, false);
		}
	}
}
