/*
 * Transaction subtype whose single-argument constructor creates a transaction with no security.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;

public class TwTransaction extends Transaction
{
    public TwTransaction(String id, Security security)
    {
        super(id, security);
    }

    public TwTransaction(String id)
    {
        super(id, null);
    }
}
