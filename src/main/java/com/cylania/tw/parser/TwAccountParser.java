/*
 * Reads account data into TwAccount. The CREATOR function makes a bare TwAccount keyed by account
 * number, or null for a closed account. parse then fills in the full details. Both accept either a
 * customer wrapper, which carries "authority-level" and nests the data under "account", or the
 * account data given directly.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.MarginOrCash;
import com.cylania.tw.model.TwAccount;
import com.cylania.util.RequestStateModelParser;

import java.util.function.Function;

import tasty.common.util.TextCase;

public class TwAccountParser implements RequestStateModelParser<TwAccount> {
	public static final Function<SourceHelper, TwAccount> CREATOR = new Function<>() {
		@Override
		public TwAccount apply(SourceHelper helper) {
			// Unwraps the customer wrapper so that closed-at and account-number are read from the
			// nested account.
			if (helper.hasField("authority-level"))
				helper = helper.getChild("account");
			// Closed accounts yield null, so callers of CREATOR must handle a null result.
			if (helper.getDateTime("closed-at") != null)
				return null;

			return new TwAccount(helper.get("account-number"));
		}
	};

	/**
	 * accounts
	 *
	 * A customer account comes with an "authority-level" and the account data under
	 * "account"; otherwise the account data is given directly.
	 */
	@Override
	public void parse(TwAccount obj, SourceHelper helper) {
		if (helper.hasField("authority-level")) {
			parseCustomerAccount(obj, helper);
		} else
			parseEmployeeAccount(obj, helper);

		// The account is marked loaded only after every field has been set.
		obj.setLoaded();
	}

	private void parseAccount(TwAccount obj, SourceHelper helper) {
		obj.setDisplayName(helper.get("nickname"));
		obj.setDayTrader(helper.getBoolean("day-trader-status"));
		obj.setDescription(helper.get("account-type-name"));
		obj.setAccountType(helper.get("account-type-name"));
		obj.setExternalId(helper.get("external-id"));
		obj.setExtAccountId(helper.get("ext-account-id"));
		obj.setTestDrive(helper.getBoolean("is-test-drive"));
		obj.setOpenedAt(helper.getDateTime("opened-at"));
		// The text is upper-cased before lookup, so "margin" and "Margin" map the same way.
		obj.setMarginOrCash(MarginOrCash.MAPPING.parse(helper.get("margin-or-cash").toUpperCase()));
		// A blank nickname falls back to the account type name, which was just set as the
		// description.
		if (!TextCase.hasText(obj.getDisplayName()))
			obj.setDisplayName(obj.getDescription());

		obj.setFundingDate(helper.getDate("funding-date"));

		obj.setRegulatoryDomain(helper.get("regulatory-domain"));
		obj.setForeign(helper.getBoolean("is-foreign"));
	}

	private void parseCustomerAccount(TwAccount obj, SourceHelper helper) {
		obj.setAuthorityLevel(helper.get("authority-level"));
		SourceHelper accountHelper = helper.getChild("account");
		parseAccount(obj, accountHelper);
	}

	private void parseEmployeeAccount(TwAccount obj, SourceHelper helper) {
		parseAccount(obj, helper);
	}
}
