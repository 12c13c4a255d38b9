/*
 * Holds the order-status search criteria (security, date range and days-back option) as observable
 * properties keyed by Property. A listener recomputes the start and end dates in the local zone
 * whenever days back changes, except for CUSTOM, which keeps the dates already set. The query
 * helpers report whether the range ends today and whether it covers a single day.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.Security;
import com.cylania.util.DateHelper;

import java.util.Date;

import tasty.ui.preferences.MiniOrderStatusPreferences;

public class OrderStatusInputFilter extends BouleObject {
  public enum Property implements Key {
    startDate,
    endDate,
    daysBack,
    security,
  }

  private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security);
  private final BouleProperty<Date> startDate = new BouleProperty<>(this, Property.startDate);
  private final BouleProperty<Date> endDate = new BouleProperty<>(this, Property.endDate);
  private final BouleProperty<DaysBack> daysBack = new BouleProperty<>(this, Property.daysBack);

  public OrderStatusInputFilter() {
    daysBack.addSimpleListener(daysBack -> changeStartEndDate(daysBack, localDateHelper()));
  }

  private DateHelper localDateHelper() {
    return DateHelper.now().useLocalZone();
  }

  /** based on DaysBack, change startDate and endDate */
  void changeStartEndDate(DaysBack daysBack, DateHelper dateHelper) {
    // The date helper arrives as a parameter, so a fixed date can be supplied in place of the
    // current time.
    switch (daysBack) {
      case TODAY:
        this.setStartDate(dateHelper.setToStartOfDay().toDate());
        this.setEndDate(dateHelper.setToEndOfDay().toDate());
        break;
      case CUSTOM:
        // make no changes if switching to CUSTOM
        break;
      default:
        // The range ends at the end of today and starts at the start of the day getDays() days
        // earlier. For example, seven days back from a Friday starts on the previous Friday.
        this.setEndDate(dateHelper.setToEndOfDay().toDate());
        this.setStartDate(
            dateHelper
                .addDay(-daysBack.getDays())
                .setToStartOfDay()
                .toDate());
        break;
    }
  }

  public BouleProperty<DaysBack> daysBackProperty() {
    return daysBack;
  }

  public BouleProperty<Date> endDateProperty() {
    return endDate;
  }

  public DaysBack getDaysBack() {
    return daysBack.get();
  }

  public Date getEndDate() {
    return endDate.get();
  }

  public Security getSecurity() {
    return security.get();
  }

  public Date getStartDate() {
    return startDate.get();
  }

  public boolean isFilteredBySecurity() {
    return getSecurity() != null;
  }

  public boolean isLiveEndDate() {
    DateHelper dateHelper = DateHelper.withDate(getEndDate()).useLocalZone();
    DateHelper local = DateHelper.now().useLocalZone();
    // Compares local calendar days, so any end time that falls on today's date counts as live.
    return local.isSameYearMonthDay(dateHelper);
  }

  public boolean isStartDateEndDateSame() {
    // TODAY always spans a single day, so the dates need not be compared.
    if (getDaysBack() == DaysBack.TODAY) {
      return true;
    }
    return DateHelper.withDate(getStartDate()).isSameYearMonthDay(getEndDate());
  }

  public TearDownable loadAndBindToPreferences(MiniOrderStatusPreferences preferences) {
    // The stored value is applied before the write-back listener is added, so loading does not
    // echo it into the preferences, though it still fires the date listener that recomputes the
    // range. The returned handle removes only the write-back listener.
    daysBack.set(preferences.getDaysBack());
    return BouleUtil.multiTearDown(daysBack.addSimpleListener(preferences::setDaysBack));
  }

  public BouleProperty<Security> securityProperty() {
    return security;
  }

  public void setDaysBack(DaysBack daysBack) {
    this.daysBack.set(daysBack);
  }

  public void setEndDate(Date date) {
    endDate.set(date);
  }

  public void setSecurity(Security security) {
    this.security.set(security);
  }

  public void setStartDate(Date date) {
    startDate.set(date);
  }

  public BouleProperty<Date> startDateProperty() {
    return startDate;
  }
}
