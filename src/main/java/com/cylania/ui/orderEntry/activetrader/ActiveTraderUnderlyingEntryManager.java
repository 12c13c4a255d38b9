/*
 * Keeps the Active Trader state for one selected underlying security, and rebuilds it whenever the
 * account, watchlist or selection changes. An account change tears down the per-account filter and
 * working-orders manager, clears the per-account entries, and re-applies the current watchlist so
 * its entries are rebuilt. Selecting a security swaps the quote subscription, restores that
 * security's stored preferences and looks up its futures contract and price step config. It also
 * makes sure the security has a watchlist entry and schedules one run-loop pass that resolves the
 * position and working orders. Step, zoom and offset changes are written back to the
 * per-underlying preference on the run loop.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.model.Watchlist;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.preference.PreferenceUtil;
import com.cylania.preference.trading.ActiveTraderPreferences;
import com.cylania.preference.trading.ActiveTraderUnderlyingPreference;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.DeltaUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import dagger.Reusable;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

/**
 * Holds the Active Trader state for the selected underlying Security: the entries of the selected Watchlist with their
 * quotes, the current position entry, the working orders and the order entry being edited.
 * <p>
 * this#accountUnderlyingEntries holds one entry per underlying Security. These entries live as long as the current
 * Account; when the Account is changed, they are cleared.
 * <p>
 * this#watchlistUnderlyingEntries is a map, keyed by Security, of every Security in the currently selected Watchlist.
 * The underlying entry associated with that Security is drawn from accountUnderlyingEntries.
 * <p>
 * Note that this#selectedWatchlist is allowed to be null. Users of ActiveTraderUnderlyingEntryManager must be able to
 * handle this null state.
 */
@Reusable
public class ActiveTraderUnderlyingEntryManager extends BouleObject implements TearDownable {
  /**
   * Keys for the change events fired through willTrigger/trigger; observers registered on a key
   * run when the matching setter fires. The stop and limit working-order arrays have no key, so
   * their setters notify nobody.
   */
  public enum Property implements Key {
    isUnderlyingTradable,
    selectedWatchlist,
    selectedPositionEntry,
    selectedUnderlyingSecurity,
    selectedUnderlyingQuote,
    quantityStep,
    priceStepConfig,
    priceStepMultiplier,
    priceOffsetMultiplier,
    orderEntry,
    orderEntryLeg,
    workingOrderStatuses,
    showWorkingOnly,
    zoomLevel,
    futuresContract,
    deltaEtfEquivalent,
  }

  /**
   * Index into both the stock and the futures offset multiplier lists read by
   * getDefaultPriceOffset, so each list needs more than this many entries.
   */
  private static final int DEFAULT_PRICE_OFFSET_INDEX = 2;

  // Used to extract a Security from an ActiveTraderUnderlyingEntry.
  private static final KeyAccessor<Security, ActiveTraderUnderlyingEntry> KEY_ACCESSOR = new KeyAccessor<Security, ActiveTraderUnderlyingEntry>() {
    @Override
    public Security get(ActiveTraderUnderlyingEntry entry) {
      return entry.getUnderlyingSecurity();
    }

    @Override
    public void set(ActiveTraderUnderlyingEntry t, Security value) {
      throw new UnsupportedOperationException();
    }
  };

  /**
   * Offset applied while the safety is off, and the starting value; it is boxed so it can be
   * assigned to the nullable multiplier in setPriceOffsetMultiplier(preference).
   */
  private static final Integer NO_PRICE_OFFSET = 0;

  /**
   * Assigned without firing an event; setOrderEntry(null) also resets it.
   */
  private OrderStatus editOrderStatus;
  private FuturesContract futuresContract;
  private OrderEntry orderEntry;
  private OrderEntryLeg orderEntryLeg;
  /**
   * This filter and workingOrdersManager exist only while an account is current, and are rebuilt
   * for each new account in handleCurrentAccountChange.
   */
  private ActiveTraderUnderlyingPositionEntryFilter positionEntryFilter;
  private PositionEntry selectedPositionEntry;
  private UnderlyingQuote selectedUnderlyingQuote;
  private Security selectedUnderlyingSecurity;
  private Watchlist selectedWatchlist;
  /**
   * These three arrays are taken from the selected watchlist entry by updateSelectedPositionEntry,
   * and are null when that entry is missing.
   */
  private BouleArray<OrderStatus> workingLimitOrderStatuses;
  private BouleArray<OrderStatus> workingOrderStatuses;
  private ActiveTraderWorkingOrdersManager workingOrdersManager;
  private BouleArray<OrderStatus> workingStopOrderStatuses;

