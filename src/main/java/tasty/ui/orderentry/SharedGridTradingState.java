/*
 * Holds the time-in-force settings shared across grid trading: the chosen time in force, whether
 * the good-til-date selector is shown, and the good-til date itself. The constructor seeds the
 * time in force from the session's trading preferences and keeps following that preference. A
 * listener keeps the selector flag true exactly when the time in force is GTD.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.DateHelper;

import java.util.Date;

import javax.inject.Inject;

public class SharedGridTradingState extends BouleObject {

  /**
   * Stays null when the session has no trading preferences, and in that case the selector flag
   * below is false.
   */
  private final BouleProperty<TimeInForce> timeInForce = new BouleProperty<>(this, Property.timeInForce);
  private final BouleBooleanProperty showGoodTilDateSelector = new BouleBooleanProperty(this, Property.showGoodTilDateSelector, false);
  /**
   * Defaults to DateHelper's date at construction time and is not cleared when the time in force
   * leaves GTD.
   */
  private final BouleProperty<Date> goodTilDate = new BouleProperty<>(this, Property.goodTilDate, new DateHelper().toDate());

  @Inject
  public SharedGridTradingState(AppSession appSession) {
    TradingPreferences tradingPreferences = appSession.getTradingPreferences();
    if (tradingPreferences != null) {
      // The observer fires at once and again on each change of the default, so a later preference
      // change overwrites any time in force set through setTimeInForce.
      BouleUtil.addWeakObserverAndTrigger(tradingPreferences, TradingPreferences.Property.defaultOrderTimeInForce, observer ->
          this.setTimeInForce(tradingPreferences.getDefaultOrderTimeInForce())
      );
    }

    // Registered after the preference observer, so the initial value set above does not reach this
    // listener; the date selector flag is therefore synced once from the current value below.
    registerForTearDown(timeInForceProperty().addSimpleListener((value) -> {
      this.setShowGoodTilDateSelector(TimeInForce.GTD == value);
    }));
    this.setShowGoodTilDateSelector(TimeInForce.GTD == getTimeInForce());
  }

  public Date getGoodTilDate() {
    return goodTilDate.get();
  }

  public TimeInForce getTimeInForce() {
    return timeInForce.get();
  }

  public BouleProperty<Date> goodTilDateProperty() {
    return goodTilDate;
  }

  public void setGoodTilDate(Date date) {
    goodTilDate.set(date);
  }

  /**
   * Public, so a caller can force the flag, but the next time-in-force change recomputes it.
   */
  public void setShowGoodTilDateSelector(boolean show) {
    showGoodTilDateSelector.setValue(show);
  }

  public void setTimeInForce(TimeInForce timeInForce) {
    this.timeInForce.set(timeInForce);
  }

  public boolean showGoodTilDateSelector() {
    return showGoodTilDateSelector.getValue();
  }

  public BouleBooleanProperty showGoodTilDateSelectorProperty() {
    return showGoodTilDateSelector;
  }

  public BouleProperty<TimeInForce> timeInForceProperty() {
    return timeInForce;
  }

  enum Property implements Key {
    timeInForce,
    showGoodTilDateSelector,
    goodTilDate
  }
}
