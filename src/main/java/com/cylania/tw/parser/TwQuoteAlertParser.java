/*
 * Fills a QuoteAlert from a response item and marks it loaded. The field and operator strings are
 * mapped to enums by the two static helpers, which return null for null or unrecognised text.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.RequestStateModelParser;

public class TwQuoteAlertParser implements RequestStateModelParser<QuoteAlert> {
	public static final TwQuoteAlertParser INSTANCE =
			new TwQuoteAlertParser();

	@Override
	public void parse(QuoteAlert model, SourceHelper root) {
		model.setId(root.getString("alert-external-id"));
		model.setDismissedAt(root.getDateTime("dismissed-at"));
		model.setCreatedAt(root.getDateTime("created-at"));
		model.setField(
				parseTriggerType(
						root.getString("field")
				)
		);
		model.setOperator(
				parseOperator(
						root.getString("operator")
				)
		);
		model.setThreshold(root.getString("threshold"));
		// A missing numeric threshold is stored as NaN rather than zero, so a threshold of 0 stays
		// distinguishable from none. The textual threshold is kept alongside it.
		model.setThresholdNumeric(
				root.getDouble(
						"threshold-numeric",
						Double.NaN
				)
		);
		model.setSecurity(
				TwSymbolUtil.INSTANCE.parse(
						root.getString("symbol")
				)
		);
		model.setTriggeredAt(root.getDateTime("triggered-at"));

		model.setLoaded();
	}

	public static QuoteAlert.Operator parseOperator(String in) {
		if(in == null) return null;

		// Only the exact strings ">" and "<" are recognised, so anything else, such as ">=", gives
		// null.
		switch(in) {
			case ">": return QuoteAlert.Operator.GreaterThan;
			case "<": return QuoteAlert.Operator.LessThan;
		}

		return null;
	}

	public static QuoteAlert.TriggerType parseTriggerType(String in) {
		if(in == null) return null;

		// Matching is case-sensitive: "Last" maps to Last, but "last" returns null.
		switch(in) {
			case "Last": return QuoteAlert.TriggerType.Last;
			case "Bid": return QuoteAlert.TriggerType.Bid;
			case "Ask": return QuoteAlert.TriggerType.Ask;
			case "IV": return QuoteAlert.TriggerType.IV;
		}

		return null;
	}
}
