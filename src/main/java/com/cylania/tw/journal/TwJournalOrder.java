/*
 * Records an order for a journal entry: identity, strategy, prices, timing and status fields plus
 * a list of legs, exposed through the Order interface. The interface's underlying security and
 * first leg are derived from the leg list, and setReportedAt fans one report time out to the
 * timestamp fields that match the reported status.
 */
package com.cylania.tw.journal;

import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TimeInForce;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TwJournalOrder implements Order
{
    private String id;
    private String strategy;
    private String priceEffect;
    /**
     * Kept apart from the legs; the journal entry uses it as a tag when this order is linked to
     * it.
     */
    private String underlyingSymbol;
    private TimeInForce timeInForce;
    private OrderType orderType;
    private Date placedAt;
    private Date filledAt;
    private Date receivedAt;
    private Date submittedAt;
    private Date executedAt;
    private Date cancelledAt;
    private Date rejectedAt;
    private Date goodTilCanceledAt;
    private OrderStatusState status;
    /**
     * Starts empty rather than null, so hasLegs and getFirstLeg work before setLegs is called.
     */
    private List<TwJournalOrderLeg> legs          = new ArrayList<>();
    /**
     * Plain double defaulting to 0, unlike notionalValue.
     */
    private double                  limitPrice;
    /**
     * NaN marks a notional value that has not been set, distinct from a real zero.
     */
    private double                  notionalValue = Double.NaN;

    public Date getCancelledAt()
    {
        return cancelledAt;
    }

    @Override
    public List<? extends ActionSecurityEntry> getEntryLegs()
    {
        // Returns the same list as getLegs, typed as the interface's leg entries.
        return getLegs();
    }

    public Date getExecutedAt()
    {
        return executedAt;
    }

    public Date getFilledAt()
    {
        return filledAt;
    }

    @Override
    public ActionSecurityEntry getFirstLeg()
    {
        // Null when there are no legs, which getUnderlyingSecurity relies on.
        return hasLegs() ? legs.get(0) : null;
    }

    @Override
    public Date getGoodTilCanceledAt()
    {
        return goodTilCanceledAt;
    }

    public String getId()
    {
        return id;
    }

    public List<TwJournalOrderLeg> getLegs()
    {
        return legs;
    }

    @Override
    public double getLimitPrice()
    {
        return limitPrice;
    }

    @Override
    public double getNotionalValue()
    {
        return notionalValue;
    }

    @Override
    public OrderType getOrderType()
    {
        return orderType;
    }

    public Date getPlacedAt()
    {
        return placedAt;
    }

    public String getPriceEffect()
    {
        return priceEffect;
    }

    public Date getReceivedAt()
    {
        return receivedAt;
    }

    public Date getRejectedAt()
    {
        return rejectedAt;
    }

    public OrderStatusState getStatus()
    {
        return status;
    }

    @Override
    public double getStopTriggerPrice()
    {
        // Fixed at zero; this class holds no stop trigger price.
        return 0;
    }

    public String getStrategy()
    {
        return strategy;
    }

    public Date getSubmittedAt()
    {
        return submittedAt;
    }

    @Override
    public TimeInForce getTimeInForce()
    {
        return timeInForce;
    }

    @Override
    public Security getUnderlyingSecurity()
    {
        // Taken from the first leg only; an order with no legs yields null.
        final SecurityEntry entry = getFirstLeg();
        return entry != null ? entry.getUnderlyingSecurity() : null;
    }

    public String getUnderlyingSymbol()
    {
        return underlyingSymbol;
    }

    @Override
    public boolean hasLegs()
    {
        return !legs.isEmpty();
    }

    public void setCancelledAt(Date cancelledAt)
    {
        this.cancelledAt = cancelledAt;
    }

    public void setExecutedAt(Date executedAt)
    {
        this.executedAt = executedAt;
    }

    public void setFilledAt(Date filledAt)
    {
        this.filledAt = filledAt;
    }

    public void setGoodTilCanceledAt(Date goodTilCanceledAt)
    {
        this.goodTilCanceledAt = goodTilCanceledAt;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLegs(List<TwJournalOrderLeg> legs)
    {
        // Stores the caller's list itself, so later changes to it show through getLegs and
        // getEntryLegs.
        this.legs = legs;
    }

    public void setLimitPrice(double limitPrice)
    {
        this.limitPrice = limitPrice;
    }

    public void setNotionalValue(double notionalValue)
    {
        this.notionalValue = notionalValue;
    }

    public void setOrderType(final OrderType orderType)
    {
        this.orderType = orderType;
    }

    public void setPlacedAt(Date placedAt)
    {
        this.placedAt = placedAt;
    }

    public void setPriceEffect(String priceEffect)
    {
        this.priceEffect = priceEffect;
    }

    public void setReceivedAt(Date receivedAt)
    {
        this.receivedAt = receivedAt;
    }

    public void setRejectedAt(Date rejectedAt)
    {
        this.rejectedAt = rejectedAt;
    }

    /**
     * Always stores the time as executedAt, then also as filledAt for FILLED or rejectedAt for
     * REJECTED; any other status sets executedAt alone. E.g. (REJECTED, t) sets executedAt and
     * rejectedAt to t and leaves filledAt as it was.
     */
    public void setReportedAt(final OrderStatusState reportedStatus, final Date reportedAt)
    {
        setExecutedAt(reportedAt);

        // A switch on a null enum throws NullPointerException, so a null status returns here after
        // executedAt has been set.
        if(reportedStatus == null)
        {
            return;
        }

        switch(reportedStatus)
        {
            case FILLED:
            {
                setFilledAt(reportedAt);
                break;
            }
            case REJECTED:
            {
                setRejectedAt(reportedAt);
                break;
            }
        }
    }

    public void setStatus(OrderStatusState status)
    {
        this.status = status;
    }

    public void setStrategy(String strategy)
    {
        this.strategy = strategy;
    }

    public void setSubmittedAt(final Date submittedAt)
    {
        this.submittedAt = submittedAt;
    }

    public void setTimeInForce(TimeInForce timeInForce)
    {
        this.timeInForce = timeInForce;
    }

    public void setUnderlyingSymbol(String underlyingSymbol)
    {
        this.underlyingSymbol = underlyingSymbol;
    }
}
