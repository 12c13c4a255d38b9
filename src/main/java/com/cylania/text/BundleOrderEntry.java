/*
 * Supplies the order-entry text table by handing the Root constructor one flat array of key and
 * value entries. Most values come from enumBased, which receives an enum's values() followed by
 * alternating constant and label; the last entry comes from create, which pairs plain string keys
 * with tooltip text. Keys are the enum's simple name, optionally with a prefix such as "stock."
 * that gives a second wording for the same enum. All work happens once, inside the constructor;
 * the class holds no fields of its own.
 */
package com.cylania.text;

import static com.cylania.text.TextBundleEntries.create;
import static com.cylania.text.TextBundleEntries.enumBased;

import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.orderEntry.util.OrderEntryValidation;
import com.cylania.text.TextBundle.Root;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.SimplifiedAssetType;
import com.cylania.trade.model.TimeInForce;

/**
 * Extends Root so the key/value array below becomes this bundle's content; the class adds no other
 * members, so whatever lookup it offers is inherited. Several enums here also have entries in
 * other bundles with different wording. For example, OrderType.NET_CREDIT reads "Net Credit" here
 * but "CR" in BundleOrderStatus, and OptionChainType.NS1 reads "NS1" here but "Non-standard" in
 * BundleSecurity. Changing a label in one bundle therefore leaves the others untouched.
 */
public class BundleOrderEntry extends Root {