  private ActiveTraderZoomLevel zoomLevel;
  /**
   * Held in a field so the target of the weak wrapper below stays reachable for as long as this
   * manager is.
   */
  private final Observer<ChangeEvent> currentAccountObserver = new Observer<ChangeEvent>() {
    @Override
    public void observe(ChangeEvent event) {
      handleCurrentAccountChange(event);
    }
  };

  /**
   * The trade session is given only this weak wrapper, never the strong observer above.
   */
  private final WeakObserver<ChangeEvent> weakCurrentAccountObserver = new WeakObserver<>(currentAccountObserver);
  private final ActiveTraderOrderEntryMutator mutator = new ActiveTraderOrderEntryMutator(this);
  private int quantityStep = 1;
  private PriceStepConfig priceStepConfig = PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT;
  private int priceStepMultiplier = 1;
  private int priceOffsetMultiplier = NO_PRICE_OFFSET;
  private boolean isUnderlyingTradable = false;
  private boolean showWorkingOnly = false;
  /**
   * NaN until a selected position and futures contract give updateDeltaEtfEquivalent something to
   * compute.
   */
  private double deltaEtfEquivalent = Double.NaN;
  /**
   * Pushes the local selection into the global selected-security manager; a null selection is not
   * pushed, so clearing the local selection leaves the global one as it was.
   */
  private final Observer<ChangeEvent> linkToSelectedSecurityManagerObserver = new Observer<ChangeEvent>() {
    @Override
    public void observe(ChangeEvent event) {
      Security security = getSelectedUnderlyingSecurity();
      if (security == null) {
        return;
      }

      selectedSecurityManager.setSelectedSecurity(security);
    }
  };

  /**
   * Guards updateLinkToGlobalSymbolState against registering the link observer twice.
   */
  private boolean linkToSelectedSecurityManagerAdded = false;
  private final QuoteService quoteService;
  private final SelectedSecurityManager selectedSecurityManager;

  final TradeSession tradeSession;
  final AppSession appSession;
  final OrderEntryService orderEntryService;
  /**
   * Coalesces many schedule requests into a single updateSelectedPositionEntry pass on the run
   * loop.
   */
  private final ScheduleOnce updateSelectedPositionEntry;
  private final TradingPreferences preference;
  private final ActiveTraderPreferences activeTraderPreference;
  private final RunLoopUpdater updateSelectedSecurityPreferences;
  private final ActiveTraderOrderEntryHelper orderEntryHelper;
  private final RunLoopUpdater priceOffsetUpdater;
  private final ActiveTraderPricingState pricingState;
  private final ArrayProxyMap<Security, ActiveTraderUnderlyingEntry> accountUnderlyingEntries;
  private final ArrayProxyMap<Security, ActiveTraderUnderlyingEntry> watchlistUnderlyingEntries;
  private final BouleArrayObserver<Security> watchlistObserver;
  private final ActiveTraderWorkingOnlyFilter workingOnlyFilter;
  private final Observer<ChangeEvent> positionQuantityObserver;

