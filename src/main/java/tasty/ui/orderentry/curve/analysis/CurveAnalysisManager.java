/*
 * Builds the curve-analysis state for an order entry. It rebuilds Black-Scholes pricing inputs
 * from either the selectable contracts or the selected option expirations, and from those it
 * derives the total cost, a theoretical profit/loss equation and a price distribution, storing
 * each result in CurveAnalysisState. The constructor ties throttled, debounced and one-shot
 * run-loop updaters to state properties, so changes to selection, structure, option chain, limit
 * price or evaluation date flow into updateTheoPricingInputs and then into the equation and
 * distribution updaters. Implied-volatility offsets are kept in a map: they are saved from the
 * previous inputs, restored onto each rebuilt set, and dropped when the underlying security
 * changes. Public methods let the UI step or type the theoretical spot price and volatility
 * offsets, change the selection and copy the theoretical cost basis into the limit price, while
 * package methods evaluate profit/loss and greeks at a given underlying price.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pricing.GainCalculator;
import com.cylania.pricing.PricingUtil;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingInputs;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.ExpirationDateDetail;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.PercentUtil;
import com.cylania.util.QuotePriceFormatter;
import com.zendebex.optiontheoretical.OptionPricingMathModel;

import dagger.Reusable;

import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.StreamUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;
import tasty.ui.orderentry.curve.StrikeRulerRange;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.profitability.ProfitLossGraphCalculator;

@Reusable
public class CurveAnalysisManager {

   /**
    * Spot-price step used for underlyings that are not futures, so each increment or decrement
    * moves the theoretical spot price by one whole unit.
    */
   private static final double DOLLAR = 1;
   public static final String SET_LIMIT_PRICE_HELPER_TEXT = "Set the limit price to the theoretical cost basis";

   // -------------- save/restore ivol offsets between input changes
   private Map<Object, Percent> implVolOffsets = new HashMap<>();

   private final CurveDistributionState curveDistributionState;

   // -------------- broad state --------------
   private final OrderEntryLoadingState orderEntryLoadingState;
   private final OrderEntryPricingState orderEntryPricingState;
   private final MarketChangedTracker marketChangedTracker;
   private final StructureChangedTracker structureChangedTracker;
   private final CurveAnalysisSecurityEntriesState entriesState;
   private final QuoteService quoteService;
   private final OrderEntryOptionChainState optionChainState;
   private final CurveAnalysisStatistics statsUpdater;
   private final OrderEntryManager orderEntryManager;
   private final CurveAnalysisPaginatedColumnsManager columnsManager;
   private final RunLoop runLoop;

   /**
    * Follows the limit price of whichever order entry the manager currently holds; it is built
    * once in the constructor and used as a trigger for the total-cost updater.
    */
   private final ReadOnlyProperty<Double> orderEntryLimitPrice;
   private final CurveAnalysisState analysisState;
   private final CurveTicksState curveTicksState;
   private final CurveVisibleState curveVisibleState;
   private final CurveAnalysisScaleYUpdater analysisScaleYUpdater;
   private final Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider;
   private final SelectedPositionsManager selectedPositionsManager;
   private final RunLoopUpdater distributionCurveUpdater;

   /**
    * Each updater wraps a run-loop callback and is rescheduled by the sources passed to its
    * on(...) calls; calling schedule() queues a run by hand.
    */
   private final RunLoopUpdater securityEntriesUpdater;
   private final RunLoopUpdater totalCostUpdater;
   private final RunLoopUpdater analysisEntryTheoInputUpdater;
   private final RunLoopUpdater theoProfitLossEquationUpdater;

   private final RunLoopUpdater showOverlayLayersUpdater;

   /**
    * Order matters here: distributionCurveUpdater is assigned before securityEntriesUpdater is
    * first scheduled, because the security-entries callback reschedules it and calls
    * updateTheoPricingInputs, which can reschedule securityEntriesUpdater itself.
    */
   @Inject
   public CurveAnalysisManager(
         RunLoop runLoop, CurveDistributionState curveDistributionState,
         OrderEntryLoadingState orderEntryLoadingState,
         OrderEntryPricingState orderEntryPricingState,
         MarketChangedTracker marketChangedTracker,
         StructureChangedTracker structureChangedTracker,
         CurveAnalysisSecurityEntriesState entriesState,
         QuoteService quoteService,
         OrderEntryOptionChainState optionChainState,
         CurveAnalysisStatistics statsUpdater,
         OrderEntryManager orderEntryManager,
         CurveAnalysisState analysisState,
         CurveTicksState curveTicksState,
         CurveVisibleState curveVisibleState,
         CurveAnalysisScaleYUpdater analysisScaleYUpdater,
         Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider,
         SelectedPositionsManager selectedPositionsManager,
         CurveAnalysisPaginatedColumnsManager columnsManager) {
      this.curveDistributionState = curveDistributionState;
      this.orderEntryLoadingState = orderEntryLoadingState;
      this.orderEntryPricingState = orderEntryPricingState;
      this.marketChangedTracker = marketChangedTracker;
      this.structureChangedTracker = structureChangedTracker;
      this.entriesState = entriesState;
      this.quoteService = quoteService;
      this.optionChainState = optionChainState;
      this.statsUpdater = statsUpdater;
      this.orderEntryManager = orderEntryManager;
      this.columnsManager = columnsManager;

      this.runLoop = runLoop;
      orderEntryLimitPrice = BouleUtil.nestedProperty(
            orderEntryManager.orderEntryProperty(), OrderEntry::limitPriceProperty);
      this.analysisState = analysisState;
      this.curveTicksState = curveTicksState;
      this.curveVisibleState = curveVisibleState;
      this.analysisScaleYUpdater = analysisScaleYUpdater;
      this.curveAnalysisOptionExpiredHelperProvider = curveAnalysisOptionExpiredHelperProvider;
      this.selectedPositionsManager = selectedPositionsManager;

      // ---------- handle underlying security changes
      orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, event -> {
         Security security = orderEntryLoadingState.getUnderlyingSecurity();
         // Clears the theo inputs and the spot price, then sets the multiplier and spot-price step
         // for the new underlying.
         handleUnderlyingSecurityChange(security);

         // Offsets are keyed by legs, securities or expiration lookup keys of the old underlying,
         // so a fresh map keeps them from being restored onto the new one; it is replaced after
         // the handler runs.
         implVolOffsets = new HashMap<>(); // reset
      });
      // Applies the current underlying once at construction; the handler touches only
      // analysisState, so it is safe to call before the updaters exist.
      handleUnderlyingSecurityChange(orderEntryLoadingState.getUnderlyingSecurity());

      // ---------- update distribution curve
      distributionCurveUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, () -> {
         // Rebuilds the distribution whenever pricing, the inputs object, the theoretical spot
         // price, the total cost or the evaluation date changes, running at most once per throttle
         // window.
         updateDistributionCurve();
      }))
            .on(orderEntryPricingState.orderEntryPricingProperty())
            .on(analysisState.blackScholesInputsProperty())
            .on(analysisState.theoSpotPriceProperty())
            .on(analysisState.totalCostProperty())
            .on(analysisState.evaluateAtDateProperty());

      // Rebuilds the pricing inputs on any change to structure, the entry lists, the chain, the
      // chosen expirations, analysis visibility, the volatility source or the evaluation date.
      securityEntriesUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, () -> {
         updateTheoPricingInputs();

         // Inputs were just rebuilt, so a curve update is kept pending; it reads the state when it
         // runs, so it works against the new inputs rather than the old ones.
         distributionCurveUpdater.schedule();
      }))
            .on(structureChangedTracker)
            .on(entriesState.getSelectableEntries())
            .on(entriesState.getSelectedEntries())
            .on(optionChainState.selectedOptionChainProperty())
            .on(optionChainState, OrderEntryOptionChainState.Property.selectedExpirations)
            .on(analysisState.showAnalysisProperty())
            .on(analysisState.usePerContractImpliedVolatilitySourceProperty())
            .on(analysisState.evaluateAtDateProperty());
      // run once initially, before any change has fired
      securityEntriesUpdater.schedule();

      // ---------- update total cost
      totalCostUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, () -> {
         // Recomputes the total cost when the structure, the selection or the order entry's limit
         // price changes; it is also scheduled once at startup.
         analysisState.setTotalCost(calcTotalCost());
      }))
            .on(structureChangedTracker)
            .on(entriesState.getSelectedEntries())
            .on(orderEntryLimitPrice);
      totalCostUpdater.schedule();

      // ---------- update evaluateAtDate in inputs
      analysisState.evaluateAtDateProperty().addListener((_old, newDate) -> {
         // Applies the new date to the current inputs at once. The throttled security-entries
         // updater also listens to the date and will later rebuild the inputs with it.
         TheoPricingInputs blackScholesInputs = analysisState.getBlackScholesInputs();
         if (blackScholesInputs == null) {
            return;
         }
         blackScholesInputs.setEvaluateAt(newDate);
      });

      // ---------- update theo inputs in analysis entries
      analysisEntryTheoInputUpdater = RunLoopUpdater.wrap(runLoop.debounce(100, (RunLoop.Callback)() -> {
         // Debounced so a burst of input or entry changes results in one pass; it gives every
         // selectable entry the theo input that the current inputs hold for its security entry.
         List<CurveAnalysisSecurityEntry> entries = entriesState.getSelectableEntries();
         TheoPricingInputs blackScholesInputs = analysisState.getBlackScholesInputs();
         if (blackScholesInputs == null) {
            return;
         }
         for (CurveAnalysisSecurityEntry entry : entries) {
            TheoPricingInput theoInput = blackScholesInputs.getTheoInput(entry.getSecurityEntry());
            entry.setTheoInput(theoInput);
         }
      }))
            .on(analysisState.blackScholesInputsProperty())
            .on(entriesState.getSelectableEntries());

      // ---------- update theo pl equation (for updating ivol)
      theoProfitLossEquationUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> {
         // Rebuilds the theoretical profit/loss equation from the selected entries, the total cost
         // and the notional multiplier; it does nothing until inputs exist.
         TheoPricingInputs blackScholesInputs = analysisState.getBlackScholesInputs();
         if (blackScholesInputs == null) {
            return;
         }
         BouleArray<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
         analysisState.setTheoProfitLossEquation(
               blackScholesInputs.createEquation(
                     OptionPricingMathModel.BLACK_SCHOLES,
                     analysisState.getTotalCost(),
                     selectedEntries,
                     analysisState.getNotionalMultiplier()));
      }))
            .on(analysisState.blackScholesInputsProperty())
            .on(analysisState.totalCostProperty())
            .on(entriesState.getSelectedEntries());
      // Moves the implied-volatility subscription from the old inputs to the new ones, so editing
      // a leg's volatility rebuilds the equation and replaced inputs stop triggering it.
      analysisState.blackScholesInputsProperty().addListener((old, nue) -> {
         if (old != null) {
            theoProfitLossEquationUpdater.off(old.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
         }
         if (nue != null) {
            theoProfitLossEquationUpdater.on(nue.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
         }
      });

      // ---------- update overlay visibility flag
      showOverlayLayersUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> {
         // Overlay layers are shown only while analysis is visible and the visibility mode is
         // LEGS.
         analysisState.setShowOverlayLayers(determineShowOverlayLayers());
      }))
            .on(curveVisibleState.currentModeProperty())
            .on(analysisState.showAnalysisProperty());

      // ---------- update theo spot price for UI
      analysisState.theoSpotPriceProperty().addSimpleListener(value -> {
         // Shows "--" while the spot price is invalid, otherwise the value formatted for the
         // current underlying security.
         analysisState.setTheoSpotPriceText(
               analysisState.isTheoSpotPriceValid() ?
               QuotePriceFormatter.format(value, orderEntryLoadingState.getUnderlyingSecurity()) :
               "--");
      });
   }

   /**
    * NaN marks that no theoretical spot price is set, in which case the underlying's last price is
    * used instead.
    */
   private double determineDistributionPrice(UnderlyingQuote underlyingQuote) {
      return Double.isNaN(analysisState.getTheoSpotPrice()) ? underlyingQuote.getLast() : analysisState.getTheoSpotPrice();
   }

   /**
    * Hidden analysis always hides the overlays, whatever the mode.
    */
   private boolean determineShowOverlayLayers() {
      if (!analysisState.isShowAnalysis()) {
         return false;
      }
      return curveVisibleState.getCurrentMode() == ExpirationVisibilityMode.LEGS;
   }

   /**
    * Legs are keyed by the leg object itself, so two legs on the same security keep separate
    * offsets, while any other entry is keyed by its security and shares one offset with entries on
    * that security.
    */
   private static Object getPerContractKey(SecurityEntry securityEntry) {
      return securityEntry instanceof OrderEntryLeg ?
             securityEntry : securityEntry.getSecurity();
   }

   private UnderlyingQuote getUnderlyingQuote() {
      return orderEntryLoadingState.getUnderlyingQuote();
   }

   /**
    * Theo inputs and spot price are cleared for every underlying. Non-futures and null securities
    * get a multiplier of one, a step of DOLLAR and a floor of 0.01, while futures take the
    * multiplier and the step and floor from the contract's price-step config.
    */
   private void handleUnderlyingSecurityChange(Security security) {
      analysisState.clearTheoInputs();
      analysisState.setTheoSpotPrice(Double.NaN);

      if (security == null || !security.getAssetType().isFutures()) {
         analysisState.setNotionalMultiplier(Quantity.ONE);
         analysisState.setTheoSpotPriceStep(DOLLAR);
         analysisState.setTheoSpotPriceMinValue(0.01);
         return;
      }
      FuturesContract contract = FuturesContract.lookupContract(security);
      Quantity notionalMultiplier = FuturesContract.nullSafeGetNotionalMultiplier(contract);
      analysisState.setNotionalMultiplier(notionalMultiplier);

      PriceStepConfig priceStepConfig = PriceStepConfigUtil.getPriceStepConfig(security, contract, false);
      analysisState.setTheoSpotPriceStep(priceStepConfig.getStep());
      analysisState.setTheoSpotPriceMinValue(priceStepConfig.getLowestPrice());
   }

   /**
    * Looks up each entry's input by its security and restores the offset stored under its
    * per-contract key; keys never saved get Percent.ZERO, so new contracts start unadjusted.
    */
   static void restoreImplVolOffsetsForContracts(
         List<SecurityEntry> securityEntries, TheoPricingInputs inputs, Map<Object, Percent> implVolOffsets) {
      for (SecurityEntry securityEntry : securityEntries) {
         TheoPricingInput theoInput = inputs.getTheoInputByLookupKey(securityEntry.getSecurity());
         if (theoInput == null) {
            continue;
         }
         Object key = getPerContractKey(securityEntry);
         theoInput.setImpliedVolatilityOffset(implVolOffsets.getOrDefault(key, Percent.ZERO));
      }
   }

   /**
    * Restores each input's offset by its own lookup key, defaulting to Percent.ZERO.
    */
   static void restoreImplVolOffsetsForExpirations(
         TheoPricingInputs inputs, Map<Object, Percent> implVolOffsets) {
      inputs.getSortedTheoInputs().forEach(input -> {
         input.setImpliedVolatilityOffset(implVolOffsets.getOrDefault(input.getLookupKey(), Percent.ZERO));
      });
   }

   /**
    * Inverse of the contract restore: it stores each matched input's current offset under the
    * entry's per-contract key, and null inputs (nothing built yet) save nothing.
    */
   static void saveImplVolOffsetsForContracts(
         TheoPricingInputs inputs, List<SecurityEntry> securityEntries, Map<Object, Percent> implVolOffsets) {
      if (inputs == null) {
         return;
      }
      for (SecurityEntry securityEntry : securityEntries) {
         TheoPricingInput theoInput = inputs.getTheoInputByLookupKey(securityEntry.getSecurity());
         if (theoInput == null) {
            continue;
         }
         Object key = getPerContractKey(securityEntry);
         implVolOffsets.put(key, theoInput.getImpliedVolatilityOffset());
      }
   }

   /**
    * Unlike the contract variant it has no null check, so callers must pass non-null inputs.
    */
   static void saveImplVolOffsetsForExpirations(
         TheoPricingInputs inputs, Map<Object, Percent> implVolOffsets) {
      inputs.getSortedTheoInputs().forEach(input -> {
         implVolOffsets.put(input.getLookupKey(), input.getImpliedVolatilityOffset());
      });
   }

   /**
    * Only option-like entries are kept. distinct removes repeated securities, which
    * Collectors.toMap would otherwise reject as duplicate keys, and each peeked quote is cast to
    * OptionQuote.
    */
   private Map<Security, OptionQuote> toOptionQuoteMap(Collection<SecurityEntry> securityEntries) {
      return securityEntries.stream()
            .filter(SecurityEntry::isOptionLike)
            .map(SecurityEntry::getSecurity)
            .distinct()
            .map(i -> (OptionQuote) quoteService.peek(i))
            .collect(Collectors.toMap(Quote::getSecurity, Function.identity()));
   }

   /**
    * Empty or missing inputs leave the existing distribution untouched, while an empty selection
    * clears it; otherwise the distribution is centred on the theoretical or last price and uses
    * the volatility and days to expiration of one chosen input.
    */
   private void updateDistributionCurve() {
      TheoPricingInputs od = analysisState.getBlackScholesInputs();
      if (od == null || od.isEmpty()) {
         return;
      }
      BouleArray<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
      if (selectedEntries == null || selectedEntries.isEmpty()) {
         analysisState.setDistributionHelper(null);
         return;
      }
      // The chosen input is the selected entry's input with the largest time value. For example,
      // inputs with times 0.1 and 0.4 pick the 0.4 one; entries without inputs are skipped.
      TheoPricingInput maxout = selectedEntries
            .stream().map(entry -> od.getTheoInput(entry))
            .filter(Objects::nonNull)
            .max(Comparator.comparingDouble(TheoPricingInput::getTime))
            .orElse(null);
      analysisState.setMaxout(maxout);
      if (maxout == null) { // NO EXPIRATIONS
         analysisState.setDistributionHelper(null);
      } else {
         double distributionPrice = determineDistributionPrice(getUnderlyingQuote());
         analysisState.setUnderlyingPrice(distributionPrice);
         DistributionHelper helper = analysisState.getDistributionHelper();
         DistributionHelper distributionHelper = new DistributionHelper(
               distributionPrice,
               maxout.getImpliedVolatility(),
               maxout.getDaysToExpiration());
         analysisState.setDistributionHelper(distributionHelper);
      }
   }

   /**
    * Waits until the option chain is ready. Each branch saves the offsets from the old inputs,
    * builds an original set and a working set, publishes the working set and then restores offsets
    * onto it only; afterwards the selected entries' lookup keys are refreshed.
    */
   private void updateTheoPricingInputs() {
      if (!optionChainState.getReadyState().isCompleted()) {
         return;
      }
      UnderlyingQuote underlyingQuote = getUnderlyingQuote();
      if (analysisState.isUsePerContractImpliedVolatilitySource()) {
         // Per-contract mode builds from every selectable entry, not only the selected ones.
         List<SecurityEntry> selectedEntries = entriesState.getSelectableEntries().stream()
               .map(CurveAnalysisSecurityEntry::getSecurityEntry)
               .collect(StreamUtil.toListSized(entriesState.getSelectableEntries()));
         Map<Security, OptionQuote> optionQuotes = toOptionQuoteMap(selectedEntries);
         for (OptionQuote optionQuote : optionQuotes.values()) {
            // A missing volatility does not stop the rebuild: inputs are still built now and
            // another throttled run is queued, which repeats until the quotes report a valid
            // volatility.
            if (!Percent.isValid(optionQuote.getImpliedVolatility())) { // implied volatility not available yet
               securityEntriesUpdater.schedule(); // do it again in a few ms
            }
         }
         // save ivol offsets from the previous inputs
         saveImplVolOffsetsForContracts(analysisState.getBlackScholesInputs(), selectedEntries, implVolOffsets);

         // Built by a separate call from the same arguments; the offset restore below is applied
         // only to the working set, so the original set keeps the quoted volatilities.
         analysisState.setOriginalBlackScholesInputs(TheoPricingInputs.forContracts(
               analysisState.getEvaluateAtDate(),
               PricingUtil.INTEREST_RATE_PERCENT,
               underlyingQuote,
               optionQuotes, selectedEntries));

         TheoPricingInputs inputs = TheoPricingInputs.forContracts(
               analysisState.getEvaluateAtDate(),
               PricingUtil.INTEREST_RATE_PERCENT,
               underlyingQuote,
               optionQuotes, selectedEntries);
         analysisState.setBlackScholesInputs(inputs);
         restoreImplVolOffsetsForContracts(selectedEntries, inputs, implVolOffsets);
      } else {
         List<OptionExpiration> optionExpirations = optionChainState.getSelectedExpirations();
         // With no expirations chosen (null or empty), nothing is rebuilt and the previous inputs
         // stay.
         if (!CollectionUtil.isNotEmpty(optionExpirations)) {
            return;
         }
         // Guards the first build, since the expiration save helper does not accept null inputs.
         if (analysisState.getBlackScholesInputs() != null) {
            saveImplVolOffsetsForExpirations(analysisState.getBlackScholesInputs(), implVolOffsets);
         }
         analysisState.setOriginalBlackScholesInputs(TheoPricingInputs.forExpirations(
               analysisState.getEvaluateAtDate(),
               PricingUtil.INTEREST_RATE_PERCENT,
               underlyingQuote,
               optionExpirations));

         TheoPricingInputs inputs = TheoPricingInputs.forExpirations(
               analysisState.getEvaluateAtDate(),
               PricingUtil.INTEREST_RATE_PERCENT,
               underlyingQuote,
               optionExpirations);
         analysisState.setBlackScholesInputs(inputs);
         restoreImplVolOffsetsForExpirations(inputs, implVolOffsets);
      }
      TheoPricingInputs options = analysisState.getBlackScholesInputs();
      if (options == null) {
         return;
      }
      // Maps each selected entry to the key the current inputs use for it, so other code can tell
      // which inputs belong to the selection.
      Set<Object> lookupKeys = entriesState.getSelectedEntries().stream()
            .map(options::toLookupKey)
            .collect(Collectors.toSet());
      entriesState.setSelectedEntryTheoInputKeys(lookupKeys);
   }

   // ---------------- package ----------------

   /** Returns null if there is no price step config or no entries are selected */
   Cost calcExpirationProfitLossAt(double underlyingPrice) {
      PriceStepConfig priceStepConfig = orderEntryPricingState.getPriceStepConfig();
      if (priceStepConfig == null) {
         return null;
      }
      if (isEmpty()) {
         return null;
      }
      // Snaps the price onto the price-step grid before evaluating the payoff at expiration.
      underlyingPrice = priceStepConfig.normalizeStep(underlyingPrice, true);
      return GainCalculator.calculate(
            entriesState.getSelectedEntries(), analysisState.getTotalCost(), underlyingPrice, analysisState.getNotionalMultiplier());
   }

   /** Returns null if no zone mode is set */
   Cost calcProfitLossAt(double underlyingPrice) {
      CurveAnalysisZoneMode zoneMode = analysisState.getZoneMode();
      if (zoneMode == null) {
         return null;
      }

      // The zone mode decides which calculation applies and calls back into this manager.
      return zoneMode.calcProfitLossAt(this, underlyingPrice);
   }

   /**
    * NaN signals that the statistics have no greek equation yet.
    */
   double calcTheoGreek(double underlyingPrice) {
      Equation theoGreekEquation = statsUpdater.getTheoGreekEquation();
      if (theoGreekEquation == null) {
         return Double.NaN;
      }
      return theoGreekEquation.apply(underlyingPrice);
   }

   Cost calcTheoProfitLossAt(double underlyingPrice) {
      Equation theoProfitLossEquation = analysisState.getTheoProfitLossEquation();
      if (isEmpty() || theoProfitLossEquation == null) {
         return null;
      }
      // The equation already includes the total cost, so its value is the profit or loss at that
      // price, converted to a Cost.
      double profitLossForPrice = theoProfitLossEquation.apply(underlyingPrice);

      return TwCostUtil.toCostNegativeIsDebit(profitLossForPrice);
   }

   /**
    * Starts from the cost of the selected positions. An empty order entry, or one with none of its
    * legs selected, adds nothing; a single-leg futures limit order uses its limit cost; a fully
    * selected order uses its own total; a partial selection prices only the selected legs at
    * market.
    */
   Cost calcTotalCost() {
      Cost totalCost = ProfitLossGraphCalculator.totalCost(entriesState.getSelectedPositionEntries());

      // If the order entry is still empty, return the total cost now there is nothing else to modify.
      if (structureChangedTracker.isOrderEntryEmpty()) {
         return totalCost;
      }

      BouleArray<SecurityEntry> entries = entriesState.getSelectedEntries();
      OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
      BouleArray<OrderEntryLeg> orderEntryLegs = orderEntry.getLegs();
      // Checks whether any order leg is among the selected entries; positions are covered by the
      // starting total.
      boolean noneSelected = orderEntryLegs.stream().noneMatch(entries::contains);
      final Quantity notionalMultiplier = analysisState.getNotionalMultiplier();

      // if none of our selected entries are in the order entry, return the total here
      if (noneSelected) {
         return totalCost;
      } else if (orderEntry.isSingleLeg() && orderEntry.getFirstLeg().isFutures()
            && OrderType.isLimitLike(orderEntry.getOrderType())) {
         // A missing limit cost gives zero. Otherwise, for example, a limit cost of 2.5 with a
         // multiplier of 50 and a deliverable quantity of 1 gives 125.
         Cost limitCost = orderEntry.getLimitCost();
         return limitCost == null
                ? Cost.ZERO
                : limitCost.multiply(notionalMultiplier.multiply(orderEntry.getFirstLeg().getDeliverableQuantity()));
      }

      // if all the selected entries are the order entry, return the total of the order entry
      if (entries.containsAll(orderEntryLegs)) {
         // A null order total falls back to the position total rather than discarding it.
         Cost orderEntryTotal = OrderEntryUtil.getTotalCost(orderEntry);
         if (orderEntryTotal == null) {
            return totalCost;
         }

         return totalCost.adjust(orderEntryTotal);
      } else {
         // Partial selection: each selected leg is priced at its mid or last quote and added to
         // the position total; legs with no quote or a NaN price are skipped.
         CostBuilder costBuilder = new CostBuilder(totalCost);

         // only modify the total cost for the entries we have selected (we can partially select the order entry)
         for (OrderEntryLeg leg : orderEntryLegs) {
            if (!entries.contains(leg)) {
               continue;
            }

            // Underlying-like legs use the underlying stock quote and the others use their own
            // option quote.
            Quote quote = leg.isUnderlyingLike()
                          ? marketChangedTracker.getUnderlyingStockQuote()
                          : marketChangedTracker.getOptionQuote(leg.getSecurity());
            if (quote == null) {
               continue;
            }
            double price = quote.getMidOrLast();
            if (Double.isNaN(price)) {
               continue;
            }

            // Each leg adds price times deliverable quantity with the leg's cost effect; the
            // multiplier is applied once to the sum, so a price of 1.2 and a quantity of 100 with
            // a multiplier of 1 adds 120.
            costBuilder.adjust(price, leg.getCostEffect()).multiply(leg.getDeliverableQuantity());
         }
         costBuilder.multiply(notionalMultiplier);

         return costBuilder.toCost();
      }
   }

   public void clearTheoSpotPrice() {
      analysisState.setTheoSpotPrice(Double.NaN);
   }

   public CurveAnalysisColumnHelper createCurveAnalysisColumnHelper() {
      return new CurveAnalysisColumnHelper(runLoop, analysisState, entriesState, this);
   }

   public CurveAnalysisOptionExpiredHelper createOptionExpiredHelper() {
      return curveAnalysisOptionExpiredHelperProvider.get();
   }

   /**
    * Steps of -10 or -1 via Percent.fromPercentage are added to the input's current offset, not to
    * the default input's.
    */
   public void decrementImplVolOffset(TheoPricingInput input, TheoPricingInput defaultInput, boolean isBigDecrement) {
      stepImplVolOffset(input, defaultInput,
                        isBigDecrement ? Percent.fromPercentage(-10) : Percent.fromPercentage(-1));
   }

   /**
    * The result is floored at the minimum value; if the spot price is NaN (unset), the result is
    * NaN, the floor check fails and NaN is stored.
    */
   public void decrementTheoSpotPrice() {
      updateTheoSpotPrice(
            analysisState.getTheoSpotPrice() - analysisState.getTheoSpotPriceStep());
   }

   /**
    * A null detail leaves the selection as it was; otherwise the selection is cleared first so
    * only entries expiring on that date stay selected.
    */
   public void selectEntriesWithExpirationDate(ExpirationDateDetail expirationDateDetail) {
      if (expirationDateDetail == null) {
         return;
      }
      entriesState.clearSelection();
      List<CurveAnalysisSecurityEntry> toSelect = entriesState
            .getSelectableEntries()
            .stream().filter(i -> Objects.equals(i.getSecurity().getExpirationDateDetail(), expirationDateDetail))
            .collect(StreamUtil.toListSized(entriesState.getSelectableEntries()));
      entriesState.selectAll(toSelect);
   }

   /**
    * Parses the text as a percentage and applies it as an absolute offset from the default input.
    */
   public void updateImplVolWithOffset(
         TheoPricingInput theoInput, TheoPricingInput defaultTheoInput, String text) {
      updateImplVolWithOffset(theoInput, defaultTheoInput, PercentUtil.parse(text));
   }

   public CurveAnalysisPaginatedColumnsManager getColumnsManager() {
      return columnsManager;
   }

   public CurveAnalysisSecurityEntriesState getEntriesState() {
      return entriesState;
   }

   public CurveAnalysisState getState() {
      return analysisState;
   }

   public CurveAnalysisStatistics getStatistics() {
      return statsUpdater;
   }

   public void incrementImplVolOffset(TheoPricingInput theoInput, TheoPricingInput defaultTheoInput,
                                      boolean isBigIncrement) {
      stepImplVolOffset(theoInput, defaultTheoInput,
                        isBigIncrement ? Percent.fromPercentage(10) : Percent.fromPercentage(1));
   }

   public void incrementTheoSpotPrice() {
      updateTheoSpotPrice(
            analysisState.getTheoSpotPrice() + analysisState.getTheoSpotPriceStep());
   }

   /**
    * True when no entry is selected; positions and legs both count.
    */
   boolean isEmpty() {
      return entriesState.getSelectedEntries().isEmpty();
   }

   /**
    * A zero offset brings the volatility back to the default input's value.
    */
   public void resetImplVolOffset(TheoPricingInput theoInput, TheoPricingInput defaultTheoInput) {
      updateImplVolWithOffset(theoInput, defaultTheoInput, Percent.ZERO);
   }

   public void selectEntriesWithExpirationDate(Security security) {
      selectEntriesWithExpirationDate(security.getExpirationDateDetail());
   }

   public void updateImplVolWithOffset(
         TheoPricingInput theoInput, TheoPricingInput defaultTheoInput, double offset) {
      updateImplVolWithOffset(theoInput, defaultTheoInput, Percent.fromPercentage(offset));
   }

   /** Sets the theo spot price to the last underlying price and returns it. */
   public double resetTheoSpotPrice() {
      // Unlike updateTheoSpotPrice, the last price is stored without the minimum-value floor.
      UnderlyingQuote quote = getUnderlyingQuote();
      double newPrice = quote.getLast();
      analysisState.setTheoSpotPrice(newPrice);
      return newPrice;
   }

   /**
    * A security without an expiration date leaves the evaluation date unchanged.
    */
   public void setEvaluateAtDate(Security security) {
      Date expirationDate = security.getExpirationDate();
      if (expirationDate == null) {
         return;
      }
      analysisState.setEvaluateAtDate(expirationDate);
   }

   /**
    * Prices the entry legs with the inputs at the underlying's last-or-mid price, then locks the
    * limit price before setting it to that cost.
    */
   public void setLimitPriceToTheoCostBasis() {
      UnderlyingQuote quote = getUnderlyingQuote();
      OrderEntry orderEntry = orderEntryManager.getOrderEntry();
      TheoPricingInputs blackScholesInputs = analysisState.getBlackScholesInputs();
      Cost cost = blackScholesInputs.calcCostBasis(quote.getLastOrMid(), orderEntry.getEntryLegs());

      orderEntryPricingState.setLimitPriceLocked(true);
      orderEntryPricingState.setLimitCost(cost);
   }

   /**
    * Converts the current price to a pixel offset on the strike ruler, moves it by the given
    * pixels, converts back to a price and snaps it to the price step; the column width is the cell
    * size used both ways.
    */
   public void setTheoSpotPriceByOffset(double offset, double current) {
      StrikeRulerRange strikeRuler = curveTicksState.getRulerRange();
      double cellSize = curveVisibleState.getColumnWidth();

      double currentPixelOffset = strikeRuler.priceToPixelOffsetByCellSize(current, cellSize);
      current = strikeRuler.pixelOffsetToPriceByCell(
            currentPixelOffset + offset, cellSize);
      current = orderEntryPricingState.getPriceStepConfig().normalizeStep(current, true);
      analysisState.setTheoSpotPrice(current);
   }

   /**
    * Offsets add up across calls: from 0, two +1 steps give +2, which is then applied to the
    * default input's volatility.
    */
   public void stepImplVolOffset(
         TheoPricingInput theoInput, TheoPricingInput defaultTheoInput, Percent stepSize) {
      Percent offset = Percent.add(theoInput.getImpliedVolatilityOffset(), stepSize);
      updateImplVolWithOffset(theoInput, defaultTheoInput, offset);
   }

   /**
    * Turns analysis on and narrows the selection to the positions chosen in the positions manager.
    */
   public void syncSelectionWithSelectedPositionsManager() {
      analysisState.setShowAnalysis(true);
      entriesState.selectPositionsOnly(selectedPositionsManager.getSelectedPositions());
   }

   /**
    * The volatility is the default volatility plus the offset, floored at zero, while the offset
    * is stored unfloored; a default of 20 with an offset of -25 gives a volatility of 0 and keeps
    * -25. A null input is ignored.
    */
   public void updateImplVolWithOffset(
         TheoPricingInput theoInput, TheoPricingInput defaultTheoInput, Percent offset) {
      if (theoInput == null) {
         return;
      }
      Percent iv = Percent.add(defaultTheoInput.getImpliedVolatility(), offset);
      theoInput.setImpliedVolatilityOffset(offset);
      theoInput.setImpliedVolatility(Percent.max(Percent.ZERO, iv));
   }

   /**
    * Only a lower bound is enforced: with a floor of 0.01, a request of -0.5 stores 0.01.
    */
   public void updateTheoSpotPrice(double spotPrice) {
      double min = analysisState.getTheoSpotPriceMinValue();
      spotPrice = spotPrice < min ? min : spotPrice;
      analysisState.setTheoSpotPrice(spotPrice);
   }

   /**
    * Parses the text with the underlying's price format before applying the same floor.
    */
   public void updateTheoSpotPriceText(String spotPriceText) {
      updateTheoSpotPrice(
            QuotePriceFormatter.formatToDouble(
                  spotPriceText,
                  orderEntryLoadingState.getUnderlyingSecurity()));
   }

}
