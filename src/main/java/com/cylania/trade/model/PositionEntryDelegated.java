/*
 * Presents an existing position entry inside a position group. The constructor copies the source
 * entry's account and security into the superclass, then creates one auto-binding per mirrored
 * property, each pairing a getter on the source with the matching setter on this entry. The group
 * and source are fixed at construction and alone define identity, while quantity joins the
 * bindings only when the caller asks for it.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.position.PositionStatistics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class PositionEntryDelegated extends PositionEntry
{
    private final PositionEntry source;
    private final PositionGroup positionGroup;
    /**
     * Holds the observer returned by each autoBind call, one per mirrored property plus one more
     * when quantity is bound; the list is built mutable so that quantity binding can be appended
     * after the fixed set.
     */
    private final List<Observer<ChangeEvent>> observers;

    /**
     * Leaves quantity unbound, so this entry's quantity is not updated from the source by any
     * binding made here.
     */
    public PositionEntryDelegated(PositionEntry source, PositionGroup positionGroup)
    {
        this(source, positionGroup, false);
    }

    /**
     * Account and security are read from the source once, for the superclass, and are not among
     * the bound properties; the bindings cover prices, position type, creation time, realized
     * gains with their dates, and the notional multiplier.
     */
    public PositionEntryDelegated(PositionEntry source, PositionGroup positionGroup, boolean bindQuantity)
    {
        super(source.getAccount(), source.getSecurity());

        this.source = source;
        this.positionGroup = positionGroup;

        // Mirror the source entry's properties onto this entry
        observers = new ArrayList<>(Arrays.asList(
                BouleUtil.autoBind(source, PositionEntry.Property.closePrice,
                        PositionEntry::getClosePrice, this::setClosePrice),
                BouleUtil.autoBind(source, PositionEntry.Property.averagePrice,
                        PositionEntry::getAveragePrice, this::setAveragePrice),
                BouleUtil.autoBind(source, PositionEntry.Property.averageYearlyMarketClosePrice,
                        PositionEntry::getAverageYearlyMarketClosePrice, this::setAverageYearlyMarketClosePrice),
                BouleUtil.autoBind(source, PositionEntry.Property.averageDailyMarketClosePrice,
                        PositionEntry::getAverageDailyMarketClosePrice, this::setAverageDailyMarketClosePrice),
                BouleUtil.autoBind(source, PositionEntry.Property.positionType,
                        PositionEntry::getPositionType, this::setPositionType),
                BouleUtil.autoBind(source, PositionEntry.Property.createdAt,
                        PositionEntry::getCreatedAt, this::setCreatedAt),
                BouleUtil.autoBind(source, PositionStatistics.Property.realizedDayGain,
                        PositionEntry::getRealizedDayGain, this::setRealizedDayGain),
                BouleUtil.autoBind(source, PositionStatistics.Property.realizedDayGainDate,
                        PositionEntry::getRealizedDayGainDate, this::setRealizedDayGainDate),
                BouleUtil.autoBind(source, PositionStatistics.Property.realizedToday,
                        PositionEntry::getRealizedToday, this::setRealizedToday),
                BouleUtil.autoBind(source, PositionStatistics.Property.realizedTodayDate,
                        PositionEntry::getRealizedTodayDate, this::setRealizedTodayDate),
                BouleUtil.autoBind(source, PositionEntry.Property.markPrice,
                        PositionEntry::getMarkPrice, this::setMarkPrice),
                BouleUtil.autoBind(source, PositionStatistics.Property.notionalMultiplier,
                        PositionEntry::getNotionalMultiplier, this::setNotionalMultiplier)
        ));
        // Optionally bind quantity as well
        if(bindQuantity)
            observers.add(BouleUtil.autoBind(source, PositionEntry.Property.quantity,
                    PositionEntry::getQuantity, this::setQuantity));
    }

    /**
     * Identity rests on the wrapped source and the group only, not on the mirrored values, so two
     * wrappers of the same source in the same group compare equal even if one has not yet received
     * an update; a null group is handled by Objects.equals.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        PositionEntryDelegated that = (PositionEntryDelegated) o;

        return source.equals(that.source) && Objects.equals(positionGroup, that.positionGroup);
    }

    @Override
    public PositionGroup getPositionGroup()
    {
        return positionGroup;
    }

    public PositionEntry getSource()
    {
        return source;
    }

    /**
     * Hashes the same two fields that equals compares, so equal wrappers always share a hash code.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(source, positionGroup);
    }
}
