/*
 * Supplies short tags for position effect and action, two-letter and three-letter codes passed as
 * key/value arguments to the Root constructor.
 */
package com.cylania.text;

import static com.cylania.text.TextBundleEntries.enumBased;

import com.cylania.text.TextBundle.Root;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.PositionEffect;

public class BundleSecurityPill extends Root {
    public BundleSecurityPill() {
        // Unlike the other bundles, ALLOCATE maps to "" here. UNKNOWN shows "--" while NO_EFFECT
        // is empty, which keeps the two apart. Opening and closing actions stay distinct, with
        // BUY_TO_OPEN as "BTO" and BUY_TO_CLOSE as "BTC".
        super("PositionEffect", enumBased(PositionEffect.values()
                        , PositionEffect.OPEN, "OP"
                        , PositionEffect.CLOSE, "CL"
                        , PositionEffect.NO_EFFECT, ""
                        , PositionEffect.UNKNOWN, "--"

                        )
                , "Action", enumBased(Action.values()
                        , Action.BUY, "BUY"
                        , Action.BUY_TO_OPEN, "BTO"
                        , Action.BUY_TO_CLOSE, "BTC"
                        , Action.SELL, "SELL"
                        , Action.SELL_TO_OPEN, "STO"
                        , Action.SELL_TO_CLOSE, "STC"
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
                        , Action.ALLOCATE, ""
                ));
    }
}
