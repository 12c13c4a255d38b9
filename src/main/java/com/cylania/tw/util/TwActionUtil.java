/*
 * Maps trade action display strings, such as "Sell to Close", to Action constants by exact,
 * case-sensitive match.
 */
package com.cylania.tw.util;

import com.cylania.trade.model.Action;

public enum TwActionUtil {

    $;

    public static Action parse(String input) {
        // Null gives null, while any other unmatched text, including different casing such as
        // "buy", throws IllegalArgumentException naming the input.
        if (input == null) return null;
        switch(input) {
            case "Buy to Open":
                return Action.BUY_TO_OPEN;
            case "Buy to Close":
                return Action.BUY_TO_CLOSE;
            case "Sell to Open":
                return Action.SELL_TO_OPEN;
            case "Sell to Close":
                return Action.SELL_TO_CLOSE;
            case "Buy":
                return Action.BUY;
            case "Sell":
                return Action.SELL;
            case "Allocate":
                return Action.ALLOCATE;
        }
        throw new IllegalArgumentException("Action: " + input);
    }

}
