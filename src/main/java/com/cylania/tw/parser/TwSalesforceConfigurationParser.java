/*
 * Copies four string fields from a response object into a new TwSalesforceConfiguration, in
 * constructor order, without unwrapping a data field.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwSalesforceConfiguration;

public enum TwSalesforceConfigurationParser {
	$;

	public static TwSalesforceConfiguration parse(SourceHelper root) {
		return new TwSalesforceConfiguration(
				root.getString("access-token"),
				root.getString("app-id"),
				root.getString("app-endpoint"),
				root.getString("mid")
		);
	}
}
