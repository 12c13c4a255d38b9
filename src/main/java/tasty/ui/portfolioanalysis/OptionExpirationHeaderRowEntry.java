/*
 * Groups the position rows and order-leg rows under one expiration header and keeps each list
 * sorted by security. It sums the rows' per-price-slice greeks and theoretical net-liq changes
 * into the header's summary cells and into totals the caller passes in. The header's
 * include-in-calculations flag is pushed down to every child row. A child's change pushes back up:
 * the header turns on only when all children are included and turns off only when none are. A
 * days-to-expiration label is recomputed from the first child security when a new row is added and
 * when the manager's evaluate-at property changes. The observer on that property is registered
 * through a weak wrapper and removed at tear-down.
 */
package tasty.ui.portfolioanalysis;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.tw.riskcalculator.PositionRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import tasty.common.util.ListUtil;
import tasty.common.util.StreamUtil;

public class OptionExpirationHeaderRowEntry extends BasePortfolioRiskAnalysisRowEntry {

    /**
     * Key for the single observable property this row exposes, the days-to-expiration label.
     */
    enum Property implements Key {
        daysToExpirationText,
    }

    /**
     * Re-sorted by COMPARATOR after every insert. The getter hands out this live list, so callers
     * always see the current sort order.
     */
    private final List<PositionEntryRowEntry> positionEntryRowEntries = new ArrayList<>();

    /**
     * Holds at most one row per security, because add() updates a matching row in place instead of
     * inserting a second one.
     */
    private final List<OrderEntryLegRowEntry> orderEntryLegRowEntries = new ArrayList<>();

    private final BouleReadOnlyWrapperProperty<String> daysToExpirationText = new BouleReadOnlyWrapperProperty<>(this, Property.daysToExpirationText, "");

    /**
     * One instance is shared by every child's include property. remove() must detach it, or a
     * removed row would keep flipping the header.
     */
    private final Observer<ChangeEvent> entryIncludeInCalcObserver;

    private final Observer<ChangeEvent> evaluateAtObserver;

    /**
     * Only this weak wrapper is registered with the manager. The strong field above keeps the
     * wrapped observer alive for as long as this header exists.
     */
    private final WeakObserver<ChangeEvent> evaluateAtWeakObserver;

    /**
     * One summary cell per price slice, in slice order. Index i here lines up with index i in the
     * lists passed to the update methods.
     */
    private final List<SummarySliceCell> expirationSummary;

    private final Date expirationDate;

    public static final Comparator<SecurityEntryRowEntry> COMPARATOR = (e1, e2) -> SecurityComparators.DEFAULT.compare(e1.getSecurity(), e2.getSecurity());

    public OptionExpirationHeaderRowEntry(PriceSliceGroup priceSliceGroup, Date expirationDate) {
        super(priceSliceGroup, null);

        // Example with three included children: unchecking one leaves noneMatch false, so the
        // header stays on. Unchecking all three turns it off. Re-checking one then leaves the
        // header off until all three are included again.
        this.entryIncludeInCalcObserver = e -> {
            final boolean included = (boolean) e.getNewValue();
            if (included) {
                if (rowEntryStream().allMatch(BasePortfolioRiskAnalysisRowEntry::isIncludedInCalculations)) {
                    setIncludeInCalculations(true);
                }
            } else {
                if (rowEntryStream().noneMatch(BasePortfolioRiskAnalysisRowEntry::isIncludedInCalculations)) {
                    setIncludeInCalculations(false);
                }
            }
        };

        this.evaluateAtObserver = this::updateDaysToExpirationText;
        this.evaluateAtWeakObserver = new WeakObserver<>(evaluateAtObserver);
        // Sized from the price slices the group holds at construction.
        this.expirationSummary = priceSliceGroup.getPriceSlices()
                .stream()
                .map(slice -> new SummarySliceCell(priceSliceGroup, slice))
                .collect(StreamUtil.toListSized(priceSliceGroup.getPriceSlices()));

        this.expirationDate = expirationDate;

        // Forcing every child to the header's value means the child observer above then finds all
        // children in agreement with the header.
        includeInCalculationsProperty().addBooleanListener(included -> rowEntryStream().forEach(entry -> entry.setIncludeInCalculations(included)));

        final PortfolioAnalysisManager portfolioAnalysisManager = priceSliceGroup.getPortfolioAnalysisManager();
        portfolioAnalysisManager.evaluateAtProperty().addObserver(this.evaluateAtWeakObserver);
        // Detaches the weak observer from the manager's property when this row is torn down.
        registerForTearDown(() -> {
            portfolioAnalysisManager.evaluateAtProperty().removeObserver(this.evaluateAtWeakObserver);
        });
    }

