/*
 * Rolls up cost, current value and day-gain figures from individual position entries into
 * per-underlying groups and then into the whole map. Each Getter pairs a PositionEntry accessor
 * with the PositionStatistics.Property key naming the figure it reads. update on a map first
 * refreshes every underlying group, then sums those refreshed group totals and stores the sums on
 * the map. All accumulation uses CostBuilder.adjust.
 */
package com.cylania.trade.position;

import com.cylania.boule.Key;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.Getter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;

/**
 * Each getter reads a value already stored on the entry rather than computing it.
 */
@Deprecated
public class PositionPropertiesUpdater {
    public static final Getter<Cost, PositionEntry> DAY_GAIN_GETTER = new Getter<Cost, PositionEntry>() {
        @Override
        public Cost compute(PositionEntry input) {
            return input.getDayGain();
        }

        @Override
        public Key getProperty() {
            return PositionStatistics.Property.dayGain;
        }
    };

    public static final Getter<Cost, PositionEntry> REALIZED_DAY_GAIN_GETTER = new Getter<Cost, PositionEntry>() {
        @Override
        public Cost compute(PositionEntry input) {
            return input.getRealizedDayGain();
        }

        @Override
        public Key getProperty() {
            return PositionStatistics.Property.realizedDayGain;
        }
    };

    public static final Getter<Cost, PositionEntry> UNREALIZED_DAY_GAIN_GETTER = new Getter<Cost, PositionEntry>() {
        @Override
        public Cost compute(PositionEntry input) {
            return input.getUnrealizedDayGain();
        }

        @Override
        public Key getProperty() {
            return PositionStatistics.Property.unrealizedDayGain;
        }
    };

    public static final Getter<Cost, PositionEntry> GAIN_GETTER = new Getter<Cost, PositionEntry>() {
        @Override
        public Cost compute(PositionEntry input) {
            return input.getGain();
        }

        @Override
        public Key getProperty() {
            return PositionStatistics.Property.gain;
        }
    };

    public static final Getter<Cost, PositionEntry> COST_GETTER = new Getter<Cost, PositionEntry>() {
        @Override
        public Cost compute(PositionEntry input) {
            return input.getCost();
        }

        @Override
        public Key getProperty() {
            return PositionStatistics.Property.cost;
        }
    };

    public static final Getter<Cost, PositionEntry> CURRENT_VALUE_GETTER = new Getter<Cost, PositionEntry>() {
        @Override
        public Cost compute(PositionEntry input) {
            return input.getCurrentValue();
        }

        @Override
        public Key getProperty() {
            return PositionStatistics.Property.currentValue;
        }
    };


    public static void update(Account account) {
        update(account.getUnderlyingPositionsMap());
    }

    /**
     * Each group is updated before its totals are read, so the map sums fresh group values rather
     * than stale ones.
     */
    public static void update(UnderlyingPositionEntriesMap map) {
        CostBuilder dayGain = new CostBuilder();
        CostBuilder realizedDayGain = new CostBuilder();
        CostBuilder unrealizedDayGain = new CostBuilder();
        CostBuilder cost = new CostBuilder();
        CostBuilder currentValue = new CostBuilder();
        for (UnderlyingPositionEntries entries : map.values()) {
            update(entries);
            dayGain.adjust(entries.getDayGain());
            cost.adjust(entries.getCost());
            currentValue.adjust(entries.getCurrentValue());
            realizedDayGain.adjust(entries.getRealizedDayGain());
            unrealizedDayGain.adjust(entries.getUnrealizedDayGain());
        }
        // Totals are written only after the loop, so the map's own figures are replaced in one
        // pass.
        map.setDayGain(dayGain.toCost());
        map.setCost(cost.toCost());
        map.setCurrentValue(currentValue.toCost());
        map.setRealizedDayGain(realizedDayGain.toCost());
        map.setUnrealizedDayGain(unrealizedDayGain.toCost());
    }

    /**
     * Each of the five group figures is rebuilt from scratch over the group's stock and options.
     */
    public static void update(UnderlyingPositionEntries entry) {
        entry.setDayGain(computeProperty(entry, DAY_GAIN_GETTER));
        entry.setRealizedDayGain(computeProperty(entry, REALIZED_DAY_GAIN_GETTER));
        entry.setUnrealizedDayGain(computeProperty(entry, UNREALIZED_DAY_GAIN_GETTER));
        entry.setCost(computeProperty(entry, COST_GETTER));
        entry.setCurrentValue(computeProperty(entry, CURRENT_VALUE_GETTER));
    }

    /**
     * Sums the computer's result over the optional stock entry and each option entry of one
     * underlying group, e.g. a stock cost of 1,000 plus option costs of 150 and 50 gives 1,200.
     */
    public static Cost computeProperty(UnderlyingPositionEntries entry, Computer<Cost, PositionEntry> computer) {
        CostBuilder builder = new CostBuilder();
        PositionEntry stock = entry.getStock();
        // A group may have no stock, only options, so the stock is skipped when null.
        if (stock != null) {
            builder.adjust(computer.compute(stock));
        }
        for (PositionEntry option : entry.getOptions()) {
            builder.adjust(computer.compute(option));
        }
        return builder.toCost();
    }

}