  @Inject
  public ActiveTraderUnderlyingEntryManager(QuoteService quoteService, SelectedSecurityManager selectedSecurityManager, TradeSession tradeSession, AppSession appSession,
      OrderEntryService orderEntryService, RunLoop loop, OrderEntryLegHelper orderEntryLegHelper) {
    this.quoteService = quoteService;
    this.selectedSecurityManager = selectedSecurityManager;
    this.tradeSession = tradeSession;
    this.appSession = appSession;
    this.orderEntryService = orderEntryService;

    this.updateSelectedPositionEntry = loop.scheduleOnce(new Runnable() {
      @Override
      public void run() {
        updateSelectedPositionEntry();
      }
    });

    this.preference = this.appSession.getTradingPreferences();
    this.activeTraderPreference = this.appSession.getActiveTraderPreferences();

    // Saves the current steps, offset and zoom into the preference of the selected underlying. The
    // offset is saved only with the safety on: with it off the multiplier is forced to
    // NO_PRICE_OFFSET, and saving that would overwrite the stored offset.
    ScheduleOnce updateSelectedSecurityPreferencesSource = loop.scheduleOnce(() -> {
      Security underlyingSecurity = getSelectedUnderlyingSecurity();
      ActiveTraderUnderlyingPreference underlyingPreference = activeTraderPreference.getUnderlyingPreference(underlyingSecurity);
      underlyingPreference.setQuantityStep(getQuantityStep());
      underlyingPreference.setPriceStepMultiplier(getPriceStepMultiplier());

      if (getOrderEntryHelper().isSafetyOn()) {
        underlyingPreference.setPriceOffsetMultiplier(getPriceOffsetMultiplier());
      }

      underlyingPreference.setZoomLevel(getZoomLevel());
    });

    // Any change to one of these four properties schedules the save above.
    this.updateSelectedSecurityPreferences = RunLoopUpdater.wrap(updateSelectedSecurityPreferencesSource).on(this, Property.priceStepMultiplier, Property.quantityStep,
        Property.zoomLevel, Property.priceOffsetMultiplier);

    this.orderEntryHelper = new ActiveTraderOrderEntryHelper(this, orderEntryLegHelper);
    // Mirrors the helper's time in force and order type into the order entry being edited; with no
    // open order there is nothing to update.
    this.orderEntryHelper.addObserver(ActiveTraderOrderEntryHelper.Property.timeInForce, event -> {
      if (orderEntry == null) {
        return;
      }

      orderEntry.setTimeInForce(orderEntryHelper.getTimeInForce());
    });

    this.orderEntryHelper.addObserver(ActiveTraderOrderEntryHelper.Property.orderType, event -> {
      if (orderEntry == null) {
        return;
      }

      orderEntry.setOrderType(orderEntryHelper.getOrderType());
    });

    // Recomputes the offset from preferences when the safety toggles; the same updater is also
    // bound to selection changes, so a new security picks up its stored offset.
    RunLoopUpdater updatePriceOffset = RunLoopUpdater
        .wrap(loop.scheduleOnce(() -> setPriceOffsetMultiplier(activeTraderPreference.getUnderlyingPreference(getSelectedUnderlyingSecurity()))))
        .on(orderEntryHelper, ActiveTraderOrderEntryHelper.Property.safetyOn);

    this.priceOffsetUpdater = updatePriceOffset.on(this, Property.selectedUnderlyingSecurity);

    this.pricingState = new ActiveTraderPricingState(loop, this);
    // Neither map creates entries on demand; entries are added only by lookupAccountEntryOrCreate
    // and translateCreateAndAdd.
    this.accountUnderlyingEntries = new ArrayProxyMap<>(ActiveTraderUnderlyingEntry.class, KEY_ACCESSOR, ArrayProxyMap.noCreator());
    this.watchlistUnderlyingEntries = new ArrayProxyMap<>(ActiveTraderUnderlyingEntry.class, KEY_ACCESSOR, ArrayProxyMap.noCreator());
    // Keeps watchlistUnderlyingEntries in sync with the securities of the selected watchlist.
    this.watchlistObserver = new BouleArrayObserver<Security>(new BouleArrayObserver.Callback<Security>() {
      @Override
      public void addedItems(List<Security> elements, int index, int length) {
        for (Security next : elements) {
          translateCreateAndAdd(next);
        }

        // The position and working orders are re-resolved only when the batch actually held
        // securities.
        if (!elements.isEmpty()) {
          scheduleUpdateSelectedPositionEntry();
        }
      }

      @Override
      public void removedItems(List<Security> elements, int index, int length) {
        for (Security next : elements) {
          Security security = translate(next);
          if (watchlistUnderlyingEntries.findByKey(security) == null) {
            continue;
          }

          watchlistUnderlyingEntries.removeByKey(security);
        }

        if (!elements.isEmpty()) {
          scheduleUpdateSelectedPositionEntry();
        }
      }
    });

    this.workingOnlyFilter = new ActiveTraderWorkingOnlyFilter(loop);
    tradeSession.addObserver(TradeSession.Property.currentAccount, weakCurrentAccountObserver);
    // Runs the handler once with a null old account, so the initial account gets its filter and
    // manager without going through the teardown branch.
    handleCurrentAccountChange(new ChangeEvent(this, TradeSession.Property.currentAccount, null, tradeSession.getCurrentAccount()));
    // Turning working-only on points the filter at the watchlist entries; turning it off stops the
    // filter.
    this.addObserver(Property.showWorkingOnly, event -> {
      if (showWorkingOnly) {
        workingOnlyFilter.setSource(watchlistUnderlyingEntries);
      } else {
        workingOnlyFilter.stop();
      }
    });

    this.addObserver(Property.selectedWatchlist, event -> workingOnlyFilter.clear());
    // Runs before the selection changes, while getSelectedUnderlyingQuote still returns the old
    // security's quote, so that subscription is released.
    this.addBeforeObserver(Property.selectedUnderlyingSecurity, event -> {
      UnderlyingQuote oldQuote = getSelectedUnderlyingQuote();
      if (oldQuote == null) {
        return;
      }

      quoteService.unsubscribeQuote(oldQuote);
    });

    // Preferences are restored first. The futures contract must be set before the price step
    // config, because getPriceStepConfig reads getFuturesContract().
    this.addObserver(Property.selectedUnderlyingSecurity, event -> {
      Security security = getSelectedUnderlyingSecurity();
      if (security == null) {
        setFuturesContract(null);
        return;
      }

      restorePreferences(security);
      setFuturesContract(lookupFuturesContract(this.selectedUnderlyingSecurity));

      // Only an UnderlyingQuote is kept as the selected quote; any other quote is passed back to
      // unsubscribeQuote, and the default step config with non-tradable state is used.
      Quote rawQuote = quoteService.getQuote(security);
      if (rawQuote instanceof UnderlyingQuote) {
        UnderlyingQuote quote = (UnderlyingQuote) rawQuote;

        setSelectedUnderlyingQuote(quote);
        if (TradableUtil.isUnderlyingTradable(security)) {
          // The step config comes from the security, its futures contract and the quote's
          // mid-or-last price.
          setPriceStepConfig(PriceStepConfigUtil.getPriceStepConfig(security, getFuturesContract(), false, quote != null ? quote.getMidOrLast() : Double.NaN));
          setUnderlyingTradable(true);
        } else {
          setPriceStepConfig(PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT);
          setUnderlyingTradable(false);
        }
      } else {
        quoteService.unsubscribeQuote(rawQuote);

        setSelectedUnderlyingQuote(null);
        setPriceStepConfig(PriceStepConfigUtil.EQUITY_OPTIONS_DEFAULT);
        setUnderlyingTradable(false);
      }

      // Make sure the selected security has an entry among the watchlist entries.
      translateCreateAndAdd(security);
      // Coalesced with any watchlist changes into one run-loop pass.
      scheduleUpdateSelectedPositionEntry();
    });

    // The edited leg is always the first leg of the new order entry, or null when OrderEntryUtil
    // reports it empty.
    this.addObserver(Property.orderEntry, event -> {
      OrderEntry newOrderEntry = getOrderEntry();
      setOrderEntryLeg(OrderEntryUtil.isEmpty(newOrderEntry) ? null : newOrderEntry.getFirstLeg());
    });

    // Recomputes the delta ETF equivalent whenever the selected position's quantity changes.
    positionQuantityObserver = event -> updateDeltaEtfEquivalent();
    // Detaches from the outgoing position before the swap, so only the selected position drives
    // positionQuantityObserver.
    this.addBeforeObserver(Property.selectedPositionEntry, event -> {
      BouleObject positionEntry = getSelectedPositionEntry();
      if (positionEntry == null) {
        return;
      }

      positionEntry.removeObserver(PositionEntry.Property.quantity, positionQuantityObserver);
    });

    this.addObserver(Property.selectedPositionEntry, event -> {
      BouleObject positionEntry = getSelectedPositionEntry();
      if (positionEntry != null) {
        positionEntry.addObserver(PositionEntry.Property.quantity, positionQuantityObserver);
      }

      updateDeltaEtfEquivalent();
    });

    // Re-evaluates the global-symbol link whenever the preference flips, and once now for the
    // current value.
    activeTraderPreference.addObserver(ActiveTraderPreferences.Property.linkToGlobalSymbol, event -> updateLinkToGlobalSymbolState());
    updateLinkToGlobalSymbolState();
  }

