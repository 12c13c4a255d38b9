/*
 * Keeps a portfolio risk analysis table of price-slice groups, one per account and underlying, fed
 * by positions, capital-requirement report entries and order-entry legs. Adding an entry finds or
 * creates the group for its underlying, registers the group's header and stats rows in sourceRows,
 * then hands the entry to the group. The group adds its own row, given the quote and a theoretical
 * pricing input. Removing an entry tears down its row, any emptied expiration header and any
 * emptied group, releasing quote subscriptions on the way. Changes to sourceRows or the selected
 * account trigger a debounced rebuild of the sorted rows for the selected account only. Evaluation
 * date, slice overrides, basis mode and beta quote changes push updates into every group.
 */
package tasty.ui.portfolioanalysis;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.pricing.PricingUtil;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.tw.amargination.CapitalRequirements;
import com.cylania.tw.amargination.CapitalRequirementsGroup;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.riskcalculator.RiskAnalysisCalculationRequest;
import com.cylania.tw.riskcalculator.RiskCalculatorService;
import com.cylania.tw.riskcalculator.UnderlyingCalculationRequest;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;
import com.cylania.util.DateHelper;
import com.cylania.util.ImmutableList;
import com.cylania.util.KeyAccessor;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.RequestState;
import com.cylania.util.UniqueArrayProxy;

import dagger.Lazy;
import dagger.Reusable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.StreamUtil;
import tasty.runloop.RunLoop;
import tasty.ui.position.CapitalRequirementsGroupRow;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsPositionEntryRow;
import tasty.ui.position.CapitalRequirementsRootRow;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.position.PositionRowEntryUtil;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.CsvExportable;
import tasty.ui.util.CsvUtil;

/**
 * Holds all table state itself, so every caller shares one set of groups, rows and selected
 * entries through this object.
 */
@Reusable
public class PortfolioAnalysisManager extends BouleObject implements CsvExportable {

    /**
     * Keys for the two observable properties declared at the end of the class.
     */
    public enum Property implements Key {
        evaluateAt,
        root
    }

    /**
     * Every security entry currently shown in any group, across all accounts; it is checked before
     * adding so a position is not added twice, and removeSecurity drops entries from it by
     * security.
     */
    private final UniqueArrayProxy<SecurityEntry> selectedEntries = new UniqueArrayProxy<>();

    /**
     * All rows are controlled from this location. All rows should be here.
     * Sort and filter source to UI table from this source.
     */
    private final BouleArray<BasePortfolioRiskAnalysisRowEntry> sourceRows =
            new ArrayProxy<>();
    /**
     * Carries the selected account and override settings; the selected account drives which groups
     * sortAndFilter publishes and which account most public operations act on.
     */
    private final PortfolioAnalysisTableState tableState =
            new PortfolioAnalysisTableState();

    /**
     * Ten labels from -5 to +5 with no zero entry, matching slices that sit either below or above
     * the midpoint.
     */
    public static final List<String> STRIKE_HEADERS = ImmutableList.of(
            "-5", "-4", "-3", "-2", "-1", "+1", "+2", "+3", "+4", "+5"
    );

    /**
     * @param index - column index
     * @return header text based on column index, 0-PriceSliceGroup#SLICES_COUNT, based on
     * {@link PriceSliceGroup#SLICES_COUNT_MIDPOINT}.
     * @throws IllegalArgumentException - index out of slices count
     */
    public static String getColumnHeaderText(int index) {
        // Valid indexes run from 0 to SLICES_COUNT - 1; anything else is rejected instead of
        // yielding a label.
        if (index < 0 || index > PriceSliceGroup.SLICES_COUNT - 1) {
            throw new IllegalArgumentException("Column index out of slices count range");
        }
        // Indexes below the midpoint count down toward it and the rest count up from 1; with a
        // midpoint of 5, index 0 gives "Slice 5 down", index 4 "Slice 1 down", index 5 "Slice 1
        // up" and index 9 "Slice 5 up".
        int midpoint = PriceSliceGroup.SLICES_COUNT_MIDPOINT;
        int value;
        String direction;
        if (index < midpoint) {
            value = -index + midpoint;
            direction = " down";
        } else {
            value = index + 1 - midpoint;
            direction = " up";
        }

        return NumberFormatUtil.formatInteger(new StringBuilder("Slice "), value)
                .append(direction)
                .toString();
    }

    private final RunLoop runLoop;

    private final QuoteService quoteService;
    private final RiskCalculatorService riskCalculatorService;

    private final OrderEntryManager orderEntryManager;
    private final BetaQuoteManager betaQuoteManager;

    /**
     * Read-only accessor that exposes a row's position entry as its key; setting a key through it
     * is refused.
     */
    public static final KeyAccessor<PositionEntry, BasePositionRowEntry> POSITION_KEY_ACCESSOR =
            new KeyAccessor<PositionEntry, BasePositionRowEntry>() {
                @Override
                public PositionEntry get(BasePositionRowEntry rowEntry) {
                    return rowEntry.getPositionEntry();
                }

                @Override
                public void set(BasePositionRowEntry rowEntry, PositionEntry positionEntry) {
                    throw new UnsupportedOperationException();
                }
            };

    /**
     * Orders groups by their underlying security using the default security order, which fixes the
     * group order in the published table.
     */
    public static final Comparator<PriceSliceGroup> GROUP_COMPARATOR =
            (o1, o2) -> SecurityComparators.DEFAULT.compare(o1.getUnderlyingSecurity(), o2.getUnderlyingSecurity());

    /**
     * Two-level index from account to underlying security to its group; at most one group exists
     * per account and underlying, and an inner map may be left empty after its last group is
     * removed.
     */
    private final Map<Account, Map<Security, PriceSliceGroup>> accountPriceSliceGroupMap = new HashMap<>();

