/*
 * Models one underlying's block in a portfolio risk-analysis table. The block has a fixed row of
 * price slices, which are percent moves of the underlying from a minimum to a maximum, plus
 * underlying and per-expiration option rows whose cells hold theoretical net-liq change and greeks
 * for each slice. Adding or removing rows schedules a throttled recalculation, and changing the
 * last price or the min/max slice percents also triggers it. The recalculation either fills cells
 * locally through the row entries, or sends one request to the risk calculator service and writes
 * the returned scenarios back by instrument symbol and slice percent. Both paths then sum
 * per-slice totals into the summary cells and refresh max loss, account-wide risk ranks and the
 * manager's total row.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.tw.riskcalculator.PositionRequest;
import com.cylania.tw.riskcalculator.PositionResult;
import com.cylania.tw.riskcalculator.RiskAnalysisCalculationRequest;
import com.cylania.tw.riskcalculator.RiskCalculatorService;
import com.cylania.tw.riskcalculator.ScenarioResult;
import com.cylania.tw.riskcalculator.UnderlyingCalculationRequest;
import com.cylania.tw.riskcalculator.UnderlyingCalculationResponse;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.ImmutableList;
import com.cylania.util.KeyAccessor;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;
import com.cylania.util.QuotePriceFormatter;
import com.zendebex.optiontheoretical.OptionPricingMathModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import tasty.common.Percent;
import tasty.common.util.ListUtil;
import tasty.common.util.StreamUtil;
import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;

public class PriceSliceGroup extends BouleObject {
   /**
    * Default outer bounds of the slice range. The constructor derives the evenly spaced inner
    * slices from whatever bounds it receives, so these only set the default layout of -20% to
    * +20%.
    */
   public static final Percent DEFAULT_MIN_SLICE = Percent.fromPercentage(-20.0D);
   public static final Percent DEFAULT_MAX_SLICE = Percent.fromPercentage(20.0D);
   public static final List<Percent> DEFAULT_SLICES;
   /**
    * Ten with the default list. The midpoint of five splits the row into five slices below zero
    * and five above, and it also divides a bound to get the step between slices.
    */
   public static final int SLICES_COUNT;
   public static final int SLICES_COUNT_MIDPOINT;
   public static final OptionPricingMathModel DEFAULT_PRICING_MODEL;
   /**
    * Controls whether appendRows lists the group's security rows; it starts expanded. The
    * manager's sort-and-filter updater listens to it, so toggling reaches that updater.
    */
   protected final BouleBooleanProperty expanded = new BouleBooleanProperty(this, Property.expanded, true);
   /**
    * All slices in ascending order: the minimum slice at index 0, four decreasing slices, four
    * increasing slices, then the maximum at the last index. Row cells, request slice lists and
    * scenario columns all use this index.
    */
   private final List<PriceSlice> priceSlices = new ArrayList(SLICES_COUNT);
   /**
    * Option rows grouped by expiration date. findByKeyElseCreate builds a missing header through
    * createExpiration. The key is read from each header and can never be set.
    */
   private final ArrayProxyMap<Date, OptionExpirationHeaderRowEntry> groupByExpiration;
   /**
    * The four slices between the minimum and zero; updateMinPriceSlicePercent rewrites their
    * percents whenever the minimum bound changes.
    */
   private final List<PriceSlice> decreasingPriceSlicesToUpdate;
   /**
    * The four slices between zero and the maximum; updateMaxPriceSlicePercent rewrites their
    * percents whenever the maximum bound changes.
    */
   private final List<PriceSlice> increasingPriceSlicesToUpdate;
   private final Account account;
   private final Security underlyingSecurity;
   private final String underlyingSymbol;
   private final PortfolioAnalysisManager portfolioAnalysisManager;
   private final QuotePriceStepHelper underlyingPriceStepHelper;
   /**
    * Endpoint slices are built with the flag true and weight 1.0. Their percents come straight
    * from the user's bound, and the inner slices are derived from them.
    */
   private final PriceSlice minimumPriceSlice;
   private final PriceSlice maximumPriceSlice;
   /**
    * Throttled (500 ms) trigger for updateTheoNetLiqChange. It fires on last-price changes and on
    * adjusted price or percent changes of the two endpoint slices, and every row add or remove
    * schedules it directly.
    */
   final RunLoopUpdater theoNetLiqChangeUpdater;
   private final UnderlyingHeaderRowEntry headerRow;
   private final UnderlyingStatsTotalRowEntry statsRow;
   private final UnderlyingEvaluationPriceRowEntry evalPriceRow;
   private final List<SummarySliceCell> summarySliceCells;
   private final RiskCalculatorService riskCalculatorService;
   /**
    * There is at most one underlying order-leg row and one underlying position row per group, each
    * null when absent; isEmpty, size and every summing loop check both.
    */
   private OrderEntryLegRowEntry underlyingOrderLegEntry;
   private PositionEntryRowEntry underlyingPositionEntry;

   /**
    * Uses the default -20% and +20% bounds.
    */
   public PriceSliceGroup(PortfolioAnalysisManager portfolioAnalysisManager, RunLoop runLoop, Account account, Security underlyingSecurity, UnderlyingQuote initialUnderlyingQuote, RiskCalculatorService riskCalculatorService) {
      this(portfolioAnalysisManager, runLoop, account, underlyingSecurity, initialUnderlyingQuote, DEFAULT_MIN_SLICE, DEFAULT_MAX_SLICE, riskCalculatorService);
   }

   public PriceSliceGroup(PortfolioAnalysisManager portfolioAnalysisManager, RunLoop runLoop, Account account, Security underlyingSecurity, UnderlyingQuote quote, Percent minimumPercent, Percent maximumPercent, RiskCalculatorService riskCalculatorService) {
      // The map's key comes from the header's own expiration date, so set refuses any change;
      // missing dates are filled by createExpiration.
      this.groupByExpiration = new ArrayProxyMap<>(OptionExpirationHeaderRowEntry.class, new KeyAccessor<Date, OptionExpirationHeaderRowEntry>() {
         @Override
         public Date get(OptionExpirationHeaderRowEntry rowEntry) {
            return rowEntry.getExpirationDate();
         }

         @Override
         public void set(OptionExpirationHeaderRowEntry target, Date value) {
            throw new UnsupportedOperationException();
         }
      }, (date) -> {
         return this.createExpiration(date);
      });
      // With the default ten slices this is four on each side: the midpoint minus the endpoint.
      int decreasingCount = SLICES_COUNT_MIDPOINT - 1;
      this.decreasingPriceSlicesToUpdate = new ArrayList(decreasingCount);
      int increasingCount = SLICES_COUNT_MIDPOINT - 1;
      this.increasingPriceSlicesToUpdate = new ArrayList(increasingCount);
      this.account = account;
      this.underlyingSecurity = underlyingSecurity;
      this.underlyingSymbol = TwSymbolUtil.INSTANCE.translate(this.getUnderlyingSecurity());
      this.portfolioAnalysisManager = portfolioAnalysisManager;
      // The helper holds the quote and the editable last price as this object's underlyingQuote
      // and underlyingLastPrice properties. The price is seeded from the quote here, before any
      // slice exists.
      this.underlyingPriceStepHelper = new QuotePriceStepHelper(this, Property.underlyingQuote, Property.underlyingLastPrice);
      this.underlyingPriceStepHelper.setQuote(quote);
      this.updateUnderlyingLastPriceFromQuote();
      // The minimum slice must exist before initializeDecreasingPriceSlices, which reads its
      // percent and inserts it at index 0. The decreasing slices must also be in place before
      // initializeIncreasingPriceSlices, whose final add at index SLICES_COUNT - 1 needs exactly
      // nine elements already in the list.
      this.minimumPriceSlice = new PriceSlice(this, PriceChangePercentUtil.toValidMinimumPercent(minimumPercent), true, 1.0D);
      this.initializeDecreasingPriceSlices();
      this.maximumPriceSlice = new PriceSlice(this, PriceChangePercentUtil.toValidMaximumPercent(maximumPercent), true, 1.0D);
      this.initializeIncreasingPriceSlices();
      // Inner slices are not watched. The update methods change them together with an endpoint,
      // and the endpoint's change already fires this updater.
      this.theoNetLiqChangeUpdater = RunLoopUpdater.wrap(runLoop.throttle(500L, () -> {
         this.updateTheoNetLiqChange();
      })).on(this, new Key[]{Property.underlyingLastPrice}).on(this.minimumPriceSlice, new Key[]{PriceSlice.Property.adjustedPrice}).on(this.minimumPriceSlice, new Key[]{PriceSlice.Property.adjustedPriceChangePercent}).on(this.maximumPriceSlice, new Key[]{PriceSlice.Property.adjustedPrice}).on(this.maximumPriceSlice, new Key[]{PriceSlice.Property.adjustedPriceChangePercent});
      this.registerForTearDown(this.theoNetLiqChangeUpdater);
      this.headerRow = new UnderlyingHeaderRowEntry(this, quote);
      this.statsRow = new UnderlyingStatsTotalRowEntry(this, quote);
      this.evalPriceRow = new UnderlyingEvaluationPriceRowEntry(this, quote);
      // Captured once, after all ten slices exist, so the list is in slice order. It is the set
      // that max loss is computed over and that appendPriceSliceCells hands out.
      this.summarySliceCells = (List)this.priceSlices.stream().map(PriceSlice::getSummarySliceCell).collect(Collectors.toList());
      BasePriceCell.calculateAndSetMaxLoss(this.summarySliceCells);
      portfolioAnalysisManager.sortAndFilterRowsUpdater.on(this.expanded);
      // This hook undoes the listener registration above and tears down every slice when the
      // group's registered teardown handlers run.
      this.registerForTearDown(() -> {
         portfolioAnalysisManager.sortAndFilterRowsUpdater.off(this.expanded);
         Iterator iterator = this.priceSlices.iterator();

         while(iterator.hasNext()) {
            PriceSlice priceSlice = (PriceSlice)iterator.next();
            priceSlice.tearDown();
         }

      });
      // updateTheoNetLiqChange reads this field to choose remote or local calculation, so it has
      // to be set before the throttled updater first runs.
      this.riskCalculatorService = riskCalculatorService;
   }

   /**
    * Parses the typed percent, applies it, and returns the text of the bound actually in force.
    * That is the old bound when the input is rejected or unchanged.
    */
   public String updateMaxPriceSlicePercent(String displayText) {
      return PriceChangePercentUtil.formatPriceSlicePercent(this.updateMaxPriceSlicePercent(PercentUtil.parse(displayText)));
   }

   public String updateMinPriceSlicePercent(String displayText) {
      return PriceChangePercentUtil.formatPriceSlicePercent(this.updateMinPriceSlicePercent(PercentUtil.parse(displayText)));
   }

   /**
    * Delegates to the step helper, which owns the underlyingLastPrice property and produces the
    * returned display text.
    */
   public String updateUnderlyingLastPrice(String displayText) {
      return this.underlyingPriceStepHelper.updateLastPrice(displayText);
   }

   String updateUnderlyingLastPrice(double newValue) {
      return this.underlyingPriceStepHelper.updateLastPrice(newValue);
   }

   /**
    * Clamps the new bound through toValidMaximumPercent; a null result or an unchanged bound
    * leaves everything as is and returns the old bound. Otherwise the four increasing slices are
    * respaced evenly from zero: for +25% the step is 25 / 5 = 5, giving 5%, 10%, 15% and 20%, with
    * the maximum at 25%.
    */
   public Percent updateMaxPriceSlicePercent(Percent newValue) {
      Percent oldPercent = this.maximumPriceSlice.getAdjustedPriceChangePercent();
      newValue = PriceChangePercentUtil.toValidMaximumPercent(newValue);
      if (newValue != null && !oldPercent.equals(newValue)) {
         this.maximumPriceSlice.setAdjustedPriceChangePercent(newValue);
         double increment = Math.abs(newValue.getPercentage() / (double)SLICES_COUNT_MIDPOINT);
         double currentTargetPercentage = 0.0D;

         for(PriceSlice priceSlice : this.increasingPriceSlicesToUpdate) {
            currentTargetPercentage += increment;
            priceSlice.setAdjustedPriceChangePercent(Percent.fromPercentage(currentTargetPercentage));
         }

         return newValue;
      } else {
         return oldPercent;
      }
   }

   /**
    * Uses the same clamping and early return as the maximum side, but the walk starts at the bound
    * itself and moves toward zero. For -30% the step is 6, so the four decreasing slices become
    * -24%, -18%, -12% and -6%.
    */
   public Percent updateMinPriceSlicePercent(Percent newValue) {
      Percent oldPercent = this.minimumPriceSlice.getAdjustedPriceChangePercent();
      newValue = PriceChangePercentUtil.toValidMinimumPercent(newValue);
      if (newValue != null && !oldPercent.equals(newValue)) {
         this.minimumPriceSlice.setAdjustedPriceChangePercent(newValue);
         double currentTargetPercentage = newValue.getPercentage();
         double increment = Math.abs(currentTargetPercentage / (double)SLICES_COUNT_MIDPOINT);

         for(PriceSlice priceSlice : this.decreasingPriceSlicesToUpdate) {
            currentTargetPercentage += increment;
            priceSlice.setAdjustedPriceChangePercent(Percent.fromPercentage(currentTargetPercentage));
         }

         return newValue;
      } else {
         return oldPercent;
      }
   }

   final PortfolioAnalysisManager getPortfolioAnalysisManager() {
      return this.portfolioAnalysisManager;
   }

   /**
    * Steps the price through the helper, which holds the underlyingLastPrice property that
    * theoNetLiqChangeUpdater watches.
    */
   public String incrementUnderlyingLastPrice() {
      return this.underlyingPriceStepHelper.incrementLastPrice();
   }

   public String decrementUnderlyingLastPrice() {
      return this.underlyingPriceStepHelper.decrementLastPrice();
   }

   public String getMinPriceSlicePercentText() {
      return this.minimumPriceSlice.getAdjustedPriceChangePercentText();
   }

   public PriceSlice getMinimumPriceSlice() {
      return this.minimumPriceSlice;
   }

   public String getMaxPriceSlicePercentText() {
      return this.maximumPriceSlice.getAdjustedPriceChangePercentText();
   }

   public PriceSlice getMaximumPriceSlice() {
      return this.maximumPriceSlice;
   }

   public UnderlyingHeaderRowEntry getHeaderRow() {
      return this.headerRow;
   }

   public UnderlyingStatsTotalRowEntry getStatsRow() {
      return this.statsRow;
   }

   public List<SummarySliceCell> getSummarySliceCells() {
      return this.summarySliceCells;
   }

   public List<PriceSlice> getPriceSlices() {
      return this.priceSlices;
   }

   /**
    * index is a slice position in priceSlices, where 0 is the minimum; an index out of range
    * throws from List.get.
    */
   public String getHeaderCellText(int index) {
      PriceSlice priceSlice = this.priceSlices.get(index);
      return NumberFormatUtil.percent(priceSlice.getAdjustedPriceChangePercent());
   }

   /**
    * Formats the slice's adjusted price with the formatting of the given security, which need not
    * be the underlying.
    */
   public String getPriceCellText(int index, Security security) {
      PriceSlice priceSlice = this.priceSlices.get(index);
      return QuotePriceFormatter.format(priceSlice.getAdjustedPrice(), security);
   }

   public Account getAccount() {
      return this.account;
   }

   public Security getUnderlyingSecurity() {
      return this.underlyingSecurity;
   }

   public String getUnderlyingSymbol() {
      return this.underlyingSymbol;
   }

   public UnderlyingQuote getUnderlyingQuote() {
      return this.underlyingPriceStepHelper.getQuote();
   }

   public BouleDoubleReadOnlyProperty underlyingLastPriceProperty() {
      return this.underlyingPriceStepHelper.lastPrice.getReadOnlyProperty();
   }

   public double getUnderlyingLastPrice() {
      return this.underlyingPriceStepHelper.getLastPrice();
   }

   public String getUnderlyingLastPriceText() {
      return this.underlyingPriceStepHelper.getLastPriceText();
   }

   public PriceStepConfig getUnderlyingPriceStepConfig() {
      return this.underlyingPriceStepHelper.priceStepConfig;
   }

   /**
    * Underlying-like entries map to the single underlying order-leg row. Option entries are looked
    * up by expiration date without creating a header, so an unknown date yields empty.
    */
   Optional<OrderEntryLegRowEntry> findMatchingOrderLeg(SecurityEntry securityEntry) {
      if (securityEntry.isUnderlyingLike()) {
         return Optional.ofNullable(this.underlyingOrderLegEntry);
      } else {
         OptionExpirationHeaderRowEntry optionExpirationHeader = this.groupByExpiration.findByKey(securityEntry.getExpirationDate());
         return optionExpirationHeader == null ? Optional.empty() : optionExpirationHeader.findMatchingOrderLeg(securityEntry);
      }
   }

   /**
    * Returns null, not an empty Optional, when nothing matches. Option rows are matched by
    * equality of their security entry with the leg, and the first match in the header's list is
    * taken.
    */
   OrderEntryLegRowEntry find(OrderEntryLeg orderLeg) {
      if (orderLeg.isUnderlyingLike()) {
         return this.underlyingOrderLegEntry;
      } else {
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = this.groupByExpiration.findByKey(orderLeg.getExpirationDate());
         return optionExpirationHeaderRowEntry == null ? null : optionExpirationHeaderRowEntry.getOrderEntryLegRowEntries().stream().filter((leg) -> {
            return leg.getSecurityEntry().equals(orderLeg);
         }).findFirst().orElse(null);
      }
   }

   /**
    * Works like the order-leg overload but searches the header's position rows; it returns null
    * when the date has no header or no row matches.
    */
   PositionEntryRowEntry find(PositionEntry position) {
      if (position.isUnderlyingLike()) {
         return this.underlyingPositionEntry;
      } else {
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = this.groupByExpiration.findByKey(position.getExpirationDate());
         return optionExpirationHeaderRowEntry == null ? null : optionExpirationHeaderRowEntry.getPositionEntryRowEntries().stream().filter((pos) -> {
            return pos.getSecurityEntry().equals(position);
         }).findFirst().orElse(null);
      }
   }

   /**
    * Schedules a recalculation, then returns every order-leg row removed: the underlying one
    * first, then each expiration's legs in map order. Each list is copied before the loop's update
    * step clears it. Expiration headers stay in the map, and position rows are untouched.
    */
   public List<OrderEntryLegRowEntry> removeAllOrderEntryLegs() {
      this.theoNetLiqChangeUpdater.schedule();
      List<OrderEntryLegRowEntry> removedEntries = new ArrayList();
      if (this.underlyingOrderLegEntry != null) {
         removedEntries.add(this.underlyingOrderLegEntry);
         this.underlyingOrderLegEntry = null;
      }

      OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry;
      for(Iterator iterator = this.groupByExpiration.iterator(); iterator.hasNext(); optionExpirationHeaderRowEntry.getOrderEntryLegRowEntries().clear()) {
         optionExpirationHeaderRowEntry = (OptionExpirationHeaderRowEntry)iterator.next();
         removedEntries.addAll(optionExpirationHeaderRowEntry.getOrderEntryLegRowEntries());
      }

      return removedEntries;
   }

   /**
    * Removes a single order-leg row. An underlying-like leg clears the underlying slot, returning
    * empty when none is set. An option leg is handed to its expiration header, which stays in the
    * map even if left empty.
    */
   public Optional<SecurityEntryRowEntry> removeOrderEntryLeg(OrderEntryLeg securityEntry) {
      this.theoNetLiqChangeUpdater.schedule();
      Optional removedEntryOpt;
      if (securityEntry.isUnderlyingLike()) {
         if (this.underlyingOrderLegEntry != null) {
            removedEntryOpt = Optional.of(this.underlyingOrderLegEntry);
            this.underlyingOrderLegEntry = null;
            return removedEntryOpt;
         }
      } else {
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = this.groupByExpiration.findByKey(securityEntry.getExpirationDate());
         if (optionExpirationHeaderRowEntry == null) {
            return Optional.empty();
         }

         return optionExpirationHeaderRowEntry.remove(securityEntry);
      }

      return Optional.empty();
   }

   void scheduleTheoNetLiqChange() {
      this.theoNetLiqChangeUpdater.schedule();
   }

   /**
    * A null entry never matches. Otherwise the group's security is compared by equality with the
    * entry's underlying security, and Objects.equals covers a null on either side.
    */
   public boolean matchesUnderlying(SecurityEntry securityEntry) {
      return securityEntry == null ? false : Objects.equals(this.underlyingSecurity, securityEntry.getUnderlyingSecurity());
   }

   /**
    * True only when neither underlying row is set and no expiration header exists;
    * updateTheoNetLiqChange skips all work in that case.
    */
   public boolean isEmpty() {
      return this.underlyingOrderLegEntry == null && this.underlyingPositionEntry == null && this.groupByExpiration.isEmpty();
   }

   public BouleBooleanProperty expandedProperty() {
      return this.expanded;
   }

   public void toggle() {
      this.setExpanded(!this.isExpanded());
   }

   public boolean isExpanded() {
      return (Boolean)this.expanded.getValue();
   }

   public void setExpanded(boolean newValue) {
      this.expanded.setValue(newValue);
   }

   public Collection<OptionExpirationHeaderRowEntry> getExpirationEntries() {
      return this.groupByExpiration;
   }

   /**
    * These implied-volatility accessors all delegate to the manager's table state, so the group
    * keeps no shift settings of its own.
    */
   public Percent shiftImpliedVolatility(Percent percent) {
      return this.portfolioAnalysisManager.getTableState().shiftImpliedVolatility(percent);
   }

   public Percent unShiftImpliedVolatility(Percent percent) {
      return this.portfolioAnalysisManager.getTableState().unShiftImpliedVolatility(percent);
   }

   ReadOnlyProperty<GlobalImpliedVolatilityShiftMode> globalImpliedVolatilityShiftModeProperty() {
      return this.portfolioAnalysisManager.getTableState().globalImpliedVolatilityShiftModeProperty();
   }

   ReadOnlyProperty<Percent> globalImpliedVolatilityShiftValueProperty() {
      return this.portfolioAnalysisManager.getTableState().globalImpliedVolatilityShiftValueProperty();
   }

   public Percent getGlobalImpliedVolatilityShiftValue() {
      return this.portfolioAnalysisManager.getTableState().getGlobalImpliedVolatilityShiftValue();
   }

   RiskCalcBasisMode getRiskCalcBasisMode() {
      return this.portfolioAnalysisManager.getTableState().getRiskCalcBasisMode();
   }

   ReadOnlyProperty<RiskCalcBasisMode> riskCalcBasisModeProperty() {
      return this.portfolioAnalysisManager.getTableState().riskCalcBasisModeProperty();
   }

   /**
    * Pushes the evaluation date to every expiration header, then schedules a recalculation, since
    * the updater does not watch this value itself.
    */
   public void setEvaluateAt(Date evaluateAt) {
      Iterator iterator = this.groupByExpiration.iterator();

      while(iterator.hasNext()) {
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = (OptionExpirationHeaderRowEntry)iterator.next();
         optionExpirationHeaderRowEntry.setEvaluateAt(evaluateAt);
      }

      this.scheduleTheoNetLiqChange();
   }

   /**
    * Re-seeds the last price from the current quote, then asks each underlying row and each
    * expiration header to refresh implied volatility.
    */
   void refreshMarket() {
      this.updateUnderlyingLastPriceFromQuote();
      if (this.underlyingOrderLegEntry != null) {
         this.underlyingOrderLegEntry.refreshImpliedVolatility();
      }

      if (this.underlyingPositionEntry != null) {
         this.underlyingPositionEntry.refreshImpliedVolatility();
      }

      Iterator iterator = this.groupByExpiration.iterator();

      while(iterator.hasNext()) {
         OptionExpirationHeaderRowEntry entry = (OptionExpirationHeaderRowEntry)iterator.next();
         entry.refreshImpliedVolatility();
      }

   }

   /**
    * Moves the minimum bound by the default step through updateMinPriceSlicePercent, so clamping
    * and respacing apply. Returns the text of the bound in force afterwards.
    */
   public String incrementMinPriceSlicePercent() {
      Percent current = this.minimumPriceSlice.getAdjustedPriceChangePercent();
      Percent updated = Percent.add(current, PriceChangePercentUtil.DEFAULT_PERCENT_STEP_SIZE_PERCENT);
      return PriceChangePercentUtil.formatPriceSlicePercent(this.updateMinPriceSlicePercent(updated));
   }

   public String decrementMinPriceSlicePercent() {
      Percent current = this.minimumPriceSlice.getAdjustedPriceChangePercent();
      Percent updated = Percent.subtract(current, PriceChangePercentUtil.DEFAULT_PERCENT_STEP_SIZE_PERCENT);
      return PriceChangePercentUtil.formatPriceSlicePercent(this.updateMinPriceSlicePercent(updated));
   }

   /**
    * Maximum-side twin of the minimum steppers, going through updateMaxPriceSlicePercent.
    */
   public String incrementMaxPriceSlicePercent() {
      Percent current = this.maximumPriceSlice.getAdjustedPriceChangePercent();
      Percent updated = Percent.add(current, PriceChangePercentUtil.DEFAULT_PERCENT_STEP_SIZE_PERCENT);
      return PriceChangePercentUtil.formatPriceSlicePercent(this.updateMaxPriceSlicePercent(updated));
   }

   public String decrementMaxPriceSlicePercent() {
      Percent current = this.maximumPriceSlice.getAdjustedPriceChangePercent();
      Percent updated = Percent.subtract(current, PriceChangePercentUtil.DEFAULT_PERCENT_STEP_SIZE_PERCENT);
      return PriceChangePercentUtil.formatPriceSlicePercent(this.updateMaxPriceSlicePercent(updated));
   }

   /**
    * Writes a response's per-position scenarios into cells. The symbol/slice map is built once per
    * response so each option scenario costs one hash lookup; non-option results go to the
    * underlying rows by slice index.
    */
   void applyUnderlyingCalculationResponse(UnderlyingCalculationResponse underlyingCalculationResponse) {
      Map<Tuple, PriceSliceCell> optionSymbolSlicePriceCellMap = this.buildOptionPriceCellMap();
      Iterator iterator = underlyingCalculationResponse.getPositionResults().iterator();

      while(iterator.hasNext()) {
         PositionResult positionResult = (PositionResult)iterator.next();
         if (positionResult.getInstrumentType().isOptionLike()) {
            this.applyOptionLikePositionResult(optionSymbolSlicePriceCellMap, positionResult);
         } else {
            this.applyUnderlyingPositionResult(positionResult);
         }
      }

   }

   /**
    * Skips any scenario that matches no slice within tolerance and any symbol with no row. The key
    * uses the slice's own target Percent, the same one buildOptionPriceCellMap stored, rather than
    * the scenario's raw fraction, so small floating differences still find the cell.
    */
   private void applyOptionLikePositionResult(Map<Tuple, PriceSliceCell> optionSymbolSlicePriceCellMap, PositionResult positionResult) {
      Iterator iterator = positionResult.getScenarios().iterator();

      while(iterator.hasNext()) {
         ScenarioResult scenarioResult = (ScenarioResult)iterator.next();
         Tuple sliceTarget = this.getSliceTargetPercent(scenarioResult.getScenarioPercent());
         if (sliceTarget == null) {
            continue;
         }
         Percent sliceTargetPercent = (Percent)sliceTarget.getFirst();
         Tuple sliceKey = new Tuple(positionResult.getInstrumentSymbol(), sliceTargetPercent);
         PriceSliceCell priceSliceCell = optionSymbolSlicePriceCellMap.get(sliceKey);
         if (priceSliceCell != null) {
            this.applyScenarioResult(priceSliceCell, scenarioResult);
         }
      }

   }

   /**
    * When both underlying rows exist, only the position row receives the result. The order-leg row
    * is used only when there is no position row, and with neither the result is dropped.
    */
   private void applyUnderlyingPositionResult(PositionResult positionResult) {
      SecurityEntryRowEntry securityEntryRowEntry;
      if (this.underlyingPositionEntry != null) {
         securityEntryRowEntry = this.underlyingPositionEntry;
         this.applyUnderlyingPositionResult(securityEntryRowEntry, positionResult);
      } else if (this.underlyingOrderLegEntry != null) {
         securityEntryRowEntry = this.underlyingOrderLegEntry;
         this.applyUnderlyingPositionResult(securityEntryRowEntry, positionResult);
      }

   }

   /**
    * Uses the slice index from getSliceTargetPercent as the column. With the default slices, a -4%
    * scenario lands in column 4.
    */
   private void applyUnderlyingPositionResult(SecurityEntryRowEntry securityEntryRowEntry, PositionResult positionResult) {
      Iterator iterator = positionResult.getScenarios().iterator();

      while(iterator.hasNext()) {
         ScenarioResult scenario = (ScenarioResult)iterator.next();
         Tuple sliceTargetPercent = this.getSliceTargetPercent(scenario.getScenarioPercent());
         if (sliceTargetPercent == null) {
            continue;
         }
         int priceSliceCol = (Integer)sliceTargetPercent.getSecond();
         PriceSliceCell priceSliceCell = (PriceSliceCell)securityEntryRowEntry.getPriceCell(priceSliceCol);
         this.applyScenarioResult(priceSliceCell, scenario);
      }

   }

   /**
    * Wraps the profit/loss value as a GAIN cost as it stands and copies the four greeks into one
    * GreeksResult; both are set on the cell.
    */
   private void applyScenarioResult(PriceSliceCell priceSliceCell, ScenarioResult scenarioResult) {
      double profitLoss = scenarioResult.getProfitLoss();
      Cost cost = Cost.create(profitLoss, CostEffect.GAIN);
      priceSliceCell.setTheoNetLiqChange(cost);
      GreeksResult greekBuilder = new GreeksResult(scenarioResult.getDelta(), scenarioResult.getGamma(), scenarioResult.getTheta(), scenarioResult.getVega());
      priceSliceCell.setGreeksResult(greekBuilder);
   }

   /**
    * Keys are (security symbol, slice target percent) for every row of every expiration at every
    * slice position, so each row adds ten keys with the default layout. A later row with the same
    * symbol replaces the earlier one's entries, because HashMap.put overwrites.
    */
   private Map<Tuple, PriceSliceCell> buildOptionPriceCellMap() {
      Map<Tuple, PriceSliceCell> optionPriceCellsBySymbolAndSlice = new HashMap();
      Iterator iterator = this.groupByExpiration.iterator();

      while(iterator.hasNext()) {
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = (OptionExpirationHeaderRowEntry)iterator.next();
         optionExpirationHeaderRowEntry.rowEntryStream().forEach((orderLegRowEntry) -> {
            String symbol = orderLegRowEntry.getSecurity().getSymbol();

            for(int i = 0; i < this.priceSlices.size(); ++i) {
               PriceSlice priceSlice = this.priceSlices.get(i);
               optionPriceCellsBySymbolAndSlice.put(new Tuple(symbol, priceSlice.getTargetPercent()), (PriceSliceCell)orderLegRowEntry.getPriceCell(i));
            }

         });
      }

      return optionPriceCellsBySymbolAndSlice;
   }

   /**
    * Remote counterpart of updateTheoNetLiqChangeLocally. After the response is written into the
    * cells, each row adds into one CostBuilder and one GreeksResult per slice through its
    * Summaries methods, and the per-slice totals become the summary cells. Both lists are sized
    * and indexed like priceSlices.
    */
   void applyCalcResponseAndSummarize(UnderlyingCalculationResponse response) {
      this.applyUnderlyingCalculationResponse(response);
      List<CostBuilder> theoNetLiqChangeCostBuilders = (List)this.priceSlices.stream().map((priceSlice) -> {
         return new CostBuilder();
      }).collect(StreamUtil.toListSized(this.priceSlices));
      List<GreeksResult> greeksResults = (List)this.priceSlices.stream().map((priceSlice) -> {
         return new GreeksResult();
      }).collect(StreamUtil.toListSized(this.priceSlices));
      if (this.underlyingOrderLegEntry != null) {
         this.underlyingOrderLegEntry.updateTheoNetLiqChangeSummaries(theoNetLiqChangeCostBuilders);
         this.underlyingOrderLegEntry.updateGreeksResultsSummaries(greeksResults);
      }

      if (this.underlyingPositionEntry != null) {
         this.underlyingPositionEntry.updateTheoNetLiqChangeSummaries(theoNetLiqChangeCostBuilders);
         this.underlyingPositionEntry.updateGreeksResultsSummaries(greeksResults);
      }

      Iterator iterator = this.groupByExpiration.iterator();

      while(iterator.hasNext()) {
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = (OptionExpirationHeaderRowEntry)iterator.next();
         optionExpirationHeaderRowEntry.updateTheoNetLiqChangeSummaries(theoNetLiqChangeCostBuilders);
         optionExpirationHeaderRowEntry.updateGreeksSummaries(greeksResults);
      }

      ListIterator<PriceSlice> it = this.priceSlices.listIterator();

      while(it.hasNext()) {
         // nextIndex is read before next(), so it is the position of the slice just returned and
         // matches the builder lists.
         int index = it.nextIndex();
         PriceSlice priceSlice = it.next();
         BasePriceCell cell = priceSlice.getSummarySliceCell();
         cell.setTheoNetLiqChange(theoNetLiqChangeCostBuilders.get(index).toCost());
         cell.setGreeksResult(greeksResults.get(index));
      }

      // Recomputes max loss over this group's summary cells, then risk ranks across every group of
      // the same account (skipped when the account has no map), then the manager's totals.
      BasePriceCell.calculateAndSetMaxLoss(this.summarySliceCells);
      Map<Security, PriceSliceGroup> map = (Map)this.portfolioAnalysisManager.getAccountPriceSliceGroupMap().get(this.account);
      if (map != null) {
         RiskRankUtil.updateRiskRanks(map.values());
      }

      this.portfolioAnalysisManager.getCurrentTotalRow().updateTotals();
   }

   /**
    * Snapshot of the group for the risk calculator. Spot is the editable last price rather than
    * the quote, and slices are the adjusted percents as fractions in priceSlices order, e.g. -20%
    * becomes -0.2.
    */
   UnderlyingCalculationRequest buildUnderlyingCalculationRequest() {
      AssetType assetType = this.getUnderlyingSecurity().getAssetType();
      double underlyingSpotPrice = this.getUnderlyingLastPrice();
      List<Double> priceSlices = this.buildCalculationPriceSlices();
      List<PositionRequest> positions = this.buildCalculationPositionRequests();
      return new UnderlyingCalculationRequest(this.getUnderlyingSecurity(), assetType, underlyingSpotPrice, priceSlices, positions);
   }

   private List<Double> buildCalculationPriceSlices() {
      return (List)this.getPriceSlices().stream().map((priceSlice) -> {
         return priceSlice.getAdjustedPriceChangePercent().getFraction();
      }).collect(Collectors.toList());
   }

   /**
    * Lists option positions by expiration first, then the underlying position row, then the
    * underlying order-leg row.
    */
   private List<PositionRequest> buildCalculationPositionRequests() {
      List<PositionRequest> positionRequests = new ArrayList();
      Iterator iterator = this.groupByExpiration.iterator();

      while(iterator.hasNext()) {
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = (OptionExpirationHeaderRowEntry)iterator.next();
         positionRequests.addAll(optionExpirationHeaderRowEntry.buildPositionRequests());
      }

      if (this.underlyingPositionEntry != null) {
         SecurityEntryRowEntry securityEntryRowEntry = this.underlyingPositionEntry;
         positionRequests.add(securityEntryRowEntry.buildPositionRequest());
      }

      if (this.underlyingOrderLegEntry != null) {
         SecurityEntryRowEntry securityEntryRowEntry = this.underlyingOrderLegEntry;
         positionRequests.add(securityEntryRowEntry.buildPositionRequest());
      }

      return positionRequests;
   }

   /**
    * Precondition: the header has no rows left, otherwise IllegalStateException. The header is
    * torn down only if it was actually in the map, so a second call with the same header does
    * nothing.
    */
   void removeExpirationEntry(OptionExpirationHeaderRowEntry expirationHeaderRowEntry) {
      if (!expirationHeaderRowEntry.isEmpty()) {
         throw new IllegalStateException();
      } else {
         if (this.groupByExpiration.removeByKey(expirationHeaderRowEntry.getExpirationDate())) {
            expirationHeaderRowEntry.tearDown();
         }

      }
   }

   /**
    * Factory that groupByExpiration calls from findByKeyElseCreate for a date with no header.
    */
   private OptionExpirationHeaderRowEntry createExpiration(Date expiration) {
      return new OptionExpirationHeaderRowEntry(this, expiration);
   }

   /**
    * Builds the lower half of the row. With a -20% minimum the step is 0.2 / 5 = 0.04, giving
    * -16%, -12%, -8% and -4% with weights 4/5, 3/5, 2/5 and 1/5. The weight drops in the loop's
    * update step, after each slice is made.
    */
   private void initializeDecreasingPriceSlices() {
      double targetPercentage = this.minimumPriceSlice.getAdjustedPriceChangePercent().getFraction();
      double increment = Math.abs(targetPercentage / (double)SLICES_COUNT_MIDPOINT);
      // priority falls off for slices closer to the current price
      double priority = 4.0D;
      this.priceSlices.add(0, this.minimumPriceSlice);

      for(int i = 1; i < SLICES_COUNT_MIDPOINT; priority -= 1.0D) {
         targetPercentage += increment;
         PriceSlice priceSlice = new PriceSlice(this, Percent.fromFraction(targetPercentage), false, priority / (double)SLICES_COUNT_MIDPOINT);
         this.decreasingPriceSlicesToUpdate.add(priceSlice);
         ++i;
      }

      this.priceSlices.addAll(this.decreasingPriceSlicesToUpdate);
   }

   /**
    * Builds the upper half. The step comes from the maximum bound but the walk restarts at zero,
    * so +20% gives 4%, 8%, 12% and 16% with weights 1/5 to 4/5. The loop runs for i from 5 to 8,
    * four slices.
    */
   private void initializeIncreasingPriceSlices() {
      double targetPercentage = this.maximumPriceSlice.getAdjustedPriceChangePercent().getFraction();
      double increment = Math.abs(targetPercentage / (double)SLICES_COUNT_MIDPOINT);
      targetPercentage = 0.0D;
      double priority = 1.0D;

      for(int i = SLICES_COUNT_MIDPOINT; i < SLICES_COUNT - 1; priority += 1.0D) {
         targetPercentage += increment;
         PriceSlice priceSlice = new PriceSlice(this, Percent.fromFraction(targetPercentage), false, priority / (double)SLICES_COUNT_MIDPOINT);
         this.increasingPriceSlicesToUpdate.add(priceSlice);
         ++i;
      }

      this.priceSlices.addAll(this.increasingPriceSlicesToUpdate);
      // SLICES_COUNT - 1 equals the list's size (nine) at this point, so the maximum is appended
      // at the end; a list of any other size would misplace it or throw.
      this.priceSlices.add(SLICES_COUNT - 1, this.maximumPriceSlice);
   }

   /**
    * Body of the throttled updater. An empty group does nothing; otherwise an enabled risk
    * calculator service handles the request, and the local path runs when the service is disabled.
    */
   private void updateTheoNetLiqChange() {
      if (!this.isEmpty()) {
         if (this.riskCalculatorService.isEnabled()) {
            this.updateTheoNetLiqChangeRemotely();
         } else {
            this.updateTheoNetLiqChangeLocally();
         }
      }

   }

   /**
    * First recomputes every slice's target percent from the table's price-slice override mode.
    * Rows then calculate into one CostBuilder and one GreeksResult per slice through their
    * updateTheoNetLiqChange and updateGreeks methods, and the totals fill the summary cells.
    */
   private void updateTheoNetLiqChangeLocally() {
      PriceSliceOverrideMode priceSliceOverrideMode = this.portfolioAnalysisManager.getTableState().getPriceSliceOverrideMode();
      Iterator iterator = this.priceSlices.iterator();

      while(iterator.hasNext()) {
         PriceSlice priceSlice = (PriceSlice)iterator.next();
         // getPriceSliceGroup() returns this group, since every slice here is built with this.
         Percent targetPercent = priceSliceOverrideMode.computeTargetPercent(this.portfolioAnalysisManager, priceSlice, priceSlice.getPriceSliceGroup().getUnderlyingQuote());
         priceSlice.setTargetPercent(targetPercent);
      }

      List<CostBuilder> theoNetLiqChangeCostBuilders = (List)this.priceSlices.stream().map((priceSlice) -> {
         return new CostBuilder();
      }).collect(StreamUtil.toListSized(this.priceSlices));
      List<GreeksResult> greeksResults = (List)this.priceSlices.stream().map((priceSlice) -> {
         return new GreeksResult();
      }).collect(StreamUtil.toListSized(this.priceSlices));
      if (this.underlyingOrderLegEntry != null) {
         this.underlyingOrderLegEntry.updateTheoNetLiqChange(theoNetLiqChangeCostBuilders);
         this.underlyingOrderLegEntry.updateGreeksResults(greeksResults);
      }

      if (this.underlyingPositionEntry != null) {
         this.underlyingPositionEntry.updateTheoNetLiqChange(theoNetLiqChangeCostBuilders);
         this.underlyingPositionEntry.updateGreeksResults(greeksResults);
      }

      Iterator expirationIterator = this.groupByExpiration.iterator();

      while(expirationIterator.hasNext()) {
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = (OptionExpirationHeaderRowEntry)expirationIterator.next();
         optionExpirationHeaderRowEntry.updateTheoNetLiqChange(theoNetLiqChangeCostBuilders);
         optionExpirationHeaderRowEntry.updateGreeks(greeksResults);
      }

      ListIterator<PriceSlice> it = this.priceSlices.listIterator();

      while(it.hasNext()) {
         int index = it.nextIndex();
         PriceSlice priceSlice = it.next();
         BasePriceCell cell = priceSlice.getSummarySliceCell();
         cell.setTheoNetLiqChange(theoNetLiqChangeCostBuilders.get(index).toCost());
         cell.setGreeksResult(greeksResults.get(index));
      }

      BasePriceCell.calculateAndSetMaxLoss(this.summarySliceCells);
      Map<Security, PriceSliceGroup> map = (Map)this.portfolioAnalysisManager.getAccountPriceSliceGroupMap().get(this.account);
      if (map != null) {
         RiskRankUtil.updateRiskRanks(map.values());
      }

      this.portfolioAnalysisManager.getCurrentTotalRow().updateTotals();
   }

   /**
    * Builds a request covering only this group and applies the response's first underlying when
    * the returned future completes. Summing and rank updates happen there, not when this method
    * returns. Slice target percents are not recomputed on this path.
    */
   void updateTheoNetLiqChangeRemotely() {
      RiskAnalysisCalculationRequest request = this.portfolioAnalysisManager.buildRiskAnalysisCalculationRequestForOnePriceSliceGroup(this);
      this.riskCalculatorService.calculateRiskAnalysis(request).thenAccept((response) -> {
         this.applyCalcResponseAndSummarize(response.getUnderlyings().get(0));
      });
   }

   /**
    * Always schedules a recalculation. The first underlying-like order leg creates the single
    * order-leg row, adds it to rows and returns it; later legs only replace the leg in that row
    * and return empty. An underlying-like position creates its row once; a second position returns
    * empty and leaves the row unchanged.
    */
   Optional<SecurityEntryRowEntry> addSecurityEntry(Quote quote, SecurityEntry securityEntry, TheoPricingInput pricingInput, List<BasePortfolioRiskAnalysisRowEntry> rows) {
      this.theoNetLiqChangeUpdater.schedule();
      if (securityEntry.isUnderlyingLike()) {
         OrderEntryLeg orderEntryLeg;
         if (securityEntry instanceof OrderEntryLeg) {
            orderEntryLeg = (OrderEntryLeg)securityEntry;
            if (this.underlyingOrderLegEntry == null) {
               this.underlyingOrderLegEntry = new OrderEntryLegRowEntry(this, quote, orderEntryLeg, pricingInput, null);
               rows.add(this.underlyingOrderLegEntry);
               return Optional.of(this.underlyingOrderLegEntry);
            }

            this.underlyingOrderLegEntry.updateOrderEntryLeg(orderEntryLeg);
            return Optional.empty();
         }

         if (securityEntry instanceof PositionEntry) {
            if (this.underlyingPositionEntry == null) {
               this.underlyingPositionEntry = new PositionEntryRowEntry(this, quote, (PositionEntry)securityEntry, pricingInput, null);
               rows.add(this.underlyingPositionEntry);
               return Optional.of(this.underlyingPositionEntry);
            }
         }
      } else {
         Date expirationDate = securityEntry.getExpirationDate();
         // expirationAdded is true when a header already exists for the date. A new header is
         // created only for an order leg or a position; any other entry type reaches a header only
         // if one already exists, and otherwise nothing happens.
         boolean expirationAdded = this.groupByExpiration.containsKey(expirationDate);
         boolean addFirstOrderLegOrPosition = securityEntry instanceof OrderEntryLeg || securityEntry instanceof PositionEntry;
         if (expirationAdded || addFirstOrderLegOrPosition) {
            OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = this.groupByExpiration.findByKeyElseCreate(expirationDate);
            // A newly created header is placed in rows before whatever the header's add puts
            // there.
            if (!expirationAdded) {
               rows.add(optionExpirationHeaderRowEntry);
            }

            return optionExpirationHeaderRowEntry.add(quote, securityEntry, pricingInput, rows);
         }
      }

      return Optional.empty();
   }

   /**
    * Collects every price cell of the group: summary cells first, then the underlying rows, then
    * each expiration's own cells.
    */
   protected void appendPriceSliceCells(Collection<BasePriceCell> cells) {
      cells.addAll(this.summarySliceCells);
      if (this.underlyingOrderLegEntry != null) {
         cells.addAll(this.underlyingOrderLegEntry.getPriceSliceCells());
      }

      if (this.underlyingPositionEntry != null) {
         cells.addAll(this.underlyingPositionEntry.getPriceSliceCells());
      }

      Iterator iterator = this.groupByExpiration.iterator();

      while(iterator.hasNext()) {
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = (OptionExpirationHeaderRowEntry)iterator.next();
         optionExpirationHeaderRowEntry.appendPriceSliceCells(cells);
      }

   }

   /**
    * The header, evaluation-price and stats rows are always listed. Security rows follow only when
    * expanded: underlying order leg, underlying position, then each expiration header with its
    * order legs and positions. The group's last row is then marked to draw the separator; when
    * collapsed that is the stats row.
    */
   public void appendRows(List<BasePortfolioRiskAnalysisRowEntry> rowEntries) {
      this.headerRow.setBelowSeparatorNeeded(false);
      this.statsRow.setBelowSeparatorNeeded(false);
      rowEntries.add(this.headerRow);
      rowEntries.add(this.evalPriceRow);
      rowEntries.add(this.statsRow);
      if (this.isExpanded()) {
         if (this.underlyingOrderLegEntry != null) {
            this.appendRow(rowEntries, this.underlyingOrderLegEntry);
         }

         if (this.underlyingPositionEntry != null) {
            this.appendRow(rowEntries, this.underlyingPositionEntry);
         }

         Iterator iterator = this.groupByExpiration.iterator();

         while(iterator.hasNext()) {
            OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = (OptionExpirationHeaderRowEntry)iterator.next();
            rowEntries.add(optionExpirationHeaderRowEntry);
            this.appendRows(rowEntries, optionExpirationHeaderRowEntry.getOrderEntryLegRowEntries());
            this.appendRows(rowEntries, optionExpirationHeaderRowEntry.getPositionEntryRowEntries());
         }
      }

      ListUtil.last(rowEntries).setBelowSeparatorNeeded(true);
   }

   private void appendRows(List<BasePortfolioRiskAnalysisRowEntry> rowEntries, List<? extends SecurityEntryRowEntry> securityEntryRowEntries) {
      Iterator iterator = securityEntryRowEntries.iterator();

      while(iterator.hasNext()) {
         SecurityEntryRowEntry rowEntry = (SecurityEntryRowEntry)iterator.next();
         this.appendRow(rowEntries, rowEntry);
      }

   }

   /**
    * Clears the flag because a row marked last in an earlier layout would otherwise keep its
    * separator.
    */
   private void appendRow(List<BasePortfolioRiskAnalysisRowEntry> rowEntries, SecurityEntryRowEntry securityEntryRowEntry) {
      securityEntryRowEntry.setBelowSeparatorNeeded(false);
      rowEntries.add(securityEntryRowEntry);
   }

   /**
    * Underlying-like entries clear the slot of their own type and return it, or return empty when
    * that slot is unset. Option entries go to their expiration header. That header is removed from
    * the map here only when the removal returned nothing and the header is empty.
    */
   Optional<SecurityEntryRowEntry> removeSecurityEntry(SecurityEntry securityEntry) {
      this.theoNetLiqChangeUpdater.schedule();
      if (securityEntry.isUnderlyingLike()) {
         if (securityEntry instanceof OrderEntryLeg && this.underlyingOrderLegEntry != null) {
            Optional<SecurityEntryRowEntry> removedEntryOpt = Optional.of(this.underlyingOrderLegEntry);
            this.underlyingOrderLegEntry = null;
            return removedEntryOpt;
         }

         if (securityEntry instanceof PositionEntry && this.underlyingPositionEntry != null) {
            Optional<SecurityEntryRowEntry> removedEntryOpt = Optional.of(this.underlyingPositionEntry);
            this.underlyingPositionEntry = null;
            return removedEntryOpt;
         }
      } else {
         Date expirationDate = securityEntry.getExpirationDate();
         OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry = this.groupByExpiration.findByKey(expirationDate);
         if (optionExpirationHeaderRowEntry == null) {
            return Optional.empty();
         }

         Optional<SecurityEntryRowEntry> removedEntryOpt = optionExpirationHeaderRowEntry.remove(securityEntry);
         if (!removedEntryOpt.isPresent() && optionExpirationHeaderRowEntry.isEmpty()) {
            this.removeExpirationEntry(optionExpirationHeaderRowEntry);
         }

         return removedEntryOpt;
      }

      return Optional.empty();
   }

   OrderEntryLegRowEntry getUnderlyingOrderLegEntry() {
      return this.underlyingOrderLegEntry;
   }

   PositionEntryRowEntry getUnderlyingPositionEntry() {
      return this.underlyingPositionEntry;
   }

   /**
    * Returns the order leg first, then the position; the new list holds zero to two entries.
    */
   List<SecurityEntryRowEntry> getUnderlyingEntries() {
      List<SecurityEntryRowEntry> entries = new ArrayList(2);
      if (this.underlyingOrderLegEntry != null) {
         entries.add(this.underlyingOrderLegEntry);
      }

      if (this.underlyingPositionEntry != null) {
         entries.add(this.underlyingPositionEntry);
      }

      return entries;
   }

   /**
    * Tears down the updater, every slice, every summary cell and every expiration header, then
    * detaches expanded from the manager's sort-and-filter updater.
    */
   @Override
   public void tearDown() {
      this.theoNetLiqChangeUpdater.tearDown();
      this.priceSlices.forEach(BouleObject::tearDown);
      this.summarySliceCells.forEach(BouleObject::tearDown);
      this.groupByExpiration.forEach(BouleObject::tearDown);
      this.portfolioAnalysisManager.sortAndFilterRowsUpdater.off(this.expandedProperty());
   }

   /**
    * Takes the quote's last price or mid and pushes it through the helper as a new last price;
    * returns the helper's text.
    */
   String updateUnderlyingLastPriceFromQuote() {
      return this.updateUnderlyingLastPrice(this.underlyingPriceStepHelper.getQuote().getLastOrMid());
   }

   /**
    * Counts security rows: one for each underlying row present, plus each expiration header's
    * size, added in the loop's update step.
    */
   int size() {
      int size = 0;
      if (this.underlyingOrderLegEntry != null) {
         size = 1;
      }

      if (this.underlyingPositionEntry != null) {
         size += 1;
      }

      OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry;
      for(Iterator iterator = this.groupByExpiration.iterator(); iterator.hasNext(); size += optionExpirationHeaderRowEntry.size()) {
         optionExpirationHeaderRowEntry = (OptionExpirationHeaderRowEntry)iterator.next();
      }

      return size;
   }

   // Returns (target percent, slice index) of the slice matching the given fraction, or null if none matches.
   private Tuple getSliceTargetPercent(double targetPriceChange) {
      for(int i = 0; i < this.priceSlices.size(); ++i) {
         PriceSlice slice = this.priceSlices.get(i);
         Percent percent = slice.getTargetPercent();
         // Tolerance is 0.001 as a fraction, i.e. 0.1 percentage points; a scenario of -0.0395
         // matches the -4% slice with a gap of 0.0005. Slices are scanned from index 0 and the
         // first one within tolerance wins.
         if (Math.abs(percent.getFraction() - targetPriceChange) <= 0.001D) {
            return new Tuple(percent, i);
         }
      }

      return null;
   }

   static {
      // Ten default slices symmetric around zero, with zero itself absent. In this class only the
      // list's size is used; the slice percents are re-derived from the bounds.
      DEFAULT_SLICES = ImmutableList.of(new Percent[]{DEFAULT_MIN_SLICE, Percent.fromPercentage(-16.0D), Percent.fromPercentage(-12.0D), Percent.fromPercentage(-8.0D), Percent.fromPercentage(-4.0D), Percent.fromPercentage(4.0D), Percent.fromPercentage(8.0D), Percent.fromPercentage(12.0D), Percent.fromPercentage(16.0D), DEFAULT_MAX_SLICE});
      SLICES_COUNT = DEFAULT_SLICES.size();
      SLICES_COUNT_MIDPOINT = SLICES_COUNT / 2;
      DEFAULT_PRICING_MODEL = OptionPricingMathModel.BLACK_SCHOLES;
   }

   /**
    * Keys of the group's observable properties. The price step helper binds to underlyingQuote and
    * underlyingLastPrice, and expanded backs the expanded property.
    */
   public static enum Property implements Key {
      underlyingQuote,
      underlyingLastPrice,
      expanded,
      daysToExpirationText;
   }
}
