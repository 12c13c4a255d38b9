/*
 * Keeps the row model of an options table, one list of expiration header rows and their strike
 * rows, plus the state around it: expanded and focused expirations, rows that carry legs of the
 * current order, and earnings and dividend marker positions. Debounced run-loop updaters rebuild
 * the rows when the expiration ranges or the strike order change. They remap order legs to rows
 * when rows or legs change, and they recompute the marker indices. Another debounce follows the
 * order's option legs and asks for focus on one of them. loadAndBindToPreference copies stored
 * preferences in and binds them, returning a TearDownable that releases those bindings.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleIntegerReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BaseBouleArrayAdapter;
import com.cylania.boule.util.BouleUtil;
import com.cylania.boule.util.FilteringBouleArrayAdapter;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.UnderlyingUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ImmutableList;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.ListUtil;
import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOptionQuote;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.ProTableTradingColumnType;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.preferences.ProTablePreferences;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderentry.util.StockLegHelper;
import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;

/**
 * Dagger's Reusable scope lets the injector hand out a cached instance without promising a single
 * one; BouleObject supplies the keyed property notification and the registerForTearDown hooks used
 * below.
 */
@Reusable
public class ProTableManager extends BouleObject {

    /**
     * Keys that name each observable property in change events; rowEntriesUpdater, for example,
     * listens on Property.strikePricesAscending to rebuild rows.
     */
    public enum Property implements Key {
        strikePricesAscending,
        focusedOptionExpiration,
        customQuoteFieldOne,
        customQuoteFieldTwo,
        customQuoteFieldThree,
        customQuoteFieldFour,
        earningsIndex,
        dividendsIndex,
        customQuoteColumns,
        ;
    }

    /**
     * Immutable, ordered list mixing plain, option-specific and direction-aware quote fields;
     * being static, it is readable without an instance.
     */
    public static final List<UiBouleBaseField<?, ? extends Quote>> QUOTE_FIELDS = ImmutableList.<UiBouleBaseField<?, ? extends Quote>>of(
            UiQuote.MID_PRICE,
            UiOptionQuote.DELTA,
            UiOptionQuote.THETA,
            UiOptionQuote.GAMMA,
            UiOptionQuote.VEGA,
            UiOptionQuote.OPEN_INTEREST,
            UiQuote.VOLUME,
            UiOptionQuote.PROB_ITM,
            UiOptionQuote.PROB_OTM,
            UiOptionQuote.PROB_TOUCH,
            UiOptionQuote.IMPLIED_VOLATILITY,
            UiOptionQuote.INTRINSIC,
            UiOptionQuote.EXTRINSIC,
            UiOptionQuote.THEO_PRICE,
            UiQuoteDirection.LAST_PRICE,
            UiQuote.OPEN,
            UiQuoteDirection.NET_CHANGE,
            UiQuote.BID_SIZE,
            UiQuote.ASK_SIZE,
            UiQuote.DAY_HIGH,
            UiQuote.DAY_LOW,
            UiOptionQuote.RATE_OF_RETURN);

    /**
     * Expirations expanded since the last row rebuild, in the order expand added them; every
     * rebuild clears it first, and determineExpirationEntryToScrollTo falls back to its last
     * element.
     */
    private final BouleArray<ProTableExpirationEntry> expandedExpirations = new ArrayProxy<>(10);
    /**
     * Table rows in display order. findStrikeEntry and findExpirationEntry binary-search this
     * list, so it must stay sorted by expiration date, each header ahead of its strikes, strikes
     * ordered as strikePricesAscending says.
     */
    private final BouleArray<ProTableRowEntry> rowEntries = new ArrayProxy<>();
    /**
     * Pairs of row index and order leg, replaced as a whole by updateSelectedOrderEntryLegs.
     */
    private final BouleArray<ProTableOrderEntryLeg> selectedOrderEntryLegs = new ArrayProxy<>();
    /**
     * Defaults to ascending; a change schedules a row rebuild and flips the strike comparison in
     * findStrikeEntry.
     */
    private final BouleBooleanProperty strikePricesAscending = new BouleBooleanProperty(this, Property.strikePricesAscending, true);
    /**
     * Null until expand or setFocusedOptionExpiration sets it.
     */
    private final BouleProperty<OptionExpiration> focusedOptionExpiration = new BouleProperty<>(this, Property.focusedOptionExpiration, null);
    /**
     * The four custom quote slots start on volume and the three probability fields;
     * loadAndBindToPreference overwrites them with stored values.
     */
    private final BouleProperty<UiBouleBaseField<?, ? extends Quote>> customQuoteFieldOne = new BouleProperty<>(this, Property.customQuoteFieldOne, UiQuote.VOLUME);
    private final BouleProperty<UiBouleBaseField<?, ? extends Quote>> customQuoteFieldTwo = new BouleProperty<>(this, Property.customQuoteFieldTwo, UiOptionQuote.PROB_ITM);
    private final BouleProperty<UiBouleBaseField<?, ? extends Quote>> customQuoteFieldThree = new BouleProperty<>(this, Property.customQuoteFieldThree, UiOptionQuote.PROB_OTM);
    private final BouleProperty<UiBouleBaseField<?, ? extends Quote>> customQuoteFieldFour = new BouleProperty<>(this, Property.customQuoteFieldFour, UiOptionQuote.PROB_TOUCH);
    /**
     * Has no initial value, so it holds no column list until a setter or loadAndBindToPreference
     * fills it.
     */
    private final BouleProperty<List<ProTableTradingColumnType>> customQuoteColumns = new BouleProperty<>(this, Property.customQuoteColumns);
    /**
     * Row indices the date indicator adapters report for earnings and dividends, written only by
     * updateDateIndicatorIndices.
     */
    private final BouleIntegerProperty earningsIndex = new BouleIntegerProperty(this, Property.earningsIndex);
    private final BouleIntegerProperty dividendsIndex = new BouleIntegerProperty(this, Property.dividendsIndex);

