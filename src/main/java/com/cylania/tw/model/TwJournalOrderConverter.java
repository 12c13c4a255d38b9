/*
 * Journal order converter for this broker: it hands TwBrokerDetails to the base class, replaces
 * the order XML for edits with the order service's text, and records the placed order's id.
 */
package com.cylania.tw.model;

import com.cylania.journal.BaseJournalOrderConverter;
import com.cylania.journal.JournalOrder;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.tw.service.TwOrderEntryService;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class TwJournalOrderConverter extends BaseJournalOrderConverter {

    private final TwOrderEntryService orderEntryService;

    @Inject
    public TwJournalOrderConverter(PlatformDetails platformDetails, TwOrderEntryService orderEntryService) {
        super(platformDetails, TwBrokerDetails.INSTANCE, orderEntryService);
        this.orderEntryService = orderEntryService;
    }

    @Override
    public JournalOrder createForEditOrder(Account account, String orderId, OrderEntry orderEntry) {
        // The base class fills in its fields first; only the XML is replaced afterwards.
        JournalOrder order = super.createForEditOrder(account,orderId,orderEntry);

        String orderEntryXml = orderEntryService.toStringForEdit(account,orderId,orderEntry);
        order.setOrderXml(orderEntryXml);

        return order;
    }

    @Override
    public void orderPlacedSuccessfully(JournalOrder order, OrderEntry orderEntry) {

        // Only the order id is copied; the base version of this callback is not invoked.
        order.setTwOrderId(orderEntry.getOrderId());
    }
}