    /**
     * Public, unlike BundleOrderStatus's constructor, so code outside this package can build it.
     * Each enumBased call lists constants explicitly and maps some to an empty string rather than
     * leaving them out. Action.EXERCISE through Action.INVALID, CostEffect.NO_COST,
     * PositionType.NO_POSITION and UNKNOWN, and OptionExpirationType.REGULAR all carry "". When a
     * constant is added to one of these enums, add a pair for it here to give it text, alongside
     * the other bundles that map the same enum.
     */
    public BundleOrderEntry() {
        // The array alternates key and value, so inserting a key without its value would shift
        // every later key onto the wrong value. "Action" and "stock.Action" map the same enum with
        // different wording. BUY_TO_CLOSE reads "Buy to Close" under the first but "Cover" under
        // the second, and SELL_TO_OPEN reads "Sell to Open" versus "Short". Under the stock key,
        // BUY and BUY_TO_OPEN both read "Buy", so that text cannot tell them apart. The tooltip
        // texts use \' escapes, which Java reads as a plain apostrophe.
        super(new Object [] {

                "TimeInForce", enumBased (TimeInForce.values(),
                                TimeInForce.DAY, "Day",
                                TimeInForce.GTC, "GTC",
                                TimeInForce.GTD, "GTD",
                                TimeInForce.GTC_EXT, "GTC EXT",
                                TimeInForce.EXT, "EXT",
                                TimeInForce.IOC, "IOC",
                                TimeInForce.OTHER, "Other"),

                "OrderType", enumBased (OrderType.values(),
                                OrderType.LIMIT, "Limit",
                                OrderType.STOP_LIMIT, "Stop Limit",
                                OrderType.STOP_MARKET, "Stop Market",
                                OrderType.MARKET, "Market",
                                OrderType.NET_CREDIT, "Net Credit",
                                OrderType.NET_DEBIT, "Net Debit",
                                OrderType.TRAIL_STOP_LIMIT, "Trail Stop Limit",
                                OrderType.TRAIL_STOP_PERCENT, "Trail Stop Percent",
                                OrderType.MARKETABLE_LIMIT, "Marketable Limit",
                                OrderType.NOTIONAL_MARKET, "Dollar Amount",
                                OrderType.EXERCISE, "Exercise",
                                OrderType.LIQUIDITY_ALLOCATION, "Allocation"),

                "CostEffect", enumBased (CostEffect.values(),
                                CostEffect.CREDIT, "Net Credit",
                                CostEffect.DEBIT, "Net Debit",
                                CostEffect.NO_COST, ""),


                "Action", enumBased (Action.values()
                                , Action.BUY, "Buy"
                                , Action.BUY_TO_OPEN, "Buy to Open"
                                , Action.BUY_TO_CLOSE, "Buy to Close"
                                , Action.SELL, "Sell"
                                , Action.SELL_TO_OPEN, "Sell to Open"
                                , Action.SELL_TO_CLOSE, "Sell to Close"
                                , Action.EXERCISE, ""
                                , Action.ASSIGNMENT, ""
                                , Action.EXPIRATION, ""
                                , Action.DIVIDEND, ""
                                , Action.DIVIDEND_SHORT, ""
                                , Action.STOCK_ASSIGNMENT_PUT, ""
                                , Action.STOCK_ASSIGNMENT_CALL, ""
                                , Action.STOCK_EXERCISE_PUT, ""
                                , Action.STOCK_EXERCISE_CALL, ""
                                , Action.INVALID, ""
                                , Action.ALLOCATE, "Allocate"
                        ),

                "SimplifiedAssetType", enumBased (SimplifiedAssetType.values(),
                                SimplifiedAssetType.UNDERLYING, "S",
                                SimplifiedAssetType.CALL, "C",
                                SimplifiedAssetType.PUT, "P"),

                "OptionExpirationType", enumBased(OptionExpirationType.values(),
                                OptionExpirationType.REGULAR, "",
                                OptionExpirationType.WEEKLY,"W",
                                OptionExpirationType.QUARTERLY, "Q",
                                OptionExpirationType.LEAP, "L",
                                OptionExpirationType.END_OF_MONTH, "EOM"),


                "OptionExpirationFilterType", enumBased (OptionExpirationFilterType.values(),
                                OptionExpirationFilterType.ALL, "All Expirations",
                                OptionExpirationFilterType.END_OF_MONTH, "End-of-Month Expirations Only",
                                OptionExpirationFilterType.NON_REGULAR, "Non Regular Expirations Only",
                                OptionExpirationFilterType.QUARTERLY, "Quarterly Expirations Only",
                                OptionExpirationFilterType.REGULAR, "Regular Expirations Only",
                                OptionExpirationFilterType.WEEKLY, "Weekly Expirations Only"),


                "PositionEffect", enumBased (PositionEffect.values(),
                                PositionEffect.OPEN, "Open",
                                PositionEffect.CLOSE, "Close",
                                PositionEffect.NO_EFFECT, "None",
                                PositionEffect.UNKNOWN, "Unknown"),


                "PositionType", enumBased (PositionType.values(),
                                PositionType.LONG, "Long",
                                PositionType.SHORT, "Short",
                                PositionType.NO_POSITION, "",
                                PositionType.UNKNOWN, ""),

                "ReversibleType", enumBased(ReversibleType.values(),
                                ReversibleType.NORMAL, "Normal",
                                ReversibleType.REVERSE, "Reversed"
                                ),

                "stock.Action", enumBased(Action.values()
                                , Action.BUY, "Buy"
                                , Action.BUY_TO_OPEN, "Buy"
                                , Action.BUY_TO_CLOSE, "Cover"
                                , Action.SELL, "Sell"
                                , Action.SELL_TO_OPEN, "Short"
                                , Action.SELL_TO_CLOSE, "Sell"
                                , Action.EXERCISE, ""
                                , Action.ASSIGNMENT, ""
                                , Action.EXPIRATION, ""
                                , Action.DIVIDEND, ""
                                , Action.DIVIDEND_SHORT, ""
                                , Action.STOCK_ASSIGNMENT_PUT, ""
                                , Action.STOCK_ASSIGNMENT_CALL, ""
                                , Action.STOCK_EXERCISE_PUT, ""
                                , Action.STOCK_EXERCISE_CALL, ""
                                , Action.INVALID, ""
                                , Action.ALLOCATE, "Allocate"
                        ),

                "OptionChainType", enumBased (OptionChainType.values(),
                                OptionChainType.STANDARD, "Standard",
                                OptionChainType.NS1, "NS1",
                                OptionChainType.NS2, "NS2",
                                OptionChainType.NS3, "NS3",
                                OptionChainType.NS4, "NS4",
                                OptionChainType.NS5, "NS5",
                                OptionChainType.NS6, "NS6",
                                OptionChainType.MINI7, "MINI7",
                                OptionChainType.MINI8, "MINI8",
                                OptionChainType.MINI9, "MINI9"),

                "OrderEntryValidation", enumBased(OrderEntryValidation.values(),
                                OrderEntryValidation.NO_LEGS, "Order is missing leg entries",
                                OrderEntryValidation.DUPLICATE_SECURITIES, "One or more order entry legs that are referring to the same security. Each leg should refer to a unique security.",
                                OrderEntryValidation.MIS_MATCHED_DELIVERABLE_QUANTITY, "For covered trades, the stock leg quantity must pair correctly with the option deliverable quantity",
                                OrderEntryValidation.INVALID_ORDER_TYPE, "Order type is missing",
                                OrderEntryValidation.INVALID_LIMIT_PRICE, "Limit price is missing",
                                OrderEntryValidation.INVALID_STOP_TRIGGER_PRICE, "For stop orders, a stop trigger price is required",
                                OrderEntryValidation.INVALID_GTD_DATE, "For GTD orders, a GTD date is required",
                                OrderEntryValidation.GTD_DATE_PAST_EXPIRATION, "The GTD date is past the option expiration",
                                OrderEntryValidation.INVALID_NOTIONAL_MARKET, "Notional Market orders require a notional value"
                        ),

                "OrderEntryStatisticsTooltip", create(
                                "CONDITIONAL_VALUE_AT_RISK", "Conditional Value at Risk, defined as the losses in the worst 5% percentile at expiration.",
                                "FIFTY_PERCENT_POP", "Probability of reaching 50% of max profit at any point before expiration",

                                "POP", "Probability of Profit",
                                "TOTAL_DELTA", "Theoretical change of an option\'s price after a +$1 change in the underlying security or index price.",
                                "TOTAL_VEGA", "Theoretical change in an option\'s price per 1% change in the implied volatility of the underlying stock.",
                                "BETA_WEIGHTED_DELTA", "Beta-weighting converts deltas from different financial instruments into standard units.",

                                "TOTAL_GAMMA", "Theoretical change of an option\'s delta given a +$1 move in the underlying.",
                                "TOTAL_THETA", "Measures the change in the price of an option per one-day decrease in its time to expiration.",
                                "EXT", "Extrinsic value is the time & volatility value of an option.",

                                "MAX_GAIN", "Max Profit Potential",
                                "MAX_LOSS", "Max Loss Potential",
                                "BP_EFFECT", "Buying Power requirement (excludes comm + fees)"


                        ),

        });
    }
}
