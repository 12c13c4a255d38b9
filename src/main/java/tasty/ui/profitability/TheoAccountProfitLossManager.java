/*
 * Keeps a set of selected position rows from the position tables and turns them into a theoretical
 * profit/loss curve, plus a probability-density curve scaled to the same height, for graphing.
 * Observers on each row manager's visible rows add rows to the selection and remove them from it,
 * and each selected row gets its own PositionEntryPopCalculator. Recomputation runs as a chain of
 * run-loop updaters. A change in selection or preferred beta quote refreshes the pop and portfolio
 * inputs. New portfolio inputs or view sizes rebuild the graph context. The enabled flag, pop
 * inputs, context or a selected position's quantity then recompute the curves.
 */
package tasty.ui.profitability;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.boule.util.MappingBouleArrayAdapter;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.pop.PopInputs;
import com.cylania.pop.PopUtil;
import com.cylania.pop.PortfolioPopService;
import com.cylania.pop.PositionEntryPopCalculator;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.UniqueArrayProxy;
import com.zendebex.optiontheoretical.distribution.LogNormalDistribution;

import dagger.Reusable;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.LongSupplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.MathUtil;
import tasty.common.util.NullableUtil;
import tasty.common.util.StreamUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.util.RulerRange;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionTableRowManager;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.PositionTableUniqueRowEntry;
import tasty.ui.util.GraphRenderingUtil;
import tasty.ui.util.GraphUtil;

/**
 * Extends BouleObject so that each Property key below names an observable property owned by this
 * instance; UI code binds to the exposed read-only or writable properties rather than to the
 * fields.
 */
@Reusable
public class TheoAccountProfitLossManager extends BouleObject {

    /**
     * One key per property field; each key is passed to the matching property constructor in the
     * package-private constructor.
     */
    enum Property implements Key {
        enabled,
        context,
        viewHeight,
        viewWidth,
        verticalPadding,
        maxWidth,
        preferredPixelStep,
        profitLossGraphResult,
        popInputs,
        portfolioInputs,
        computedBetaQuote,
        distributionHelper,
        distributionGraphResult,
        lastComputedProfitLossPrice,
        lastComputedProfitLossValue,
        betaLast,
    }

    /**
     * Initial values of maxWidth and preferredPixelStep, both forwarded unchanged to
     * GraphRenderingUtil.createContext.
     */
    static final double DEFAULT_MAX_WIDTH = 4000;
    static final double DEFAULT_PIXEL_STEP = 2;
    /**
     * Throttle interval for updatePopInputs; the graph context uses 33 instead, so view-size
     * changes are coalesced over a much shorter window than pop-input recomputes.
     */
    private static final long UPDATE_INTERVAL = 1000;

    /**
     * The selection every computation starts from: the source array for calculators and a trigger
     * for updatePopInputs; toggle, selectAll, unselectAll and the row-manager observers all change
     * it.
     */
    private final UniqueArrayProxy<PositionTablePositionRowEntry> selectedEntries = new UniqueArrayProxy<>();

    /**
     * Mirrors selectedEntries, producing one calculator per selected row through createCalculator;
     * its result array is what plEquation sums and what updatePopInputs retargets.
     */
    private final MappingBouleArrayAdapter<PositionTablePositionRowEntry, PositionEntryPopCalculator> calculators = new MappingBouleArrayAdapter<>(
            this::createCalculator);
    private final BouleBooleanProperty enabled;
    private final BouleReadOnlyWrapperProperty<PopInputs> popInputs;
    private final BouleReadOnlyWrapperProperty<PortfolioPopService.Inputs> portfolioInputs;

    // Graph control
    private final BouleDoubleProperty preferredPixelStep;
    private final BouleDoubleProperty maxWidth;
    private final BouleDoubleProperty viewHeight;
    private final BouleDoubleProperty viewWidth;
    private final BouleDoubleProperty verticalPadding;

    private final BouleReadOnlyWrapperProperty<GraphRenderingUtil.Context> context;

    private final BouleReadOnlyWrapperProperty<GraphUtil.Result> profitLossGraphResult;
    private final BouleReadOnlyWrapperProperty<UnderlyingQuote> computedBetaQuote;
    private final BouleReadOnlyWrapperProperty<DistributionHelper> distributionHelper;
    private final BouleReadOnlyWrapperProperty<GraphUtil.Result> distributionGraphResult;

