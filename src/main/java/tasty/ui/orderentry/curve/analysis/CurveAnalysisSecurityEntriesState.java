/*
 * Keeps a list of selectable entries and the user's selection of them in step with the current
 * order's legs and the account's valid positions. Legs and positions are wrapped into
 * CurveAnalysisSecurityEntry objects in selectableEntries, while selectedEntries holds the
 * unwrapped SecurityEntry objects. New legs and positions are selected as they arrive, and removed
 * ones leave both lists. The valid selection for the evaluate-at date, the selected expiration
 * dates, the selected positions and the all-underlying and all-selected flags are recomputed from
 * the selection, mostly by work scheduled on the run loop.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedDelayedBooleanProperty;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.ExpirationDateDetail;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.UniqueArrayProxy;

import dagger.Reusable;

import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.util.NullableUtil;
import tasty.common.util.StreamUtil;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;
import tasty.ui.account.UnifiedAccountsManager;

@Reusable
public class CurveAnalysisSecurityEntriesState extends BouleObject {
    /**
     * Keys that identify this object's observable properties.
     */
    enum Property implements Key {
        validSelectedEntries,
        selectedEntryTheoInputKeys,
        allSelected,
        selectedEntriesAllUnderlying;
    }
    
    // Order legs sort before position entries; within each group by security entry order.
    private static final Comparator<CurveAnalysisSecurityEntry> COMPARATOR = (e1, e2) -> {
        // Nulls are rejected outright, and identical instances compare equal before any type test.
        if (e1 == null || e2 == null) {
            throw new IllegalArgumentException();
        }
        
        if (e1 == e2) {
            return 0;
        }
        
        // A position entry sorts after anything that is not a position entry; two entries of the
        // same kind fall through to the security entry comparison.
        if (e1 instanceof CurveAnalysisPositionEntry) {
            if (!(e2 instanceof CurveAnalysisPositionEntry)) {
                return 1;
            }
        } else if (e2 instanceof CurveAnalysisPositionEntry) {
            return -1;
        }
        
        return SecurityComparators.SECURITY_ENTRY.compare(e1.getSecurityEntry(), e2.getSecurityEntry());
    };
    
    /**
     * Wrapped entries in display order; the sort is applied by sortSelectedEntriesUpdater after
     * additions and removals, not on insert.
     */
    private final BouleArray<CurveAnalysisSecurityEntry> selectableEntries = new ArrayProxy<>();
    /**
     * Holds the unwrapped SecurityEntry of each selected item, so membership is tested against the
     * legs and positions themselves, not their wrappers.
     */
    private final BouleArray<SecurityEntry> selectedEntries = new UniqueArrayProxy<>();
    private final BouleReadOnlyWrapperProperty<List<SecurityEntry>> validSelectedEntries = new BouleReadOnlyWrapperProperty<>(this, Property.validSelectedEntries);
    private final BouleReadOnlyWrapperProperty<Set<Object>> selectedEntryTheoInputKeys = new BouleReadOnlyWrapperProperty<>(this, Property.selectedEntryTheoInputKeys);
    /**
     * Expiration details of the selected option-like entries, rebuilt by updateSelectedDates.
     */
    private final BouleArray<ExpirationDateDetail> selectedExpirationDates = new ArrayProxy<>();
    /**
     * Mirror of the PositionEntry items in selectedEntries, kept by selectedEntriesObserver.
     */
    private final BouleArray<PositionEntry> selectedPositionEntries = new ArrayProxy<>();
    private final BouleBooleanProperty selectedEntriesAllUnderlying = new BouleBooleanProperty(this, Property.selectedEntriesAllUnderlying);
    private final RunLoopUpdater selectedDatesUpdater;
    private final RunLoopUpdater validSelectedEntriesUpdater;
    private final ScheduleOnce sortSelectedEntriesUpdater;
    private final BouleArrayObserver<OrderEntryLeg> orderEntryLegsObserver;
    private final BouleArrayObserver<SecurityEntry> selectedEntriesObserver;
    private final BouleArrayObserver<PositionEntry> validPositionEntriesObserver;
    private final BouleBooleanReadOnlyProperty allSelected;
    
    @Inject
    public CurveAnalysisSecurityEntriesState(RunLoop runLoop, CurveAnalysisState analysisState,
            UnifiedAccountsManager accountsManager, OrderEntryManager orderEntryManager,
            StructureChangedTracker structureChangedTracker,
            CurveAnalysisOrderLegEntryFactory orderLegEntryFactory) {
        // Rebuilds the expiration dates through the run loop; it is tied with on(...) to the
        // selection and to structure changes.
        selectedDatesUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updateSelectedDates))
                .on(selectedEntries)
                .on(structureChangedTracker)
                ;
        // Tied to both the selection and the evaluate-at date, since either one can change which
        // option-like entries are still live.
        validSelectedEntriesUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> {
            final Date evaluateAtDate = analysisState.getEvaluateAtDate();
            // An option-like entry survives only if its expiration is strictly after the
            // evaluate-at date; one that expires on that exact instant is dropped, while
            // non-option entries are always kept.
            final List<SecurityEntry> newSelected = selectedEntries.stream()
                    .filter(entry -> !entry.isOptionLike() || evaluateAtDate.before(entry.getExpirationDate()))
                    .collect(StreamUtil.toListSized(selectedEntries));
            
            // Tested over the full selection rather than the filtered list; allMatch on an empty
            // selection yields true.
            setSelectedEntriesAllUnderlying(selectedEntries.stream()
                    .allMatch(SecurityEntry::isUnderlyingLike));
            setValidSelectedEntries(newSelected);
        }))
                .on(selectedEntries)
                .on(analysisState.evaluateAtDateProperty())
                ;
        // Sorts the wrapped entries with COMPARATOR as a scheduled step on the run loop.
        sortSelectedEntriesUpdater = runLoop.scheduleOnce(() -> {
            selectableEntries.sort(COMPARATOR);
        });
        orderEntryLegsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderEntryLeg>() {
            @Override public void addedItems(List<OrderEntryLeg> added, int fromIndex, int toIndex) {
                // Each new leg is wrapped by the factory and then selected at once.
                addSelectableEntries(added, orderLegEntryFactory::create);
                selectedEntries.addAll(added);
            }
            // Removal drops both the wrapper and the leg's selection in removeSelectableEntries.
            @Override public void removedItems(List<OrderEntryLeg> removed, int fromIndex, int toIndex) {
                removeSelectableEntries(removed);
            }
        });
        // The first callback removes position entries that leave the selection and the second adds
        // the ones that join it; entries of other types are ignored.
        selectedEntriesObserver = BouleArrayObserver.from(selectedEntries, 
                list -> list.stream()
                    .filter(e -> e instanceof PositionEntry)
                    .forEach(selectedPositionEntries::remove), 
                list -> list.stream()
                    .filter(e -> e instanceof PositionEntry)
                    .map(PositionEntry.class::cast)
                    .forEach(selectedPositionEntries::add));
        // Repoints the leg observer whenever the order entry changes; a null order gives a null
        // source.
        registerForTearDown(orderEntryManager.orderEntryProperty().addSimpleListener(orderEntry -> {
            orderEntryLegsObserver.setSource(orderEntry == null ? null : orderEntry.getLegs(), true);
        }));
        // Sets the source for the order entry present at construction.
        orderEntryLegsObserver.setSource(NullableUtil.mapOrNull(orderEntryManager.getOrderEntry(), OrderEntry::getLegs), true);
        // Positions that leave the valid set lose their wrapper and their selection; positions
        // that join are wrapped and selected.
        validPositionEntriesObserver = BouleArrayObserver.from(accountsManager.getValidPositionEntries(), 
                list -> { 
                    removeSelectableEntries(list);
                    selectedEntries.removeAll(list); 
                },
                list -> {
                    addSelectableEntries(list, CurveAnalysisPositionEntry::new);
                    selectedEntries.addAll(list);
                });
        registerForTearDown(accountsManager.validPositionEntriesProperty().addSimpleListener(entries -> {
            validPositionEntriesObserver.setSource(entries, true);
        }));
        // Compares counts only, so it starts false and, for example, 3 selected out of 3
        // selectable gives true.
        allSelected = new DerivedDelayedBooleanProperty<>(runLoop, this, Property.allSelected, false, (value) -> selectedEntries.size() == selectableEntries.size(), selectedEntries.sizeProperty(), selectableEntries.sizeProperty());
    }

    
    /**
     * Appends the wrappers unsorted; the scheduled sort restores order later.
     */
    private <T extends SecurityEntry> void addSelectableEntries(List<T> added, Function<T, ? extends CurveAnalysisSecurityEntry> mapper) {
        added.stream()
            .map(mapper)
            .forEach(selectableEntries::add);
        sortSelectedEntriesUpdater.schedule();
    }
    
    /**
     * Matches by identity, not equals, and returns the first wrapper found or empty.
     */
    private Optional<CurveAnalysisSecurityEntry> findEntry(SecurityEntry key) {
        return selectableEntries.stream()
                .filter(analysisEntry -> analysisEntry.getSecurityEntry() == key)
                .findFirst()
                ;
    }
    
    /**
     * Sources without a wrapper are skipped; each wrapper found is torn down before it leaves the
     * list.
     */
    private void removeSelectableEntries(List<? extends SecurityEntry> removed) {
        removed.stream()
            .flatMap(StreamUtil.flatMapOptional((SecurityEntry source) -> this.findEntry(source)))
            .forEach(entry -> {
                entry.tearDown();
                selectableEntries.remove(entry);
            });
        // Selection is cleared for every removed source, including ones that had no wrapper.
        selectedEntries.removeAll(removed);
        sortSelectedEntriesUpdater.schedule();
     }
    
    private void setSelectedEntriesAllUnderlying(boolean b) {
        selectedEntriesAllUnderlying.setValue(b);
    }

    private void setValidSelectedEntries(List<SecurityEntry> nextSelected) {
        validSelectedEntries.set(nextSelected);
    }
    
    /**
     * The list is pre-sized from selectableEntries, an upper bound for the option-like selected
     * entries.
     */
    private void updateSelectedDates() {
        List<ExpirationDateDetail> collect = selectedEntries.stream()
                .filter(SecurityEntry::isOptionLike)
                .map(SecurityEntry::getSecurity)
                .map(Security::getExpirationDateDetail)
                .collect(StreamUtil.toListSized(selectableEntries));
        // Replaces the whole array so stale dates from deselected entries disappear.
        selectedExpirationDates.setAll(collect);
    }
    
    public BouleBooleanReadOnlyProperty allSelectedProperty() {
        return allSelected;
    }
    
    public void clearSelection() {
        selectedEntries.clear();
    }

    public BouleArray<CurveAnalysisSecurityEntry> getSelectableEntries() {
        return selectableEntries;
    }

    public BouleArray<SecurityEntry> getSelectedEntries() {
        return selectedEntries;
    }

    public Set<Object> getSelectedEntryTheoInputKeys() {
        return selectedEntryTheoInputKeys.get();
    }

    public BouleArray<ExpirationDateDetail> getSelectedExpirationDates() {
        return selectedExpirationDates;
    }

    public BouleArray<PositionEntry> getSelectedPositionEntries() {
        return selectedPositionEntries;
    }

    /**
     * Returns the same array as getSelectableEntries; it reflects COMPARATOR order only once the
     * scheduled sort has run.
     */
    public BouleArray<CurveAnalysisSecurityEntry> getSortedSelectableEntries() {
        return selectableEntries;
    }

    public List<SecurityEntry> getValidSelectedEntries() {
        return validSelectedEntries.get();
    }

    public boolean isAllSelected() {
        return allSelected.getValue();
    }

    public boolean isSelectedEntriesAllUnderlying() {
        return selectedEntriesAllUnderlying.getValue();
    }

    /**
     * A null input counts as unselected; otherwise membership is checked by the input's lookup
     * key.
     */
    public boolean isSelectedTheoPricingInput(TheoPricingInput input) {
        if (input == null) {
            return false;
        }
        return getSelectedEntryTheoInputKeys().contains(input.getLookupKey());
    }
    
    public void select(CurveAnalysisSecurityEntry entry) {
        selectedEntries.add(entry.getSecurityEntry());
    }
    
    public void selectAll(Collection<CurveAnalysisSecurityEntry> entries) {
        List<SecurityEntry> list = entries.stream()
                .map(CurveAnalysisSecurityEntry::getSecurityEntry)
                .collect(StreamUtil.toListSized(entries));
        selectedEntries.addAll(list);
    }
    
    /**
     * Replaces the selection; delegated entries are unwrapped to their source, so the selection
     * holds the source entry rather than the wrapper.
     */
    public void selectPositionsOnly(BouleArray<PositionEntry> positions) {
        clearSelection();
        for (PositionEntry entry : positions) {
            if (entry instanceof PositionEntryDelegated) {
                PositionEntry source = ((PositionEntryDelegated) entry).getSource();
                selectedEntries.add(source);
            } else {
                selectedEntries.add(entry);
            }
        }
    }
    
    public BouleBooleanReadOnlyProperty selectedEntriesAllUnderlyingProperty() {
        return selectedEntriesAllUnderlying.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<Set<Object>> selectedEntryTheoInputKeysProperty() {
        return selectedEntryTheoInputKeys.getReadOnlyProperty();
    }

    /**
     * Package-private, so only code in this package writes the key set.
     */
    void setSelectedEntryTheoInputKeys(Set<Object> selectedEntryTheoInputKeys) {
        this.selectedEntryTheoInputKeys.set(selectedEntryTheoInputKeys);
    }

    public void toggleAllSelection() {
        // Compares sizes as allSelected does: an equal count clears the selection, any smaller
        // count selects every selectable entry.
        if (selectedEntries.size() == selectableEntries.size()) {
            clearSelection();
        } else {
            selectAll(selectableEntries);
        }
    }
    
    public void unselect(CurveAnalysisSecurityEntry entry) {
        selectedEntries.remove(entry.getSecurityEntry());
    }
    
    public void unselectAll(Collection<CurveAnalysisSecurityEntry> entries) {
        List<SecurityEntry> list = entries.stream()
            .map(CurveAnalysisSecurityEntry::getSecurityEntry)
            .collect(StreamUtil.toListSized(entries));
        selectedEntries.removeAll(list);
    }
    
    public ReadOnlyProperty<List<SecurityEntry>> validSelectedEntriesProperty() {
        return validSelectedEntries.getReadOnlyProperty();
    }
    
}