    /**
     * Header rows keyed by expiration, replaced rather than mutated on each non-empty rebuild;
     * every map it holds is unmodifiable.
     */
    private Map<OptionExpiration, ProTableExpirationEntry> expirationEntryMap = Collections.emptyMap();

    private final RunLoop runLoop;
    final UnifiedAccountsManager unifiedAccountsManager;
    private final OrderEntryManager orderEntryManager;
    private final QuoteService quoteService;
    private final TableExpirationRangeState expirationRangeState;
    private final OrderEntryLoadingState loadingState;
    private final OrderEntryFocusManager orderEntryFocusManager;
    private final ProTableExpirationOverlayFactory expirationOverlayFactory;
    private final BouleColumnTextBundleFactory columnTextBundleFactory;
    private final DateIndicatorModelAdapter.Earnings earningsDateIndicatorAdapter;
    private final DateIndicatorModelAdapter.Dividends dividendsDateIndicatorAdapter;
    private final OptionExpirationDetailDataFactory optionExpirationDetailDataFactory;
    private final ProTableOptionSideFilterState proTableOptionSideFilterState;
    /**
     * Position entries narrowed to underlying-like ones; validPositionEntriesBinding swaps its
     * source whenever the account manager's valid position list changes.
     */
    private final FilteringBouleArrayAdapter<PositionEntry> stockPositionEntries;
    private final Observer<ChangeEvent> validPositionEntriesBinding;
    /**
     * Working order legs narrowed to underlying-like ones; its source is set once in the
     * constructor and not rebound.
     */
    private final FilteringBouleArrayAdapter<OrderStatusLeg> workingStockLegs;
    /**
     * Coalesces bursts of order-entry and structure changes into one followOptionLeg run.
     */
    private final Debounce optionLegFollower;
    private final RunLoopUpdater rowEntriesUpdater;
    private final RunLoopUpdater selectedOrderEntryLegsUpdater;
    private final RunLoopUpdater dateIndicatorIndicesUpdater;
    /**
     * Column choices sorted by title once at construction; the getter returns this same list
     * afterward.
     */
    private final List<ProTableTradingColumnType> sortedSelectableColumns;