    /**
     * Gives the portfolio P/L at one underlying price by accumulating every calculator's
     * contribution into a fresh CostBuilder, then folding value and cost effect into one signed
     * number; a new builder per call keeps the graph sampling and computedProfitLossAtPrice from
     * sharing totals.
     */
    private final Equation plEquation = price -> {
        CostBuilder costBuilder = new CostBuilder();
        PortfolioPopService.plForTarget(costBuilder, calculators.getResultArray(), price);
        return GainCostEquation.toValue(costBuilder.getValue(), costBuilder.getCostEffect());
    };

    /**
     * Price and value of the most recent computedProfitLossAtPrice probe; both are reset to 0
     * whenever the selection becomes empty.
     */
    private final BouleDoubleProperty lastComputedProfitLossPrice;
    private final BouleDoubleProperty lastComputedProfitLossValue;

    /**
     * Last price of the computed beta quote, copied in updateGraphContext so it matches the
     * context being drawn.
     */
    private final BouleDoubleProperty betaLast;

    private final PortfolioPopService portfolioPopService;
    private final QuoteService quoteService;
    /**
     * Starting quote for PopUtil.determinePopInputs; a change to it reruns updatePopInputs.
     */
    private final ReadOnlyProperty<UnderlyingQuote> preferredBetaQuote;
    /**
     * Clock read in updatePopInputs; the public constructor supplies System::currentTimeMillis,
     * while the package-private one accepts any supplier.
     */
    private final LongSupplier currentTime;

