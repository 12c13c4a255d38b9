/*
 * Immutable holder for an exchange's code, country and name, where any null input is stored as
 * "--" so the getters never return null.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import tasty.common.util.NullableUtil;

public final class RefinitivSnapshotExchange {
    private final String code;
    private final String country;
    private final String exchangeName;

    /**
     * Arguments come in code, country, name order, matching the key order in
     * RefinitivSnapshotExchangeParser.
     */
    public RefinitivSnapshotExchange(final String code, final String country, final String exchangeName) {
        this.code = NullableUtil.orElse(code, "--");
        this.country = NullableUtil.orElse(country, "--");
        this.exchangeName = NullableUtil.orElse(exchangeName, "--");
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @NonNull
    public String getCountry() {
        return country;
    }

    @NonNull
    public String getExchangeName() {
        return exchangeName;
    }
}