    /**
     * Uses the default upper and lower slice percentages when no report supplies them.
     */
    private void addSecurityEntry(Account account, SecurityEntry entry) {
        addSecurityEntry(account, entry, PriceSliceGroup.DEFAULT_MAX_SLICE, PriceSliceGroup.DEFAULT_MIN_SLICE);
    }

    /**
     * Flattens the report's nested groups into entries and collects them into a set, so an entry
     * reached more than once, or two working entries for the same security, end up once.
     */
    private static Collection<SecurityEntry> convertCapReqPositionEntryToPositionEntry(
            Account account,
            List<CapitalRequirementsGroup> groups
    ) {
        return groups.stream()
                .flatMap(PortfolioAnalysisManager::recurse)
                .map(capReqPosEntry -> {
                    return convertCapReqPositionEntryToPositionEntry(account, capReqPosEntry);
                })
                .collect(Collectors.toSet());
    }

    /**
     * Returns null when the entry has no group; otherwise the index goes straight into the group's
     * slice list, so it must be within that list.
     */
    public PriceSlice lookupPriceSlice(Account account, SecurityEntry securityEntry, int priceSliceIdx) {
        final PriceSliceGroup group = lookupPriceSliceGroup(account, securityEntry);
        if (group == null) {
            return null;
        }
        return group.getPriceSlices().get(priceSliceIdx);
    }

    /**
     * Groups are keyed by underlying, so an option and its stock land in the same group.
     */
    public PriceSliceGroup lookupPriceSliceGroup(Account account, SecurityEntry securityEntry) {
        if (securityEntry == null) {
            return null;
        }
        return lookupPriceSliceGroup(account, securityEntry.getUnderlyingSecurity());
    }

    /**
     * Uses the account's own latest capital-requirements report as the list of entries to keep.
     */
    public void removePositionsBasedOnCapReqReport(TwAccount account) {
        removePositionsBasedOnCapReqReport(account, account.getCapitalRequirements());
    }

    /**
     * Entry point for adding an entry under an account: skips invalid or already selected entries,
     * creates the group on first use with the given slice bounds, then adds the entry's row.
     */
    private void addSecurityEntry(
            Account account,
            SecurityEntry securityEntry,
            Percent priceSliceMaxPercent,
            Percent priceSliceMinPercent
    ) {
        if (!isValidSecurityEntry(securityEntry)) {
            return;
        }

        // Selected entries are compared with equals, so a working entry matches any other working
        // entry for the same security.
        if (selectedEntries.contains(securityEntry)) {
            return;
        }

        // The underlying quote is fetched before the group lookup because a new group is built
        // around it.
        final UnderlyingQuote underlyingQuote = PositionRowEntryUtil.getUnderlyingQuote(quoteService, securityEntry.getSecurity());

        PriceSliceGroup group = lookupPriceSliceGroup(account, securityEntry);
        // Header and stats rows enter sourceRows only once, when the group is created; later
        // entries under the same underlying reuse them.
        if (group == null) {
            group = updatePriceSliceGroup(account, securityEntry, underlyingQuote, priceSliceMaxPercent, priceSliceMinPercent);
            sourceRows.add(group.getHeaderRow());
            sourceRows.add(group.getStatsRow());
        }

        addSecurityEntry(group, securityEntry);
    }

    /**
     * Returns null for a null security, for an account with no groups, or for an underlying
     * without a group.
     */
    public PriceSliceGroup lookupPriceSliceGroup(Account account, Security security) {
        if (security == null) {
            return null;
        }
        final Map<Security, PriceSliceGroup> securityPriceSliceGroupMap = accountPriceSliceGroupMap.get(account);
        if (securityPriceSliceGroupMap == null) {
            return null;
        }
        return securityPriceSliceGroupMap.get(security);
    }

    /**
     * Keeps only the positions listed in the report's groups.
     */
    public void removePositionsBasedOnCapReqReport(Account account, CapitalRequirements report) {
        removePositionsBasedOnCapReqReport(account, report.getGroups());
    }

    /**
     * Resolves the account from the position itself, so callers need not know it.
     */
    public PriceSlice lookupPriceSlice(PositionEntry positionEntry, int priceSliceIdx) {
        if (positionEntry == null) {
            return null;
        }
        return lookupPriceSlice(positionEntry.getAccount(), positionEntry, priceSliceIdx);
    }

    /**
     * Does nothing unless the account is the one currently selected in the table.
     */
    public void removePositionsBasedOnCapReqReport(Account account, List<CapitalRequirementsGroup> groups) {
        final PortfolioAnalysisTableState tableState = getTableState();
        if (!tableState.getSelectedAccount().equals(account)) {
            return;
        }

        final Collection<SecurityEntry> positionEntries = convertCapReqPositionEntryToPositionEntry(
                account, groups
        );

        removePositionsBasedOnCapReqReport(account, positionEntries);
    }

    /**
     * Prefers the account's real position for the security; only when the account holds none is
     * the report entry wrapped as a WorkingSecurityEntry.
     */
    private static SecurityEntry convertCapReqPositionEntryToPositionEntry(
            Account account,
            CapitalRequirementsPositionEntry capReqPosEntry
    ) {
        final Security security = capReqPosEntry.getSecurity();
        final PositionEntry positionEntry = account.getPosition().findPositionEntry(security);
        if (positionEntry != null) {
            return positionEntry;
        }
        return new WorkingSecurityEntry(capReqPosEntry);
    }

