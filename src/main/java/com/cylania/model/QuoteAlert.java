/*
 * Describes a price alert on a security: which quote field to watch, a comparison operator, and a
 * threshold kept both as a number and as formatted text, plus creation, trigger and dismissal
 * times. The trigger time lives in an observable property, and the icon property is derived from
 * it, so setting or clearing that time switches the icon between the plain and the triggered alert
 * icon. Dismissal is a plain field whose setter fires its own change event.
 */
package com.cylania.model;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.trade.model.Security;
import com.cylania.util.ImmutableList;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.List;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

public class QuoteAlert extends RequestState {
    /**
     * Leaves out the deprecated IV trigger, so only Last, Bid and Ask appear in this list.
     */
    public static final List<TriggerType> VALID_TRIGGERS = ImmutableList.of(TriggerType.Last, TriggerType.Bid, TriggerType.Ask);
    private Date createdAt;
    private Date dismissedAt;
    private TriggerType field;
    private String id;
    private Operator operator;
    private Security security;
    private String threshold;
    private double thresholdNumeric;
    private final BouleReadOnlyWrapperProperty<Date> triggeredAt = new BouleReadOnlyWrapperProperty<>(this, Property.triggeredAt, null);

    private final DerivedProperty<FontIcon, QuoteAlert> icon;

    public QuoteAlert() {
        // Recomputed through toIcon whenever triggeredAt changes, starting from ALERT1.
        icon = new DerivedProperty<>(this, Property.icon, TastyworksIcon.ALERT1, this::toIcon, Property.triggeredAt);
    }

    public static QuoteAlert create(Security security, TriggerType field, QuoteAlert.Operator operator, double thresholdNumeric) {
        final QuoteAlert alert;

        alert = new QuoteAlert();
        alert.setSecurity(security);
        alert.setField(field);
        alert.setOperator(operator);
        alert.setThresholdNumeric(thresholdNumeric);
        // Formats the threshold for the security and strips commas, so if the formatter returns
        // "1,234.50" the stored text is "1234.50". The numeric field keeps the unformatted double.
        alert.setThreshold(QuotePriceFormatter.format(thresholdNumeric, security).replaceAll(",", ""));
        return alert;
    }

    /**
     * Ignores its argument and reads this alert's own trigger state.
     */
    private FontIcon toIcon(QuoteAlert alert) {
        return isTriggered() ? TastyworksIcon.ALERT_TRIGGERED : TastyworksIcon.ALERT1;
    }

    /**
     * True only for an alert that has a trigger time and no dismissal time.
     */
    public boolean canBeDismissed() {
        return isTriggered() && !isDismissed();
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDismissedAt() {
        return dismissedAt;
    }

    public TriggerType getField() {
        return field;
    }

    public FontIcon getIcon() {
        return icon.get();
    }

    public String getId() {
        return id;
    }

    public Operator getOperator() {
        return operator;
    }

    public Security getSecurity() {
        return security;
    }

    public String getThreshold() {
        return threshold;
    }

    public double getThresholdNumeric() {
        return thresholdNumeric;
    }

    public Date getTriggeredAt() {
        return triggeredAt.get();
    }

    public ReadOnlyProperty<FontIcon> iconProperty() {
        return icon;
    }

    public boolean isDismissed() {
        return dismissedAt != null;
    }

    public boolean isTriggered() {
        return getTriggeredAt() != null;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDismissedAt(Date dismissedAt) {
        // The event is built from the old and new values before the assignment and fired after it,
        // so listeners already see the updated field.
        ChangeEvent event = willTrigger(Property.dismissedAt, this.dismissedAt, dismissedAt);
        this.dismissedAt = dismissedAt;
        trigger(event);
    }

    public void setField(TriggerType field) {
        this.field = field;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public void setSecurity(Security security) {
        this.security = security;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setThresholdNumeric(double d) {
        this.thresholdNumeric = d;
    }

    /**
     * Goes through the property so the derived icon and any triggeredAt listeners update; passing
     * null makes the alert untriggered again.
     */
    public void setTriggeredAt(Date date) {
        triggeredAt.set(date);
    }

    public ReadOnlyProperty<Date> triggeredAtProperty() {
        return triggeredAt.getReadOnlyProperty();
    }

    public enum Operator {
        GreaterThan, LessThan
    }

    public enum Property implements Key {
        triggeredAt, dismissedAt, icon
    }

    public enum TriggerType {
        Last, Bid, Ask,
        @Deprecated IV
    }
}
