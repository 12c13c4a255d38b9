/*
 * Builds a TwPlatformConfiguration from a response. It first unwraps the data field through
 * TwParseUtil.getDataField, then reads the broker of record and a fixed series of boolean flags,
 * and passes them positionally to the constructor.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwBrokerOfRecord;
import com.cylania.tw.model.TwPlatformConfiguration;

public enum TwPlatformConfigurationParser {
	$;

	public static TwPlatformConfiguration parse(SourceHelper root) {
		// The root is replaced by its unwrapped data field, so every key below is read from inside
		// it rather than from the response envelope.
		root = TwParseUtil.getDataField(root);

		// Each flag is read with true as its fallback value. All arguments after the first are
		// plain booleans, so their order must match the constructor's parameter order exactly.
		return new TwPlatformConfiguration(
				TwBrokerOfRecord.parse(root.get("broker-of-record")),
				root.getBoolean("allow-autotrade", true),
				root.getBoolean("allow-dividend-reinvesting", true),
				root.getBoolean("allow-fully-paid-securities-lending", true),
				root.getBoolean("allow-open-api-access", true),
				root.getBoolean("allow-skip-trade-confirmation", true),
				root.getBoolean("display-courses", true),
				root.getBoolean("display-documents-and-agreements", true),
				root.getBoolean("display-follow-feed", true),
				root.getBoolean("display-tastylive", true),
				root.getBoolean("hide-kid-in-trade-confirmation", true),
				root.getBoolean("trade-cryptocurrency-underlying", true),
				root.getBoolean("trade-cryptocurrency-equities", true),
				root.getBoolean("trade-cryptocurrency-equities-option", true),
				root.getBoolean("trade-cryptocurrency-futures", true),
				root.getBoolean("trade-etf", true),
				root.getBoolean("trade-etf-option", true),
				root.getBoolean("trade-fixed-income", true),
				root.getBoolean("trade-fx", true));
	}
}