    /**
     * Removes every selected entry that the given collection does not contain; entries in the
     * collection that are not yet shown are not added here.
     */
    private void removePositionsBasedOnCapReqReport(Account account, Collection<SecurityEntry> positionEntries) {
        // The matches are copied into a list first because removeSecurityEntry changes
        // selectedEntries while the stream would still be reading it.
        selectedEntries.stream()
                .filter(selectedEntry -> !positionEntries.contains(selectedEntry))
                .collect(Collectors.toList())
                .forEach(selectedEntry -> removeSecurityEntry(account, selectedEntry));
    }

    /**
     * Adds one entry to a known group; callers must pass a group whose underlying matches the
     * entry or an IllegalStateException is thrown.
     */
    void addSecurityEntry(PriceSliceGroup group, SecurityEntry securityEntry) {
        if (!group.matchesUnderlying(securityEntry)) {
            throw new IllegalStateException("PositionEntry doesn't match PriceSliceGroup's underlyingSecurity");
        }
        // Only positions are skipped when already selected; order legs and working entries always
        // reach the group, which decides through its empty result whether to add a row.
        if (securityEntry instanceof PositionEntry && selectedEntries.contains(securityEntry)) {
            return;
        }

        // The quote and a pricing input built from the current evaluation date and run-loop time
        // go to the group, which places the new rows into sourceRows.
        Quote quote = quoteService.getQuote(securityEntry.getSecurity());
        Optional<SecurityEntryRowEntry> rowEntryOptional = group.addSecurityEntry(
                quote,
                securityEntry,
                createPricingInput(group, securityEntry, quote, getEvaluateAt(), runLoop.getCurrentTimeMillis()),
                sourceRows
        );

        // A row that was created marks the entry as selected; when none was created, the quote
        // just fetched is released with unsubscribeQuote.
        if (rowEntryOptional.isPresent()) {
            selectedEntries.add(securityEntry);
        } else {
            quoteService.unsubscribeQuote(quote);
        }
    }

    /**
     * The trackers, the evaluateAt property and sourceRows are field initializers, so they already
     * exist when the constructor wires observers to them.
     */
    @Inject
    PortfolioAnalysisManager(
            RunLoop runLoop,
            QuoteService quoteService,
            OrderEntryManager orderEntryManager,
            CapitalRequirementsManager capitalRequirementsManager,
            Lazy<PortfolioAnalysisPaginatedColumnsManager> columnsManagerLazy,
            BetaQuoteManager betaQuoteManager,
            RiskCalculatorService riskCalculatorService
    ) {
        this.runLoop = runLoop;
        this.quoteService = quoteService;
        this.orderEntryManager = orderEntryManager;
        this.betaQuoteManager = betaQuoteManager;
        // Any change to sourceRows or the selected account schedules sortAndFilter on the run
        // loop, debounced by 33 so a burst of row changes causes one rebuild.
        sortAndFilterRowsUpdater = RunLoopUpdater.wrap(runLoop.debounce(33, this::sortAndFilter))
                .on(sourceRows)
                .on(tableState.selectedAccountProperty());
        this.capitalRequirementsManager = capitalRequirementsManager;
        this.columnsManagerLazy = columnsManagerLazy;
        // The total row needs the table state and this manager, so it is created after both are
        // available.
        currentTotalRow = new PortfolioRiskAnalysisTotalRow(tableState, this);

        // Points the stock and option trackers at the selected account's position lists, so
        // positions that disappear from that account are removed from the table through
        // positionEntryCallback.
        tableState.selectedAccountProperty().addObserver(event -> {
            Account selectedAccount = tableState.getSelectedAccount();
            if (selectedAccount == null) {
                stocksTracker.setSource(null);
                optionsTracker.setSource(null);
            } else {
                stocksTracker.setSource(selectedAccount.getPosition().getStocks());
                optionsTracker.setSource(selectedAccount.getPosition().getOptions());
            }
        });
        // A new evaluation date is pushed into every group of every account.
        evaluateAt.addObserver(event -> updateEvaluateDateForInputs());
        // Override mode, override percent, risk basis mode and the beta quote all change the
        // theoretical values, so each change reschedules the theo net liq update in every group.
        tableState.priceSliceOverrideModeProperty().addSimpleListener(mode -> scheduleUpdateForAllGroups());
        tableState.priceSliceOverridePercentProperty().addSimpleListener(percent -> scheduleUpdateForAllGroups());
        tableState.riskCalcBasisModeProperty().addSimpleListener(mode -> scheduleUpdateForAllGroups());
        betaQuoteManager.betaQuoteProperty().addSimpleListener(beta -> scheduleUpdateForAllGroups());
        this.riskCalculatorService = riskCalculatorService;
    }

    /**
     * Every request carries the current evaluation date and the fixed interest rate as a fraction
     * along with the underlying requests.
     */
    private RiskAnalysisCalculationRequest buildRiskAnalysisCalculationRequest(List<UnderlyingCalculationRequest> underlyingCalculationRequest) {
        return new RiskAnalysisCalculationRequest(
                evaluateAt.get(),
                PricingUtil.INTEREST_RATE_PERCENT.getFraction(),
                underlyingCalculationRequest);
    }

