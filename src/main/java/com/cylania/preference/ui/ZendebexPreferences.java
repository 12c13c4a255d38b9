/*
 * Keeps one namespace's preferences: a terms-read flag, several acceptance timestamps and a
 * waitlist-join timestamp. Each is held in a field object created with this instance and a key
 * from the nested Property enum. All acceptance checks share one rule: a stored timestamp stays
 * valid until one month after it, judged against a given date or the current time. One
 * duplicate-trade flag is held only in a plain Java field, not a field object. The waitlist status
 * is derived from its timestamp and is also exposed as a read-only boolean property, refreshed
 * each time that property is requested.
 */
package com.cylania.preference.ui;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.DateTimeField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.util.DateHelper;

import java.util.Date;

public class ZendebexPreferences extends NamespacePreferences {

  private final BooleanField readBobTermsAndConditions;
  private final DateTimeField acceptedFollowDisclaimerAt;
  private final DateTimeField acceptedTastyliveDisclaimerAt;
  private final DateTimeField acceptedCapitalRequirementsDisclaimerAt;
  private final DateTimeField acceptedZeroHashTradingDisclosureAt;
  private final DateTimeField acceptedLiquidityPoolsDisclosureAt;
  private final DateTimeField acceptedBacktestingDisclaimerAt;
  private final DateTimeField joinedTastyFxWaitlistAt;
  private final BouleBooleanProperty joinedTastyFxWaitlistProperty;

  /**
   * A plain field not tied to any Property key; it starts as false and only the setter below
   * changes it.
   */
  private boolean acceptedDuplicateFollowTradeDisclaimer;

  /**
   * Every field starts empty: the terms flag defaults to false and each timestamp to null, which
   * the validity checks treat as not accepted.
   */
  public ZendebexPreferences(PreferenceUpdateState updateState, ZendebexPreferencesPlugin plugin) {
    super(updateState, plugin);
    readBobTermsAndConditions = new BooleanField(this, Property.readBobTermsAndConditions, false);
    acceptedFollowDisclaimerAt = new DateTimeField(this, Property.acceptedFollowDisclaimerAt, null);
    acceptedTastyliveDisclaimerAt = new DateTimeField(this, Property.acceptedTastyliveDisclaimerAt, null);
    acceptedCapitalRequirementsDisclaimerAt = new DateTimeField(this, Property.acceptedCapitalRequirementsDisclaimerAt, null);
    acceptedZeroHashTradingDisclosureAt = new DateTimeField(this, Property.acceptedZeroHashTradingDisclosureAt, null);
    acceptedLiquidityPoolsDisclosureAt = new DateTimeField(this, Property.acceptedLiquidityPoolsDisclosureAt, null);
    acceptedBacktestingDisclaimerAt = new DateTimeField(this, Property.acceptedBacktestingDisclaimerAt, null);
    joinedTastyFxWaitlistAt = new DateTimeField(this, Property.joinedTastyFxWaitlistAt, null);
    // Shares the joinedTastyFxWaitlistAt key with the date field; its value is set only inside
    // joinedTastyFxWaitlistProperty().
    joinedTastyFxWaitlistProperty = new BouleBooleanProperty(this, Property.joinedTastyFxWaitlistAt);
  }

  /**
   * Expiry is one calendar month after the given date, added through DateHelper. For example, an
   * acceptance on day 15 of one month expires on day 15 of the next.
   */
  public static Date getValidTil(Date dt) {
    return DateHelper.withDate(dt).addMonth(1).toDate();
  }

  /**
   * Returns false for a null timestamp, so an empty field never counts as accepted.
   */
  private boolean isWithinPastMonth(Date today, Date dt) {
    if (dt == null) {
      return false;
    }
    // Strictly greater, so at the exact expiry instant the acceptance is already invalid.
    return getValidTil(dt).compareTo(today) > 0;
  }

  /* Accessors */

  public BooleanField getReadBobTermsAndConditionsField() {
    return readBobTermsAndConditions;
  }

  public void setReadBobTermsAndConditions(Boolean agree) {
    readBobTermsAndConditions.setValue(agree);
  }

  public boolean hasReadBobTermsAndConditions() {
    return readBobTermsAndConditions.getValue();
  }

  /**
   * Stamps the current time, which restarts the one-month validity window.
   */
  public void acceptFollowDisclaimerNow() {
    setAcceptedFollowDisclaimerAt(new Date());
  }

  public Date getAcceptedFollowDisclaimerAt() {
    return acceptedFollowDisclaimerAt.getValue();
  }

  /**
   * Taking the reference date as a parameter lets callers check validity at a fixed moment instead
   * of the clock.
   */
  public boolean isAcceptedFollowDisclaimerValid(Date today) {
    return isWithinPastMonth(today, getAcceptedFollowDisclaimerAt());
  }

  public boolean isAcceptedFollowDisclaimerValidNow() {
    return isAcceptedFollowDisclaimerValid(new Date());
  }

  public void setAcceptedFollowDisclaimerAt(Date date) {
    acceptedFollowDisclaimerAt.setValue(date);
  }

  /**
   * Stamps the current time for the Tastylive disclaimer, which starts its one-month window.
   */
  public void acceptTastyliveDisclaimer() {
    setAcceptedTastyliveDisclaimerAt(new Date());
  }

  public Date getAcceptedTastyliveDisclaimerAt() {
    return acceptedTastyliveDisclaimerAt.getValue();
  }

  public boolean isAcceptedTastyliveDisclaimerValid(Date today) {
    return isWithinPastMonth(today, getAcceptedTastyliveDisclaimerAt());
  }