  /**
   * A null or non-futures security uses the stock multiplier list; only a futures security uses
   * the futures list.
   */
  public static int getDefaultPriceOffset(Security security) {
    if (security == null || !security.getAssetType().isFutures()) {
      return PreferenceUtil.STOCK_PRICE_OFFSET_MULTIPLIERS.get(DEFAULT_PRICE_OFFSET_INDEX);
    }
    return PreferenceUtil.FUTURE_PRICE_OFFSET_MULTIPLIERS.get(DEFAULT_PRICE_OFFSET_INDEX);
  }

  /**
   * Tears down the old account's helpers and releases the quotes of every account entry, then
   * clears the account map even when there was no old account. It then builds helpers for the new
   * account, if one exists.
   */
  private void handleCurrentAccountChange(ChangeEvent event) {
    Account oldAccount = (Account) event.getOldValue();
    if (oldAccount != null) {
      if (positionEntryFilter != null) {
        positionEntryFilter.tearDown();
      }

      if (workingOrdersManager != null) {
        workingOrdersManager.tearDown();
      }

      positionEntryFilter = null;
      workingOrdersManager = null;

      // Unsubscribes from the quotes associated with the ActiveTraderUnderlyingEntry
      // that was built during the last Account.
      for (ActiveTraderUnderlyingEntry next : accountUnderlyingEntries) {
        quoteService.unsubscribeQuote(next.getQuote());
      }
    }

    accountUnderlyingEntries.clear();
    Account currentAccount = (Account) event.getNewValue();
    if (currentAccount != null) {
      positionEntryFilter = new ActiveTraderUnderlyingPositionEntryFilter(currentAccount.getUnderlyingPositionsMap(), this);
      workingOrdersManager = new ActiveTraderWorkingOrdersManager(currentAccount.getOrderStatuses(), this);
    }

    // Setting null then the same watchlist again clears the watchlist map and reattaches the
    // observer. The rows are then recreated from the freshly cleared account map, so no entry from
    // the old account survives.
    Watchlist selectedWatchlist = getSelectedWatchlist();

    setSelectedWatchlist(null);
    setSelectedWatchlist(selectedWatchlist);
    scheduleUpdateSelectedPositionEntry();
    // An order being edited belongs to the old account, so it is dropped; this also clears
    // editOrderStatus.
    setOrderEntry(null);
  }