    /**
     * Builds the theoretical pricing input for one entry: security, expiration, the group's
     * underlying dividend yield, the fixed interest rate, the entry multiplier and the futures
     * notional multiplier, evaluated at the given date.
     */
    static TheoPricingInput createPricingInput(
            PriceSliceGroup group,
            SecurityEntry securityEntry,
            Quote quote,
            Date date,
            long currentTime
    ) {
        final Security security = securityEntry.getSecurity();
        final TheoPricingInput pricingInput = new TheoPricingInput(
                security,
                securityEntry.getExpirationDate(),
                group.getUnderlyingQuote().getDividendYield(),
                PricingUtil.INTEREST_RATE_PERCENT,
                securityEntry.getMultiplier(),
                FuturesContract.lookupNotionalMultiplier(security)
        );
        // Only option quotes set an implied volatility; other quotes leave it unset on the input.
        if (quote instanceof OptionQuote) {
            OptionQuote optionQuote = (OptionQuote)quote;
            // A long option that is nearly worthless and close to expiry is priced with a flat 1%
            // volatility instead of its quoted one.
            if (shouldIgnoreExpiringWorthlessHedge(
                    securityEntry,
                    quote.getBid(),
                    currentTime)
            ) {
                pricingInput.setImpliedVolatility(Percent.ONE_PERCENT);
            } else {
                pricingInput.setImpliedVolatility(optionQuote.getImpliedVolatility());
            }
        }
        pricingInput.setEvaluateAt(date);
        return pricingInput;
    }

    /**
     * Rejects null entries and securities that OptionUtil reports as expired at the current
     * wall-clock time.
     */
    private boolean isValidSecurityEntry(SecurityEntry securityEntry) {
        return securityEntry != null
                && !OptionUtil.isExpired(securityEntry.getSecurity(), new Date());
    }

    /**
     * Streams the position entries of the group, descending into its nested groups.
     */
    private static Stream<CapitalRequirementsPositionEntry> recurse(CapitalRequirementsGroup group) {
        // A group with no subgroups contributes its own position entries; a group with subgroups
        // contributes only what its subgroups yield.
        if (group.getGroups().isEmpty()) {
            return group.getPositionEntries().stream();
        }
        // Each child yields its own entries and then everything recursion finds below it, so
        // duplicates can occur; the caller's set collapses them.
        return group.getGroups().stream()
                .flatMap(childGroup -> Stream.concat(childGroup.getPositionEntries().stream(), recurse(childGroup)));
    }

    /**
     * An expiration header is removed only when the row had one and no rows remain under it,
     * keeping sourceRows and the group in step.
     */
    private void removeExpirationEntryIfEmpty(PriceSliceGroup group, SecurityEntryRowEntry rowEntry) {
        final OptionExpirationHeaderRowEntry expirationEntry = rowEntry.getExpirationEntry();
        if (expirationEntry != null && expirationEntry.isEmpty()) {
            sourceRows.remove(expirationEntry);
            group.removeExpirationEntry(expirationEntry);
        }
    }

    /**
     * Drops the group from its account's map before tearing it down; the account's inner map
     * stays, possibly empty.
     */
    private void removePriceSliceGroup(PriceSliceGroup group) {
        accountPriceSliceGroupMap.get(group.getAccount()).remove(group.getUnderlyingSecurity());
        tearDownPriceSliceGroup(group);
    }

    /**
     * Clears every selected entry with this security, whatever account or entry type it came from.
     */
    private void removeSecurity(Security security) {
        selectedEntries.removeIf(v -> v.getSecurity().equals(security));
    }

    /**
     * Removal runs from the innermost part out: the entry row, then an emptied expiration header,
     * then an emptied group.
     */
    private void removeSecurityEntry(Account account, SecurityEntry securityEntry) {
        if (securityEntry == null || !selectedEntries.contains(securityEntry)) {
            return; // doesn't exist in the system yet.
        }
        PriceSliceGroup group = lookupPriceSliceGroup(account, securityEntry);
        if (group == null) {
            return; // doesn't exist in group yet.
        }

        // remove securityEntryRowEntry
        Optional<SecurityEntryRowEntry> securityEntryRowEntryOpt = group.removeSecurityEntry(securityEntry);
        if (!securityEntryRowEntryOpt.isPresent()) {
            // was already removed
            return;
        }

        // Tearing down the row removes it from sourceRows, drops its security from selectedEntries
        // and releases its quote.
        SecurityEntryRowEntry rowEntry = securityEntryRowEntryOpt.get();
        tearDownSecurityEntryRow(rowEntry);

        // remove expiration entry
        removeExpirationEntryIfEmpty(group, rowEntry);

        // remove price slice group
        if (group.isEmpty()) {
            removePriceSliceGroup(group);
        }
    }

    /**
     * True only when all three hold: the entry is long, the bid is missing (NaN) or at most one
     * price step, and expiry is under 5 days away. For example, a long option with a bid equal to
     * its step and 3 days left returns true, while the same option with 5 days left returns false.
     */
    static boolean shouldIgnoreExpiringWorthlessHedge(
            SecurityEntry securityEntry,
            double bid,
            long currentTime
    ) {
        // The price step is chosen from the entry alone, so it reflects that security's tick
        // rules.
        PriceStepConfig config = PriceStepConfigUtil.determineConfig(Collections.singletonList(
                securityEntry
        ));
        int daysToExpiration = OptionUtil.daysToExpiration(securityEntry.getSecurity(), currentTime);
        return securityEntry.isLong() && (Double.isNaN(bid) || bid <= config.getStep()) && daysToExpiration < 5;
    }

    /**
     * Sort and filter the rows into this location for the table to see.
     */
    private void sortAndFilter() {
        // With no selected account, or no groups for it, the published rows are emptied instead of
        // keeping stale rows.
        final Account selectedAccount = tableState.getSelectedAccount();
        if (selectedAccount == null) {
            tableState.getSortedAndFilteredRows().clear();
            return;
        }
        Map<Security, PriceSliceGroup> securityPriceSliceGroupMap = accountPriceSliceGroupMap.get(selectedAccount);
        if (securityPriceSliceGroupMap == null) {
            tableState.getSortedAndFilteredRows().clear();
            return;
        }
        // Groups are sorted by underlying, then each appends its own rows in its own order;
        // sourceRows is used only as a size hint.
        List<PriceSliceGroup> groups = securityPriceSliceGroupMap.values()
                .stream()
                .sorted(GROUP_COMPARATOR)
                .collect(StreamUtil.toListWithCapacity(securityPriceSliceGroupMap.size()));
        List<BasePortfolioRiskAnalysisRowEntry> rows = new ArrayList<>(sourceRows.size());
        for (PriceSliceGroup group : groups) {
            group.appendRows(rows);
        }
        // The sorted rows replace the table's list in one setAll call.
        tableState.getSortedAndFilteredRows()
                .setAll(rows);
    }

