/*
 * Holds a company's classification details, such as industry and sector, as strings where each
 * null input is replaced by "--", so every getter returns a non-null value and nothing changes
 * after construction.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import tasty.common.util.NullableUtil;

public final class RefinitivSnapshotPeerInfo {
    private final String industry;
    private final String reutersBusinessSectorScheme;
    private final String sector;
    private final String thomsonReutersBusinessClassification;

    /**
     * All four parameters are Strings that RefinitivSnapshotPeerInfoParser passes by position, so
     * their order (classification, sector scheme, industry, sector) must match the parser's
     * argument order, or values land in the wrong fields.
     */
    public RefinitivSnapshotPeerInfo(final String thomsonReutersBusinessClassification,
                                     final String reutersBusinessSectorScheme,
                                     final String industry,
                                     final String sector) {
        this.thomsonReutersBusinessClassification = NullableUtil.orElse(thomsonReutersBusinessClassification, "--");
        this.reutersBusinessSectorScheme = NullableUtil.orElse(reutersBusinessSectorScheme, "--");
        this.industry = NullableUtil.orElse(industry, "--");
        this.sector = NullableUtil.orElse(sector, "--");
    }

    @NonNull
    public String getIndustry() {
        return industry;
    }

    @NonNull
    public String getReutersBusinessSectorScheme() {
        return reutersBusinessSectorScheme;
    }

    @NonNull
    public String getSector() {
        return sector;
    }

    @NonNull
    public String getThomsonReutersBusinessClassification() {
        return thomsonReutersBusinessClassification;
    }
}
