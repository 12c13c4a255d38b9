/*
 * Declares the lifecycle operations for a ComplexOrderEntry, each scoped to an Account: preflight,
 * place, force, cancel by id, and an edit path that has its own preflight. Editing takes the
 * original ComplexOrderStatus together with the new entry.
 */
package com.cylania.trade.service;

import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.util.RequestState;

/**
 * Interface to place, verify, edit, force, etc, orders. These methods may differ by brokerage, or be unimplemented.
 */
public interface ComplexOrderEntryService {

    ComplexOrderEntry place(Account account, ComplexOrderEntry preflightedOrderEntry);

    PreflightResult preflight(Account account, ComplexOrderEntry orderEntry);

    ComplexOrderEntry force(Account account, ComplexOrderEntry orderEntry);

    RequestState cancel(Account account, String complexOrderId);

    RequestState edit(Account account, ComplexOrderStatus originalStatus, ComplexOrderEntry editedEntry);

    PreflightResult editOrderPreflight(Account account, ComplexOrderEntry editedOrderEntry, ComplexOrderStatus originalStatus);

}
