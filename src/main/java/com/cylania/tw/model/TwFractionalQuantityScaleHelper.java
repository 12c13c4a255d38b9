/*
 * Indexes fractional quantity scales into a per-security map and a per-asset-type map, both filled
 * once in the constructor. It serves read-only views of the two maps through
 * FractionalQuantityScaleHelper.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FractionalQuantityScaleHelper;
import com.cylania.trade.model.Security;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwFractionalQuantityScaleHelper implements FractionalQuantityScaleHelper {
    private final Map<Security, Entry> bySecurity = new HashMap<>();
    /**
     * A view over the live map, so it shows every entry the constructor adds.
     */
    private final Map<Security, Entry> bySecurityUnmodifiable = Collections.unmodifiableMap(bySecurity);

    private final Map<AssetType, Entry> byAssetType = new HashMap<>();
    private final Map<AssetType, Entry> byAssetTypeUnmodifiable = Collections.unmodifiableMap(byAssetType);

    public TwFractionalQuantityScaleHelper(List<TwFractionalQuantityScale> scales) {
        for (TwFractionalQuantityScale scale : scales)
        {
            Security security = scale.getSecurity();
            // A scale with a security goes only into bySecurity, even if it also names an asset
            // type. For the same key, a later scale replaces an earlier one.
            if (security == null)
            {
                byAssetType.put(scale.getAssetType(), scale.getEntry());
            }
            else
            {
                bySecurity.put(scale.getSecurity(), scale.getEntry());
            }
        }
    }

    @Override
    public Map<AssetType, Entry> getAllAssetTypeScales() {
        return byAssetTypeUnmodifiable;
    }

    @Override
    public Map<Security, Entry> getAllSecurityScales() {
        return bySecurityUnmodifiable;
    }
}