  /**
   * Futures use the stored quantity step, falling back to the futures increment preference when
   * none is stored. Stocks always use the stock increment preference and ignore any stored step.
   */
  private void restorePreferences(Security security) {
    ActiveTraderUnderlyingPreference underlyingPreference = activeTraderPreference.getUnderlyingPreference(security);
    setPriceOffsetMultiplier(underlyingPreference);
    setPriceStepMultiplier(underlyingPreference.getPriceStepMultiplier());

    setZoomLevel(underlyingPreference.getZoomLevel());
    if (security.getAssetType().isFutures()) {
      Integer quantityStep = underlyingPreference.getQuantityStep();
      setQuantityStep(quantityStep == null ? preference.getFutureOrderQuantityIncrement() : quantityStep);
    } else {
      setQuantityStep(preference.getStockOrderQuantityIncrement());
    }
  }

  /**
   * Like the other setters here, it builds the event before assigning, so before-observers still
   * see the old value, and it triggers after the assignment.
   */
  private void setOrderEntryLeg(OrderEntryLeg next) {
    ChangeEvent event = willTrigger(Property.orderEntryLeg, orderEntryLeg, next);
    orderEntryLeg = next;
    trigger(event);
  }

  private void setPriceStepConfig(PriceStepConfig config) {
    ChangeEvent event = willTrigger(Property.priceStepConfig, priceStepConfig, config);
    priceStepConfig = config;
    trigger(event);
  }

  private void setSelectedPositionEntry(PositionEntry next) {
    ChangeEvent event = willTrigger(Property.selectedPositionEntry, selectedPositionEntry, next);
    selectedPositionEntry = next;
    trigger(event);
  }

  /**
   * A repeat of the same quote instance fires no event.
   */
  private void setSelectedUnderlyingQuote(UnderlyingQuote next) {
    UnderlyingQuote oldValue = selectedUnderlyingQuote;
    if (oldValue == next) {
      return;
    }

    ChangeEvent event = willTrigger(Property.selectedUnderlyingQuote, oldValue, next);
    selectedUnderlyingQuote = next;
    trigger(event);
  }

  private void setUnderlyingTradable(boolean isTradable) {
    ChangeEvent event = willTrigger(Property.isUnderlyingTradable, isUnderlyingTradable, isTradable);
    isUnderlyingTradable = isTradable;
    trigger(event);
  }

  /**
   * Sets the current working orders for the selected underlying security.
   *
   * @param entries The new value for the current working orders.
   */
  private void setWorkingOrderStatuses(BouleArray<OrderStatus> entries) {
    ChangeEvent event = willTrigger(Property.workingOrderStatuses, workingOrderStatuses, entries);
    workingOrderStatuses = entries;
    trigger(event);
  }

  /**
   * After attaching the observer, the selected security is added too, so it has a row even when
   * the watchlist does not list it.
   */
  private void setupSelectedWatchlist() {
    if (selectedWatchlist == null) {
      return;
    }

    watchlistObserver.setSource(selectedWatchlist, true);
    translateCreateAndAdd(getSelectedUnderlyingSecurity());
  }

  /**
   * Only the watchlist map is cleared; account entries and their quotes remain for reuse while the
   * account lasts.
   */
  private void tearDownSelectedWatchlist() {
    if (selectedWatchlist == null) {
      return;
    }

    watchlistObserver.setSource(null, true);
    watchlistUnderlyingEntries.clear();
  }

