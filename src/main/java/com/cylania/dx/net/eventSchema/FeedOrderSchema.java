/*
 * Describes Order events, mapping each named feed field onto a FeedOrder setter and reporting the
 * results as ORDER_DATA. Each helper reads the value at the field's index as a string, long or
 * double before passing it on. So eventTime and index keep their text form, while time is stored
 * as a raw long rather than a Date. The base constructor puts its own eventType and eventSymbol
 * entries ahead of these, and name lookups in processEvent stop at the first match.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.model.FeedOrder;
import com.cylania.dx.net.DxDataType;
import com.cylania.dx.net.DxEventType;
import com.cylania.util.ImmutableList;

public class FeedOrderSchema extends EventSchema<FeedOrder> {

	public FeedOrderSchema() {
		super(
				DxEventType.Order,
				ImmutableList.of(
						stringField( "eventType", FeedOrder::setEventType ),
						stringField( "eventSymbol", FeedOrder::setEventSymbol ),
						stringField( "eventTime", FeedOrder::setEventTime ),
						longField( "eventFlags", FeedOrder::setEventFlags ),
						stringField( "index", FeedOrder::setIndex ),
						longField( "time", FeedOrder::setTime ),
						longField( "timeNanoPart", FeedOrder::setTimeNanoPart ),
						longField( "sequence", FeedOrder::setSequence ),
						stringField( "source", FeedOrder::setSource ),
						EventSchema.<FeedOrder>stringField( "action", FeedOrder::setAction ),
						longField( "actionTime", FeedOrder::setActionTime ),
						longField( "orderId", FeedOrder::setOrderId ),
						longField( "auxOrderId", FeedOrder::setAuxOrderId ),
						doubleField( "price", FeedOrder::setPrice ),
						doubleField( "size", FeedOrder::setSize ),
						doubleField( "executedSize", FeedOrder::setExecutedSize ),
						longField( "count", FeedOrder::setCount ),
						stringField( "exchangeCode", FeedOrder::setExchangeCode ),
						EventSchema.<FeedOrder>stringField( "side", FeedOrder::setSide ),
						stringField( "scope", FeedOrder::setScope ),
						longField( "tradeId", FeedOrder::setTradeId ),
						doubleField( "tradePrice", FeedOrder::setTradePrice ),
						doubleField( "tradeSize", FeedOrder::setTradeSize )
				)
		);
	}

	@Override
	public DxDataType getDataType() {
		return DxDataType.ORDER_DATA;
	}
}
