/*
 * Maps security-related enums to text: option side, asset type, option chain and expiration type.
 * AssetType appears under three keys: a plain name, a short unit suffix under "unitType." and a
 * unit word under "unitDescription.", so a caller picks the wording by key. Everything is passed
 * once, as one key/value array, to the Root constructor.
 */
package com.cylania.text;

import static com.cylania.text.TextBundleEntries.enumBased;

import com.cylania.text.TextBundle.Root;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OptionType;

/**
 * No fields or methods besides the constructor. Its OptionChainType and OptionExpirationType text
 * differs from BundleOrderEntry's. STANDARD is "" here but "Standard" there, NS1 is "Non-standard"
 * here but "NS1" there, and REGULAR is "Reg" here but "" there.
 */
public class BundleSecurity extends Root {

    /**
     * Several constants share a label, so the text is not unique per constant. Under "unitType."
     * OPTION, FUTURES, FUTURES_OPTION and CURRENCY_PAIR all give "co", and STOCK, INDEX and
     * MUTUAL_FUND all give "sh".
     */
    public BundleSecurity() {
        // A change to AssetType touches three tables here. FIXED_INCOME reads "Bond" under the
        // plain key, the same as BOND, and "bnd" under the unit suffix, but "Fixed Income" under
        // "unitDescription.", so only that key tells the two apart. UNKNOWN, INDICATOR,
        // EQUITY_OFFERING and LIQUIDITY_POOL have empty unit suffixes. All six NS chains collapse
        // to "Non-standard" and the three MINI chains to "Mini".
        super(new Object [] {

            "OptionType", enumBased (OptionType.values(),
                            OptionType.CALL, "Call",
                            OptionType.PUT, "Put"),

            "AssetType", enumBased (AssetType.values()
                                , AssetType.STOCK, "Stock"
                                , AssetType.OPTION, "Option"
                                , AssetType.FUTURES, "Futures"
                                , AssetType.FUTURES_OPTION, "Futures Option"
                                , AssetType.INDEX, "Index"
                                , AssetType.BOND, "Bond"
                                , AssetType.MUTUAL_FUND, "Mutual Fund"
                                , AssetType.WARRANT, "Warrant"
                                , AssetType.UNITS, "Units"
                                , AssetType.SPREAD, "Spread"
                                , AssetType.UNKNOWN, ""
                                , AssetType.INDICATOR, "Indicator"
                                , AssetType.CRYPTO, "Crypto"
                                , AssetType.EQUITY_OFFERING, "Equity Offering"
                                , AssetType.CURRENCY_PAIR, "Currency Pair"
                                , AssetType.LIQUIDITY_POOL, "Liquidity Pool"
                                , AssetType.FIXED_INCOME, "Bond"
                        ),

                "unitType.AssetType", enumBased (AssetType.values()
                                , AssetType.STOCK, "sh"
                                , AssetType.OPTION, "co"
                                , AssetType.FUTURES, "co"
                                , AssetType.FUTURES_OPTION, "co"
                                , AssetType.INDEX, "sh"
                                , AssetType.BOND, "bnd"
                                , AssetType.MUTUAL_FUND, "sh"
                                , AssetType.WARRANT, "wrt"
                                , AssetType.UNITS, "unt"
                                , AssetType.SPREAD, "spd"
                                , AssetType.UNKNOWN, ""
                                , AssetType.INDICATOR, ""
                                , AssetType.CRYPTO, "cn"
                                , AssetType.EQUITY_OFFERING, ""
                                , AssetType.CURRENCY_PAIR, "co"
                                , AssetType.LIQUIDITY_POOL, ""
                                , AssetType.FIXED_INCOME, "bnd"
                        ),

                "unitDescription.AssetType", enumBased (AssetType.values()
                                , AssetType.STOCK, "Shares"
                                , AssetType.OPTION, "Contracts"
                                , AssetType.FUTURES, "Contracts"
                                , AssetType.FUTURES_OPTION, "Contracts"
                                , AssetType.INDEX, "Shares"
                                , AssetType.BOND, "Bonds"
                                , AssetType.MUTUAL_FUND, "Shares"
                                , AssetType.WARRANT, "Warrants"
                                , AssetType.UNITS, "Units"
                                , AssetType.SPREAD, "Spread"
                                , AssetType.UNKNOWN, ""
                                , AssetType.INDICATOR, ""
                                , AssetType.CRYPTO, "Coins"
                                , AssetType.EQUITY_OFFERING, "Equity Offering"
                                , AssetType.CURRENCY_PAIR, "Currency Pair"
                                , AssetType.LIQUIDITY_POOL, "Liquidity Pool"
                                , AssetType.FIXED_INCOME, "Fixed Income"
                        ),

                "OptionChainType", enumBased (OptionChainType.values(),
                                OptionChainType.STANDARD, "",
                                OptionChainType.NS1, "Non-standard",
                                OptionChainType.NS2, "Non-standard",
                                OptionChainType.NS3, "Non-standard",
                                OptionChainType.NS4, "Non-standard",
                                OptionChainType.NS5, "Non-standard",
                                OptionChainType.NS6, "Non-standard",
                                OptionChainType.MINI7, "Mini",
                                OptionChainType.MINI8, "Mini",
                                OptionChainType.MINI9, "Mini"),

                "OptionExpirationType", enumBased (OptionExpirationType.values(),
                                OptionExpirationType.REGULAR, "Reg",
                                OptionExpirationType.WEEKLY, "Weekly",
                                OptionExpirationType.QUARTERLY, "Quarterly",
                                OptionExpirationType.LEAP, "Leap",
                                OptionExpirationType.END_OF_MONTH, "End of Month")
        });
    }
}