  /**
   * Translates, then fetches or creates the account entry and adds that same object to the
   * watchlist map if absent. Both maps therefore share one entry per translated security. Returns
   * null for a null security.
   */
  private ActiveTraderUnderlyingEntry translateCreateAndAdd(Security security) {
    if (security == null) {
      return null;
    }

    security = translate(security);
    ActiveTraderUnderlyingEntry entry = lookupAccountEntryOrCreate(security);
    if (!watchlistUnderlyingEntries.containsKey(security)) {
      watchlistUnderlyingEntries.add(entry);
    }

    return entry;
  }

  private void updateDeltaEtfEquivalent() {
    setDeltaEtfEquivalent(DeltaUtil.calcEtfEquivalent(getSelectedPositionEntry(), futuresContract));
  }

  /**
   * On enabling, the observer is run once with a null event, which it ignores, so the current
   * selection is pushed at once instead of waiting for the next change.
   */
  private void updateLinkToGlobalSymbolState() {
    if (activeTraderPreference.isLinkToGlobalSymbol()) {
      if (!linkToSelectedSecurityManagerAdded) {
        this.addObserver(Property.selectedUnderlyingSecurity, linkToSelectedSecurityManagerObserver);
        linkToSelectedSecurityManagerObserver.observe(null);
        linkToSelectedSecurityManagerAdded = true;
      }
    } else {
      if (linkToSelectedSecurityManagerAdded) {
        this.removeObserver(Property.selectedUnderlyingSecurity, linkToSelectedSecurityManagerObserver);
        linkToSelectedSecurityManagerAdded = false;
      }
    }
  }

  /**
   * Resolves the stock position, drops an order being edited for a different underlying, then
   * takes the working orders from the watchlist entry. With no selection or no entry, the
   * corresponding values are cleared.
   */
  private void updateSelectedPositionEntry() {
    Security selectedUnderlyingSecurity = getSelectedUnderlyingSecurity();
    if (selectedUnderlyingSecurity == null) {
      setSelectedPositionEntry(null);
      return;
    }

    setSelectedPositionEntry(findSelectedPositionEntry(selectedUnderlyingSecurity));
    OrderEntry editOrder = getOrderEntry();
    if ((editOrder != null) && !selectedUnderlyingSecurity.equals(editOrder.getUnderlyingSecurity())) {
      setOrderEntry(null);
    }

    ActiveTraderUnderlyingEntry underlyingEntry = watchlistUnderlyingEntries.findByKey(selectedUnderlyingSecurity);
    if (underlyingEntry == null) {
      setWorkingStopOrderStatuses(null);
      setWorkingLimitOrderStatuses(null);
      setWorkingOrderStatuses(null);
      return;
    }

    // Stop and limit arrays are set before the event-firing working-orders setter, so observers of
    // workingOrderStatuses read matching stop and limit arrays.
    setWorkingStopOrderStatuses(underlyingEntry.getWorkingStopOrders());
    setWorkingLimitOrderStatuses(underlyingEntry.getWorkingLimitOrders());
    setWorkingOrderStatuses(underlyingEntry.getWorkingOrders());
  }

  /**
   * Looks up a {@link PositionEntry} from the current {@link Account}.
   *
   * @param security The Security from which to find the PositionEntry
   * @return The PositionEntry associated with that security, null if none found.
   */
  public PositionEntry findSelectedPositionEntry(Security security) {
    Account currentAccount = tradeSession.getCurrentAccount();
    if (currentAccount == null) {
      return null;
    }
    UnderlyingPositionEntries entries = currentAccount.getUnderlyingPositionsMap().findByKey(security);
    return entries == null ? null : entries.getStock();
  }

  public double getDeltaEtfEquivalent() {
    return deltaEtfEquivalent;
  }

  public OrderStatus getEditOrderStatus() {
    return editOrderStatus;
  }

  public FuturesContract getFuturesContract() {
    return futuresContract;
  }

  public ActiveTraderOrderEntryMutator getMutator() {
    return mutator;
  }

  public OrderEntry getOrderEntry() {
    return orderEntry;
  }

  public ActiveTraderOrderEntryHelper getOrderEntryHelper() {
    return orderEntryHelper;
  }

  public OrderEntryLeg getOrderEntryLeg() {
    return orderEntryLeg;
  }

  public int getPriceOffsetMultiplier() {
    return priceOffsetMultiplier;
  }

  public PriceStepConfig getPriceStepConfig() {
    return priceStepConfig;
  }

  public int getPriceStepMultiplier() {
    return priceStepMultiplier;
  }

  public ActiveTraderPricingState getPricingState() {
    return pricingState;
  }

  public int getQuantityStep() {
    return quantityStep;
  }

  public PositionEntry getSelectedPositionEntry() {
    return selectedPositionEntry;
  }