    /**
     * Position rows take precedence over order legs. Both lists are sorted, so the result is the
     * lowest-ordered position security, otherwise the lowest order-leg security, otherwise empty.
     */
    @NonNull
    private Optional<Security> getFirstSecurity() {
        final PositionEntryRowEntry firstPositionRowEntry = ListUtil.first(getPositionEntryRowEntries());
        if (firstPositionRowEntry != null) {
            return Optional.of(firstPositionRowEntry.getSecurity());
        }
        final OrderEntryLegRowEntry firstOrderRowEntry = ListUtil.first(getOrderEntryLegRowEntries());
        if (firstOrderRowEntry != null) {
            return Optional.of(firstOrderRowEntry.getSecurity());
        }
        return Optional.empty();
    }

    private void setDaysToExpirationText(String daysToExpirationText) {
        this.daysToExpirationText.set(daysToExpirationText);
    }

    /**
     * The event is not read, which lets add() call this with null. With no rows the label becomes
     * empty.
     */
    private void updateDaysToExpirationText(ChangeEvent e) {
        final Date evaluateAt = getPriceSliceGroup().getPortfolioAnalysisManager().getEvaluateAt();
        final String daysToExpirationText = getFirstSecurity()
                .map(firstSecurity -> SecurityFormatter.daysToExpiration(firstSecurity, evaluateAt.getTime()))
                .orElse("");
        setDaysToExpirationText(daysToExpirationText);
    }

    /**
     * A position always gets a new row. An order leg whose security matches an existing row
     * updates that row's action and quantity and returns empty, so the caller inserts nothing. An
     * entry of any other type also returns empty. A new row is appended to the caller's flat
     * rowEntriesList, wired to the include observer, and triggers a label refresh.
     */
    @NonNull
    public Optional<SecurityEntryRowEntry> add(Quote underlyingQuote, SecurityEntry securityEntry, TheoPricingInput thetaPricingInput, List<BasePortfolioRiskAnalysisRowEntry> rowEntriesList) {
        if (securityEntry instanceof PositionEntry) {
            final PositionEntryRowEntry rowEntry = new PositionEntryRowEntry(priceSliceGroup, underlyingQuote, (PositionEntry) securityEntry, thetaPricingInput, this);
            positionEntryRowEntries.add(rowEntry);
            // Sorting after each insert keeps the "first" row used by getFirstSecurity and by
            // OrderEntryLegRowEntry.updateQuantity consistent.
            positionEntryRowEntries.sort(COMPARATOR);
            rowEntry.includeInCalculationsProperty().addObserver(entryIncludeInCalcObserver);
            rowEntriesList.add(rowEntry);
            // Adding a row can change which security comes first, so the label is refreshed.
            updateDaysToExpirationText(null);
            return Optional.of(rowEntry);
        } else if (securityEntry instanceof OrderEntryLeg) {
            final Optional<OrderEntryLegRowEntry> existingOrderEntryLeg = findMatchingOrderLeg(securityEntry);
            if (existingOrderEntryLeg.isPresent()) {
                final OrderEntryLegRowEntry orderEntryLeg = existingOrderEntryLeg.get();
                orderEntryLeg.updateOrderEntryLeg((OrderEntryLeg) securityEntry);
            } else {
                final OrderEntryLegRowEntry rowEntry = new OrderEntryLegRowEntry(priceSliceGroup, underlyingQuote, (OrderEntryLeg) securityEntry, thetaPricingInput, this);
                orderEntryLegRowEntries.add(rowEntry);
                orderEntryLegRowEntries.sort(COMPARATOR);
                rowEntry.includeInCalculationsProperty().addObserver(entryIncludeInCalcObserver);
                rowEntriesList.add(rowEntry);
                updateDaysToExpirationText(null);
                return Optional.of(rowEntry);
            }
        }
        return Optional.empty();
    }

