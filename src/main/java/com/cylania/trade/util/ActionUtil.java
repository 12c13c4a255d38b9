/*
 * Turns a leg's action into the action an order carries, either an opening action on the same side
 * or a plain BUY or SELL. Both methods are stateless and return null for a null action.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;

/**
 * Maps a leg's action to the action an order uses; null gives null.
 */
public final class ActionUtil {

    private ActionUtil() {
    }

    /**
     * The opening action on the same side. Crypto cannot be sold short, so a crypto sell stays a
     * closing sell.
     */
    public static Action checkActionForOpen(AssetType assetType, Action action) {
        if (action == null) {
            return null;
        }
        if (action.isLong()) {
            return Action.BUY_TO_OPEN;
        }
        // A null asset type counts as not crypto, so a short side with no asset type gives
        // SELL_TO_OPEN.
        return assetType != null && assetType.isCrypto() ? Action.SELL_TO_CLOSE : Action.SELL_TO_OPEN;
    }

    /**
     * The plain BUY or SELL of the action's side, as a stock order names it whether it opens or
     * closes.
     */
    public static Action checkStockActionOpen(Action action) {
        if (action == null) {
            return null;
        }
        return action.isLong() ? Action.BUY : Action.SELL;
    }
}
