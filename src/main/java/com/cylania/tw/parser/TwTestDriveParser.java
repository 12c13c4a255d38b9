/*
 * Builds a TwTestDrive from the data field of a response and returns null when there is none. The
 * profit or loss is read as a Cost whose direction comes from the profit-loss-effect field.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwTestDrive;
import com.cylania.tw.util.TwCostUtil;

public enum TwTestDriveParser {
	$;

	public static TwTestDrive parse(SourceHelper root) {
		SourceHelper data = TwParseUtil.getDataField(root);

		if(data == null) return null;

		TwTestDrive output = new TwTestDrive();

		output.setAccountNumber(data.get("account-number"));
		output.setActivatedAt(data.getDateTime("activated-at"));
		output.setExpiresOn(data.getDate("expires-on"));
		output.setExpired(data.getBoolean("is-expired"));
		output.setProfitLoss(
				TwCostUtil.parseCost(
						data,
						"profit-loss",
						"profit-loss-effect"
				)
		);

		return output;
	}
}
