/*
 * Converts liquidity-pool instrument records into LiquidityPoolSecurity objects, reading fields
 * from the record's data field. A record whose pool instrument type is not recognized is returned
 * as null. The list method applies the single-record parser to each item through TwParseUtil.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.util.LiquidityPoolSymbolUtil;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.List;
import java.util.Optional;

public enum TwLiquidityPoolInstrumentParser {
	
	$;
	
	/**
	 * The security's asset type is always LIQUIDITY_POOL; the parsed type is passed separately as
	 * the pool's instrument type, and the root underlying is derived from the symbol.
	 */
	public static LiquidityPoolSecurity parseLiquidityPoolInstrument(SourceHelper helper) {
		helper = TwParseUtil.getDataField(helper);
		String instrumentTypeString = helper.getString("pool-instrument-type");
		Optional<AssetType> instrumentTypeOpt = TwSymbolUtil.parseAssetTypeOpt(instrumentTypeString);
		if (!instrumentTypeOpt.isPresent()) {
			return null;
		}
		
		AssetType instrumentType = instrumentTypeOpt.get();
		
		String symbol = helper.getString("symbol");
		String description = helper.getString("description");
		String productCode = helper.getString("product-code");
		String poolName = helper.getString("name");
		double minAllocationValue = helper.getDouble("minimum-allocation-value");
		double minimumAmountPerFill = helper.getDouble("minimum-max-value-per-fill");
		double tickSize = helper.getDouble("tick-size");
		
		LiquidityPoolSecurity poolInstrument = LiquidityPoolSecurity.create(symbol, AssetType.LIQUIDITY_POOL, LiquidityPoolSymbolUtil.toRootUnderlyingSecurity(symbol), description, productCode, poolName, instrumentType, minAllocationValue, minimumAmountPerFill, tickSize);
		return poolInstrument;
	}
	
	/**
	 * Parses each element of the items array with the single-record parser above.
	 */
	public static List<LiquidityPoolSecurity> parseLiquidityPoolInstruments(SourceHelper helper) {
		return TwParseUtil.parseItemsArray(helper, TwLiquidityPoolInstrumentParser::parseLiquidityPoolInstrument);
	}

}
