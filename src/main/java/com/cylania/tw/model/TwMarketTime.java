/*
 * Mutable snapshot of market timing: the current state, its open and close times, and the previous
 * and next sessions as TwMarketSession objects, all set through setters.
 */
package com.cylania.tw.model;

import java.util.Date;

public class TwMarketTime
{
    private Date closeAt;
    private TwMarketSession nextSession;
    private Date openAt;
    private TwMarketSession previousSession;
    private TwMarketState state;

    public Date getCloseAt()
    {
        return closeAt;
    }

    public TwMarketSession getNextSession()
    {
        return nextSession;
    }

    public Date getOpenAt()
    {
        return openAt;
    }

    public TwMarketSession getPreviousSession()
    {
        return previousSession;
    }

    public TwMarketState getState()
    {
        return state;
    }

    /**
     * Only openAt and closeAt must be set. The state and both sessions may still be null, so
     * callers check those separately, for example with TwMarketSession.isValid.
     */
    public boolean isValid()
    {
        return openAt != null && closeAt != null;
    }

    public void setCloseAt(Date closeAt)
    {
        this.closeAt = closeAt;
    }

    public void setNextSession(TwMarketSession nextSession)
    {
        this.nextSession = nextSession;
    }

    public void setOpenAt(Date openAt)
    {
        this.openAt = openAt;
    }

    public void setPreviousSession(TwMarketSession previousSession)
    {
        this.previousSession = previousSession;
    }

    public void setState(TwMarketState state)
    {
        this.state = state;
    }

}
