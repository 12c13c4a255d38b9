/*
 * Builds the JSON body for a dry-run order request. The shared order entry serializer helpers
 * write the order-level fields, then this adds the account number, the translated underlying
 * symbol, an optional replaced order id and one nested object per leg. The single enum constant
 * only serves as a namespace: both serialize methods are static and return the builder they were
 * given, so calls can be chained.
 */
package com.cylania.tw.amargination;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.serializer.TwOrderEntrySerializer;

import tasty.common.util.TextCase;

public enum DryRunOrderEntrySerializer {
	$;
	
	public static JsonObjectBuilder serialize(JsonObjectBuilder builder, Account account, OrderEntry orderEntry, String replacesOrderId) {
		TwOrderEntrySerializer.addOrderType(orderEntry, builder);
		
		TwOrderEntrySerializer.addGtc(orderEntry, builder);
		
		TwOrderEntrySerializer.addLimitPrice(orderEntry, builder);
		
		TwOrderEntrySerializer.addStopTrigger(orderEntry, builder);
		
		builder.add("account-number", account.getAccountId());
		
		builder.add("underlying-symbol", TwSymbolUtil.INSTANCE.translate(orderEntry.getUnderlyingSecurity()));
		
		// The key is added only when TextCase.hasText accepts the id. The three-argument overload
		// passes null here, for an order that replaces nothing.
		if (TextCase.hasText(replacesOrderId)) {
			builder.add("replaces-order-id", replacesOrderId);
		}
		
		final JsonArrayBuilder legsBuilder = builder.createNestedArray("legs");
		
		// Computed once, outside the loop, so every leg follows the same decision. When true, each
		// leg also gets its quantity under remaining-quantity, in addition to what serializeLeg
		// writes.
		boolean shouldIncludeQuantity = TwOrderEntrySerializer.shouldIncludeQuantity(orderEntry);
		
		for (OrderEntryLeg leg : orderEntry.getLegs()) {
			final JsonObjectBuilder legBuilder = legsBuilder.addNestedObject();
			
			TwOrderEntrySerializer.serializeLeg(leg, legBuilder, shouldIncludeQuantity);
			if (shouldIncludeQuantity) {
				legBuilder.put("remaining-quantity", leg.getQuantity());
			}
		}
		
		return builder;
	}
	
	public static JsonObjectBuilder serialize(JsonObjectBuilder builder, Account account, OrderEntry orderEntry) {
		return serialize(builder, account, orderEntry, null);
	}
}
