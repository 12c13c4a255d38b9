/*
 * Keeps the Pro table's options side filter (such as CALLS, PUTS or ALL, starting at ALL) and a
 * table-mode flag as observable properties. The filter follows a preference field:
 * loadAndBindToPreferences copies the stored value in and mirrors each later preference change,
 * but setOptionsSideFilter never writes back. A run-loop task tied to the order-entry and
 * table-mode properties watches the current strategy while table mode is on. When a leg would be
 * hidden, it resets the preference to ALL, and the preference listener then carries ALL into the
 * filter.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.preference.model.EnumField;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.OptionsSideFilter;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.Reusable;

import java.util.function.Predicate;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.preferences.ProTablePreferences;

@Reusable
public class ProTableOptionSideFilterState extends BouleObject {

    private final BouleProperty<OptionsSideFilter> optionsSideFilter = new BouleProperty<>(this, Property.optionsSideFilter, OptionsSideFilter.ALL);
    /**
     * Null until loadAndBindToPreferences runs. The strategy observer writes through this field,
     * so binding must happen before a conflicting strategy is seen in table mode.
     */
    private EnumField<OptionsSideFilter> optionsSideFilterEnumField;

    private final BouleBooleanProperty isTableMode = new BouleBooleanProperty(this, Property.isTableMode, false);
    private final OrderEntryManager orderEntryManager;

    @Inject
    public ProTableOptionSideFilterState(RunLoop runLoop, OrderEntryManager orderEntryManager) {
        this.orderEntryManager = orderEntryManager;

        registerForTearDown(
                RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> {
                    OrderEntry orderEntry = orderEntryManager.getOrderEntry();
                    // Sets up no observer when there is no order entry or table mode is off. The
                    // task runs again when either of those properties changes.
                    if (orderEntry == null || !isTableMode()) {
                        return;
                    }

                    // reset the side filter when the strategy has legs that the filter would hide
                    orderEntry.strategyProperty().addWeakObserverAndTrigger(e -> {
                        boolean callLeg = hasLegsOfType(SecurityEntry::isCall);
                        boolean putLeg = hasLegsOfType(SecurityEntry::isPut);
                        // Example: a call leg while the filter is PUTS resets the filter to ALL,
                        // and a put leg under CALLS does the same. A filter of ALL, or legs that
                        // match the filter, leave it untouched.
                        if (( callLeg && getOptionsSideFilter() == OptionsSideFilter.PUTS) || (putLeg && getOptionsSideFilter() == OptionsSideFilter.CALLS)) {
                            // Writes to the preference rather than the property. The listener from
                            // loadAndBindToPreferences then moves ALL into optionsSideFilter,
                            // which keeps the stored preference and the filter in step.
                            optionsSideFilterEnumField.setValue(OptionsSideFilter.ALL);
                        }
                    });

                })).on(orderEntryManager.orderEntryProperty())
                  .on(tableModeProperty())
        );
    }

    /**
     * Assumes getOrderEntry() is non-null, which both callers check first. An order entry with no
     * legs gives false.
     */
    private boolean hasLegsOfType(Predicate<SecurityEntry> predicate) {
        return
                orderEntryManager.getOrderEntry()
                                 .getLegs()
                                 .stream()
                                 .anyMatch(predicate);
    }

    /**
     * True when switching to the given filter while the current legs exist would call for a
     * confirmation. The check fires when a call leg exists and the filter excludes calls, or when a
     * put leg exists and the filter excludes puts. With no order entry it returns false.
     */
    public boolean shouldShowConfirmation(OptionsSideFilter filter) {
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        if (orderEntry == null) return false;

        boolean callLeg = hasLegsOfType(SecurityEntry::isCall);
        boolean putLeg = hasLegsOfType(SecurityEntry::isPut);

        if (callLeg && !filter.includesCalls()) {
            return true;
        }

        return putLeg && !filter.includesPuts();
    }

    enum Property implements Key {
        optionsSideFilter, isTableMode
    }

    public OptionsSideFilter getOptionsSideFilter() {
        return optionsSideFilter.get();
    }

    public EnumField<OptionsSideFilter> getPreferenceField() {
        return optionsSideFilterEnumField;
    }

    public boolean isTableMode() {
        return isTableMode.getValue();
    }

    /**
     * The returned TearDownable removes the preference listener. After that, the filter keeps its
     * last value and ignores later preference changes.
     */
    public TearDownable loadAndBindToPreferences(ProTablePreferences proTablePreferences) {
        optionsSideFilterEnumField = proTablePreferences.optionsSideFilter;
        setOptionsSideFilter(optionsSideFilterEnumField.getValue());

        return BouleUtil.multiTearDown(
                proTablePreferences.optionsSideFilter.valueProperty()
                        .addSimpleListener(this::setOptionsSideFilter)
        );
    }

    public BouleProperty<OptionsSideFilter> optionsSideFilterProperty() {
        return optionsSideFilter;
    }

    public void setOptionsSideFilter(OptionsSideFilter optionsSideFilter) {
        this.optionsSideFilter.set(optionsSideFilter);
    }


    public void setTableMode(boolean isTableMode) {
        this.isTableMode.setValue(isTableMode);
    }

    public BouleBooleanReadOnlyProperty tableModeProperty() {
        return isTableMode.getReadOnlyProperty();
    }
}
