package com.cylania.tw.model;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FractionalQuantityScaleHelper;
import com.cylania.trade.model.Security;

/**
 * Scale entry that applies either to one security or to a whole asset type.
 */
public final class TwFractionalQuantityScale
{
    private final Security security;
    private final AssetType assetType;
    private final FractionalQuantityScaleHelper.Entry entry;

    /**
     * At least one of the parameters {@code security} or {@code assetType} must be non-null.
     * @param security the security the scale applies to, or null
     * @param assetType the asset type the scale applies to, or null
     * @param scale first value of the scale entry
     * @param precision second value of the scale entry
     */
    public TwFractionalQuantityScale(Security security, AssetType assetType, int scale, int precision)
    {
        // Both may be set; the helper then files the entry under the security only.
        if (security == null && assetType == null)
        {
            throw new IllegalArgumentException("security and assetType cannot both be null");
        }

        this.security = security;
        this.assetType = assetType;

        entry = new FractionalQuantityScaleHelper.Entry(scale, precision);
    }

    public AssetType getAssetType()
    {
        return assetType;
    }

    public FractionalQuantityScaleHelper.Entry getEntry()
    {
        return entry;
    }

    public Security getSecurity()
    {
        return security;
    }
}