  /**
   * Uses the futures or stock default for the current selection; a null selection gets the stock
   * default.
   */
  public int getSelectedSecurityDefaultPriceOffset() {
    return getDefaultPriceOffset(getSelectedUnderlyingSecurity());
  }

  public UnderlyingQuote getSelectedUnderlyingQuote() {
    return selectedUnderlyingQuote;
  }

  public Security getSelectedUnderlyingSecurity() {
    return selectedUnderlyingSecurity;
  }

  public Watchlist getSelectedWatchlist() {
    return selectedWatchlist;
  }

  /**
   * Returns the entries of the securities in the selected {@link Watchlist}, keyed by Security.
   *
   * @return The entries of the selected watchlist.
   */
  public ArrayProxyMap<Security, ActiveTraderUnderlyingEntry> getUnderlyingEntries() {
    return watchlistUnderlyingEntries;
  }

  /**
   * Returns the current working LIMIT orders for the current, active underlying security.
   *
   * @return The current working orders.
   */
  public BouleArray<OrderStatus> getWorkingLimitOrderStatuses() {
    return workingLimitOrderStatuses;
  }

  /**
   * Returns the result of the working-only filter over the watchlist entries.
   *
   * @return The filtered ActiveTraderUnderlyingEntries.
   */
  public BouleArray<ActiveTraderUnderlyingEntry> getWorkingOnlySource() {
    // Gives the filter's current result; that result follows the watchlist entries only while
    // showWorkingOnly is on.
    return workingOnlyFilter.getResult();
  }

  /**
   * Returns the current working orders for the current, active underlying security.
   *
   * @return The current working orders.
   */
  public BouleArray<OrderStatus> getWorkingOrderStatuses() {
    return workingOrderStatuses;
  }

  /**
   * Returns the current working STOP orders for the current, active underlying security.
   *
   * @return The current working orders.
   */
  public BouleArray<OrderStatus> getWorkingStopOrderStatuses() {
    return workingStopOrderStatuses;
  }

  public ActiveTraderZoomLevel getZoomLevel() {
    return zoomLevel;
  }

  public boolean isShowWorkingOnly() {
    return showWorkingOnly;
  }

  public boolean isUnderlyingTradable() {
    return isUnderlyingTradable;
  }

  /**
   * Lookup only; never creates an entry.
   */
  ActiveTraderUnderlyingEntry lookupAccountEntry(Security security) {
    return accountUnderlyingEntries.findByKey(security);
  }

  /**
   * A new entry starts with the quote returned by quoteService for that security, and that quote
   * is released on the next account change.
   */
  ActiveTraderUnderlyingEntry lookupAccountEntryOrCreate(Security security) {
    ActiveTraderUnderlyingEntry entry = accountUnderlyingEntries.findByKey(security);
    if (entry == null) {
      entry = new ActiveTraderUnderlyingEntry(security, quoteService.getQuote(security));
      accountUnderlyingEntries.add(entry);
    }

    return entry;
  }

  public FuturesContract lookupFuturesContract(Security security) {
    return FuturesContract.lookupContract(security);
  }

  /**
   * Schedules an update of the selected position entry and working orders on the run loop.
   */
  void scheduleUpdateSelectedPositionEntry() {
    // Requests within one run-loop turn collapse into a single pass.
    updateSelectedPositionEntry.schedule();
  }

  public void setDeltaEtfEquivalent(double next) {
    ChangeEvent event = willTrigger(Property.deltaEtfEquivalent, deltaEtfEquivalent, next);
    deltaEtfEquivalent = next;
    trigger(event);
  }

  /**
   * Fires no change event.
   */
  public void setEditOrderStatus(OrderStatus next) {
    editOrderStatus = next;
  }

  public void setFuturesContract(FuturesContract next) {
    ChangeEvent event = willTrigger(Property.futuresContract, futuresContract, next);
    futuresContract = next;
    trigger(event);
  }

  /**
   * Clearing the order also clears editOrderStatus before the event fires, so observers see both
   * cleared together.
   */
  public void setOrderEntry(OrderEntry next) {
    ChangeEvent event = willTrigger(Property.orderEntry, this.orderEntry, next);
    this.orderEntry = next;
    if (next == null) {
      this.editOrderStatus = null;
    }

    trigger(event);
  }

  /**
   * Only persists the multiplier, and only with the safety on; the current priceOffsetMultiplier
   * is left unchanged.
   */
  public void setPreferredPriceOffsetMultiplier(int multiplier) {
    Security security = getSelectedUnderlyingSecurity();
    ActiveTraderUnderlyingPreference underlyingPreference = activeTraderPreference.getUnderlyingPreference(security);
    if (orderEntryHelper.isSafetyOn()) {
      underlyingPreference.setPriceOffsetMultiplier(multiplier);
    }
  }