    /**
     * Wires collaborators and registers listeners whose removal is tied to this object's teardown.
     * The row updater and the selected-legs updater are scheduled at once; the date indicator
     * updater is not, and first runs when rows or indicator dates change.
     */
    @Inject
    public ProTableManager(RunLoop runLoop,
                           UnifiedAccountsManager unifiedAccountsManager,
                           OrderEntryManager orderEntryManager,
                           QuoteService quoteService,
                           TableExpirationRangeState expirationRangeState,
                           OrderEntryLoadingState loadingState,
                           OrderEntryFocusManager orderEntryFocusManager,
                           ProTableExpirationOverlayFactory expirationOverlayFactory,
                           BouleColumnTextBundleFactory columnTextBundleFactory,
                           StructureChangedTracker structureChangedTracker,
                           DateIndicatorModelAdapter.Earnings earningsDateIndicatorAdapter,
                           DateIndicatorModelAdapter.Dividends dividendsDateIndicatorAdapter,
                           OptionExpirationDetailDataFactory optionExpirationDetailDataFactory,
                           ProTableOptionSideFilterState proTableOptionSideFilterState) {
        this.runLoop = runLoop;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.orderEntryManager = orderEntryManager;
        this.quoteService = quoteService;
        this.expirationRangeState = expirationRangeState;
        this.loadingState = loadingState;
        this.orderEntryFocusManager = orderEntryFocusManager;
        this.expirationOverlayFactory = expirationOverlayFactory;
        this.columnTextBundleFactory = columnTextBundleFactory;
        this.earningsDateIndicatorAdapter = earningsDateIndicatorAdapter;
        this.dividendsDateIndicatorAdapter = dividendsDateIndicatorAdapter;
        this.optionExpirationDetailDataFactory = optionExpirationDetailDataFactory;
        this.proTableOptionSideFilterState = proTableOptionSideFilterState;

        // Keeps only entries for which isUnderlyingLike is true.
        stockPositionEntries = new FilteringBouleArrayAdapter<>(SecurityEntry::isUnderlyingLike);
        // Binds the filter's source to the valid position entries, so replacing that list on the
        // account manager re-feeds the filter.
        validPositionEntriesBinding = BouleUtil.bind(unifiedAccountsManager, UnifiedAccountsManager.Property.validPositionEntries, UnifiedAccountsManager::getValidPositionEntries, stockPositionEntries::setSourceArray);
        workingStockLegs = new FilteringBouleArrayAdapter<>(SecurityEntry::isUnderlyingLike);
        // Set once, so a later replacement of the account manager's working legs array is not
        // picked up here.
        workingStockLegs.setSourceArray(unifiedAccountsManager.getWorkingOrderStatusLegs());

        optionLegFollower = runLoop.debounce(33, this::followOptionLeg);
        registerForTearDown(optionLegFollower::tearDown);
        // A new order entry reschedules the follower instead of following at once, so rapid edits
        // lead to one focus request.
        registerForTearDown(orderEntryManager.orderEntryProperty().addSimpleListener((oe) -> optionLegFollower.schedule()));

        // Only expiration-date or strike-price structure changes reschedule the follower; the
        // observer is removed on teardown.
        final Observer<StructureChangedEvent> structureChangeObserver = structureChangedTracker.addObserver(event -> {
            if (event.contains(StructureChangedEvent.ChangeType.ExpirationDate) ||
                    event.contains(StructureChangedEvent.ChangeType.StrikePrice)) {
                optionLegFollower.schedule();
            }
        });
        registerForTearDown(() -> structureChangedTracker.removeObserver(structureChangeObserver));

        // Rebuilds rows when the expiration ranges or the strike order change.
        rowEntriesUpdater = RunLoopUpdater.wrap(runLoop.debounce(33, this::updateProTableRowEntries))
                .on(expirationRangeState, TableExpirationRangeState.Property.expirationRanges)
                .on(this, Property.strikePricesAscending);
        // Scheduled once so rows are built even if neither source changes after construction.
        rowEntriesUpdater.schedule();
        registerForTearDown(rowEntriesUpdater);

        // Remaps legs to rows when either the rows or the order's sorted legs change; scheduled at
        // once for the initial mapping.
        selectedOrderEntryLegsUpdater = RunLoopUpdater.wrap(runLoop.debounce(33, this::updateSelectedOrderEntryLegs))
                .on(rowEntries)
                .on(orderEntryManager.getSortedLegs());
        selectedOrderEntryLegsUpdater.schedule();
        registerForTearDown(selectedOrderEntryLegsUpdater);

        dateIndicatorIndicesUpdater = RunLoopUpdater.wrap(runLoop.debounce(33, this::updateDateIndicatorIndices))
                .on(rowEntries)
                .on(dividendsDateIndicatorAdapter.indicatorHappensAtFormattedProperty())
                .on(earningsDateIndicatorAdapter.indicatorHappensAtFormattedProperty());
        registerForTearDown(dateIndicatorIndicesUpdater);

        // Must follow the assignment of columnTextBundleFactory, since the sort reads titles
        // through it.
        sortedSelectableColumns = sortSelectableColumns();
    }

