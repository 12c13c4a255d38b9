/*
 * Holds the bond table's filter and sort state: a search string, a date-range preset, and a
 * date-range picker that the preset drives. A listener registered in the constructor rewrites the
 * picker whenever the preset changes. A derived flag says whether the picker is editable, which is
 * true only for the CUSTOM preset. The trading manager watches the picker's start and end dates
 * and the search string to refresh the table. Setting a preset can therefore start a refresh
 * indirectly, through the dates it writes.
 */
package tasty.ui.orderentry.bond;

import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.MonthsAhead;
import com.cylania.util.DateHelper;

import dagger.Reusable;

import java.util.Date;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.filter.DateRangePicker;

@Reusable
public class BondTableState extends BouleTableSortState<BondTableRowEntry> {
    public enum Property implements Key {
        dateRangePickerEnabled,
        dateRangePreset,
        searchString
    }

    /**
     * Empty by default. The trading manager trims it and upper-cases it before querying, so case
     * and surrounding spaces make no difference.
     */
    private final BouleProperty<String> searchString = new BouleProperty<>(
            this,
            Property.searchString,
            ""
    );
    /**
     * Defaults to ALL, which is the preset the listener handles by clearing the date range.
     */
    private final BouleProperty<MonthsAhead> dateRangePreset = new BouleProperty<>(
            this,
            Property.dateRangePreset,
            MonthsAhead.ALL
    );
    private final DateRangePicker dateRange = new DateRangePicker();
    private final BouleBooleanReadOnlyProperty dateRangePickerEnabled;

    @Inject
    public BondTableState() {
        // Recomputed whenever dateRangePreset changes, because that property is passed in as its
        // dependency.
        dateRangePickerEnabled = BouleUtil.calculatedBoolean(this, Property.dateRangePickerEnabled, () -> {
            return MonthsAhead.CUSTOM == getDateRangePreset();
        }, dateRangePresetProperty());
        // The listener is registered for teardown, so it is removed along with this object. ALL
        // clears the range, and a preset with a month offset picks a span. Any other preset whose
        // offset is null leaves the picker as it is, keeping whatever was picked by hand.
        registerForTearDown(dateRangePreset.addSimpleListener(monthsAhead -> {
            if (MonthsAhead.ALL == monthsAhead) {
                dateRange.clear();
            } else if (monthsAhead.getOffset() != null) {
                // The span is anchored on the tenth of the current month. For example, with an
                // offset of 3, the start falls in the current month and the end three months
                // later, and both dates are passed to pickMonth.
                DateHelper from = DateHelper.now().setDayOfMonth(10);
                Date start = from.toDate();
                Date end = from.addMonth(monthsAhead.getOffset()).toDate();
                // The picker is cleared first so the two picks form a new range instead of adding
                // to the old one. The start is picked before the end.
                dateRange.clear();
                dateRange.pickMonth(start);
                dateRange.pickMonth(end);
            }
        }));
    }

    public BouleBooleanReadOnlyProperty dateRangePickerEnabledProperty() {
        return dateRangePickerEnabled;
    }

    public BouleProperty<MonthsAhead> dateRangePresetProperty() {
        return dateRangePreset;
    }

    public DateRangePicker getDateRange() {
        return dateRange;
    }

    public MonthsAhead getDateRangePreset() {
        return dateRangePreset.get();
    }

    public String getSearchString() {
        return searchString.get();
    }

    public BouleProperty<String> searchStringProperty() {
        return searchString;
    }

    /**
     * Fires the preset listener, which may rewrite the date range.
     */
    public void setDateRangePreset(MonthsAhead monthsAhead) {
        dateRangePreset.set(monthsAhead);
    }

    public void setSearchString(String value) {
        searchString.set(value);
    }
}
