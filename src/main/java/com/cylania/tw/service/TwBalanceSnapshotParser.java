/*
 * Parses one balance snapshot record into its net liquidating value, time of day and snapshot
 * date; its static parse is passed by method reference from TwAccountService.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.BalanceSnapshot;

public enum TwBalanceSnapshotParser {
    $;

    public static BalanceSnapshot parse(SourceHelper mapper) {
        return new BalanceSnapshot(mapper.getDouble("net-liquidating-value"),
            BalanceSnapshot.TimeOfDay.MAPPING.parse(mapper.getString("time-of-day"), null),
            mapper.getString("snapshot-date"));
    }
}
