/*
 * Maps trade-model enums to string tokens. Actions and cost effects outside the listed cases give
 * null, while asset types and option types are passed on to TwSymbolUtil and to the option type's
 * short code.
 */
package com.cylania.fiftypercentpop;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.util.TwSymbolUtil;

public enum TokenizerUtil{
	$
	;

	static String tokenize(Action action){
		switch (action) {
			case BUY:             return "buy";
			case BUY_TO_CLOSE:    return "buy_to_close";
			case BUY_TO_OPEN:     return "buy_to_open";
			case SELL:            return "sell";
			case SELL_TO_CLOSE:   return "sell_to_close";
			case SELL_TO_OPEN:    return "sell_to_open";
			default:
				return null;
		}
	}

	static String tokenize(AssetType assetType){
		return TwSymbolUtil.toTwAssetType(assetType);
	}

	static String tokenize(CostEffect costEffect){
		switch (costEffect) {
			case CREDIT:   return "Credit";
			case DEBIT:    return "Debit";
			// NO_COST and any other effect fall here and yield null.
			default:
				return null;
		}
	}

	static String tokenize(OptionType OptionType){
		return OptionType.getShortCode();
	}
}
