/*
 * Declares the lifecycle operations for a single-leg OrderEntry, each scoped to an Account. These
 * cover preflight, place, force, cancel by id, cancelling across several accounts with or without
 * a Security, and an edit path that has its own preflight. Preflight also takes a map of quotes
 * keyed by Security.
 */
package com.cylania.trade.service;

import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.RequestState;

import java.util.Collection;
import java.util.Map;

/**
 * Interface to place, verify, edit, force, etc, orders. These methods may differ by brokerage, or be unimplemented.
 */
public interface OrderEntryService {

    OrderEntry place(Account account, OrderEntry preflightedOrderEntry);

    PreflightResult preflight(Account account, OrderEntry orderEntry, Map<Security, Quote> quotesBySecurity);

    OrderEntry force(Account account, OrderEntry orderEntry);

    /**
     * An overload of force that adds a closePosition flag. The two-argument form leaves that
     * choice to the implementation.
     */
    OrderEntry force(Account account, OrderEntry orderEntry, boolean closePosition);

    RequestState cancel(Account account, String orderId);

    RequestState cancelAll(Collection<Account> accounts);

    RequestState cancelAll(Collection<Account> accounts, Security security);

    RequestState edit(Account account, OrderStatus originalStatus, OrderEntry editedEntry);

    PreflightResult editOrderPreflight(Account account, OrderEntry editedOrderEntry, OrderStatus originalStatus);

    /**
     * Renders an order entry as text in the context of an account.
     */
    String toString(Account account, OrderEntry orderEntry);

}