    /**
     * Maps expiration to header for every ProTableExpirationEntry, ignoring strike rows; an empty
     * list gives the shared empty map. Collectors.toMap throws IllegalStateException if two
     * headers share an expiration.
     */
    static Map<OptionExpiration, ProTableExpirationEntry> buildExpirationHeaders(List<ProTableRowEntry> rowEntries) {
        if (CollectionUtil.isNotEmpty(rowEntries)) {
            return Collections.unmodifiableMap(rowEntries.stream()
                    .filter(row -> row instanceof ProTableExpirationEntry)
                    .map(row -> (ProTableExpirationEntry) row)
                    .collect(Collectors.toMap(
                            ProTableRowEntry::getExpiration,
                            Function.identity()
                    )));
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Returns the expirations expanded among the current rows, in row order, so a rebuild can
     * re-expand them. Both lists must be non-empty and share an underlying; otherwise, as after a
     * symbol switch, the result is empty and the new rows start collapsed.
     */
    static List<OptionExpiration> detectCurrentExpandedExpirations(List<ProTableRowEntry> currentRowEntries, List<ProTableRowEntry> newRowEntries) {
        if (CollectionUtil.isNotEmpty(currentRowEntries) && CollectionUtil.isNotEmpty(newRowEntries) && isSameUnderlying(currentRowEntries, newRowEntries)) {
            return currentRowEntries.stream()
                    // Keep only the expiration entries
                    .flatMap(entry -> entry instanceof ProTableExpirationEntry ?
                            Stream.of((ProTableExpirationEntry) entry) :
                            Stream.empty())
                    // Look for those that are expanded.
                    .filter(ProTableExpirationEntry::isExpanded)
                    // Get the expiration
                    .map(ProTableExpirationEntry::getExpiration)
                    // Collect and return a list.
                    .collect(Collectors.toList());
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Asks the adapter for the row whose expiration date lies closest to its indicator date, keyed
     * on each row's expiration date.
     */
    private int findClosestExpirationIndex(DateIndicatorModelAdapter adapter) {
        return adapter.findClosestExpiration(rowEntries, Integer.MIN_VALUE, ProTableRowEntry::getExpirationDate);
    }

    /**
     * Binary search with a null key: the comparator ignores its second argument and compares each
     * probed row's expiration date with the query's. On an equal date a header returns 0 and a
     * strike row 1, steering left toward the header before its strikes. Example, rows [H(Jan),
     * S(Jan,100), S(Jan,105), H(Feb)] and a January query: mid 1 is a strike, giving 1, so high
     * becomes 0; mid 0 is the header, giving 0, so 0 is returned. With no header for the date the
     * result is negative.
     */
    private int findExpirationEntry(SecurityEntry queryInstrument, BouleArray<ProTableRowEntry> rowEntries) {
        return Collections.binarySearch(
                rowEntries,
                null,
                new Comparator() {
                    // Collections.binarySearch passes the probed element first, so o1 is always a
                    // row and o2 the null key.
                    @Override
                    public int compare(Object o1, Object o2) {
                        final ProTableRowEntry row1 = (ProTableRowEntry) o1;
                        int expirationDateCompare = row1.getExpirationDate().compareTo(queryInstrument.getExpirationDate());
                        if (expirationDateCompare != 0) {
                            return expirationDateCompare;
                        } else if (row1 instanceof ProTableExpirationEntry) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                }
        );
    }

    /**
     * Same null-key search, but on an equal date a non-strike row returns -1, moving the search
     * right past the header into the strikes, which compare by price, negated when strikes run
     * descending. Example, ascending rows [H(Jan), S(100), S(105), S(110)] and a January 105
     * query: mid 1 is 100, below 105, so low becomes 2; mid 2 is 105, so 2 is returned. With no
     * strike row at that date and price the result is negative.
     */
    private int findStrikeEntry(SecurityEntry queryInstrument, BouleArray<ProTableRowEntry> rowEntries) {
        return Collections.binarySearch(
                rowEntries,
                null,
                new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        final ProTableRowEntry row1 = (ProTableRowEntry) o1;
                        int expirationDateCompare = row1.getExpirationDate().compareTo(queryInstrument.getExpirationDate());
                        if (expirationDateCompare != 0) {
                            return expirationDateCompare;
                        } else if (!(row1 instanceof ProTableStrikeEntry)) {
                            return -1;
                        }
                        // Double.compare treats prices as equal only when exactly equal.
                        final int strikePriceCompare = Double.compare(((ProTableStrikeEntry) row1).getOptionStrike().getStrikePrice(), queryInstrument.getStrikePrice());
                        return isStrikePricesAscending() ?
                                strikePriceCompare :
                                -strikePriceCompare;
                    }
                }
        );
    }

    /**
     * Compares the underlying of the call security on the first strike of each list's first row.
     * Both lists must be non-empty and that expiration must have a strike, or get(0) throws
     * IndexOutOfBoundsException; detectCurrentExpandedExpirations checks emptiness before calling.
     */
    static boolean isSameUnderlying(List<ProTableRowEntry> list1, List<ProTableRowEntry> list2) {
        final ProTableRowEntry firstEntry1 = list1.get(0);
        final ProTableRowEntry firstEntry2 = list2.get(0);
        return UnderlyingUtil.isSameUnderlying(
                firstEntry1.getExpiration()
                        .getStrikes()
                        .get(0)
                        .getCallSecurity()
                        .getUnderlyingSecurity(),
                firstEntry2.getExpiration()
                        .getStrikes()
                        .get(0)
                        .getCallSecurity()
                        .getUnderlyingSecurity()
        );
    }

    /**
     * Writes through the integer property so observers of dividendsIndexProperty are notified;
     * setEarningsIndex below does the same for earnings.
     */
    private void setDividendsIndex(int dividendsIndex) {
        this.dividendsIndex.setValue(dividendsIndex);
    }

    private void setEarningsIndex(Integer earningsIndex) {
        this.earningsIndex.setValue(earningsIndex);
    }

    /**
     * Every column type except ASK and BID, ordered by the descriptive title each column's field
     * resolves to through columnTextBundleFactory.
     */
    private List<ProTableTradingColumnType> sortSelectableColumns() {
        final List<ProTableTradingColumnType> list = Arrays.asList(ProTableTradingColumnType.values())
                .stream()
                .filter(column -> column != ProTableTradingColumnType.ASK && column != ProTableTradingColumnType.BID)
                .collect(Collectors.toList());
        Collections.sort(list, (o1, o2) -> ProTableTradingColumnType.findTitleByBouleField(columnTextBundleFactory, o1.getBouleField()).getTitle(TitleType.DESCRIPTIVE)
                .compareTo(
                        ProTableTradingColumnType.findTitleByBouleField(columnTextBundleFactory, o2.getBouleField()).getTitle(TitleType.DESCRIPTIVE)
                )
        );
        return list;
    }

    /**
     * Recomputes both marker indices from the current rows; neither result depends on the other.
     */
    private void updateDateIndicatorIndices() {
        setEarningsIndex(findClosestExpirationIndex(earningsDateIndicatorAdapter));
        setDividendsIndex(findClosestExpirationIndex(dividendsDateIndicatorAdapter));
    }

    /**
     * Walks rows by index, skipping headers, and for each strike row looks up an order leg for the
     * call and then the put security. A strike with both yields two pairs sharing one index, call
     * first; legs without a strike row in the list are left out. Example: rows [H, S100, S105]
     * with a call leg at 105 give one pair (2, leg). The result is applied with one setAll.
     */
    private void updateSelectedOrderEntryLegs() {
        List<ProTableRowEntry> rowEntries = getRowEntries();
        ArrayProxy<OrderEntryLeg> orderEntryLegs = orderEntryManager.getSortedLegs();
        final List<ProTableOrderEntryLeg> legs = new ArrayList<>();

        ListIterator<ProTableRowEntry> listIterator = rowEntries.listIterator();
        while (listIterator.hasNext()) {
            // nextIndex is read before next() so the index belongs to the row just fetched.
            int index = listIterator.nextIndex();
            ProTableRowEntry proTableRowEntry = listIterator.next();
            if (!(proTableRowEntry instanceof ProTableStrikeEntry)) {
                continue;
            }

            ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) proTableRowEntry;
            OptionStrike optionStrike = strikeEntry.getOptionStrike();

            OrderEntryLeg callLeg = SecurityEntriesUtil.getEntryForSecurity(orderEntryLegs, optionStrike.getCallSecurity());

            if (callLeg != null) {
                legs.add(new ProTableOrderEntryLeg(index, callLeg));
            }

            OrderEntryLeg putLeg = SecurityEntriesUtil.getEntryForSecurity(orderEntryLegs, optionStrike.getPutSecurity());

            if (putLeg != null) {
                legs.add(new ProTableOrderEntryLeg(index, putLeg));
            }
        }

        selectedOrderEntryLegs.setAll(legs);
    }

    ProTableExpirationOverlay createExpirationOverlay(ProTableExpirationEntry expirationEntry) {
        return expirationOverlayFactory.create(expirationEntry);
    }

    /**
     * Pairs the header's expiration with the underlying quote stored on that header, which for
     * futures can differ from the loading state's quote.
     */
    OptionExpirationDetailData createOptionExpirationDetailData(ProTableExpirationEntry expirationEntry) {
        return optionExpirationDetailDataFactory.create(expirationEntry.getExpiration(), expirationEntry.getUnderlyingQuote());
    }

    /**
     * Builds one header row per expiration range and no strike rows; returns null while ranges are
     * unavailable, which the rebuild treats like an empty result.
     */
    protected List<ProTableRowEntry> createRowEntries() {
        final OptionExpirationRanges firstExpirationRanges = expirationRangeState.getExpirationRanges();
        if (firstExpirationRanges == null) {
            return null;
        }
        final List<ProTableRowEntry> rowEntries = new ArrayList<>(firstExpirationRanges.getMaxRowCount());
        Security activeUnderlying = loadingState.getUnderlyingSecurity();
        // Futures expirations may belong to different underlyings, each with its own quote
        if (activeUnderlying.getAssetType().isFutures()) {
            Security currentUnderlying = activeUnderlying;
            UnderlyingQuote currentQuote = loadingState.getUnderlyingQuote();
            // Starts true so the very first header is flagged whether or not its underlying
            // matches the active one.
            boolean creatingFirstOfUnderlying = true;
            for (OptionExpirationRange range : firstExpirationRanges) {
                Security newUnderlying = range.getOptionExpiration().getUnderlyingSecurity();
                if (!currentUnderlying.equals(newUnderlying)) {
                    // Set the new underlying and the new quote.
                    currentUnderlying = newUnderlying;
                    // Casts to UnderlyingQuote, so quoteService must return that type for an
                    // underlying security.
                    currentQuote = (UnderlyingQuote) quoteService.getQuote(currentUnderlying);
                    creatingFirstOfUnderlying = true;
                }
                rowEntries.add(new ProTableExpirationEntry(this, range, currentQuote, creatingFirstOfUnderlying));
                creatingFirstOfUnderlying = false;
            }
        } else {
            // One underlying for the whole table, so every header shares the loading state's quote
            // and the flag is false.
            UnderlyingQuote currentQuote = loadingState.getUnderlyingQuote();
            firstExpirationRanges.getExpirationRanges().stream()
                    .map(expirationRange -> new ProTableExpirationEntry(this, expirationRange, currentQuote, false))
                    .forEach(rowEntries::add);
        }
        return rowEntries;
    }

    public BouleProperty<List<ProTableTradingColumnType>> customQuoteColumnsProperty() {
        return customQuoteColumns;
    }

    public BouleProperty<UiBouleBaseField<?, ? extends Quote>> customQuoteFieldFourProperty() {
        return customQuoteFieldFour;
    }

    public BouleProperty<UiBouleBaseField<?, ? extends Quote>> customQuoteFieldOneProperty() {
        return customQuoteFieldOne;
    }

    public BouleProperty<UiBouleBaseField<?, ? extends Quote>> customQuoteFieldThreeProperty() {
        return customQuoteFieldThree;
    }

    public BouleProperty<UiBouleBaseField<?, ? extends Quote>> customQuoteFieldTwoProperty() {
        return customQuoteFieldTwo;
    }

    /**
     * Returns the expanded entry of the focused option expiration, or the last expanded entry
     * when the focused expiration is not expanded.
     */
    public ProTableExpirationEntry determineExpirationEntryToScrollTo() {
        // A null focus matches no entry, since equals on a non-null expiration returns false for
        // null, so the fallback applies.
        final OptionExpiration focusedExpiration = getFocusedOptionExpiration();
        return expandedExpirations.stream()
                // Find first expanded expiration that matches the focused expiration.
                .filter((entry) -> entry.getExpiration().equals(focusedExpiration))
                .findFirst()
                // If not found then return the last expanded one
                .orElseGet(() -> ListUtil.last(expandedExpirations));
    }

    /**
     * Prices against the loading state's underlying quote, not a per-expiration quote.
     */
    public double determinePriceOfStockLeg(OrderStatus order) {
        return StockLegHelper.determinePriceOfStockLeg(order, loadingState.getUnderlyingQuote());
    }

    public BouleIntegerReadOnlyProperty dividendsIndexProperty() {
        return dividendsIndex.getReadOnlyProperty();
    }

    public BouleIntegerReadOnlyProperty earningsIndexProperty() {
        return earningsIndex.getReadOnlyProperty();
    }

    /**
     * The added entry also becomes the fallback for determineExpirationEntryToScrollTo.
     */
    public void expand(ProTableExpirationEntry entry) {
        getExpandedExpirations().add(entry);
        setFocusedOptionExpiration(entry.getExpiration());
    }

    /**
     * Returns an option security's row index or a negative number; null, underlying-like and
     * liquidity-pool entries and an empty table give -1. A strike search comes first; on a miss
     * the expiration header is found, expanded and the strike search repeated, so this call can
     * expand a header as a side effect.
     */
    public int findIndexOf(SecurityEntry securityEntry) {
        if (securityEntry == null || securityEntry.isUnderlyingLike() || securityEntry.getAssetType().isLiquidityPool()) {
            return -1;
        }
        final BouleArray<ProTableRowEntry> rowEntries = getRowEntries();
        if (!CollectionUtil.isNotEmpty(rowEntries)) {
            return -1;
        }
        final int strikeIndex = findStrikeEntry(securityEntry, rowEntries);
        if (strikeIndex > -1) {
            return strikeIndex;
        }
        final int expirationIndex = findExpirationEntry(securityEntry, rowEntries);
        // The negative insertion point from binarySearch is returned as is, so callers should test
        // for a negative value, not for -1.
        if (expirationIndex < 0) {
            return expirationIndex;
        } else {
            final ProTableExpirationEntry expirationEntry = (ProTableExpirationEntry) rowEntries.get(expirationIndex);
            // The repeated search can succeed only if expand has put this expiration's strike rows
            // into rowEntries by the time it returns.
            expirationEntry.expand();
            // Then we can find the strike again.
            return findStrikeEntry(securityEntry, rowEntries);
        }
    }

    public BouleProperty<OptionExpiration> focusedOptionExpirationProperty() {
        return focusedOptionExpiration;
    }

    /**
     * Chooses opening option legs when any exist, otherwise all legs. When a furthest-expiration
     * entry exists among them, focus goes to the last leg of that list, not to the furthest one.
     * The leg-to-row mapping is then refreshed at once instead of waiting for its debounce.
     */
    protected void followOptionLeg() {
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        // A missing order, or one without legs, leaves focus and selection untouched.
        if (orderEntry == null) {
            return;
        }
        final List<OrderEntryLeg> legs = orderEntry.getLegs();
        if (legs.isEmpty()) {
            return;
        }

        final List<OrderEntryLeg> openingOptionLegs = SecurityEntriesUtil.getOpeningOptionLegs(legs);

        final List<OrderEntryLeg> finalLegs;
        if (!openingOptionLegs.isEmpty()) {
            finalLegs = openingOptionLegs;
        } else {
            finalLegs = legs;
        }

        final Set<?> expirationsOrdered = finalLegs.stream()
                .map(SecurityEntry::getExpirationDate)
                .collect(Collectors.toSet());

        final OrderEntryLeg furthestExpirationEntry = SecurityEntriesUtil.getFurthestExpirationEntry(finalLegs);

        if (furthestExpirationEntry != null) {
            final SecurityEntry lastItem = ListUtil.last(finalLegs);
            orderEntryFocusManager.requestSecurityEntryFocus(lastItem);
        }

        updateSelectedOrderEntryLegs();
    }

    public List<ProTableTradingColumnType> getCustomQuoteColumns() {
        return customQuoteColumns.get();
    }

    public UiBouleBaseField<?, ? extends Quote> getCustomQuoteFieldFour() {
        return customQuoteFieldFour.get();
    }

    public UiBouleBaseField<?, ? extends Quote> getCustomQuoteFieldOne() {
        return customQuoteFieldOne.get();
    }

    public UiBouleBaseField<?, ? extends Quote> getCustomQuoteFieldThree() {
        return customQuoteFieldThree.get();
    }

    public UiBouleBaseField<?, ? extends Quote> getCustomQuoteFieldTwo() {
        return customQuoteFieldTwo.get();
    }

    public DateIndicatorModelAdapter getDividendsDateIndicatorAdapter() {
        return dividendsDateIndicatorAdapter;
    }

    public int getDividendsIndex() {
        return dividendsIndex.getValue();
    }

    public DateIndicatorModelAdapter getEarningsDateIndicatorAdapter() {
        return earningsDateIndicatorAdapter;
    }

    public int getEarningsIndex() {
        return earningsIndex.getValue();
    }

    public BouleArray<ProTableExpirationEntry> getExpandedExpirations() {
        return expandedExpirations;
    }

    public Map<OptionExpiration, ProTableExpirationEntry> getExpirationEntryMap() {
        return expirationEntryMap;
    }

    /**
     * Row index of the scroll-target header plus the offset, within its range, of the strike
     * closest to the stock price. Example: header at row 4 with offset 3 gives 7. If
     * determineExpirationEntryToScrollTo yields null, -1 is returned.
     */
    public int getFocusedAtTheMoneyIndex() {
        final ProTableRowEntry proTableRowEntry = determineExpirationEntryToScrollTo();
        if (proTableRowEntry == null) {
            return -1;
        }
        return getRowEntries().indexOf(proTableRowEntry) + proTableRowEntry.getExpirationRange().getIndexClosestToStockPrice();
    }

    public OptionExpiration getFocusedOptionExpiration() {
        return focusedOptionExpiration.get();
    }

    public ProTableOptionSideFilterState getProTableOptionSideFilterState() {
        return proTableOptionSideFilterState;
    }

    public BouleArray<ProTableRowEntry> getRowEntries() {
        return rowEntries;
    }

    public BouleArray<ProTableOrderEntryLeg> getSelectedOrderEntryLegs() {
        return selectedOrderEntryLegs;
    }

    public List<ProTableTradingColumnType> getSortedSelectableColumns() {
        return sortedSelectableColumns;
    }

    /**
     * Filtered result array, which follows its source as positions change.
     */
    public BouleArray<PositionEntry> getStockPositionEntries() {
        return stockPositionEntries.getResultArray();
    }

    public TitleLookup getTitleLookup(UiBouleBaseField<?, ? extends Quote> bouleField) {
        return ProTableTradingColumnType.findTitleByBouleField(columnTextBundleFactory, bouleField);
    }

    public int getVisibleStrikesCount() {
        return expirationRangeState.getVisibleStrikesCount();
    }

    public BouleArray<OrderStatusLeg> getWorkingStockLegs() {
        return workingStockLegs.getResultArray();
    }

    /**
     * Picks a row worth scrolling to within one expiration, in priority order: a leg of the
     * current order there, the first working leg, the first position, then the strike nearest the
     * stock price. The first three go through findIndexOf, so they may expand the header and may
     * return a negative value.
     */
    public int indexOfSomethingInteresting(ProTableExpirationEntry expirationEntry) {
        final OptionExpirationDetailData expirationDetailData = expirationEntry.getExpirationDetailData();

        final OptionLegsForExpiration optionLegsForExpiration = expirationDetailData.getOptionLegsForExpiration();

        if (!optionLegsForExpiration.isEmpty()) {
            return findIndexOf(OrderEntryFocusManager.findInterestingOptionLeg(optionLegsForExpiration.getExpirationLegs()));
        }

        final BaseBouleArrayAdapter<OrderStatusLeg, OrderStatusLeg> optionWorkingLegsAdapter = expirationDetailData.getOptionWorkingLegsAdapter();

        if (!optionWorkingLegsAdapter.isEmpty()) {
            return findIndexOf(optionWorkingLegsAdapter.getResultArray().getFirstObject());
        }

        final BaseBouleArrayAdapter<PositionEntry, PositionEntry> optionPositionEntriesAdapter = expirationDetailData.getOptionPositionEntriesAdapter();

        if (!optionPositionEntriesAdapter.isEmpty()) {
            return findIndexOf(optionPositionEntriesAdapter.getResultArray().getFirstObject());
        }

        // Fallback example: header at row 10 with offset 5 gives row 15.
        final int underlyingStockPriceStrikeOffset = expirationEntry.getExpirationRange().getIndexClosestToStockPrice();

        return getRowEntries().indexOf(expirationEntry) + underlyingStockPriceStrikeOffset;
    }

    public boolean isStrikePricesAscending() {
        return strikePricesAscending.getValue();
    }

    /**
     * Copies each stored preference into its property before binding the pair, so the table starts
     * from stored values. The setters fire their own listeners, so a stored strike order differing
     * from the current one schedules a row rebuild. The returned TearDownable undoes all eight
     * bindings, the side filter state's included.
     */
    public TearDownable loadAndBindToPreference(ProTablePreferences proTablePreferences) {
        setStrikePricesAscending(proTablePreferences.strikePricesAscending.getValue());
        setVisibleStrikesCount(proTablePreferences.visibleStrikes.getValue());
        setCustomQuoteFieldOne(proTablePreferences.customQuoteFieldOne.getValue());
        setCustomQuoteFieldTwo(proTablePreferences.customQuoteFieldTwo.getValue());
        setCustomQuoteFieldThree(proTablePreferences.customQuoteFieldThree.getValue());
        setCustomQuoteFieldFour(proTablePreferences.customQuoteFieldFour.getValue());
        setCustomQuoteColumns(proTablePreferences.customQuoteColumns.getValue());
        return BouleUtil.multiTearDown(
                proTablePreferences.strikePricesAscending.bind(this.strikePricesAscending),
                proTablePreferences.visibleStrikes.bind(expirationRangeState.visibleStrikesCountProperty()),
                proTablePreferences.customQuoteFieldOne.bind(this.customQuoteFieldOne),
                proTablePreferences.customQuoteFieldTwo.bind(this.customQuoteFieldTwo),
                proTablePreferences.customQuoteFieldThree.bind(this.customQuoteFieldThree),
                proTablePreferences.customQuoteFieldFour.bind(this.customQuoteFieldFour),
                proTablePreferences.customQuoteColumns.bind(this.customQuoteColumns),
                proTableOptionSideFilterState.loadAndBindToPreferences(proTablePreferences)
        );
    }

    /**
     * Package-private path to the same debounced rebuild, so requests close together cause one
     * rebuild.
     */
    void scheduleRowEntriesUpdate() {
        rowEntriesUpdater.schedule();
    }

    public void setCustomQuoteColumns(List<ProTableTradingColumnType> customQuoteColumns) {
        this.customQuoteColumns.set(customQuoteColumns);
    }

    public void setCustomQuoteFieldFour(UiBouleBaseField<?, ? extends Quote> bouleField) {
        this.customQuoteFieldFour.set(bouleField);
    }

    public void setCustomQuoteFieldOne(UiBouleBaseField<?, ? extends Quote> bouleField) {
        this.customQuoteFieldOne.set(bouleField);
    }

    public void setCustomQuoteFieldThree(UiBouleBaseField<?, ? extends Quote> bouleField) {
        this.customQuoteFieldThree.set(bouleField);
    }

    public void setCustomQuoteFieldTwo(UiBouleBaseField<?, ? extends Quote> bouleField) {
        this.customQuoteFieldTwo.set(bouleField);
    }

    public void setFocusedOptionExpiration(OptionExpiration focusedOptionExpiration) {
        this.focusedOptionExpiration.set(focusedOptionExpiration);
    }

    public void setStrikePricesAscending(boolean strikePricesAscending) {
        this.strikePricesAscending.setValue(strikePricesAscending);
    }

    /**
     * Stored on expirationRangeState; this manager keeps no copy.
     */
    public void setVisibleStrikesCount(int visibleStrikesCount) {
        expirationRangeState.setVisibleStrikesCount(visibleStrikesCount);
    }

    public BouleBooleanProperty strikePricesAscendingProperty() {
        return strikePricesAscending;
    }

    /**
     * Runs through the debounce, so the follow happens later on the run loop, not inside this
     * call.
     */
    public void triggerFollowOptionLeg() {
        optionLegFollower.schedule();
    }

    /**
     * Rebuilds rows from the current ranges, keeping expansions when the underlying stays the
     * same. Order matters: expansion state is read from the old rows before setAll replaces them,
     * the header map is rebuilt before re-expansion looks entries up, and old rows are torn down
     * only after the new ones are in place.
     */
    protected void updateProTableRowEntries() {
        // Clear the expanded expirations as the rows are changing.
        expandedExpirations.clear();

        final List<ProTableRowEntry> newRowEntries = createRowEntries();
        if (CollectionUtil.isEmpty(newRowEntries)) {
            // Ensure that we tear down the values.
            rowEntries.forEach(BouleObject::tearDown);
            // The old rows were torn down just before, as nothing here refers to them after the
            // clear.
            rowEntries.clear();
            return;
        }

        // Now we've got our expirations.  Do we want to retain the expansion status?
        final List<OptionExpiration> currentlyExpandedExpirations = detectCurrentExpandedExpirations(rowEntries, newRowEntries);
        // Copied so the replaced rows can still be torn down after setAll.
        final List<ProTableRowEntry> oldRowEntries = new ArrayList<>(rowEntries);

        // index the expiration entries by their expiration
        expirationEntryMap = buildExpirationHeaders(newRowEntries);
        rowEntries.setAll(newRowEntries);
        // The replaced entries are torn down so their bindings do not outlive the table.
        oldRowEntries.forEach(BouleObject::tearDown);

        // Re-expand the expirations that were expanded before.
        currentlyExpandedExpirations.forEach(optionExpiration -> {
            // Looked up by expiration equality; expirations no longer present yield null and stay
            // collapsed.
            final ProTableExpirationEntry expirationHeader = expirationEntryMap.get(optionExpiration);
            if (expirationHeader != null) {
                // Expand only those that still exist.
                expirationHeader.expand();
            }
        });

        // If there's only one row and we didn't expand one via the above then lets expand the only one.
        if (currentlyExpandedExpirations.isEmpty() && newRowEntries.size() == 1) {
            // Runs only when nothing was expanded before; if earlier expansions all vanished in
            // the rebuild, that list is non-empty and the lone header stays collapsed.
            final ProTableRowEntry protableRowEntry = newRowEntries.get(0);
            if (protableRowEntry instanceof ProTableExpirationEntry) {
                ((ProTableExpirationEntry) protableRowEntry).expand();
            }
        }
    }

}
