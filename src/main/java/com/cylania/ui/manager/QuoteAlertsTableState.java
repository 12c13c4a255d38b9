/*
 * Holds the quote alert table's view settings as observable properties: the sort comparator and
 * two flags for whether triggered and active alerts are shown. All three start at fixed defaults:
 * newest-created first, and both flags true. loadAndBindToPreference first copies the stored
 * preference values into the properties and only then attaches listeners. Those listeners write
 * every later change back to the preferences until the returned TearDownable is torn down.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.model.QuoteAlertComparator;
import com.cylania.preference.ui.QuoteAlertsPreferences;

import javax.inject.Inject;

public class QuoteAlertsTableState extends BouleObject {

  /**
   * Keys that identify each property to the Boule framework, one per field below.
   */
  public enum Property implements Key {
    quoteAlertComparator,
    includesTriggered,
    includesActive,
  }

  private final BouleProperty<QuoteAlertComparator> quoteAlertComparator =
      new BouleNonNullProperty<>(this, Property.quoteAlertComparator,
          QuoteAlertComparator.TIME_CREATED_DESCENDING);

  private final BouleBooleanProperty includesTriggered =
      new BouleBooleanProperty(this, Property.includesTriggered, true);

  private final BouleBooleanProperty includesActive =
      new BouleBooleanProperty(this, Property.includesActive, true);

  @Inject
  public QuoteAlertsTableState() {}

  public QuoteAlertComparator getQuoteAlertComparator() {
    return quoteAlertComparator.get();
  }

  public boolean includesActive() {
    return includesActive.getValue();
  }

  /**
   * Exposes only a read-only view, so outside code must change the flag through setIncludesActive.
   */
  public BouleBooleanReadOnlyProperty includesActiveProperty() {
    return includesActive.getReadOnlyProperty();
  }

  public boolean includesTriggered() {
    return includesTriggered.getValue();
  }

  public BouleBooleanReadOnlyProperty includesTriggeredProperty() {
    return includesTriggered.getReadOnlyProperty();
  }

  /**
   * Values are loaded before the listeners are added, so loading does not immediately write the
   * same values back to the preferences. The returned handle removes all three listeners. Calling
   * this twice without tearing down leaves two sets of listeners writing to preferences.
   */
  public TearDownable loadAndBindToPreference(QuoteAlertsPreferences preferences) {
    setQuoteAlertComparator(preferences.getQuoteAlertComparator());
    setIncludesTriggered(preferences.includesTriggered());
    setIncludesActive(preferences.includesActive());
    return BouleUtil.multiTearDown(
        quoteAlertComparator.addSimpleListener(
            value -> preferences.setQuoteAlertComparator(value)),
        includesTriggered.addSimpleListener(
            value -> preferences.setIncludesTriggered(value)),
        includesActive.addSimpleListener(
            value -> preferences.setIncludesActive(value)));
  }

  /**
   * Unlike the boolean flags, this returns the writable property itself.
   */
  public BouleProperty<QuoteAlertComparator> quoteAlertComparatorProperty() {
    return quoteAlertComparator;
  }

  public void setIncludesActive(boolean includesActive) {
    this.includesActive.setValue(includesActive);
  }

  public void setIncludesTriggered(boolean includesTriggered) {
    this.includesTriggered.setValue(includesTriggered);
  }

  public void setQuoteAlertComparator(QuoteAlertComparator quoteAlertComparator) {
    this.quoteAlertComparator.set(quoteAlertComparator);
  }
}
