/*
 * Reads an order-placement response. When there is no "error" child, it takes the order id from
 * the top level or, if that has no "id", from a nested "order" object, and marks the entry loaded.
 * When there is an "error" child, the whole response goes to TwErrorParser instead.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.OrderEntry;
import com.cylania.util.RequestStateModelParser;

public class TwOrderEntryParser implements RequestStateModelParser<OrderEntry> {

	public static final TwOrderEntryParser INSTANCE = new TwOrderEntryParser();

    @Override
	public void parse(OrderEntry parent, SourceHelper helper) {
		boolean error = helper.getChild("error") != null;
		if (!error) {
			SourceHelper orderHelper = extractOrderHelper(helper);
			parent.setOrderId(orderHelper.get("id"));
			parent.setLoaded();
		} else {
			TwErrorParser.INSTANCE.parse(parent, helper);
		}
	}

	public SourceHelper extractOrderHelper(SourceHelper helper) {
		if (helper.hasField("id")) {
			return helper;
		}
		return helper.getChild("order");
	}
}