    /**
     * The header's own summary cells come first, then each child's cells, with order legs before
     * positions as in rowEntryStream.
     */
    public void appendPriceSliceCells(Collection<BasePriceCell> cellsCollection) {
        cellsCollection.addAll(this.expirationSummary);
        rowEntryStream().forEach(rowEntry -> cellsCollection.addAll(rowEntry.getPriceSliceCells()));
    }

    /**
     * Builds one request per child row, order legs first.
     */
    List<PositionRequest> buildPositionRequests() {
        return rowEntryStream()
                .map(SecurityEntryRowEntry::buildPositionRequest)
                .collect(Collectors.toList());
    }

    public ReadOnlyProperty<String> daysToExpirationTextProperty() {
        return daysToExpirationText.getReadOnlyProperty();
    }

    public void decrementImpliedVolatilityPercent() {
        rowEntryStream().forEach(SecurityEntryRowEntry::decrementImpliedVolatilityPercent);
    }

    /**
     * Matches on security equality alone, so a leg with a different action or quantity still
     * counts as the same row.
     */
    Optional<OrderEntryLegRowEntry> findMatchingOrderLeg(SecurityEntry securityEntry) {
        return orderEntryLegRowEntries.stream()
                .filter(it -> it.getSecurity().equals(securityEntry.getSecurity()))
                .findFirst();
    }

    public String getDaysToExpirationText() {
        return daysToExpirationText.get();
    }

    @NonNull
    public Date getExpirationDate() {
        return expirationDate;
    }

    @NonNull
    public List<OrderEntryLegRowEntry> getOrderEntryLegRowEntries() {
        return orderEntryLegRowEntries;
    }

    @NonNull
    public List<PositionEntryRowEntry> getPositionEntryRowEntries() {
        return positionEntryRowEntries;
    }

    /**
     * index is a price-slice index. A value outside the slice count throws from List.get.
     */
    @Override
    public BasePriceCell getPriceCell(int index) {
        return expirationSummary.get(index);
    }

    public void incrementImpliedVolatilityPercent() {
        rowEntryStream().forEach(SecurityEntryRowEntry::incrementImpliedVolatilityPercent);
    }

    public boolean isEmpty() {
        return positionEntryRowEntries.isEmpty() && orderEntryLegRowEntries.isEmpty();
    }

    public void refreshImpliedVolatility() {
        rowEntryStream().forEach(SecurityEntryRowEntry::refreshImpliedVolatility);
    }

    /**
     * The filter always passes. It is used only to detach the include observer from the row that
     * was removed, so the removed row no longer affects the header. Unlike add(), an unrecognised
     * entry type throws here.
     */
    @NonNull
    public Optional<SecurityEntryRowEntry> remove(SecurityEntry securityEntry) {
        if (securityEntry instanceof PositionEntry) {
            return SecurityEntryRowEntry.remove(positionEntryRowEntries, securityEntry)
                    .filter(rowEntry -> {
                        rowEntry.includeInCalculationsProperty().removeObserver(entryIncludeInCalcObserver);
                        return true;
                    });
        } else if (securityEntry instanceof OrderEntryLeg) {
            return SecurityEntryRowEntry.remove(orderEntryLegRowEntries, securityEntry)
                    .filter(rowEntry -> {
                        rowEntry.includeInCalculationsProperty().removeObserver(entryIncludeInCalcObserver);
                        return true;
                    });
        }
        throw new IllegalStateException("Unknown SecurityEntry: " + securityEntry);
    }

    @NonNull
    Stream<SecurityEntryRowEntry> rowEntryStream() {
        return Stream.concat(orderEntryLegRowEntries.stream(), positionEntryRowEntries.stream());
    }

    public void setEvaluateAt(Date evaluateAt) {
        rowEntryStream().forEach(rowEntry -> rowEntry.setEvaluateAt(evaluateAt));
    }

