/*
 * Groups quote-alert settings beneath a parent NestedField and namespace: a comparator, two
 * inclusion flags, a trigger type and an operator. Each of the three enum fields gets its BiMap
 * from BiMap.toBiMap over all constants of its enum. triggeredType and operator are public final,
 * so callers can reach those field objects directly. The other fields are private and reached
 * through getters, setters and ...Field accessors.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.model.QuoteAlert;
import com.cylania.model.QuoteAlertComparator;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NestedField;
import com.cylania.util.BiMap;

public class QuoteAlertsPreferences extends BaseNestedPreference {
	public static enum Property implements Key {
		quoteAlertComparator,
		includesTriggered,
		includesActive,
		triggeredType,
		operator
	}

	/**
	 * Field initializer, so it runs after super(parent, namespace) and before the constructor
	 * body; the starting value is TIME_CREATED_DESCENDING.
	 */
	private final EnumField<QuoteAlertComparator> quoteAlertComparator = new EnumField<>(this, Property.quoteAlertComparator, QuoteAlertComparator.TIME_CREATED_DESCENDING, BiMap.toBiMap(QuoteAlertComparator.values()));
	private final BooleanField includesTriggered;
	private final BooleanField includesActive;
	public final EnumField<QuoteAlert.TriggerType> triggeredType;
	public final EnumField<QuoteAlert.Operator> operator;

	public QuoteAlertsPreferences(NestedField parent, String namespace) {
		super(parent, namespace);
		// Both inclusion flags start TRUE; includesActive() and includesTriggered() unbox the
		// value and would throw NullPointerException if it were null.
		includesTriggered = new BooleanField(this, Property.includesTriggered, Boolean.TRUE);
		includesActive = new BooleanField(this, Property.includesActive, Boolean.TRUE);
		// Starting values are Last for the trigger type and GreaterThan for the operator.
		triggeredType = new EnumField<>(this, Property.triggeredType, QuoteAlert.TriggerType.Last, BiMap.toBiMap(QuoteAlert.TriggerType.values()));
		operator = new EnumField<>(this, Property.operator, QuoteAlert.Operator.GreaterThan, BiMap.toBiMap(QuoteAlert.Operator.values()));
	}

	public QuoteAlert.Operator getOperator() {
		return operator.getValue();
	}

	public QuoteAlertComparator getQuoteAlertComparator() {
		return quoteAlertComparator.getValue();
	}

	public EnumField<QuoteAlertComparator> getQuoteAlertComparatorField() {
		return quoteAlertComparator;
	}

	public QuoteAlert.TriggerType getTriggeredType() {
		return triggeredType.getValue();
	}

	public boolean includesActive() {
		return includesActive.getValue().booleanValue();
	}

	public BooleanField includesActiveField() {
		return includesActive;
	}

	public boolean includesTriggered() {
		return includesTriggered.getValue().booleanValue();
	}

	public BooleanField includesTriggeredField() {
		return includesTriggered;
	}

	public void setIncludesActive(Boolean includesActive) {
		this.includesActive.setValue(includesActive);
	}

	public void setIncludesTriggered(Boolean includesTriggered) {
		this.includesTriggered.setValue(includesTriggered);
	}

	public void setOperator(QuoteAlert.Operator operator) {
		this.operator.setValue(operator);
	}

	public void setQuoteAlertComparator(QuoteAlertComparator quoteAlertComparator) {
		this.quoteAlertComparator.setValue(quoteAlertComparator);
	}

	public void setTriggeredType(QuoteAlert.TriggerType triggeredType) {
		this.triggeredType.setValue(triggeredType);
	}
}