    /**
     * Added positions are ignored; only removals from the tracked position lists affect the table.
     */
    private final BouleArrayObserver.Callback<PositionEntry> positionEntryCallback =
            new BouleArrayObserver.Callback<PositionEntry>() {
                @Override
                public void addedItems(List<PositionEntry> items, int fromIdx, int toIdx) {
                }

                @Override
                public void removedItems(List<PositionEntry> items, int fromIdx, int toIdx) {
                    removePositions(items);
                }
            };

    /**
     * The two trackers share one callback, one watching stocks and one watching options of the
     * selected account.
     */
    private final BouleArrayObserver<PositionEntry> stocksTracker =
            new BouleArrayObserver<>(positionEntryCallback);

    private final BouleArrayObserver<PositionEntry> optionsTracker =
            new BouleArrayObserver<>(positionEntryCallback);

    /**
     * Removes the group's header and stats rows from sourceRows and releases the underlying quote
     * before the group tears itself down.
     */
    private void tearDownPriceSliceGroup(PriceSliceGroup group) {
        sourceRows.remove(group.getHeaderRow());
        sourceRows.remove(group.getStatsRow());
        quoteService.unsubscribeQuote(group.getUnderlyingQuote());
        group.tearDown();
    }

    /**
     * Used for position, order leg and underlying rows alike; each removal also drops every
     * selected entry with the row's security.
     */
    private void tearDownSecurityEntryRow(SecurityEntryRowEntry entry) {
        sourceRows.remove(entry);
        removeSecurity(entry.getSecurity());
        quoteService.unsubscribeQuote(entry.getQuote());
        entry.tearDown();
    }

    /**
     * Reads the already normalised date once per group from the evaluateAt property.
     */
    private void updateEvaluateDateForInputs() {
        for (Map<Security, PriceSliceGroup> accountGroups : accountPriceSliceGroupMap.values()) {
            for (PriceSliceGroup group : accountGroups.values()) {
                group.setEvaluateAt(getEvaluateAt());
            }
        }
    }

    /**
     * Returns the account's existing group for the underlying or creates and stores one; the slice
     * bounds and quote are used only when creating.
     */
    @NonNull
    private PriceSliceGroup updatePriceSliceGroup(
            Account account,
            SecurityEntry securityEntry,
            UnderlyingQuote underlyingQuote,
            Percent priceSliceMaxPercent,
            Percent priceSliceMinPercent
    ) {
        Security underlyingSecurity;
        // The underlying is assigned inline so the creating lambda can capture it.
        return accountPriceSliceGroupMap
                .computeIfAbsent(account, a -> new HashMap<>())
                .computeIfAbsent(underlyingSecurity = securityEntry.getUnderlyingSecurity(), v -> new PriceSliceGroup(
                        this,
                        runLoop,
                        account,
                        underlyingSecurity,
                        underlyingQuote,
                        priceSliceMaxPercent,
                        priceSliceMinPercent,
                        riskCalculatorService
                ));
    }

    /**
     * Adds report entries, skipping fixed-income securities; slice bounds come from the entry's
     * underlying parent group when its increase or decrease percent is valid, otherwise the
     * defaults are used.
     */
    public void addCapReqPositionEntries(
            Account account,
            Collection<CapitalRequirementsPositionEntry> positionEntries
    ) {
        positionEntries
                .stream()
                .filter(pe -> !pe.getSecurity().getAssetType().isFixedIncome())
                .forEach(positionEntry -> {
                    final SecurityEntry securityEntry = convertCapReqPositionEntryToPositionEntry(account, positionEntry);
                    final CapitalRequirementsGroup parentGroup = positionEntry.getParentGroup();
                    // The defaults stay in place for either bound the report leaves invalid.
                    Percent priceSliceMaxPercent = PriceSliceGroup.DEFAULT_MAX_SLICE;
                    Percent priceSliceMinPercent = PriceSliceGroup.DEFAULT_MIN_SLICE;
                    final CapitalRequirementsGroup underlyingGroup = parentGroup.getUnderlyingParent();
                    if (Percent.isValid(underlyingGroup.getPriceIncrease())) {
                        priceSliceMaxPercent = underlyingGroup.getPriceIncrease();
                    }
                    if (Percent.isValid(underlyingGroup.getPriceDecrease())) {
                        priceSliceMinPercent = underlyingGroup.getPriceDecrease();
                    }
                    addSecurityEntry(account, securityEntry, priceSliceMinPercent, priceSliceMaxPercent);
                });
    }

    /**
     * Order legs always go into the currently selected account.
     */
    void addOrderEntryLegs(Collection<OrderEntryLeg> legs) {
        final Account selectedAccount = tableState.getSelectedAccount();
        for (OrderEntryLeg leg : legs) {
            addSecurityEntry(
                    selectedAccount,
                    leg
            );
        }
    }

    /**
     * Adds a position under its own account with default slice bounds.
     */
    public void addPosition(PositionEntry positionEntry) {
        addSecurityEntry(positionEntry.getAccount(), positionEntry);
    }

