/*
 * Keeps a start and end date chosen by successive picks, inside optional minimum and maximum
 * bounds. The bounds are writable properties. Start and end are exposed read-only, so they change
 * only through pickDate, pickMonth and the clear methods, and each change is clamped to the bounds
 * first. contains tests a date against the range by day, ignoring time, and treats a missing end
 * as open.
 */
package tasty.ui.filter;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.util.DateHelper;

import java.util.Date;

public class DateRangePicker extends BouleObject {
    /**
     * Either bound may be null, which means no limit on that side.
     */
    private final BouleProperty<Date>               maxDate   = new BouleProperty<>(this, Property.maxDate, null);
    private final BouleProperty<Date>               minDate   = new BouleProperty<>(this, Property.minDate, null);
    /**
     * Writable only inside this class, and exposed to others as read-only properties.
     */
    private final BouleReadOnlyWrapperProperty<Date> endDate   = new BouleReadOnlyWrapperProperty<>(this, Property.endDate, null);
    private final BouleReadOnlyWrapperProperty<Date> startDate = new BouleReadOnlyWrapperProperty<>(this, Property.startDate, null);

    public static DateRangePicker create() {
        return new DateRangePicker();
    }

    /**
     * True only when a maximum exists and the end falls on the same calendar day as it. Hours and
     * minutes are not compared.
     */
    private boolean endIsMax() {
        return (getMaxDate() == null) ? false : DateHelper.withDate(getEndDate()).isSameYearMonthDay(DateHelper.withDate(getMaxDate()));
    }
    
    private void setEndDate(Date date) {
        endDate.set(snapToBounds(date));
    }
    
    private void setStartDate(Date date) {
        startDate.set(snapToBounds(date));
    }
    
    /**
     * Clamps a date to the bounds and lets null through. With min Mar 5 and max Mar 20, Mar 1
     * becomes Mar 5, Mar 25 becomes Mar 20 and Mar 10 stays as it is. The minimum is checked
     * first.
     */
    private Date snapToBounds(Date date) {
        if(date == null) {
            return null;
        }
        Date minDate = this.getMinDate();
        if((minDate != null) && date.before(minDate)) {
            return minDate;
        }
        Date maxDate = this.getMaxDate();
        if((maxDate != null) && date.after(maxDate)) {
            return maxDate;
        }
        return date;
    }
    
    private Date toMonthFirst(@NonNull Date date) {
        // Moves to day 1 and clears the time, so the start of the month is its very first moment.
        return DateHelper.withDate(date).setDayOfMonth(1).clearTime().toDate();
    }
    
    private Date toMonthLast(@NonNull Date date) {
        // Goes to day 1, forward one month and back one day, which handles months of any length.
        // Feb 10 leads to Mar 1 and then to the last day of February, 28 or 29. The time of the
        // input is kept.
        return DateHelper.withDate(date).setDayOfMonth(1).addMonth(1).addDay(-1).toDate();
    }

    public void clear() {
        clearEndDate();
        clearStartDate();
    }
    
    public void clearEndDate() {
        this.setEndDate(null);
    }
    
    public void clearStartDate() {
        this.setStartDate(null);
    }
    
    public boolean contains(Date date) {
        // Strips the time from the date and both ends, so a date counts as inside on any moment of
        // the start or end day.
        date = DateHelper.withDate(date).clearTime().toDate();

        final Date startDate = getStartDate();
        final Date endDate   = getEndDate();

        // Both ends are inclusive, and a null end is open on that side, so with no start and no
        // end every date is contained.
        return ((startDate == null) || !DateHelper.withDate(startDate).clearTime().toDate().after(date)) &&
               ((endDate   == null) || !DateHelper.withDate(endDate).clearTime().toDate().before(date  ));
    }

    public ReadOnlyProperty<Date> endDateProperty() {
        return endDate.getReadOnlyProperty();
    }
    public Date getEndDate() {
        return endDate.get();
    }

    public Date getMaxDate() {
        return maxDate.get();
    }
    
    public Date getMinDate() {
        return minDate.get();
    }


    public Date getStartDate() {
        return startDate.get();
    }

    public BouleProperty<Date> maxDateProperty() {
        return maxDate;
    }
    public BouleProperty<Date> minDateProperty() {
        return minDate;
    }
    
    /**
     * With nothing set, the pick becomes the start. With only one end set, the pick fills the
     * other end and the two swap if needed, so start never follows end. With both set, the end
     * moves unless the end sits at the maximum or the pick lies before the start, in which case
     * the start moves. Given start Mar 5 and end Mar 10, picking Mar 12 gives an end of Mar 12,
     * and picking Mar 1 gives a start of Mar 1.
     */
    public void pickDate(@NonNull Date date) {
        if(getStartDate() == null && getEndDate() == null) {
            this.setStartDate(date);
        }
        else if(getStartDate() == null) {
            if(getEndDate().before(date)) {
                this.setStartDate(getEndDate());
                this.setEndDate(date);
            }
            else {
                this.setStartDate(date);
            }
        }
        else if(getEndDate() == null) {
            if(getStartDate().after(date)) {
                this.setEndDate(getStartDate());
                this.setStartDate(date);
            }
            else {
                this.setEndDate(date);
            }
        }
        else if(!endIsMax() && !date.before(getStartDate())) {
            this.setEndDate(date);
        }
        else {
            this.setStartDate(date);
        }
    }

    /**
     * Same choices as pickDate, but each pick extends to whole months. The start snaps to the
     * first of a month and the end to the last. In the swap cases the previous date is first
     * widened to its own month's first or last day.
     */
    public void pickMonth(@NonNull Date date) {
        final Date monthFirst = this.toMonthFirst(date);
        final Date monthLast  = this.toMonthLast(date);

        if(getStartDate() == null && getEndDate() == null) {
            this.setStartDate(monthFirst);
        }
        else if(getStartDate() == null) {
            if(getEndDate().before(monthFirst)) {
                this.setStartDate(toMonthFirst(getEndDate()));
                this.setEndDate(monthLast);
            }
            else {
                this.setStartDate(monthFirst);
            }
        }
        else if(getEndDate() == null) {
            if(getStartDate().after(monthLast)) {
                this.setEndDate(toMonthLast(getStartDate()));
                this.setStartDate(monthFirst);
            }
            else {
                this.setEndDate(monthLast);
            }
        }
        else if(!endIsMax() && !monthFirst.before(getStartDate())) {
            this.setEndDate(monthLast);
        }
        else {
            this.setStartDate(monthFirst);
        }
    }

    /**
     * Changing a bound does not re-snap start or end here. Clamping happens only on the next pick.
     */
    public void setMaxDate(Date date) {
        this.maxDate.set(date);
    }

    public void setMinDate(Date date) {
        this.minDate.set(date);
    }

    public ReadOnlyProperty<Date> startDateProperty() {
        return startDate.getReadOnlyProperty();

    }

    /**
     * Keys that identify each property, passed to the property constructors.
     */
    public enum Property implements Key {
        endDate, maxDate, minDate, startDate;
    }
}
