/*
 * Contract for turning order entries and broker statuses into JournalOrder records and refreshing
 * existing records from them.
 */
package com.cylania.journal;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;

public interface JournalOrderConverter {
    JournalOrder createForEditOrder(Account account, String origOrderId, OrderEntry orderEntry);
    JournalOrder createForNewOrder(Account account, OrderEntry orderEntry);
    JournalOrder createFromOrderStatus(OrderStatus orderStatus);
    /**
     * Called with the record and the entry once placement succeeds; what it updates is left to
     * implementers.
     */
    void orderPlacedSuccessfully(JournalOrder journalOrder, OrderEntry orderEntry);
    void update(JournalOrder journalOrder, OrderStatus orderStatus);
    void update(Account account, JournalOrder journalOrder, OrderEntry orderEntry);
}