    /**
     * Registered as a before-observer, so it runs while removed rows are still in the visible list
     * and drops them from the selection when they leave a table.
     */
    private final Observer<ArrayEvent<PositionTableRowEntry>> beforeVisibleRowEntriesObserver = event -> {
        event.toRemovedIterable().forEach(selectedEntries::remove);
    };
    /**
     * Runs after a visible-row change and selects newly visible rows that pass toValidRows, so
     * rows appearing in a tracked table join the selection automatically.
     */
    private final Observer<ArrayEvent<PositionTableRowEntry>> afterVisibleRowEntriesObserver = event -> {
        toValidRows(event.toAddedIterable())
            .forEach(selectedEntries::add);
    };
    /**
     * Tracks row managers coming and going. An added manager has its valid visible rows selected
     * and both visible-row observers attached. A removed manager has its rows deselected and the
     * observers detached, so it can no longer change the selection.
     */
    private final BouleArrayObserver<PositionTableRowManager> rowManagersObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<PositionTableRowManager>() {
        @Override
        public void addedItems(List<PositionTableRowManager> list, int start, int length) {
            for (PositionTableRowManager rowManager : list) {
                BouleArray<PositionTableRowEntry> entries = rowManager.getVisibleRowEntries();
                toValidRows(entries).forEach(selectedEntries::add);
                entries.addArrayBeforeObserver(beforeVisibleRowEntriesObserver);
                entries.addArrayObserver(afterVisibleRowEntriesObserver);
            }
        }

        @Override
        public void removedItems(List<PositionTableRowManager> list, int start, int length) {
            for (PositionTableRowManager rowManager : list) {
                BouleArray<PositionTableRowEntry> entries = rowManager.getVisibleRowEntries();
                entries.forEach(selectedEntries::remove);
                entries.removeArrayBeforeObserver(beforeVisibleRowEntriesObserver);
                entries.removeArrayObserver(afterVisibleRowEntriesObserver);
            }
        }
    });

    /**
     * Three stages run in order: updatePopInputs publishes popInputs and portfolioInputs,
     * updateGraphContext turns portfolioInputs into a context, and updateGraphResult uses
     * popInputs and context to build the curves.
     */
    private final RunLoopUpdater updatePopInputs;
    private final RunLoopUpdater updateGraphContext;
    private final RunLoopUpdater updateGraphResult;

    /**
     * Production entry point: takes the row-manager array from PositionManager and the preferred
     * beta quote from BetaQuoteManager, and uses wall-clock time.
     */
    @Inject
    public TheoAccountProfitLossManager(RunLoop runLoop,
                                        PositionManager positionManager,
                                        BetaQuoteManager betaQuoteManager,
                                        PortfolioPopService portfolioPopService,
                                        QuoteService quoteService) {
        this(runLoop, positionManager.getRowManagerMap(), betaQuoteManager.betaQuoteProperty(),
                portfolioPopService, quoteService, System::currentTimeMillis);
    }

    /**
     * Returns true when the row ends up selected. An unsupported position row is left unchanged
     * and returns false. A group header toggles its children as one batch, and a unique row
     * toggles its row manager's visible rows. Any other entry type returns false.
     */
    public boolean toggle(BasePositionRowEntry entry) {
        if (entry instanceof PositionTablePositionRowEntry) {
            PositionTablePositionRowEntry rowEntry = (PositionTablePositionRowEntry) entry;
            if (!isRowPopSupported(rowEntry)) {
                return false;
            }
            if (selectedEntries.contains(entry)) {
                selectedEntries.remove(entry);
                return false;
            } else {
                selectedEntries.add(rowEntry);
                return true;
            }
        } else if (entry instanceof PositionTableGroupHeaderRowEntry) {
            return toggle(((PositionTableGroupHeaderRowEntry) entry).getChildEntries());
        } else if (entry instanceof PositionTableUniqueRowEntry) {
            return toggle(((PositionTableUniqueRowEntry) entry).getRowManager().getVisibleRowEntries());
        }
        return false;
    }

    /**
     * Batch toggle: if every valid entry is already selected they are all removed and false is
     * returned; otherwise all are added, so a partial selection becomes full. Example: 3 valid
     * rows with 2 selected leads to all 3 selected and true. With no valid rows, containsAll on
     * the empty list is true, so nothing changes and false is returned.
     */
    private boolean toggle(List<? extends PositionTableRowEntry> entries) {
        List<PositionTablePositionRowEntry> validEntries = toValidRows(entries)
                .collect(StreamUtil.toListSized(entries));
        if (selectedEntries.containsAll(validEntries)) {
            selectedEntries.removeAll(validEntries);
            return false;
        }
        selectedEntries.addAll(validEntries);
        return true;
    }

    /**
     * Fields are assigned before any observer or updater is wired, because those callbacks read
     * them immediately. Calculators created here see null pop inputs and a null computed beta
     * quote until the first updatePopInputs run retargets them.
     */
    TheoAccountProfitLossManager(RunLoop runLoop,
                                 BouleArray<PositionTableRowManager> rowManagers,
                                 ReadOnlyProperty<UnderlyingQuote> preferredBetaQuote,
                                 PortfolioPopService portfolioPopService,
                                 QuoteService quoteService,
                                 LongSupplier currentTime) {
        this.enabled = new BouleBooleanProperty(this, Property.enabled);
        this.popInputs = new BouleReadOnlyWrapperProperty<>(this, Property.popInputs);
        this.portfolioInputs = new BouleReadOnlyWrapperProperty<>(this, Property.portfolioInputs);

        // Graph control
        this.preferredPixelStep = new BouleDoubleProperty(this, Property.preferredPixelStep, DEFAULT_PIXEL_STEP);
        this.maxWidth = new BouleDoubleProperty(this, Property.maxWidth, DEFAULT_MAX_WIDTH);
        this.viewHeight = new BouleDoubleProperty(this, Property.viewHeight, 320);
        this.viewWidth = new BouleDoubleProperty(this, Property.viewWidth, 480);
        this.verticalPadding = new BouleDoubleProperty(this, Property.verticalPadding, 10);

        this.context = new BouleReadOnlyWrapperProperty<>(this, Property.context);

        this.profitLossGraphResult = new BouleReadOnlyWrapperProperty<>(this, Property.profitLossGraphResult);
        this.computedBetaQuote = new BouleReadOnlyWrapperProperty<>(this, Property.computedBetaQuote);
        this.distributionHelper = new BouleReadOnlyWrapperProperty<>(this, Property.distributionHelper);
        this.distributionGraphResult = new BouleReadOnlyWrapperProperty<>(this, Property.distributionGraphResult);

        this.portfolioPopService = portfolioPopService;
        this.quoteService = quoteService;
        this.preferredBetaQuote = preferredBetaQuote;

        this.lastComputedProfitLossPrice = new BouleDoubleProperty(this, Property.lastComputedProfitLossPrice);
        this.lastComputedProfitLossValue = new BouleDoubleProperty(this, Property.lastComputedProfitLossValue);
        this.betaLast = new BouleDoubleProperty(this, Property.betaLast);

        this.currentTime = currentTime;

        // Connects the row managers to the selection, then binds calculators to the selection so
        // each selected row gets a calculator.
        rowManagersObserver.setSource(rowManagers, true);
        calculators.setSourceArray(selectedEntries);

        // Recomputes pop inputs at most once per UPDATE_INTERVAL when the selection or the
        // preferred beta quote changes.
        updatePopInputs = RunLoopUpdater.wrap(
                        runLoop.throttle(UPDATE_INTERVAL, this::updatePopInputs))
                .on(selectedEntries)
                .on(preferredBetaQuote);
        registerForTearDown(updatePopInputs);

        // Rebuilds the graph context when new portfolio inputs arrive or any view-sizing property
        // changes.
        updateGraphContext = RunLoopUpdater.wrap(
                        runLoop.throttle(33L, this::updateGraphContext))
                .on(portfolioInputs, viewHeight, viewWidth, verticalPadding, preferredPixelStep, maxWidth);
        registerForTearDown(updateGraphContext);

        // Scheduled once per change round. Besides these three properties, it also listens to the
        // quantity of each selected position, attached and detached by the selection observers
        // below.
        updateGraphResult = RunLoopUpdater.wrap(runLoop.scheduleOnce(
            this::updateGraphResult))
                .on(enabled, popInputs, context);

        // Detaches quantity listening before removal, while the removed rows are still reachable
        // through the event.
        selectedEntries.addArrayBeforeObserver(event -> {
            for (PositionTablePositionRowEntry entry : event.toRemovedIterable()) {
                updateGraphResult.off(entry.getPositionEntry(), PositionEntry.Property.quantity);
            }
        });
        // After any change, an empty selection clears the last probe values. Each added position's
        // quantity is observed so that resizing a position redraws the curve without a new
        // pop-input run.
        selectedEntries.addArrayObserver(event -> {
            if (selectedEntries.isEmpty()) {
                setLastComputedProfitLossPrice(0);
                setLastComputedProfitLossValue(0);
            }
            for (PositionTablePositionRowEntry entry : event.toAddedIterable()) {
                updateGraphResult.on(entry.getPositionEntry(), PositionEntry.Property.quantity);
            }
        });
    }

    /**
     * Builds a calculator from the row's position, its underlying quote, the notional multiplier
     * looked up for the underlying security, and the current computed beta quote. The target date
     * is the furthest expiration once pop inputs exist and null before that; updatePopInputs later
     * overwrites both the beta quote and the target date on every calculator.
     */
    private PositionEntryPopCalculator createCalculator(PositionTablePositionRowEntry entry) {
        Quantity notionalMultiplier = FuturesContract.lookupNotionalMultiplier(entry.getUnderlyingSecurity());
        UnderlyingQuote quote = entry.getUnderlyingQuote();
        PopInputs inputs = getPopInputs();
        Date targetDateForward = inputs != null ? inputs.furthestExpiration : null;
        return new PositionEntryPopCalculator(entry.getPositionEntry(), quote, getComputedBetaQuote(),
                targetDateForward, notionalMultiplier);
    }

    /**
     * Scales the density so its peak, the density at the mode, equals the larger of the P/L
     * curve's maximum and the absolute value of its minimum. Example: max 500 and min −1200 give
     * magnitude 1200; a mode density of 0.02 gives a factor of 60000, so the peak plots at 1200. A
     * flat zero P/L curve yields a factor of 0.
     */
    private GraphUtil.Result createDistributionResult(GraphRenderingUtil.Context context, GraphUtil.Result result,
                                                      DistributionHelper helper) {
        LogNormalDistribution distribution = helper.getLogNormalDistribution();
        double distributionMax = distribution.density(distribution.getMode());
        double distributionMagnitude = Math.max(result.maxValue, -result.minValue);
        double distributionFactor = distributionMagnitude / distributionMax;
        return GraphUtil.simpleCalculate(context, price -> {
            double value = distribution.density(price);
            return value * distributionFactor;
        });
    }

    private UnderlyingQuote getPreferredBetaQuote() {
        return preferredBetaQuote.get();
    }

    /**
     * Only positions PopUtil accepts can be selected; this check is shared by toggle and
     * toValidRows.
     */
    static boolean isRowPopSupported(PositionTablePositionRowEntry rowEntry) {
        return PopUtil.isSupported(rowEntry.getPositionEntry());
    }

    /**
     * @return A stream of {@link PositionTablePositionRowEntry} for which {@link #isRowPopSupported(PositionTablePositionRowEntry)} returns true.
     */
    static Stream<PositionTablePositionRowEntry> toValidRows(Iterable<? extends PositionTableRowEntry> iterable) {
        // A null iterable yields an empty stream; otherwise only position rows that pass
        // isRowPopSupported survive, in iteration order, evaluated lazily when the stream is
        // consumed.
        return iterable == null ? Stream.empty() : StreamSupport.stream(iterable.spliterator(), false)
                .filter(entry -> entry instanceof PositionTablePositionRowEntry)
                .map(entry -> (PositionTablePositionRowEntry) entry)
                .filter(TheoAccountProfitLossManager::isRowPopSupported);
    }

    private void setComputedBetaQuote(UnderlyingQuote computedBetaQuote) { this.computedBetaQuote.set(computedBetaQuote); }

    private void setContext(GraphRenderingUtil.Context context) {
        this.context.set(context);
    }

    private void setDistributionGraphResult(GraphUtil.Result distributionGraphResult) { this.distributionGraphResult.set(distributionGraphResult); }

    private void setDistributionHelper(DistributionHelper distributionHelper) { this.distributionHelper.set(distributionHelper); }

    private void setLastComputedProfitLossPrice(double lastComputedProfitLossPrice) {
        this.lastComputedProfitLossPrice.setValue(lastComputedProfitLossPrice);
    }

    private void setLastComputedProfitLossValue(double lastComputedProfitLossValue) {
        this.lastComputedProfitLossValue.setValue(lastComputedProfitLossValue);
    }

    private void setPopInputs(PopInputs popInputs) {
        this.popInputs.set(popInputs);
    }

    private void setPortfolioInputs(PortfolioPopService.Inputs portfolioInputs) {
        this.portfolioInputs.set(portfolioInputs);
    }

    private void setProfitLossGraphResult(GraphUtil.Result profitLossGraphResult) {
        this.profitLossGraphResult.set(profitLossGraphResult);
    }

    /**
     * Does nothing until updatePopInputs has published portfolio inputs. updatePopInputs sets the
     * computed beta quote before the portfolio inputs, so the distribution helper and betaLast
     * here use the quote those inputs were built from. The distribution helper is set before the
     * context, so updateGraphResult can rely on a helper whenever a context exists.
     */
    private void updateGraphContext() {
        PortfolioPopService.Inputs inputs = getPortfolioInputs();
        if (inputs == null) {
            return;
        }

        RulerRange range = new RulerRange(inputs.minPrice, inputs.maxPrice, -1, null);
        setDistributionHelper(DistributionHelper.withQuotePercentAndDaysFraction(getComputedBetaQuote(),
                inputs.impliedVolatility, inputs.daysToFurthestExpiration));

        betaLast.setValue(getComputedBetaQuote().getLast());

        // The same verticalPadding value is supplied for both padding arguments.
        setContext(GraphRenderingUtil.createContext(
                range, inputs.minPrice, inputs.maxPrice,
                getViewWidth(), getViewHeight(),
                getVerticalPadding(), getVerticalPadding(),
                getPreferredPixelStep(), getMaxWidth()));
    }

    /**
     * When disabled, the previous results are left as they are. A missing context or an empty
     * selection clears both results. Otherwise plEquation is sampled over context.totalStepCount
     * steps, and the prices, values and extremes are packaged together with the equation itself.
     */
    private void updateGraphResult() {
        if (!isEnabled()) {
            return;
        }
        GraphRenderingUtil.Context context = getContext();
        if (context == null || getSelectedEntries().isEmpty()) {
            setProfitLossGraphResult(null);
            setDistributionGraphResult(null);
            return;
        }
        TheoAccountProfitLossAcc profitLossAcc = new TheoAccountProfitLossAcc(context, plEquation);
        MathUtil.MinMax minMax = GraphUtil.calculate(0, context.totalStepCount, profitLossAcc);
        setProfitLossGraphResult(new GraphUtil.Result(profitLossAcc.prices.toArray(), profitLossAcc.values.toArray(),
                minMax.max, minMax.min, context.minPrice, context.maxPrice, context.priceStep, profitLossAcc.prices.size(),
                plEquation));
        // Must follow setProfitLossGraphResult, because the distribution is scaled from the P/L
        // result just stored.
        setDistributionGraphResult(createDistributionResult(context, getProfitLossGraphResult(), getDistributionHelper()));
    }

    /**
     * Maps the selected rows to position entries and lets PopUtil choose the inputs from the
     * preferred quote, the current time and a quote lookup whose results are cast to
     * UnderlyingQuote. The resulting beta quote is published and pushed, together with the
     * furthest expiration, into every calculator. popInputs and portfolioInputs are set last, so
     * the dependent updaters see calculators that are already retargeted.
     */
    private void updatePopInputs() {
        final UnderlyingQuote initialQuote = getPreferredBetaQuote();
        Collection<PositionTablePositionRowEntry> selectedEntries = getSelectedEntries();

        PopInputs popInputs = PopUtil.determinePopInputs(
                initialQuote,
                selectedEntries.stream()
                        .map(PositionTablePositionRowEntry::getPositionEntry)
                        .collect(StreamUtil.toListSized(selectedEntries)),
                currentTime.getAsLong(), security -> (UnderlyingQuote) quoteService.getQuote(security));

        UnderlyingQuote betaQuote = popInputs.betaQuote;
        setComputedBetaQuote(betaQuote);

        PortfolioPopService.Inputs portfolioInputs = portfolioPopService.createPortfolioInputs(betaQuote, popInputs);
        for (PositionEntryPopCalculator calculator : calculators.getResultArray()) {
            calculator.setBetaQuote(betaQuote);
            calculator.setTargetDateForward(popInputs.furthestExpiration);
        }

        setPopInputs(popInputs);
        setPortfolioInputs(portfolioInputs);
    }

    public BouleDoubleReadOnlyProperty betaLastProperty() {
        return betaLast.getReadOnlyProperty();
    }

    public ReadOnlyProperty<UnderlyingQuote> computedBetaQuoteProperty() { return computedBetaQuote.getReadOnlyProperty(); }

    /**
     * Evaluates the same equation the graph uses, then records the probe so observers of the
     * last-computed properties see the price and value together.
     */
    public double computedProfitLossAtPrice(double price) {
        double value = plEquation.apply(price);
        setLastComputedProfitLossPrice(price);
        setLastComputedProfitLossValue(value);
        return value;
    }

    public ReadOnlyProperty<GraphRenderingUtil.Context> contextProperty() {
        return context.getReadOnlyProperty();
    }

    /**
     * Each call returns a new helper bound to this manager.
     */
    public TheoAccountProfitLossPositionRowCheckBoxHelper createPositionRowCheckBoxHelper() {
        return new TheoAccountProfitLossPositionRowCheckBoxHelper(this);
    }

    public ReadOnlyProperty<GraphUtil.Result> distributionGraphResultProperty() { return distributionGraphResult.getReadOnlyProperty(); }

    public ReadOnlyProperty<DistributionHelper> distributionHelperProperty() { return distributionHelper.getReadOnlyProperty(); }

    public BouleBooleanProperty enabledProperty() {
        return enabled;
    }

    /**
     * Futures quotes use the quote-price formatter; everything else, including the case with no
     * computed beta quote yet, which passes a null security, uses the strike formatter.
     */
    public String formatPriceAxis(double value) {
        Security security = NullableUtil.mapOrNull(getComputedBetaQuote(), Quote::getSecurity);
        if (security != null && security.getAssetType().isFutures()) {
            return QuotePriceFormatter.format(value, security);
        }
        return SecurityFormatter.strikePrice(value, security);
    }

    /**
     * The cast truncates toward zero before magnitude formatting, so −1234.9 is formatted as
     * −1234.
     */
    public String formatValueAxis(double value) {
        return NumberFormatUtil.magnitude((long) value);
    }

    public double getBetaLast() { return betaLast.getValue(); }

    /**
     * The live calculator list, one per selected row, in selection order.
     */
    List<PositionEntryPopCalculator> getCalculators() {
        return calculators.getResultArray();
    }

    public UnderlyingQuote getComputedBetaQuote() { return computedBetaQuote.get(); }

    public GraphRenderingUtil.Context getContext() {
        return context.get();
    }

    public GraphUtil.Result getDistributionGraphResult() { return distributionGraphResult.get(); }

    public DistributionHelper getDistributionHelper() { return distributionHelper.get(); }

    public double getLastComputedProfitLossPrice() { return lastComputedProfitLossPrice.getValue(); }

    public double getLastComputedProfitLossValue() { return lastComputedProfitLossValue.getValue(); }

    public double getMaxWidth() {
        return maxWidth.getValue();
    }

    public PopInputs getPopInputs() {
        return popInputs.get();
    }

    public PortfolioPopService.Inputs getPortfolioInputs() {
        return portfolioInputs.get();
    }

    public double getPreferredPixelStep() {
        return preferredPixelStep.getValue();
    }

    public GraphUtil.Result getProfitLossGraphResult() {
        return profitLossGraphResult.get();
    }

    /**
     * @return A live list of selected {@link PositionTablePositionRowEntry}s.
     */
    public UniqueArrayProxy<PositionTablePositionRowEntry> getSelectedEntries() {
        return selectedEntries;
    }

    public double getVerticalPadding() {
        return verticalPadding.getValue();
    }

    public double getViewHeight() {
        return viewHeight.getValue();
    }

    public double getViewWidth() {
        return viewWidth.getValue();
    }

    public boolean isEnabled() {
        return enabled.getValue();
    }

    public BouleDoubleReadOnlyProperty lastComputedProfitLossPriceProperty() {
        return lastComputedProfitLossPrice.getReadOnlyProperty();
    }

    public BouleDoubleReadOnlyProperty lastComputedProfitLossValueProperty() {
        return lastComputedProfitLossValue.getReadOnlyProperty();
    }

    public BouleDoubleProperty maxWidthProperty() {
        return maxWidth;
    }

    public ReadOnlyProperty<PopInputs> popInputsProperty() {
        return popInputs.getReadOnlyProperty();
    }

    public ReadOnlyProperty<PortfolioPopService.Inputs> portfolioInputsProperty() {
        return portfolioInputs.getReadOnlyProperty();
    }

    public BouleDoubleProperty preferredPixelStepProperty() {
        return preferredPixelStep;
    }

    public ReadOnlyProperty<GraphUtil.Result> profitLossGraphResultProperty() {
        return profitLossGraphResult.getReadOnlyProperty();
    }

    /**
     * Recomputes the curves from the current pop inputs and context without re-deriving either.
     */
    public void refresh() {
        updateGraphResult.schedule();
    }

    /**
     * Adds the valid visible rows of every tracked row manager.
     */
    public void selectAll() {
        for (PositionTableRowManager rowManager : rowManagersObserver.getSource()) {
            toValidRows(rowManager.getVisibleRowEntries()).forEach(selectedEntries::add);
        }
    }

    /**
     * Enabling triggers updateGraphResult; disabling leaves the last results in place.
     */
    public void setEnabled(boolean enabled) {
        this.enabled.setValue(enabled);
    }

    public void setMaxWidth(double maxWidth) {
        this.maxWidth.setValue(maxWidth);
    }

    public void setPreferredPixelStep(double preferredPixelStep) {
        this.preferredPixelStep.setValue(preferredPixelStep);
    }

    public void setVerticalPadding(double verticalPadding) {
        this.verticalPadding.setValue(verticalPadding);
    }

    public void setViewHeight(double value) {
        this.viewHeight.setValue(value);
    }

    public void setViewWidth(double value) {
        this.viewWidth.setValue(value);
    }

    /**
     * Clearing fires the selection observers, which reset the last probe values to 0 and detach
     * quantity listening.
     */
    public void unselectAll() {
        selectedEntries.clear();
    }

    public BouleDoubleProperty verticalPaddingProperty() {
        return verticalPadding;
    }

    public BouleDoubleProperty viewHeightProperty() {
        return viewHeight;
    }

    public BouleDoubleProperty viewWidthProperty() {
        return viewWidth;
    }

}