  public boolean isAcceptedTastyliveDisclaimerValid() {
    return isAcceptedTastyliveDisclaimerValid(new Date());
  }

  public void setAcceptedTastyliveDisclaimerAt(Date date) {
    acceptedTastyliveDisclaimerAt.setValue(date);
  }

  public Date getAcceptedCapitalRequirementsDisclaimerAt() {
    return acceptedCapitalRequirementsDisclaimerAt.getValue();
  }

  public boolean isAcceptedCapitalRequirementsDisclaimerValid(Date today) {
    return isWithinPastMonth(today, getAcceptedCapitalRequirementsDisclaimerAt());
  }

  public boolean isAcceptedCapitalRequirementsDisclaimerValidNow() {
    return isAcceptedCapitalRequirementsDisclaimerValid(new Date());
  }

  public void setAcceptedCapitalRequirementsDisclaimerAt(Date date) {
    acceptedCapitalRequirementsDisclaimerAt.setValue(date);
  }

  /**
   * Same one-month window as the other disclaimers, restarted from now.
   */
  public void setAcceptedCapitalRequirementsDisclaimerNow() {
    setAcceptedCapitalRequirementsDisclaimerAt(new Date());
  }

  public Date getAcceptedZeroHashTradingDisclosureAt() {
    return acceptedZeroHashTradingDisclosureAt.getValue();
  }

  public boolean isAcceptedZeroHashTradingDisclosureValid(Date today) {
    return isWithinPastMonth(today, getAcceptedZeroHashTradingDisclosureAt());
  }

  public boolean isAcceptedZeroHashTradingDisclosureValidNow() {
    return isAcceptedZeroHashTradingDisclosureValid(new Date());
  }

  public void setAcceptedZeroHashTradingDisclosureAt(Date date) {
    acceptedZeroHashTradingDisclosureAt.setValue(date);
  }

  public void setAcceptedZeroHashTradingDisclosureNow() {
    setAcceptedZeroHashTradingDisclosureAt(new Date());
  }

  public Date getAcceptedLiquidityPoolsDisclosureAt() {
    return acceptedLiquidityPoolsDisclosureAt.getValue();
  }

  public boolean isAcceptedLiquidityPoolsDisclosureValid(Date today) {
    return isWithinPastMonth(today, getAcceptedLiquidityPoolsDisclosureAt());
  }

  public boolean isAcceptedLiquidityPoolsDisclosureValidNow() {
    return isAcceptedLiquidityPoolsDisclosureValid(new Date());
  }

  public void setAcceptedLiquidityPoolsDisclosureAt(Date date) {
    acceptedLiquidityPoolsDisclosureAt.setValue(date);
  }

  public void setAcceptedLiquidityPoolsDisclosureNow() {
    setAcceptedLiquidityPoolsDisclosureAt(new Date());
  }

  /**
   * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
   */
  public void setAcceptedDuplicateFollowTradeDisclaimer(Boolean accept) {
    this.acceptedDuplicateFollowTradeDisclaimer = accept;
  }

  public boolean hasAcceptedDuplicateFollowTradeDisclaimer() {
    return this.acceptedDuplicateFollowTradeDisclaimer;
  }

  public Date getAcceptedBacktestingDisclaimerAt() {
    return acceptedBacktestingDisclaimerAt.getValue();
  }

  public void setAcceptedBacktestingDisclaimerAt(Date date) {
    acceptedBacktestingDisclaimerAt.setValue(date);
  }

  public void setAcceptedBacktestingDisclaimerNow() {
    setAcceptedBacktestingDisclaimerAt(new Date());
  }

  /**
   * Uses the same one-month rule as every other disclaimer check.
   */
  public boolean isAcceptedBacktestingDisclaimerValid(Date today) {
    return isWithinPastMonth(today, getAcceptedBacktestingDisclaimerAt());
  }

  public boolean isAcceptedBacktestingDisclaimerValidNow() {
    return isAcceptedBacktestingDisclaimerValid(new Date());
  }

  /**
   * Joined status is true exactly when a join timestamp is stored; there is no separate flag.
   */
  public boolean getJoinedTastyFxWaitlist() {
    return joinedTastyFxWaitlistAt.getValue() != null;
  }

  /**
   * Overwrites any earlier join time with the current time. The read-only property is not
   * refreshed here.
   */
  public void joinTastyFxWaitlist() {
    joinedTastyFxWaitlistAt.setValue(new Date());
  }

  public BouleBooleanReadOnlyProperty joinedTastyFxWaitlistProperty() {
    // Refreshes the writable property from the timestamp before returning its read-only view. A
    // view obtained earlier therefore picks up a later join only after this method runs again.
    joinedTastyFxWaitlistProperty.setValue(joinedTastyFxWaitlistAt.getValue() != null);
    return joinedTastyFxWaitlistProperty.getReadOnlyProperty();
  }

  /**********************************************************************************
   * Keys
   **********************************************************************************/
  public enum Property implements Key {
    /**
     * These keys are passed to the field objects above; each field uses the key of the same name.
     */
    readBobTermsAndConditions,
    acceptedFollowDisclaimer,
    acceptedFollowDisclaimerAt,
    acceptedTastyliveDisclaimerAt,
    acceptedCapitalRequirementsDisclaimerAt,
    acceptedZeroHashTradingDisclosureAt,
    acceptedLiquidityPoolsDisclosureAt,
    acceptedBacktestingDisclaimerAt,
    joinedTastyFxWaitlistAt;
  }
}
