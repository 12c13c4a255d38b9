/*
 * Formats QuoteAlert values for display, and both constants use triggeredAt as their property key.
 */
package tasty.ui.boule;

import com.cylania.model.QuoteAlert;
import com.cylania.text.QuoteAlertFormatter;

public enum UiQuoteAlert implements UiBouleField<QuoteAlert> {
	STATUS_NAME(QuoteAlert.Property.triggeredAt, UiQuoteAlert::formatStatusName),
	TRIGGERED_AT(QuoteAlert.Property.triggeredAt, QuoteAlertFormatter::triggeredAt),

	;

	private final QuoteAlert.Property key;
	private final UiFormatter<QuoteAlert> formatter;

	@Override
	public QuoteAlert.Property getKey() {
		return key;
	}

	UiQuoteAlert(QuoteAlert.Property key, UiFormatter<QuoteAlert> formatter) {
		this.key = key;
		this.formatter = formatter;
	}

	/**
	 * A null alert gives an empty string, and otherwise isTriggered chooses between "TRIGGERED"
	 * and "ACTIVE".
	 */
	static String formatStatusName(QuoteAlert alert) {
		if (alert == null) {
			return "";
		}
		if (alert.isTriggered()) {
			return "TRIGGERED";
		}
		return "ACTIVE";
	}

	@Override
	public UiFormatter<QuoteAlert> getFormatter() {
		return formatter;
	}
}