    public void addPositions(Collection<PositionEntry> positionEntries) {
        for (PositionEntry positionEntry : positionEntries) {
            addPosition(positionEntry);
        }
    }

    /**
     * Builds one request covering every group of the account; the account must already have an
     * entry in the group map.
     */
    RiskAnalysisCalculationRequest buildRiskAnalysisCalculationRequestForAllPriceSliceGroups(Account account) {
        final List<UnderlyingCalculationRequest> underlyingCalculationRequests = new ArrayList<>();
        for (PriceSliceGroup priceSliceGroup : accountPriceSliceGroupMap.get(account).values()) {
            underlyingCalculationRequests.add(priceSliceGroup.buildUnderlyingCalculationRequest());
        }
        return buildRiskAnalysisCalculationRequest(underlyingCalculationRequests);
    }

    /**
     * Same request shape as for all groups, holding a single underlying request.
     */
    RiskAnalysisCalculationRequest buildRiskAnalysisCalculationRequestForOnePriceSliceGroup(PriceSliceGroup priceSliceGroup) {
        return buildRiskAnalysisCalculationRequest(Arrays.asList(priceSliceGroup.buildUnderlyingCalculationRequest()));
    }

    /**
     * Tears down every row of every group in every account, including expiration headers and their
     * leg and position rows, then empties both the map and selectedEntries.
     */
    public void clear() {
        for (Map.Entry<Account, Map<Security, PriceSliceGroup>> accountMapEntry : accountPriceSliceGroupMap.entrySet()) {
            for (Map.Entry<Security, PriceSliceGroup> entry : accountMapEntry.getValue().entrySet()) {
                final PriceSliceGroup group = entry.getValue();
                // Underlying rows are torn down first, then each expiration header with its order
                // leg and position rows, and the group's header and stats last.
                for (SecurityEntryRowEntry entryRowEntry : group.getUnderlyingEntries()) {
                    tearDownSecurityEntryRow(entryRowEntry);
                }
                for (OptionExpirationHeaderRowEntry expirationEntry : group.getExpirationEntries()) {
                    sourceRows.remove(expirationEntry);
                    for (OrderEntryLegRowEntry orderEntryLegRowEntry : expirationEntry.getOrderEntryLegRowEntries()) {
                        tearDownSecurityEntryRow(orderEntryLegRowEntry);
                    }
                    for (PositionEntryRowEntry positionEntryRowEntry : expirationEntry.getPositionEntryRowEntries()) {
                        tearDownSecurityEntryRow(positionEntryRowEntry);
                    }
                    group.removeExpirationEntry(expirationEntry);
                }
                tearDownPriceSliceGroup(group);
            }
        }
        // The maps are cleared only after the loops finish, since clearing while iterating them
        // would break the iteration.
        accountPriceSliceGroupMap.clear();
        selectedEntries.clear();
    }

    /**
     * Returns false for a null or empty collection and true only when every entry is already
     * selected.
     */
    public boolean containsAllSecurityEntries(Collection<? extends SecurityEntry> entries) {
        if (CollectionUtil.isEmpty(entries)) {
            return false;
        }
        for (SecurityEntry entry : entries) {
            if (!containsSecurityEntry(entry)) {
                return false;
            }
        }
        return true;
    }

    public boolean containsSecurityEntry(SecurityEntry securityEntry) {
        return selectedEntries.contains(securityEntry);
    }

    /**
     * Copies the order entry manager's sorted legs into the selected account; nothing happens when
     * there are none.
     */
    public void copyOrderEntryLegsToReport() {
        final ArrayProxy<OrderEntryLeg> sortedLegs = orderEntryManager.getSortedLegs();
        if (!CollectionUtil.isNotEmpty(sortedLegs)) {
            return;
        }
        addOrderEntryLegs(sortedLegs);
    }

    /**
     * Names the export file after the selected account.
     */
    @Override
    public String createCsvExportFilename() {
        return CsvUtil.createExportCsvFilename(getTableState().getSelectedAccount(), "portfolio-risk-report");
    }

    /**
     * The four slice adjusters change only groups of the selected account, each group moving its
     * own percent.
     */
    public void decrementAllMaxPriceSlices() {
        selectedAccountPriceSliceGroupsStream()
                .forEach(PriceSliceGroup::decrementMaxPriceSlicePercent);
    }

    public void decrementAllMinPriceSlices() {
        selectedAccountPriceSliceGroupsStream()
                .forEach(PriceSliceGroup::decrementMinPriceSlicePercent);
    }

    /**
     * Exposes the normalised evaluation date for binding.
     */
    public BouleProperty<Date> evaluateAtProperty() {
        return evaluateAt;
    }


    /**
     * Sizes the helper with the export column count and lets the export class write this manager's
     * table into it.
     */
    @Override
    public CsvExportHelper exportToCsv(CsvWriter writer) {
        final CsvExportHelper exportHelper = new CsvExportHelper(writer, PortfolioRiskAnalysisExportToCsv.COLUMN_COUNT);
        PortfolioRiskAnalysisExportToCsv.exportToCsv(exportHelper, this);
        return exportHelper;
    }

    /**
     * Returns the live map, so callers see and can change the same groups this manager uses.
     */
    Map<Account, Map<Security, PriceSliceGroup>> getAccountPriceSliceGroupMap() {
        return accountPriceSliceGroupMap;
    }

    UnderlyingQuote getBetaQuote() {
        return betaQuoteManager.getBetaQuote();
    }

    /**
     * The columns manager is resolved lazily on first use.
     */
    public PortfolioAnalysisPaginatedColumnsManager getColumnsManager() {
        return columnsManagerLazy.get();
    }

    public PortfolioRiskAnalysisTotalRow getCurrentTotalRow() {
        return currentTotalRow;
    }

