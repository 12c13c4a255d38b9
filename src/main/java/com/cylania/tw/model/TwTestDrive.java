/*
 * Mutable record of one test drive, filled through setters: its account number, activation time,
 * expiry date, expired flag, and profit or loss as a Cost.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.Cost;

import java.util.Date;

public class TwTestDrive
{
    private Date activatedAt;
    private boolean expired;
    private Date expiresOn;
    private Cost profitLoss;
    /**
     * Public, so it can also be written without setAccountNumber.
     */
    public String accountNumber;

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public Date getActivatedAt()
    {
        return activatedAt;
    }

    public Date getExpiresOn()
    {
        return expiresOn;
    }

    public Cost getProfitLoss()
    {
        return profitLoss;
    }

    /**
     * Activation is derived: a test drive counts as activated once activatedAt is non-null.
     */
    public boolean isActivated()
    {
        return activatedAt != null;
    }

    /**
     * Returns the stored flag only; it is not computed from expiresOn.
     */
    public boolean isExpired()
    {
        return expired;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public void setActivatedAt(Date activatedAt)
    {
        this.activatedAt = activatedAt;
    }

    public void setExpired(boolean expired)
    {
        this.expired = expired;
    }

    public void setExpiresOn(Date expiresOn)
    {
        this.expiresOn = expiresOn;
    }

    public void setProfitLoss(Cost profitLoss)
    {
        this.profitLoss = profitLoss;
    }
}