  /**
   * Safety off gives 0. Safety on with a stored value gives that value, and with none stored it
   * gives the default for the selected security, not for the security the preference came from.
   */
  private void setPriceOffsetMultiplier(ActiveTraderUnderlyingPreference underlyingPreference) {
    Integer multiplier;
    if (orderEntryHelper.isSafetyOn()) {
      multiplier = underlyingPreference.getPriceOffsetMultiplier();
    } else {
      multiplier = ActiveTraderUnderlyingEntryManager.NO_PRICE_OFFSET;
    }

    setPriceOffsetMultiplier(multiplier == null ? getSelectedSecurityDefaultPriceOffset() : multiplier);
  }

  /**
   * 0 is allowed and means no offset; a negative value throws before any event is built.
   */
  public void setPriceOffsetMultiplier(int next) {
    if (next < 0) {
      throw new IllegalArgumentException("priceOffsetMultiplier must be >= 0");
    }

    ChangeEvent event = willTrigger(Property.priceOffsetMultiplier, priceOffsetMultiplier, next);
    priceOffsetMultiplier = next;
    trigger(event);
  }

  /**
   * The multiplier must be at least 1; lower values throw.
   */
  public void setPriceStepMultiplier(int next) {
    if (next < 1) {
      throw new IllegalArgumentException("priceStepMultiplier must be >= 1");
    }

    ChangeEvent event = willTrigger(Property.priceStepMultiplier, priceStepMultiplier, next);
    priceStepMultiplier = next;
    trigger(event);
  }

  /**
   * No range check is applied to the quantity step.
   */
  public void setQuantityStep(int next) {
    ChangeEvent event = willTrigger(Property.quantityStep, quantityStep, next);
    this.quantityStep = next;
    trigger(event);
  }

  /**
   * The equality check runs on the security as passed, before translation. A futures security
   * whose root symbol equals its symbol is replaced by its mapped security.
   */
  public void setSelectedUnderlyingSecurity(Security next) {
    if (Objects.equals(selectedUnderlyingSecurity, next)) {
      return;
    }

    if (next != null && next.getAssetType().isFutures()) {
      if (next.getRootSymbol().equals(next.getSymbol())) {
        next = translate(next);
      }
    }

    ChangeEvent event = willTrigger(Property.selectedUnderlyingSecurity, selectedUnderlyingSecurity, next);
    selectedUnderlyingSecurity = next;
    trigger(event);
  }

  /**
   * tearDownSelectedWatchlist must run before the field changes, since it acts on the outgoing
   * watchlist. Setup runs after, and observers fire last, when the new map is already filled.
   */
  public void setSelectedWatchlist(Watchlist watchlist) {
    ChangeEvent event = willTrigger(Property.selectedWatchlist, selectedWatchlist, watchlist);
    tearDownSelectedWatchlist();
    selectedWatchlist = watchlist;
    setupSelectedWatchlist();
    trigger(event);
  }

  /**
   * A repeat of the current flag fires no event.
   */
  public void setShowWorkingOnly(boolean showWorkingOnly) {
    if (this.showWorkingOnly == showWorkingOnly) {
      return;
    }

    ChangeEvent event = willTrigger(Property.showWorkingOnly, this.showWorkingOnly, showWorkingOnly);
    this.showWorkingOnly = showWorkingOnly;
    trigger(event);
  }

  public void setWorkingLimitOrderStatuses(BouleArray<OrderStatus> workingLimitOrderStatuses) {
    this.workingLimitOrderStatuses = workingLimitOrderStatuses;
  }

  public void setWorkingStopOrderStatuses(BouleArray<OrderStatus> workingStopOrderStatuses) {
    this.workingStopOrderStatuses = workingStopOrderStatuses;
  }

  public void setZoomLevel(ActiveTraderZoomLevel zoomLevel) {
    ChangeEvent event = willTrigger(Property.zoomLevel, this.zoomLevel, zoomLevel);
    this.zoomLevel = zoomLevel;
    trigger(event);
  }

  /**
   * Detaches the watchlist observer and stops the working-only filter after the base teardown.
   */
  @Override
  public void tearDown() {
    super.tearDown();

    watchlistObserver.setSource(null, true);
    workingOnlyFilter.stop();
  }

  /**
   * Maps a Security onto the Security that {@link FuturesContract} associates with it, so that entries are keyed by
   * the mapped Security.
   *
   * @param security The Security to map.
   * @return The mapped Security.
   */
  Security translate(Security security) {
    return FuturesContract.lookupMappedSecurity(security);
  }
}
