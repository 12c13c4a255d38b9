/*
 * Models a named group of position entries under one account and underlying security, and also
 * acts as a holder of position statistics in its own right. Statistic getters and setters forward
 * to a PositionStatisticsAdapter built with this group as its owner, so the adapter owns the
 * numbers while the group supplies identity, name and entries. Entries are delegated entries kept
 * in a map keyed by each entry's security. Identity is the triple of account, underlying and id;
 * renaming fires a change event, while an opaque source object can be attached without one.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.pop.PortfolioPopService;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.PositionStatisticsAdapter;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.Quantity;

public final class PositionGroup extends BouleObject implements MutableBouleablePositionStatistics, BelongsToAccount
{
    /**
     * Keys groups by id for map containers; the setter throws UnsupportedOperationException
     * because the id is final and cannot be reassigned through the accessor.
     */
    public static final KeyAccessor<String, PositionGroup> KEY_ACCESSOR = new KeyAccessor<String, PositionGroup>()
    {
        @Override public String get(PositionGroup obj)
        {
            return obj.getId();
        }

        @Override public void set(PositionGroup obj, String value)
        {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * Field initializers run before the constructor body, so the adapter already exists when the
     * constructor calls setNotionalMultiplier.
     */
    private final PositionStatisticsAdapter adapter = new PositionStatisticsAdapter(this);
    private final String id;
    private final Security underlyingSecurity;
    private final Account account;
    /**
     * Keyed by each entry's security as read by the accessor in the constructor; that accessor
     * refuses writes because the key is derived from the entry rather than stored separately.
     */
    private final ArrayProxyMap<Security, PositionEntryDelegated> entries;
    private String name;
    /**
     * Opaque payload kept alongside the group; unlike the name, changing it fires no change event.
     */
    private Object sourceData;

    public PositionGroup(String id, Account account, Security underlyingSecurity)
    {
        this.id = id;
        this.entries = new ArrayProxyMap<>(PositionEntryDelegated.class,
                new KeyAccessor<Security, PositionEntryDelegated>()
                {
                    @Override public Security get(PositionEntryDelegated obj)
                    {
                        return obj.getSecurity();
                    }

                    @Override public void set(PositionEntryDelegated obj, Security value) {throw new UnsupportedOperationException();}
                }, ArrayProxyMap.noCreator());
        this.account = account;
        this.underlyingSecurity = underlyingSecurity;

        // Seeds the adapter's notional multiplier from the underlying security at construction;
        // later changes arrive only through setNotionalMultiplier or setters on the adapter path.
        setNotionalMultiplier(FuturesContract.lookupNotionalMultiplier(underlyingSecurity));
    }

    /**
     * Equality uses account, underlying and id only; name, entries, source data and every
     * statistic are ignored, so a renamed or recalculated group still equals its earlier self.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;

        PositionGroup that = (PositionGroup) o;

        return account.equals(that.account)
                && underlyingSecurity.equals(that.underlyingSecurity)
                && id.equals(that.id);
    }

    @Override
    public Account getAccount()
    {
        return account;
    }

    /**
     * The statistic getters below read from the adapter rather than from fields of this class.
     */
    @Override
    public double getBeta()
    {
        return adapter.getBeta();
    }

    @Override
    public double getBetaWeight()
    {
        return adapter.getBetaWeight();
    }

    @Override
    public double getBetaWeightedDeltaNet()
    {
        return adapter.getBetaWeightedDeltaNet();
    }

    @Override
    public Cost getCommissions()
    {
        return adapter.getCommissions();
    }

    @Override
    public Cost getCost()
    {
        return adapter.getCost();
    }

    @Override
    public Cost getCostPerQuantity()
    {
        return adapter.getCostPerQuantity();
    }

    @Override
    public Cost getCurrentValue()
    {
        return adapter.getCurrentValue();
    }

    @Override
    public Cost getCurrentValuePerQuantity()
    {
        return adapter.getCurrentValuePerQuantity();
    }

    @Override
    public Cost getDailyCost()
    {
        return adapter.getDailyCost();
    }

    @Override
    public Cost getDailyCostPerQuantity()
    {
        return adapter.getDailyCostPerQuantity();
    }

    @Override
    public Cost getDayGain()
    {
        return adapter.getDayGain();
    }

    @Override
    public Percent getDayGainChange()
    {
        return adapter.getDayGainChange();
    }

    @Override
    public Cost getDayGainPerQuantity()
    {
        return adapter.getDayGainPerQuantity();
    }

    @Override
    public int getDaysSinceCreated()
    {
        return adapter.getDaysSinceCreated();
    }

    @Override
    public int getDaysToExpiration()
    {
        return adapter.getDaysToExpiration();
    }

    @Override
    public Quantity getDeliverableQuantity()
    {
        return adapter.getDeliverableQuantity();
    }

    @Override
    public double getDeltaNet()
    {
        return adapter.getDeltaNet();
    }

    @Override
    public double getDeltaPerQuantity()
    {
        return adapter.getDeltaPerQuantity();
    }

    /**
     * Returns the map itself rather than a copy, so changes a caller makes to it are changes to
     * this group's entries.
     */
    public ArrayProxyMap<Security, PositionEntryDelegated> getEntries()
    {
        return entries;
    }

    @Override
    public Percent getExtrinsicRateOfReturn()
    {
        return adapter.getExtrinsicRateOfReturn();
    }

    @Override
    public Cost getExtrinsicValue()
    {
        return adapter.getExtrinsicValue();
    }

    @Override
    public Cost getFees()
    {
        return adapter.getFees();
    }

    @Override
    public FuturesContract getFuturesContractDetails()
    {
        return adapter.getFuturesContractDetails();
    }

    @Override
    public Cost getGain()
    {
        return adapter.getGain();
    }

    @Override
    public Percent getGainChange()
    {
        return adapter.getGainChange();
    }

    @Override
    public Cost getGainPerQuantity()
    {
        return adapter.getGainPerQuantity();
    }

    @Override
    public double getGammaNet()
    {
        return adapter.getGammaNet();
    }

    @Override
    public double getGammaPerQuantity()
    {
        return adapter.getGammaPerQuantity();
    }

    /**
     * The id is the key KEY_ACCESSOR reports and one of the three equality fields; it is final and
     * set only by the constructor.
     */
    public String getId()
    {
        return id;
    }

    @Override
    public Cost getMarginRequirement()
    {
        return adapter.getMarginRequirement();
    }

    /**
     * Null until setName is first called, since the constructor never assigns it.
     */
    public String getName()
    {
        return name;
    }

    @Override
    public Quantity getNotionalMultiplier()
    {
        return adapter.getNotionalMultiplier();
    }

    @Override
    public Percent getPop()
    {
        return adapter.getPop();
    }

    @Override
    public PortfolioPopService.Inputs getPopInputs()
    {
        return adapter.getPopInputs();
    }

    @Override
    public Cost getRealizedDayGain()
    {
        return adapter.getRealizedDayGain();
    }

    @Override
    public Date getRealizedDayGainDate()
    {
        return adapter.getRealizedDayGainDate();
    }

    @Override
    public Cost getRealizedGain()
    {
        return adapter.getRealizedGain();
    }

    @Override
    public Cost getRealizedToday()
    {
        return adapter.getRealizedToday();
    }

    @Override
    public Date getRealizedTodayDate()
    {
        return adapter.getRealizedTodayDate();
    }

    /**
     * A group answers getSecurity with the same value as getUnderlyingSecurity, so it reports the
     * underlying as its security.
     */
    @Override
    public Security getSecurity()
    {
        return getUnderlyingSecurity();
    }

    public Object getSourceData()
    {
        return sourceData;
    }

    @Override
    public double getThetaNet()
    {
        return adapter.getThetaNet();
    }

    @Override
    public double getThetaPerQuantity()
    {
        return adapter.getThetaPerQuantity();
    }

    @Override
    public Security getUnderlyingSecurity()
    {
        return underlyingSecurity;
    }

    @Override
    public Cost getUnrealizedDayGain()
    {
        return adapter.getUnrealizedDayGain();
    }

    @Override
    public Cost getUnrealizedYearGain()
    {
        return adapter.getUnrealizedYearGain();
    }

    @Override
    public double getVegaNet()
    {
        return adapter.getVegaNet();
    }

    @Override
    public double getVegaPerQuantity()
    {
        return adapter.getVegaPerQuantity();
    }

    @Override
    public Cost getYearGain()
    {
        return adapter.getYearGain();
    }

    @Override
    public Cost getYearGainWithFees()
    {
        return adapter.getYearGainWithFees();
    }

    @Override
    public Cost getYearlyCost()
    {
        return adapter.getYearlyCost();
    }

    @Override
    public Cost getYearlyCostPerQuantity()
    {
        return adapter.getYearlyCostPerQuantity();
    }

    @Override
    public boolean hasUpcomingEarnings()
    {
        return adapter.hasUpcomingEarnings();
    }

    /**
     * Hashes exactly the three fields compared in equals.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(account, underlyingSecurity, id);
    }

    @Override
    public boolean isInTheMoney()
    {
        return adapter.isInTheMoney();
    }

    @Override
    public boolean isInTheMoneyDanger()
    {
        return adapter.isInTheMoneyDanger();
    }

    /**
     * Returns false at the first entry whose asset type is not underlying-like; an empty group
     * returns true because the loop body never runs.
     */
    public boolean isUnderlyingOnly()
    {
        for(PositionEntry entry : getEntries())
            if(!entry.getSecurity().getAssetType().isUnderlyingLike())
                return false;
        return true;
    }

    /**
     * Most setters below simply forward to the adapter; setCost, setName and setSourceData differ.
     */
    @Override
    public void setBeta(double value)
    {
        adapter.setBeta(value);
    }

    @Override
    public void setBetaWeight(double value)
    {
        adapter.setBetaWeight(value);
    }

    @Override
    public void setBetaWeightedDeltaNet(double value)
    {
        adapter.setBetaWeightedDeltaNet(value);
    }

    @Override
    public void setCommissions(Cost value)
    {
        adapter.setCommissions(value);
    }

    /**
     * Normalizes null to Cost.ZERO, so the adapter never receives a null cost through this setter,
     * whereas the other Cost setters pass their value through unchanged.
     */
    @Override
    public void setCost(Cost value)
    {
        adapter.setCost(value == null? Cost.ZERO : value);
    }

    @Override
    public void setCostPerQuantity(Cost value)
    {
        adapter.setCostPerQuantity(value);
    }

    @Override
    public void setCurrentValue(Cost value)
    {
        adapter.setCurrentValue(value);
    }

    @Override
    public void setCurrentValuePerQuantity(Cost value)
    {
        adapter.setCurrentValuePerQuantity(value);
    }

    @Override
    public void setDailyCost(Cost value)
    {
        adapter.setDailyCost(value);
    }

    @Override
    public void setDailyCostPerQuantity(Cost value)
    {
        adapter.setDailyCostPerQuantity(value);
    }

    @Override
    public void setDayGain(Cost value)
    {
        adapter.setDayGain(value);
    }

    @Override
    public void setDayGainPerQuantity(Cost value)
    {
        adapter.setDayGainPerQuantity(value);
    }

    @Override
    public void setDaysSinceCreated(int value)
    {
        adapter.setDaysSinceCreated(value);
    }

    @Override
    public void setDaysToExpiration(int value)
    {
        adapter.setDaysToExpiration(value);
    }

    @Override
    public void setDeliverableQuantity(Quantity quantity)
    {
        adapter.setDeliverableQuantity(quantity);
    }

    @Override
    public void setDeltaNet(double value)
    {
        adapter.setDeltaNet(value);
    }

    @Override
    public void setDeltaPerQuantity(double value)
    {
        adapter.setDeltaPerQuantity(value);
    }

    @Override
    public void setExtrinsicValue(Cost value)
    {
        adapter.setExtrinsicValue(value);
    }

    @Override
    public void setFees(Cost value)
    {
        adapter.setFees(value);
    }

    @Override
    public void setFuturesContractDetails(FuturesContract futuresContractDetails)
    {
        adapter.setFuturesContractDetails(futuresContractDetails);
    }

    @Override
    public void setGainPerQuantity(Cost value)
    {
        adapter.setGainPerQuantity(value);
    }

    @Override
    public void setGammaNet(double value)
    {
        adapter.setGammaNet(value);
    }

    @Override
    public void setGammaPerQuantity(double value)
    {
        adapter.setGammaPerQuantity(value);
    }

    @Override
    public void setInTheMoney(boolean inTheMoney)
    {
        adapter.setInTheMoney(inTheMoney);
    }

    @Override
    public void setInTheMoneyDanger(boolean inTheMoneyDanger)
    {
        adapter.setInTheMoneyDanger(inTheMoneyDanger);
    }

    @Override
    public void setMarginRequirement(Cost value)
    {
        adapter.setMarginRequirement(value);
    }

    /**
     * The event is built from the current and new names before the assignment, since the old value
     * is gone afterwards, and is triggered only once the field holds the new name.
     */
    public void setName(String name)
    {
        ChangeEvent evt = willTrigger(Property.name, this.name, name);
        this.name = name;
        trigger(evt);
    }

    /**
     * Also called from the constructor while the object is still being built; it touches only the
     * adapter, which is initialized by then.
     */
    public void setNotionalMultiplier(Quantity notionalMultiplier)
    {
        adapter.setNotionalMultiplier(notionalMultiplier);
    }

    @Override
    public void setPop(Percent pop)
    {
        adapter.setPop(pop);
    }

    @Override
    public void setPopInputs(PortfolioPopService.Inputs value)
    {
        adapter.setPopInputs(value);
    }

    @Override
    public void setRealizedDayGain(Cost realizedDayGain)
    {
        adapter.setRealizedDayGain(realizedDayGain);
    }

    @Override
    public void setRealizedDayGainDate(Date realizedDayGainDate)
    {
        adapter.setRealizedDayGainDate(realizedDayGainDate);
    }

    @Override
    public void setRealizedGain(Cost value)
    {
        adapter.setRealizedGain(value);
    }

    @Override
    public void setRealizedToday(Cost realizedToday)
    {
        adapter.setRealizedToday(realizedToday);
    }

    @Override
    public void setRealizedTodayDate(Date realizedTodayDate)
    {
        adapter.setRealizedTodayDate(realizedTodayDate);
    }

    /**
     * Stores the reference as given, with no event; within this class only getSourceData reads it.
     */
    public void setSourceData(Object value)
    {
        this.sourceData = value;
    }

    @Override
    public void setThetaNet(double value)
    {
        adapter.setThetaNet(value);
    }

    @Override
    public void setThetaPerQuantity(double value)
    {
        adapter.setThetaPerQuantity(value);
    }

    @Override
    public void setUnrealizedDayGain(Cost value)
    {
        adapter.setUnrealizedDayGain(value);
    }

    @Override
    public void setUpcomingEarnings(boolean upcomingEarnings)
    {
        adapter.setUpcomingEarnings(upcomingEarnings);
    }

    @Override
    public void setVegaNet(double value)
    {
        adapter.setVegaNet(value);
    }

    @Override
    public void setVegaPerQuantity(double value)
    {
        adapter.setVegaPerQuantity(value);
    }

    @Override
    public void setYearlyCost(Cost value)
    {
        adapter.setYearlyCost(value);
    }

    @Override
    public void setYearlyCostPerQuantity(Cost value)
    {
        adapter.setYearlyCostPerQuantity(value);
    }

    /**
     * Declares name as the only key this class fires itself, used by setName.
     */
    public enum Property implements Key
    {
        name;
    }
}
