/*
 * Holds the preferences for the "activity" namespace: which days-back range is chosen and which
 * order status states are selected. Each value lives in a field object built with this instance
 * and a Property key. The getters and setters only delegate to those fields, so storage and change
 * handling are left to the field classes and the NamespacePreferences base.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.preference.model.EnumArrayField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.util.BiMap;

import java.util.Arrays;
import java.util.List;

public class ActivityPreferences extends NamespacePreferences {
    private final EnumField<DaysBack> daysBackOptionEnumField;
    private final EnumArrayField<OrderStatusState> orderStatusStates;

    public ActivityPreferences(PreferenceUpdateState preferenceUpdateState, ActivityPreferencesPlugin plugin) {
        super(preferenceUpdateState, plugin);

        // TODAY is passed ahead of a BiMap listing nine DaysBack constants, the same argument
        // order ChartSupportPreferences uses for its period field.
        daysBackOptionEnumField = new EnumField<>(this, Property.daysBack,
                DaysBack.TODAY, BiMap.enums(DaysBack.class)
                .map(DaysBack.TODAY)
                .map(DaysBack.YESTERDAY)
                .map(DaysBack.ONE_WEEK)
                .map(DaysBack.TWO_WEEKS)
                .map(DaysBack.ONE_MONTH)
                .map(DaysBack.TWO_MONTHS)
                .map(DaysBack.FOUR_MONTHS)
                .map(DaysBack.YEAR_TO_DATE)
                .map(DaysBack.CUSTOM)
                .done());

        // The map lists ten OrderStatusState constants. The three trailing arguments, WORKING,
        // FILLED and CANCELED, are passed to the field after the map as a separate group.
        orderStatusStates = new EnumArrayField<>(this,
                Property.orderStatusStates, BiMap.enums(OrderStatusState.class)
                .map(OrderStatusState.SUBMITTED)
                .map(OrderStatusState.PENDING)
                .map(OrderStatusState.WORKING)
                .map(OrderStatusState.FILLED)
                .map(OrderStatusState.CANCELED)
                .map(OrderStatusState.REJECTED)
                .map(OrderStatusState.EXPIRED)
                .map(OrderStatusState.REMOVED)
                .map(OrderStatusState.PARTIALLY_REMOVED)
                .map(OrderStatusState.OTHER)
                .done(), OrderStatusState.WORKING, OrderStatusState.FILLED,
                OrderStatusState.CANCELED);
    }

    public DaysBack getDaysBackOption() {
        return daysBackOptionEnumField.getValue();
    }

    public List<OrderStatusState> getOrderStatusStateList() {
        return orderStatusStates.getValue();
    }

    public void setDaysBackOption(DaysBack daysBackOption) {
        this.daysBackOptionEnumField.setValue(daysBackOption);
    }

    /**
     * The list is handed to the field as is, with no copy made here.
     */
    public void setOrderStatusStateList(List<OrderStatusState> prospect) {
        orderStatusStates.setValue(prospect);
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list backed by it, so a call with no
     * arguments stores an empty list.
     */
    public void setOrderStatusStates(OrderStatusState... states) {
        setOrderStatusStateList(Arrays.asList(states));
    }

    /**
     * These constant names are the keys given to the two fields above, one constant per field.
     */
    public enum Property implements Key {
        daysBack, orderStatusStates
    }
}
