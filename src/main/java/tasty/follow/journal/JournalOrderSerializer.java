/*
 * Turns a journal order into one JSON object. Scalar order fields go at the top level, each leg
 * becomes a nested object in "order_legs", each pricing snapshot becomes a nested object in
 * "order_pricing_snapshots", and tags are joined into one string. Many optional values are left
 * out rather than written: null dates, non-finite doubles, null percents and null enum fields.
 * Snapshot prices are formatted against the underlying of the first leg, so the legs are read
 * before the snapshots. The class keeps no fields, so the shared instance and injected instances
 * behave the same.
 */
package tasty.follow.journal;

import com.cylania.journal.JournalOrder;
import com.cylania.journal.JournalOrderLeg;
import com.cylania.journal.JournalOrderPricingSnapshot;
import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.CostFormatUtil;

import dagger.Reusable;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;

/**
 * Serialize to JSON.
 */
@Reusable
public class JournalOrderSerializer implements JsonObjectSerializer<JournalOrder> {

	/**
	 * Shared instance for callers that do not go through injection; with no fields, one instance
	 * can serve every caller.
	 */
	public static final JournalOrderSerializer INSTANCE = new JournalOrderSerializer();

	@Inject
	public JournalOrderSerializer() {
	}

	/**
	 * A null date leaves the key out entirely, so readers must treat a missing key as "no date".
	 */
	private static void serializeDate(JsonObjectBuilder dst, String name, Date date) {
		if (date != null) {
			dst.put(name, date);
		}
	}

	/**
	 * NaN and the infinities are skipped. A leg whose price is NaN therefore produces no
	 * "leg_price" key at all, instead of an invalid JSON number.
	 */
	public static void serializeDouble(JsonObjectBuilder dst, String name, double value) {
		if (NumberUtil.isFinite(value)) {
			dst.put(name, value);
		}
	}

	/**
	 * Always writes quantity and symbols. Expiration, strike and call/put are added only for
	 * option-like legs, action and open_close only when an action is set, and leg_price only when
	 * it is finite.
	 */
	private static void serializeLeg(JournalOrderLeg leg, JsonObjectBuilder json) {
		json.put("quantity", leg.getQuantity());

		Security security = leg.getSecurity();
		json.put("underlying_symbol", security.getUnderlyingSecurity().getSymbol());
		json.put("symbol", security.getSymbol());
		json.put("asset_type", security.getAssetType().getShortCode());

		// Expiration, strike and call/put exist only on option-like securities, so they are read
		// only inside this check.
		if (leg.isOptionLike()) {
			json.put("expiration_date", security.getExpirationDate());
			json.put("strike_price", security.getStrikePrice());
			json.put("call_or_put", security.getCallOrPut().getShortCode());
		}

		Action action = leg.getAction();
		if (action != null) {
			json.put("action", action.name());
			json.put("open_close", action.getPositionEffect().name());
		}

		serializeDouble(json, "leg_price", leg.getLegPrice());
	}

	/**
	 * Each leg gets its own nested object appended to the array, in list order.
	 */
	private static void serializeLegs(List<JournalOrderLeg> list, JsonArrayBuilder dst) {
		for (JournalOrderLeg o : list) {
			serializeLeg(o, dst.addNestedObject());
		}
	}

	/**
	 * Writes the percentage form of the value. return_on_capital below writes the fraction form
	 * instead.
	 */
	public static void serializePercent(JsonObjectBuilder dst, String name, Percent percent) {
		if (percent != null) {
			dst.put(name, percent.getPercentage());
		}
	}

