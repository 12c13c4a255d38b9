/*
 * Builds TastyFxCredentials from the two tokens and the authentication status under the response's
 * data field.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TastyFxCredentials;

public enum TastyFxCredentialsParser {
	$;

	public static TastyFxCredentials parse(SourceHelper helper) {
		SourceHelper dataField = TwParseUtil.getDataField(helper);
		// valueOf throws IllegalArgumentException unless the status text matches a constant name
		// exactly.
		return new TastyFxCredentials(dataField.getString("account-security-token"),
				TastyFxCredentials.AuthenticationStatus.valueOf(dataField.getString("authentication-status")),
				dataField.getString("client-security-token"));
	}
}
