/*
 * Labels a liquidity pool by its asset type. Futures and futures options get fixed allocation
 * descriptions, while a null pool or any other asset type yields null.
 */
package tasty.mobile.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPool;

public class LiquidityPoolFormatUtil {
    private LiquidityPoolFormatUtil() {}

    public static String getDescriptionString(LiquidityPool liquidityPool) {
        if (liquidityPool == null) return null;
        if (liquidityPool.getAssetType() == AssetType.FUTURES) return "Futures allocation";
        if (liquidityPool.getAssetType() == AssetType.FUTURES_OPTION) return "Options allocation";
        return null;
    }
}
