/*
 * Fills a FuturesOptionChain from a nested chain response. parse first reads the "futures" array
 * to set the active-month contract and the contract list. It then treats the first "option-chains"
 * element as the parent chain and each later element as a related chain that shares the parent's
 * contract list. All expirations are parsed against one context date. Each strike builds a call
 * and a put that share the expiration's underlying, root symbol, expiration code and date detail.
 * Strikes and expirations are then sorted.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.FutureOptionProductCode;
import com.cylania.trade.model.FuturesOptionChain;
import com.cylania.trade.model.FuturesOptionSecurity;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionChains;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OptionSettlementType;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ExpirationDateDetail;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.FuturesOptionUtil;
import com.cylania.trade.util.TwFuturesOptionSymbolUtil;
import com.cylania.util.RequestStateModelParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import tasty.common.util.NullableUtil;
import tasty.common.util.Tuple;

public enum TwFuturesNestedOptionChainParser implements RequestStateModelParser<FuturesOptionChain> {
	
	/**
	 * Stateless singleton that serves as the interface implementation; the helper methods are
	 * static.
	 */
	INSTANCE;

	@Override
	public void parse(FuturesOptionChain parentOptionChain, SourceHelper helper) {
		// The first child will be the "active-month option chain"
		// The subsequent children will be "information only" related option chains
		
		// Set some relevant futures contract objects
		SourceArrayHelper futuresHelper = helper.getArray("futures");
		// The tuple's first element stays null if no futures element is flagged active-month.
		Tuple futuresContracts = parseFuturesContracts(futuresHelper);
		parentOptionChain.setActiveMonthContract((Security) futuresContracts.getFirst());
		parentOptionChain.setFuturesContracts((List) futuresContracts.getSecond());
		
		// Now, the related option chains details
		SourceArrayHelper optionChains = helper.getArray("option-chains");
		// Sized one short because the first chain element fills the parent rather than the related
		// list.
		OptionChains relatedOptionChains = new OptionChains(optionChains.length() - 1);
		// One shared date makes every chain resolve its underlying symbols against the same
		// moment.
		final Date contextDate = new Date();
		
		for (int i = 0; i < optionChains.length(); ++i) {
			SourceHelper optionChainHelper = optionChains.getChild(i);
			if (i == 0) {
				// The first option chain is the Active Month parent option chain
				parseOptionChain(parentOptionChain, optionChainHelper, contextDate);
			}
			else {
				// The remainder of the option chains are "information only" related option chains
				FuturesOptionChain relatedOptionChain = new FuturesOptionChain();
				// Set before parsing so that the related chain already holds the contract list
				// when its expirations are parsed and flagged.
				relatedOptionChain.setFuturesContracts(parentOptionChain.getFuturesContracts());
				parseOptionChain(relatedOptionChain, optionChainHelper, contextDate);
				relatedOptionChains.add(relatedOptionChain);
			}
		}
		
		parentOptionChain.setRelatedOptionChains(relatedOptionChains);
	}
	
	/**
	 * With underlying U, root R and AM settlement this gives "U (R) AM"; with a null root and PM
	 * settlement it gives just "U".
	 */
	private static String buildExtraDetails(String underlyingSymbol, final String optionRootSymbol, final OptionSettlementType settlementType) {
		StringBuilder builder = new StringBuilder(underlyingSymbol);
		
		if (optionRootSymbol != null) {
			builder.append(" (");
			builder.append(optionRootSymbol);
			builder.append(")");
		}
		
		if (settlementType == OptionSettlementType.AM) {
			builder.append(" AM");
		}
		
		return builder.toString();
	}
	
	private static FuturesOptionSecurity buildOptionSecurity(final String symbol, final Security underlyingSecurity, final String rootSymbol, 
			double strikePrice, final OptionType callOrPut, final String optionRootSymbol, final String optionExpirationCode, 
			final ExpirationDateDetail expirationDateDetail) {
		return FuturesOptionSecurity.build(symbol)
				.setOptionRootSymbol(optionRootSymbol)
				.setOptionExpirationCode(optionExpirationCode)
				.setExpirationDateDetail(expirationDateDetail)
				.setUnderlyingSecurity(underlyingSecurity)
				.setStrikePrice(strikePrice)
				.setCallOrPut(callOrPut)
				.setRootSymbol(rootSymbol)
				.toFuturesOptionSecurity();
	}
	
	/**
	 * Settlement is resolved before the date, because the AM flag and the root-specific date
	 * mapping both feed the parsed expiration detail. A missing or unparsed expiration type
	 * defaults to REGULAR. Each strike keeps its raw price text and its numeric value, and its
	 * call and put are built from the same expiration fields.
	 */
	public static OptionExpiration parseExpiration(SourceHelper helper, Date contextDate) {
		OptionExpiration expiration = new OptionExpiration();
		
		// First, we start with detail of the option expiration itself
		String expirationDateRawVal = helper.get("expiration-date");
		expiration.setDateRaw(expirationDateRawVal);
		
		String optionRootSymbol = helper.get("option-root-symbol");
		expiration.setFuturesOptionProductCode(FutureOptionProductCode.parse(optionRootSymbol));
		String settlementTypeStr = helper.get("settlement-type");
		OptionSettlementType settlementType = parseFuturesSettlementType(settlementTypeStr, FuturesOptionUtil.isAmSettled(optionRootSymbol));
		expiration.setSettlementType(settlementType);
		boolean amSettled = expiration.getSettlementType() == OptionSettlementType.AM;
		ExpirationDateDetail expirationDateDetail = ExpirationDateFormat.YYYYMMDD_DASHED.parseToExpirationDateDetail(
				expirationDateRawVal, 
				amSettled,
				expiryDate -> FuturesOptionUtil.toExpirationDate(optionRootSymbol, expiryDate));
		
		expiration.setExpirationDateDetail(expirationDateDetail);
		
		expiration.setExpirationType(NullableUtil.orElse(TwNestedOptionChainParser.parseExpirationType(helper.get("expiration-type")), OptionExpirationType.REGULAR));
		
		// Now, we parse the info for the underlying futures contract
		String underlyingFuturesContractSymbol = helper.get("underlying-symbol");
		Security underlyingSecurity = FuturesContractSymbolUtil.parseFuturesContract(underlyingFuturesContractSymbol, contextDate);
		String extraDetails = buildExtraDetails(underlyingSecurity.getSymbol(), optionRootSymbol, expiration.getSettlementType());
		expiration.setExtraDetails(extraDetails);
		
		expiration.setUnderlyingSecurity(underlyingSecurity);
		
		// Now, we parse the strikes which will populate call and put for that expiration
		
		
		// Next up, I need to simulate the option symbols.  I need to put together the root
		String optionContractSymbol = helper.get("option-contract-symbol");
		// The root and expiration code are derived from the underlying and option contract symbols
		// rather than read from the record.
		String rootSymbol = TwFuturesOptionSymbolUtil.buildRootSymbol(underlyingFuturesContractSymbol, optionContractSymbol);
		String optionExpirationCodeStr = TwFuturesOptionSymbolUtil.extractOptionExpirationCode(optionContractSymbol);
		
		SourceArrayHelper strikes = helper.getArray("strikes");
		OptionStrikes optionStrikes = new OptionStrikes(strikes.length());
		
		for (int i = 0; i < strikes.length(); ++i) {
			SourceHelper strikeHelper = strikes.getChild(i);
			
			OptionStrike strike = new OptionStrike();
			strike.setStrikePriceRaw(strikeHelper.get("strike-price"));
			double strikePrice = strikeHelper.getDouble("strike-price");
			strike.setStrikePrice(strikePrice);
			
			String callSymbol = strikeHelper.get("call");
			FuturesOptionSecurity call = buildOptionSecurity(
					callSymbol, 
					underlyingSecurity, 
					rootSymbol,
					strike.getStrikePrice(), 
					OptionType.CALL, 
					optionContractSymbol, 
					optionExpirationCodeStr,
					expiration.getExpirationDateDetail());
			strike.setCallSecurity(call);
			
			String putSymbol = strikeHelper.get("put");
			FuturesOptionSecurity put = buildOptionSecurity(
					putSymbol, 
					underlyingSecurity, 
					rootSymbol,
					strike.getStrikePrice(), 
					OptionType.PUT, 
					optionContractSymbol, 
					optionExpirationCodeStr,
					expiration.getExpirationDateDetail());
			strike.setPutSecurity(put);
			
			optionStrikes.add(strike);
		}
		
		expiration.setStrikes(optionStrikes);
		
		// Strikes are ordered by OptionStrike.COMPARATOR; an empty list skips the sort.
		if (!optionStrikes.isEmpty()) {
			Collections.sort(optionStrikes, OptionStrike.COMPARATOR);
		}
		
		return expiration;
	}
	
	/**
	 * Appends to the chain's existing expiration list rather than a new one, then sorts that whole
	 * list by date and returns it. Each expiration is linked to the chain before the chain decides
	 * whether it is the active month.
	 */
	public static OptionExpirations parseExpirations(FuturesOptionChain parentOptionChain, SourceArrayHelper expirations, Date contextDate) {
		OptionExpirations optionExpirations = parentOptionChain.getExpirations();
		
		for (int i = 0; i < expirations.length(); ++i) {
			SourceHelper expirationHelper = expirations.getChild(i);
			OptionExpiration optionExpiration = parseExpiration(expirationHelper, contextDate);
			optionExpiration.setOptionChain(parentOptionChain);
			optionExpiration.setActiveMonthContract(parentOptionChain.isActiveMonth(optionExpiration));
			optionExpirations.add(optionExpiration);
		}
		
		Collections.sort(optionExpirations, OptionExpiration.BY_DATE);
		return optionExpirations;
	}
	
	public static Security parseFuturesContract(SourceHelper helper, Date contextDate) {
		return FuturesContractSymbolUtil.parseFuturesContract(helper.get("symbol"), contextDate);
	}
	
	/**
	 * An explicit settlement string is always delegated. Only when it is absent does the flag
	 * decide: true gives AM, false gives PM.
	 */
	private static OptionSettlementType parseFuturesSettlementType(final String settlementTypeStr, boolean isFullSizeEnergy) {
		if (settlementTypeStr == null) {
			return isFullSizeEnergy ? OptionSettlementType.AM : OptionSettlementType.PM;
		}
		
		return TwNestedOptionChainParser.parseOptionSettlementType(settlementTypeStr);
	}
	
	/**
	 * Returns (active-month security, list of all contracts) in array order. If several elements
	 * are flagged active-month the last one wins; if none is, the first element is null.
	 */
	public static Tuple parseFuturesContracts(SourceArrayHelper futuresContracts) {
		Security activeMonthContract = null;
		List<Security> futuresContractList = new ArrayList(futuresContracts.length());
		Date contractDate = new Date();
		
		for (int i = 0; i < futuresContracts.length(); ++i) {
			SourceHelper futureHelper = futuresContracts.getChild(i);
			Security security = parseFuturesContract(futureHelper, contractDate);
			if (futureHelper.getBoolean("active-month")) {
				activeMonthContract = security;
			}
			futuresContractList.add(security);
		}
		
		return Tuple.of(activeMonthContract, futuresContractList);
	}
	
	/**
	 * The underlying is stored as a root-only security and the type is always STANDARD. The same
	 * chain object is returned after its expirations are added.
	 */
	public static OptionChain parseOptionChain(FuturesOptionChain parentOptionChain, SourceHelper helper, Date contextDate) {
		parentOptionChain.setUnderlyingSecurity(FuturesSecurity.rootOnly(helper.get("underlying-symbol")));
		parentOptionChain.setRootSymbol(helper.get("root-symbol"));
		parentOptionChain.setOptionChainType(OptionChainType.STANDARD);
		parseExpirations(parentOptionChain, helper.getArray("expirations"), contextDate);
		return parentOptionChain;
	}
}