    public int size() {
        return orderEntryLegRowEntries.size() + positionEntryRowEntries.size();
    }

    @Override
    public String toString() {
        return expirationDate.toString();
    }

    /**
     * Each slice starts from a new GreeksResult, and every child adds its contribution at the same
     * index. Each per-slice total becomes that summary cell's value and is also folded into
     * greekResults. greekResults therefore needs at least as many elements as there are slices.
     * Example: with two slices and three children, accumulated[0] collects all three slice-0
     * contributions, then goes to cell 0 and into greekResults[0].
     */
    public void updateGreeks(List<GreeksResult> greekResults) {
        final List<GreeksResult> accumulated = expirationSummary.stream().map(it -> new GreeksResult()).collect(StreamUtil.toListSized(expirationSummary));
        rowEntryStream().forEach(rowEntry -> rowEntry.updateGreeksResults(accumulated));
        final ListIterator<GreeksResult> iterator = accumulated.listIterator();
        while (iterator.hasNext()) {
            final int index = iterator.nextIndex();
            final GreeksResult accumulatingGreeksResult = iterator.next();
            expirationSummary.get(index).setGreeksResult(accumulatingGreeksResult);
            greekResults.get(index).accumulate(accumulatingGreeksResult);
        }
    }

    /**
     * Same accumulation as updateGreeks, but each child is asked through its summaries variant.
     */
    public void updateGreeksSummaries(List<GreeksResult> greekResults) {
        final List<GreeksResult> accumulated = expirationSummary.stream().map(it -> new GreeksResult()).collect(StreamUtil.toListSized(expirationSummary));
        rowEntryStream().forEach(rowEntry -> rowEntry.updateGreeksResultsSummaries(accumulated));
        final ListIterator<GreeksResult> iterator = accumulated.listIterator();
        while (iterator.hasNext()) {
            final int index = iterator.nextIndex();
            final GreeksResult accumulatingGreeksResult = iterator.next();
            expirationSummary.get(index).setGreeksResult(accumulatingGreeksResult);
            greekResults.get(index).accumulate(accumulatingGreeksResult);
        }
    }

    /**
     * Each child adds into a per-slice CostBuilder. Each builder is turned into a Cost once, which
     * is stored on the summary cell and also adjusted into the caller's builder at the same index.
     */
    public void updateTheoNetLiqChange(List<CostBuilder> accumulatedTheoNetLiqChange) {
        final List<CostBuilder> accumulated = expirationSummary.stream().map(it -> new CostBuilder()).collect(StreamUtil.toListSized(expirationSummary));
        rowEntryStream().forEach(rowEntry -> rowEntry.updateTheoNetLiqChange(accumulated));
        final ListIterator<CostBuilder> iterator = accumulated.listIterator();
        while (iterator.hasNext()) {
            final int index = iterator.nextIndex();
            final Cost accumulatingNetLiqChange = iterator.next().toCost();
            expirationSummary.get(index).setTheoNetLiqChange(accumulatingNetLiqChange);
            accumulatedTheoNetLiqChange.get(index).adjust(accumulatingNetLiqChange);
        }
    }

    /**
     * Same flow as updateTheoNetLiqChange, using the children's summaries variant.
     */
    public void updateTheoNetLiqChangeSummaries(List<CostBuilder> accumulatedTheoNetLiqChange) {
        final List<CostBuilder> accumulated = expirationSummary.stream().map(it -> new CostBuilder()).collect(StreamUtil.toListSized(expirationSummary));
        rowEntryStream().forEach(rowEntry -> rowEntry.updateTheoNetLiqChangeSummaries(accumulated));
        final ListIterator<CostBuilder> iterator = accumulated.listIterator();
        while (iterator.hasNext()) {
            final int index = iterator.nextIndex();
            final Cost accumulatingNetLiqChange = iterator.next().toCost();
            expirationSummary.get(index).setTheoNetLiqChange(accumulatingNetLiqChange);
            accumulatedTheoNetLiqChange.get(index).adjust(accumulatingNetLiqChange);
        }
    }
}
