package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.util.RequestStateParser;

public class TwComplexOrderEntryParser implements RequestStateParser<ComplexOrderEntry, SourceHelper> {
	public static final TwComplexOrderEntryParser INSTANCE = new TwComplexOrderEntryParser();

	private TwComplexOrderEntryParser() {
	}

	/**
	 * A response with "id" is the order itself; otherwise the order sits under "complex-order".
	 */
	public SourceHelper extractOrderHelper(SourceHelper helper) {
		if (helper.hasField("id"))
			return helper;
		return helper.getChild("complex-order");
	}

	/**
	 * posting OTO and OCO orders
	 *
	 * On success the order is given either directly or under "complex-order"; on
	 * failure the response carries an "error".
	 */
	@Override
	public void parse(ComplexOrderEntry orderEntry, SourceHelper root) {
		// With an error present no id is set, and the entry is marked loaded either way.
		SourceHelper error = root.getChild("error");
		if (error == null)
			orderEntry.setId(extractOrderHelper(root).get("id"));
		else
			TwErrorParser.INSTANCE.parse(orderEntry, root);

		orderEntry.setLoaded();
	}
}
