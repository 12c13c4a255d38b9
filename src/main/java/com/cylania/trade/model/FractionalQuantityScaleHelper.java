/*
 * Resolves the minimum and maximum increment scale for a security from maps the implementer
 * supplies. getScale checks the per-security map first, then the map for the security's asset
 * type. It falls back to DEFAULT, a zero/zero entry, when neither matches or the security is null.
 */
package com.cylania.trade.model;

import java.util.Map;

public interface FractionalQuantityScaleHelper {


    Map<AssetType, Entry> getAllAssetTypeScales();

    Map<Security, Entry> getAllSecurityScales();

    Entry DEFAULT = new Entry(0,0);
    
    default Entry getScale(Security security) {
        if (security == null) {
            return DEFAULT;
        }
        Entry entry = getAllSecurityScales().get(security);
        if (entry != null) {
            return entry;
        }
        entry = getAllAssetTypeScales().get(security.getAssetType());
        if (entry != null) {
            return entry;
        }
        return DEFAULT;
    }

    /**
     * Immutable pair of scales; nothing here checks that the max is at least the min.
     */
    class Entry {
        private final int maxIncrementScale;
        private final int minIncrementScale;

        public Entry(int maxIncrementScale, int minIncrementScale) {
            this.maxIncrementScale = maxIncrementScale;
            this.minIncrementScale = minIncrementScale;
        }

        public int getMaxIncrementScale() {
            return maxIncrementScale;
        }

        public int getMinIncrementScale() {
            return minIncrementScale;
        }
    }
}
