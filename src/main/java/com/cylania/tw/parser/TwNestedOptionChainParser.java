/*
 * Parses a nested option-chain response in which each entry of "items" is sorted by its
 * option-chain-type text. The standard entry fills the parent chain, and every other recognized
 * type becomes a separate related chain. For each chain, parseOptionChain resolves the underlying
 * symbol and then fills deliverables and expirations. Each expiration's strikes get call and put
 * securities parsed against that expiration's date detail. If the parent still has no underlying
 * security after the loop, it takes the first related chain's underlying.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Deliverable;
import com.cylania.trade.model.DeliverableType;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionChains;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OptionSettlementType;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ExpirationDateDetail;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.RequestStateModelParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tasty.common.util.MapBuilder;
import tasty.common.util.TextCase;

public enum TwNestedOptionChainParser implements RequestStateModelParser<OptionChain> {
	INSTANCE;

	/**
	 * Keys must match the option-chain-type text exactly. Blank or unmapped text yields null, and
	 * parse then skips that item without any error.
	 */
	private static final Map<String, OptionChainType> CHAIN_TYPE_MAP = new MapBuilder<String, OptionChainType>()
			.put("Standard", OptionChainType.STANDARD)
			.put("1", OptionChainType.NS1)
			.put("2", OptionChainType.NS2)
			.put("3", OptionChainType.NS3)
			.put("4", OptionChainType.NS4)
			.put("5", OptionChainType.NS5)
			.put("6", OptionChainType.NS6)
			.put("7", OptionChainType.MINI7)
			.put("8", OptionChainType.MINI8)
			.put("9", OptionChainType.MINI9)
			.build();

	/**
	 * Unlike chain types, an expiration type missing from this table is an error:
	 * parseExpirationType throws instead of returning null.
	 */
	private static final Map<String, OptionExpirationType> EXPIRATION_TYPE_MAP = new MapBuilder<String, OptionExpirationType>()
			.put("Regular", OptionExpirationType.REGULAR)
			.put("Weekly", OptionExpirationType.WEEKLY)
			.put("Quarterly", OptionExpirationType.QUARTERLY)
			.put("Leap", OptionExpirationType.LEAP)
			.put("End-Of-Month", OptionExpirationType.END_OF_MONTH)
			.build();

	@Override
	public void parse(OptionChain parent, SourceHelper helper) {
		SourceArrayHelper array = helper.getArray("items");
		OptionChains relatedOptionChains;
		// The list is sized to one less than the item count, and this guard keeps an empty array
		// from asking for a capacity of -1.
		if (array.length() < 1) {
			relatedOptionChains = new OptionChains(0);
		} else {
			relatedOptionChains = new OptionChains(array.length() - 1);
		}

		for (int i = 0; i < array.length(); i++) {
			SourceHelper optionChainHelper = array.getChild(i);
			OptionChainType optionChainType = parseOptionChainType(optionChainHelper.getString("option-chain-type"));
			// Items with an unknown or blank chain type are dropped here, before any field of them
			// is read.
			if (null == optionChainType) {
				continue;
			}
			// The standard entry writes into the parent itself, and the chain type is set first,
			// so the parent is marked standard even when parsing then fails.
			if (optionChainType == OptionChainType.STANDARD) {
				parent.setOptionChainType(optionChainType);
				if (!parseOptionChain(parent, optionChainHelper)) {
					// parseOptionChain fails only when the underlying symbol parses to
					// AssetType.UNKNOWN, and in that case none of the parent's data fields have
					// been touched.
					parent.setErrorMessage("Unsupported option chain");
				}
			} else {
				OptionChain relatedOptionChain = new OptionChain();
				relatedOptionChain.setOptionChainType(optionChainType);
				// A related chain whose underlying does not resolve is discarded silently, with no
				// error message on the parent.
				if (parseOptionChain(relatedOptionChain, optionChainHelper)) {
					relatedOptionChains.add(relatedOptionChain);
				}
			}
		}
		// The fallback uses only index 0, the first related chain that parsed, in response order.
		if (parent.getUnderlyingSecurity() == null
				&& !relatedOptionChains.isEmpty()) {
			parent.setUnderlyingSecurity(relatedOptionChains.get(0).getUnderlyingSecurity());
		}
		// The related list is set even when it is empty, so callers get an empty list rather than
		// a missing one.
		parent.setRelatedOptionChains(relatedOptionChains);
	}

	/**
	 * Only amount is converted to a double and the type is mapped to an enum; every other field is
	 * passed through as raw text.
	 */
	private static Deliverable parseDeliverable(SourceHelper helper) {
		return new Deliverable(
				helper.get("root-symbol"),
				parseDeliverableType(helper.get("deliverable-type")),
				helper.get("description"),
				helper.getDouble("amount"),
				helper.get("symbol"),
				helper.get("percent")
		);
	}

	/**
	 * Only the exact texts "Cash" and "Shares" map to a type. Any other text, including a
	 * different case, gives null just as blank input does.
	 */
	private static DeliverableType parseDeliverableType(String str) {
		if (!TextCase.hasText(str)) {
			return null;
		}
		if ("Cash".equals(str)) {
			return DeliverableType.Cash;
		} else if ("Shares".equals(str)) {
			return DeliverableType.Shares;
		} else {
			return null;
		}
	}

	/**
	 * Replaces the chain's deliverables with a fresh list, in response order, and returns that
	 * same list.
	 */
	private static List<Deliverable> parseDeliverables(OptionChain chain, SourceArrayHelper array) {
		List<Deliverable> deliverables = new ArrayList<>(array.length());
		for (int i = 0; i < array.length(); i++) {
			SourceHelper deliverableHelper = array.getChild(i);
			deliverables.add(parseDeliverable(deliverableHelper));
		}
		chain.setDeliverables(deliverables);
		return deliverables;
	}

	public static OptionExpiration parseExpiration(SourceHelper helper) {
		OptionExpiration expiration = new OptionExpiration();
		// The raw date text is kept as given and is also parsed below using the YYYYMMDD_DASHED
		// format.
		String yyyymmdd = helper.get("expiration-date");
		expiration.setDateRaw(yyyymmdd);
		expiration.setExpirationType(parseExpirationType(helper.get("expiration-type")));
		expiration.setSettlementType(parseOptionSettlementType(helper.getString("settlement-type")));

		// AM settlement does two things: it tags the expiration with "AM" and it is passed into
		// the date parsing.
		boolean am = OptionSettlementType.AM == expiration.getSettlementType();
		if (am) {
			expiration.setExtraDetails("AM");
		}
		// The date detail is computed once here and reused for every strike's call and put symbol
		// below.
		expiration.setExpirationDateDetail(ExpirationDateFormat.YYYYMMDD_DASHED.parseToExpirationDateDetail(yyyymmdd, am));
		ExpirationDateDetail expirationDateDetail = expiration.getExpirationDateDetail();

		SourceArrayHelper strikesArray = helper.getArray("strikes");
		OptionStrikes optionStrikes = new OptionStrikes(strikesArray.length());
		for (int j = 0; j < strikesArray.length(); j++) {
			SourceHelper strikesHelper = strikesArray.getChild(j);
			OptionStrike strike = new OptionStrike();
			strike.setStrikePriceRaw(strikesHelper.get("strike-price"));
			// The strike price is stored both as the raw text and as a double read from the same
			// field.
			strike.setStrikePrice(strikesHelper.getDouble("strike-price"));

			TwSymbolUtil symbolUtil = TwSymbolUtil.INSTANCE;
			strike.setCallSecurity(symbolUtil.parseOption(strikesHelper.get("call"), expirationDateDetail));
			strike.setPutSecurity(symbolUtil.parseOption(strikesHelper.get("put"), expirationDateDetail));

			// A strike is kept only when both the call and the put parse as options. If either
			// side does not resolve, the whole strike is dropped.
			if (strike.getCallSecurity().getAssetType().isOption() && strike.getPutSecurity().getAssetType().isOption()) {
				optionStrikes.add(strike);
			}
		}
		expiration.setStrikes(optionStrikes);

		// Sorting happens after filtering, so only the kept strikes are ordered by
		// OptionStrike.COMPARATOR.
		if (!optionStrikes.isEmpty()) {
			Collections.sort(optionStrikes, OptionStrike.COMPARATOR);
		}
		return expiration;
	}

	/**
	 * A blank type gives null. An unmapped type throws IllegalStateException, and that propagates
	 * out of parse for the whole response.
	 */
	public static OptionExpirationType parseExpirationType(String expirationType) {
		if (!TextCase.hasText(expirationType)) {
			return null;
		} else {
			OptionExpirationType optionExpirationType = EXPIRATION_TYPE_MAP.get(expirationType);
			if (null == optionExpirationType) {
				throw new IllegalStateException("Unknown expiration type: " + expirationType);
			}
			return optionExpirationType;
		}
	}

	/**
	 * Appends to the chain's existing expirations list rather than replacing it, then sorts the
	 * whole list by date. Each expiration copies the chain's underlying, so the underlying must be
	 * set before this is called.
	 */
	public static OptionExpirations parseExpirations(OptionChain optionChain, SourceArrayHelper array) {
		OptionExpirations expirations = optionChain.getExpirations();
		for (int i = 0; i < array.length(); i++) {
			SourceHelper expirationObject = array.getChild(i);
			OptionExpiration expiration = parseExpiration(expirationObject);
			expiration.setUnderlyingSecurity(optionChain.getUnderlyingSecurity());
			expiration.setActiveMonthContract(false);
			expiration.setOptionChain(optionChain);

			expirations.add(expiration);
		}
		Collections.sort(expirations, OptionExpiration.BY_DATE);
		return expirations;
	}

	/**
	 * Returns false before changing the chain when the symbol is unknown. The underlying is set
	 * before the expirations are parsed because parseExpirations copies it into each one.
	 */
	public static boolean parseOptionChain(OptionChain chain, SourceHelper helper) {
		String symbol = helper.get("underlying-symbol");
		Security underlyingSecurity = TwSymbolUtil.INSTANCE.parse(symbol);
		if (underlyingSecurity.getAssetType() == AssetType.UNKNOWN) {
			return false;
		}
		chain.setUnderlyingSecurity(underlyingSecurity);
		chain.setRootSymbol(helper.get("root-symbol"));
		chain.setSharesPerContract(helper.getDouble("shares-per-contract"));

		parseDeliverables(chain, helper.getArray("deliverables"));
		parseExpirations(chain, helper.getArray("expirations"));
		return true;
	}

	/**
	 * Returns null for blank text or for any text not in CHAIN_TYPE_MAP.
	 */
	public static OptionChainType parseOptionChainType(String name) {
		if (!TextCase.hasText(name)) {
			return null;
		}
		return CHAIN_TYPE_MAP.get(name);
	}

	/**
	 * Only the exact text "AM" gives AM settlement. Blank text and any other value, such as
	 * lowercase "am", default to PM.
	 */
	public static OptionSettlementType parseOptionSettlementType(String str) {
		if (!TextCase.hasText(str)) {
			return OptionSettlementType.PM;
		} else if ("AM".equals(str)) {
			return OptionSettlementType.AM;
		} else {
			return OptionSettlementType.PM;
		}
	}

}
