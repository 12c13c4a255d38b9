/*
 * Holds the compact order-status wording: one-letter or short codes for order state, order type,
 * action and position effect, plus a spelled-out state list under a separate key. It passes a
 * single flat key/value array to the Root constructor, with each value built by enumBased from the
 * enum's values() and alternating constant/label pairs.
 */
package com.cylania.text;

import static com.cylania.text.TextBundleEntries.enumBased;

import com.cylania.text.TextBundle.Root;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEffect;

/**
 * Subclass of Root with no members beyond its constructor. The text it supplies is far terser than
 * BundleOrderEntry's; for example, OrderType.STOP_LIMIT is "STP LMT" here against "Stop Limit"
 * there.
 */
public class BundleOrderStatus extends Root {

    /**
     * Has package access only, so only code in com.cylania.text can create instances, while the
     * other bundles shown expose public constructors.
     */
    BundleOrderStatus() {
        // "OrderStatusState" and "long.OrderStatusState" map the same constants in short and long
        // form: SUBMITTED is "Q" and "Queued", REMOVED is "RM" and "Removed", and
        // PARTIALLY_REMOVED is "PRM" and "Part Removed". Under "Action" the three buy constants
        // all become "B" and the three sell ones "S", so that text alone cannot show whether a
        // trade opened or closed. PositionEffect carries that distinction as "OPN" or "CLS".
        super(new Object [] {
                "OrderStatusState", enumBased(OrderStatusState.values()
                                , OrderStatusState.SUBMITTED, "Q"
                                , OrderStatusState.PENDING, "P"
                                , OrderStatusState.WORKING, "W"
                                , OrderStatusState.FILLED, "F"
                                , OrderStatusState.CANCELED, "C"
                                , OrderStatusState.REJECTED, "R"
                                , OrderStatusState.EXPIRED, "X"
                                , OrderStatusState.REMOVED, "RM"
                                , OrderStatusState.PARTIALLY_REMOVED, "PRM"
                                , OrderStatusState.OTHER, "O"
                        ),

                "long.OrderStatusState", enumBased(OrderStatusState.values()
                            , OrderStatusState.SUBMITTED, "Queued"
                            , OrderStatusState.PENDING, "Pending"
                            , OrderStatusState.WORKING, "Working"
                            , OrderStatusState.FILLED, "Filled"
                            , OrderStatusState.CANCELED, "Canceled"
                            , OrderStatusState.REJECTED, "Rejected"
                            , OrderStatusState.EXPIRED, "Expired"
                            , OrderStatusState.REMOVED, "Removed"
                            , OrderStatusState.PARTIALLY_REMOVED, "Part Removed"
                            , OrderStatusState.OTHER, "Other"
                        ),

                "OrderType", enumBased(OrderType.values()
                    , OrderType.MARKET, "MKT"
                    , OrderType.LIMIT, "LMT"
                    , OrderType.MARKETABLE_LIMIT, "MKT LMT"
                    , OrderType.NET_CREDIT, "CR"
                    , OrderType.NET_DEBIT, "DB"
                    , OrderType.STOP_MARKET, "STP MKT"
                    , OrderType.STOP_LIMIT, "STP LMT"
                    , OrderType.TRAIL_STOP_LIMIT, "TR STP LMT"
                    , OrderType.TRAIL_STOP_PERCENT, "TR STP %"
                    , OrderType.EXERCISE, "Exercise"
                    , OrderType.NOTIONAL_MARKET, "$AMT"
                    , OrderType.LIQUIDITY_ALLOCATION, "ALLOC"
                ),

                "Action", enumBased(Action.values()
                        , Action.BUY, "B"
                        , Action.BUY_TO_OPEN, "B"
                        , Action.BUY_TO_CLOSE, "B"
                        , Action.SELL, "S"
                        , Action.SELL_TO_OPEN, "S"
                        , Action.SELL_TO_CLOSE, "S"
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
                        , Action.ALLOCATE, "A"

                ),

                "PositionEffect", enumBased(PositionEffect.values()
                        , PositionEffect.OPEN, "OPN"
                        , PositionEffect.CLOSE, "CLS"
                        , PositionEffect.NO_EFFECT, "NOE"
                        , PositionEffect.UNKNOWN, "UNK"
                )

        });
    }
}