	/**
	 * security is the first leg's underlying, or null when the order has no legs. It is passed
	 * unchanged to every price format call.
	 */
	private static void serializePricingSnapshot(Security security, JournalOrderPricingSnapshot snapshot,
			JsonObjectBuilder dst) {
		serializePercent(dst, "probability_of_success", snapshot.getProbabilityOfSuccess());
		if (snapshot.getReturnOnCapital() != null) {
			// Uses the fraction, unlike the percentage-form fields written by serializePercent.
			dst.put("return_on_capital", snapshot.getReturnOnCapital().getFraction());
		}
		dst.put("days_to_expiration", snapshot.getDaysToExpiration());
		serializeDouble(dst, "underlying_price", snapshot.getUnderlyingPrice());
		serializePercent(dst, "implied_volatility", snapshot.getImpliedVolatility());
		// The four leg price slots are always written, whatever the number of legs on the order.
		dst.put("leg0_price", CostFormatUtil.generic(snapshot.getLeg0Price(), true, security));
		dst.put("leg1_price", CostFormatUtil.generic(snapshot.getLeg1Price(), true, security));
		dst.put("leg2_price", CostFormatUtil.generic(snapshot.getLeg2Price(), true, security));
		dst.put("leg3_price", CostFormatUtil.generic(snapshot.getLeg3Price(), true, security));
		serializeDouble(dst, "open_pl", snapshot.getOpenPl());
		if (snapshot.getOrderPrice() != null) {
			dst.put("order_price", CostFormatUtil.generic(snapshot.getOrderPrice(), true, security));
		}
		// The JSON key and the getter name differ here and at tos_iv_rank; the mapping stands as
		// written.
		serializePercent(dst, "implied_volatility_rank", snapshot.getImpliedVolatilityPercentile());
		if (snapshot.getExtrinsicValue() != null) {
			// Formatted with the flag false, unlike the other prices, which pass true.
			dst.put("extrinsic_value", CostFormatUtil.generic(snapshot.getExtrinsicValue(), false, security));
		}
		serializePercent(dst, "tos_iv_rank", snapshot.getImpliedVolatilityRank());
	}

	private static void serializePricingSnapshots(Security security, List<JournalOrderPricingSnapshot> list,
			JsonArrayBuilder dst) {
		for (JournalOrderPricingSnapshot o : list) {
			serializePricingSnapshot(security, o, dst.addNestedObject());
		}
	}

	/**
	 * Writes top-level fields first, then legs, snapshots, tags, the order XML and the error. Null
	 * enums, ids and dates are skipped.
	 */
	@Override
	public void serialize(JournalOrder object, JsonObjectBuilder result) {
		JournalOrder order = object;

		// The account id is taken from getAccountCdi.
		result.put("account_id", order.getAccountCdi());
		if (order.getExpiration() != null) {
			result.put("expiration", order.getExpiration().name());
		}
		serializeDate(result, "exp_date", order.getExpDate());
		if (order.getOrderType() != null) {
			result.put("order_type", order.getOrderType().name());
		}
		result.put("price", order.getPrice());
		result.put("price_string", order.getPriceString());
		result.put("strategy", order.getStrategy());
		result.put("brokerage", order.getBrokerage());
		if (order.getTdaOrderId() != null) {
			result.put("tda_order_id", order.getTdaOrderId());
		}
		if (order.getTwOrderId() != null) {
			result.put("tw_order_id", order.getTwOrderId());
		}
		result.put("source", order.getSource());
		if (order.getStatus() != null) {
			result.put("status", order.getStatus().name());
		}
		serializeDate(result, "placed_at", order.getPlacedAt());
		serializeDate(result, "cancelled_at", order.getCancelledAt());
		serializeDate(result, "executed_at", order.getExecutedAt());
		serializeDate(result, "filled_at", order.getFilledAt());
		serializeDate(result, "rejected_at", order.getRejectedAt());

		// An order with no legs gets no "order_legs" key, and its snapshots get a null security.
		List<JournalOrderLeg> legs = order.getLegs();
		if (CollectionUtil.isNotEmpty(legs)) {
			serializeLegs(legs, result.createNestedArray("order_legs"));
		}

		// Snapshot prices use the first leg's underlying, or none when the order has no legs.
		Security security = CollectionUtil.isNotEmpty(legs) ? legs.get(0).getSecurity().getUnderlyingSecurity()
				: null;

		// Snapshots are written only when present. Without them there is no
		// "order_pricing_snapshots" key.
		List<JournalOrderPricingSnapshot> pricingSnapshots = order.getPricingSnapshots();
		if (CollectionUtil.isNotEmpty(pricingSnapshots)) {
			serializePricingSnapshots(security, pricingSnapshots, result.createNestedArray("order_pricing_snapshots"));
		}

		List<String> tags = order.getTags();
		if (CollectionUtil.isNotEmpty(tags)) {
			// Tags become one string, for example ["earnings", "roll"] gives "earnings, roll".
			result.put("tag_list", TextCase.joinWith(tags, ", "));
		}

		result.put("order_xml", order.getOrderXml());

		// The broker's error message is written under the shorter key "error".
		result.put("error", order.getBrokerErrorMessage());

	}

}