    public Date getEvaluateAt() {
        return evaluateAt.get();
    }

    public RiskCalculatorService getRiskCalculatorService() {
        return riskCalculatorService;
    }

    /**
     * Reads the read-only root property declared below.
     */
    public BasePortfolioRiskAnalysisRowEntry getRoot() {
        return root.get();
    }

    /**
     * Returns the live selected entries, not a copy.
     */
    public BouleArray<SecurityEntry> getSelectedEntries() {
        return selectedEntries;
    }

    public PortfolioAnalysisTableState getTableState() {
        return tableState;
    }

    public void incrementAllMaxPriceSlices() {
        selectedAccountPriceSliceGroupsStream()
                .forEach(PriceSliceGroup::incrementMaxPriceSlicePercent);
    }

    public void incrementAllMinPriceSlices() {
        selectedAccountPriceSliceGroupsStream()
                .forEach(PriceSliceGroup::incrementMinPriceSlicePercent);
    }

    /**
     * Position rows are selectable unless expired; group and root rows always are; any other row
     * or null is not.
     */
    public boolean isSelectable(CapitalRequirementsRow row) {
        if (row == null) {
            return false;
        }
        if (row instanceof CapitalRequirementsPositionEntryRow) {
            CapitalRequirementsPositionEntryRow crpe = (CapitalRequirementsPositionEntryRow) row;
            return !crpe.isExpired();
        } else {
            return row instanceof CapitalRequirementsGroupRow || row instanceof CapitalRequirementsRootRow;
        }
    }

    /**
     * Asks each group of the selected account to refresh its market data; other accounts are left
     * as they are.
     */
    public void refreshMarket() {
        Account selectedAccount = tableState.getSelectedAccount();
        Map<Security, PriceSliceGroup> securityPriceSliceGroupMap = accountPriceSliceGroupMap.get(selectedAccount);
        if (securityPriceSliceGroupMap == null) {
            return;
        }
        for (PriceSliceGroup group : securityPriceSliceGroupMap.values()) {
            group.refreshMarket();
        }
    }

    /**
     * Updates each selected-account group's underlying last price from its quote.
     */
    public void refreshPriceData() {
        Account selectedAccount = tableState.getSelectedAccount();
        Map<Security, PriceSliceGroup> securityPriceSliceGroupMap = accountPriceSliceGroupMap.get(selectedAccount);
        if (securityPriceSliceGroupMap == null) {
            return;
        }
        for (PriceSliceGroup group : securityPriceSliceGroupMap.values()) {
            group.updateUnderlyingLastPriceFromQuote();
        }
    }

    /**
     * Removes every order leg row from the selected account's groups, along with emptied
     * expiration headers and groups.
     */
    public void removeAllOrderEntryLegs() {
        Account selectedAccount = tableState.getSelectedAccount();
        Map<Security, PriceSliceGroup> securityPriceSliceGroupMap = accountPriceSliceGroupMap.get(selectedAccount);
        if (securityPriceSliceGroupMap == null) {
            return;
        }
        final Collection<PriceSliceGroup> priceSliceGroups = securityPriceSliceGroupMap.values();
        if (!CollectionUtil.isNotEmpty(priceSliceGroups)) {
            return;
        }
        // Empty groups are collected and removed after the loop because removing them while
        // iterating the map's values would change that map mid-iteration.
        List<PriceSliceGroup> priceSliceGroupsToRemove = new ArrayList<>();
        for (PriceSliceGroup group : priceSliceGroups) {
            Collection<OrderEntryLegRowEntry> orderEntryLegRowEntries = group.removeAllOrderEntryLegs();
            for (OrderEntryLegRowEntry orderEntryLegRowEntry : orderEntryLegRowEntries) {
                tearDownSecurityEntryRow(orderEntryLegRowEntry);
                removeExpirationEntryIfEmpty(group, orderEntryLegRowEntry);
            }

            if (group.isEmpty()) {
                priceSliceGroupsToRemove.add(group);
            }
        }
        for (PriceSliceGroup group : priceSliceGroupsToRemove) {
            removePriceSliceGroup(group);
        }

        // Also drops from selectedEntries every security on the order entry manager's current
        // legs, whether or not a row was found for it.
        for (OrderEntryLeg leg : orderEntryManager.getSortedLegs()) {
            removeSecurity(leg.getSecurity());
        }
    }

    /**
     * Only the group removes the leg here; selectedEntries and sourceRows are not touched by this
     * method.
     */
    public void removeOrderEntryLeg(OrderEntryLeg leg) {
        final PriceSliceGroup group = lookupPriceSliceGroup(tableState.getSelectedAccount(), leg);
        if (group == null) {
            return;
        }
        group.removeOrderEntryLeg(leg);
    }

    /**
     * Removes a position using its own account.
     */
    public void removePosition(PositionEntry position) {
        removeSecurityEntry(position.getAccount(), position);
    }

    public void removePositions(Collection<PositionEntry> positionEntries) {
        for (PositionEntry positionEntry : positionEntries) {
            removePosition(positionEntry);
        }
    }

    /**
     * Covers groups of every account, not just the selected one.
     */
    void scheduleUpdateForAllGroups() {
        for (Map<Security, PriceSliceGroup> accountGroups : accountPriceSliceGroupMap.values()) {
            for (PriceSliceGroup group : accountGroups.values()) {
                group.scheduleTheoNetLiqChange();
            }
        }
    }

    /**
     * Yields no groups when the selected account has none.
     */
    Stream<PriceSliceGroup> selectedAccountPriceSliceGroupsStream() {
        Account selectedAccount = tableState.getSelectedAccount();
        Map<Security, PriceSliceGroup> securityPriceSliceGroupMap = accountPriceSliceGroupMap.get(selectedAccount);
        if (securityPriceSliceGroupMap == null) {
            return Stream.empty();
        }
        return securityPriceSliceGroupMap.values().stream();
    }

