/*
 * Mutable holder for one market session's date and its open and close times, filled through
 * setters.
 */
package com.cylania.tw.model;

import java.util.Date;

public class TwMarketSession
{
    private Date closeAt;
    private Date openAt;
    private Date sessionDate;

    public Date getCloseAt()
    {
        return closeAt;
    }

    public Date getOpenAt()
    {
        return openAt;
    }

    public Date getSessionDate()
    {
        return sessionDate;
    }

    /**
     * Checks only that all three values are set; it does not compare openAt with closeAt.
     */
    public boolean isValid()
    {
        return sessionDate != null && openAt != null && closeAt != null;
    }

    public void setCloseAt(Date closeAt)
    {
        this.closeAt = closeAt;
    }

    public void setOpenAt(Date openAt)
    {
        this.openAt = openAt;
    }

    public void setSessionDate(Date sessionDate)
    {
        this.sessionDate = sessionDate;
    }
}