    /**
     * The stored date is normalised by the property's validate step before observers run.
     */
    public void setEvaluateAt(Date evaluateAt) {
        this.evaluateAt.set(evaluateAt);
    }

    /**
     * Starts at the end of today's trading time; validate moves any date set later to the end of
     * trading time on that date.
     */
    private final BouleProperty<Date> evaluateAt = new BouleProperty<Date>(this,
            PortfolioAnalysisManager.Property.evaluateAt, DateHelper.now().setToEndOfTradingTime().toDate()) {
        @Override
        protected Date validate(Date arg) {
            return DateHelper.withDate(arg).setToEndOfTradingTime().toDate();
        }

    };

    /**
     * Syncs the selected account's groups with its latest capital-requirements report; other
     * accounts, or an account without groups, are ignored.
     */
    public void updatePositions(TwAccount twAccount) {
        Account account = twAccount.getAccount();
        if (!Objects.equals(account, tableState.getSelectedAccount())) {
            return;
        }
        if (!accountPriceSliceGroupMap.containsKey(account)) {
            return;
        }

        // Entries missing from the report are removed first, so rows for closed positions go
        // before new ones are added.
        Collection<SecurityEntry> positionEntries = convertCapReqPositionEntryToPositionEntry(
                account, twAccount.getCapitalRequirements().getGroups()
        );
        removePositionsBasedOnCapReqReport(account, positionEntries);

        Map<Security, PriceSliceGroup> securityPriceSliceGroupMap = accountPriceSliceGroupMap.get(account);
        // Entries are added only where their underlying already has a group; reported entries for
        // new underlyings are skipped.
        for (SecurityEntry entry : positionEntries) {
            final PriceSliceGroup group = securityPriceSliceGroupMap.get(entry.getUnderlyingSecurity());
            if (group == null) {
                continue;
            }
            addSecurityEntry(group, entry);
            // Once the report's entry is shown, a matching order leg is removed from the group, so
            // a leg is replaced by the resulting position.
            group.findMatchingOrderLeg(entry)
                    .map(OrderEntryLegRowEntry::getSecurityEntry)
                    .ifPresent(leg -> group.removeOrderEntryLeg(leg));
        }
    }

    /**
     * True while a completion listener is registered for a pending refresh, so repeated calls do
     * not register more than one.
     */
    private boolean updatePositionsAndCapReqWithCurrentAccountOnce;
    /**
     * Built in the constructor, where it is tied to sourceRows and the selected account.
     */
    protected final RunLoopUpdater sortAndFilterRowsUpdater;
    private final BouleProperty<BasePortfolioRiskAnalysisRowEntry> root =
            new BouleReadOnlyWrapperProperty<>(this, PortfolioAnalysisManager.Property.root);
    private final CapitalRequirementsManager capitalRequirementsManager;
    private final Lazy<PortfolioAnalysisPaginatedColumnsManager> columnsManagerLazy;
    private final PortfolioRiskAnalysisTotalRow currentTotalRow;

    /**
     * Schedules a capital-requirements refresh and, on completion, syncs positions for the
     * refreshed account; the same request state is returned on every call.
     */
    public RequestState updatePositionsAndCapReqWithCurrentAccount() {
        RequestState refreshState = capitalRequirementsManager.scheduleRefresh();

        if (!updatePositionsAndCapReqWithCurrentAccountOnce) {
            refreshState.addCompleteListener(requestState -> {
                updatePositions(capitalRequirementsManager.getAccount());
                // Cleared inside the listener so the next call after completion can register a new
                // one.
                updatePositionsAndCapReqWithCurrentAccountOnce = false;
            });
            updatePositionsAndCapReqWithCurrentAccountOnce = true;
        }

        return refreshState;
    }

    /**
     * SecurityEntry wrapping a CapitalRequirementsPositionEntry that has no matching position.
     */
    public static final class WorkingSecurityEntry extends SecurityEntry {

        /**
         * Supplies the security, quantity and position type for this entry.
         */
        private final CapitalRequirementsPositionEntry capReqPosEntry;

        public WorkingSecurityEntry(CapitalRequirementsPositionEntry capReqPosition) {
            this.capReqPosEntry = capReqPosition;
        }

        /**
         * Two working entries are equal when their securities are equal, regardless of quantity or
         * type; they never equal an entry of another class.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WorkingSecurityEntry)) {
                return false;
            }
            WorkingSecurityEntry that = (WorkingSecurityEntry)o;
            return getSecurity().equals(that.getSecurity());
        }

        /**
         * Long positions count as debits and all others as credits.
         */
        @Override
        public CostEffect getCostEffect() {
            return getPositionType().isLong()
                    ? CostEffect.DEBIT
                    : CostEffect.CREDIT;
        }

        /**
         * A working entry is always treated as opening a position.
         */
        @Override
        public PositionEffect getPositionEffect() {
            return PositionEffect.OPEN;
        }

        @Override
        public PositionType getPositionType() {
            return capReqPosEntry.getPositionType();
        }

        @NonNull
        @Override
        public Quantity getQuantity() {
            return capReqPosEntry.getQuantity();
        }

        @Override
        public Security getSecurity() {
            return capReqPosEntry.getSecurity();
        }

        /**
         * Hashes on the security alone, matching equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getSecurity());
        }

        @Override
        public boolean isCredit() {
            return getCostEffect().isCredit();
        }

        @Override
        public boolean isDebit() {
            return getCostEffect().isDebit();
        }

    }

}
