/*
 * Builds and refreshes JournalOrder records from two inputs: an order being entered (an OrderEntry
 * with its Account) or a broker-reported OrderStatus. Both paths call updateCommon for brokerage,
 * expiry, time in force, order type and price, then set their own account id, source label and
 * strategy. The create methods start from an empty JournalOrder, run the matching update and then
 * copy the legs. The class is abstract and leaves orderPlacedSuccessfully from the interface to
 * subclasses.
 */
package com.cylania.journal;

import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.QuotePriceFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseJournalOrderConverter implements JournalOrderConverter {

    protected final PlatformDetails platformDetails;
    protected final BrokerDetails brokerDetails;
    protected final OrderEntryService orderEntryService;

    public BaseJournalOrderConverter(PlatformDetails platformDetails, BrokerDetails brokerDetails, OrderEntryService orderEntryService) {
        this.platformDetails = platformDetails;
        this.brokerDetails = brokerDetails;
        this.orderEntryService = orderEntryService;
    }

    /**
     * The new leg's legPrice stays at its NaN default; nothing here sets it.
     */
    public static JournalOrderLeg convertLeg(ActionSecurityEntry leg) {
        JournalOrderLeg journalLeg = new JournalOrderLeg();
        journalLeg.setSecurity(leg.getSecurity());
        journalLeg.setQuantity(leg.getQuantity());
        journalLeg.setAction(leg.getAction());
        return journalLeg;
    }

    /**
     * Replaces any earlier legs with a new list holding one converted leg per source entry, in
     * source order; an empty source gives an empty list, and a null source throws at src.size().
     */
    public static void convertLegs(JournalOrder result, List<? extends ActionSecurityEntry> src) {
        List<JournalOrderLeg> legs = new ArrayList<>(src.size());
        for (ActionSecurityEntry leg : src) {
            legs.add(BaseJournalOrderConverter.convertLeg(leg));
        }
        result.setLegs(legs);
    }

    /**
     * The price is a parameter because the two paths take it from different places: the entry's
     * limit price or the status's average fill cost. The same value feeds both price and
     * priceString, so the two stay in step.
     */
    private void updateCommon(JournalOrder result, Order order, double orderPrice) {
        result.setBrokerage(brokerDetails.getName());
        result.setExpDate(order.getGoodTilCanceledAt());
        result.setExpiration(order.getTimeInForce());
        result.setOrderType(order.getOrderType());
        result.setPrice(orderPrice);
        result.setPriceString(QuotePriceFormatter.format(orderPrice, order));
    }

    @Override
    public void update(JournalOrder result, OrderStatus status){
        // When the status has no account, accountCdi keeps whatever it held before.
        if(status.getAccount() != null) {
            result.setAccountCdi(status.getAccount().getExternalId());
        }
        // The status is passed as the Order, and its average fill cost must be non-null or
        // getValue throws.
        updateCommon(result, status, status.getAverageFillCost().getValue());
        // With a platform name "desk", status-derived records get source "journal-desk", while
        // entry-derived ones get plain "desk".
        result.setSource("journal-" + platformDetails.getName());
        result.setTwOrderId(status.getOrderNumber());
        result.setStrategy(status.getStrategy());
        result.setPlacedAt(status.getReceivedAt());
    }

    @Override
    public void update(Account account, JournalOrder result, OrderEntry orderEntry) {
        updateCommon(result, orderEntry, orderEntry.getLimitPrice());
        result.setAccountCdi(account.getExternalId());
        result.setSource(platformDetails.getName());
        result.setBrokerErrorMessage(orderEntry.getErrorMessage());
        // A null strategy leaves any earlier strategy text in place instead of clearing it.
        if(orderEntry.getStrategy() != null) {
            result.setStrategy(orderEntry.getStrategy().getDescription());
        }
    }

    @Override
    public JournalOrder createForEditOrder(Account account, String orderId, OrderEntry orderEntry) {
        JournalOrder order = createForNewOrder(account, orderEntry);
        // Overwrites the plain platform name that createForNewOrder stored, so "desk" becomes
        // "desk-edit".
        order.setSource(platformDetails.getName() + "-edit");
        return order;
    }

    @Override
    public JournalOrder createForNewOrder(Account account, OrderEntry orderEntry) {
        JournalOrder result = new JournalOrder();
        update(account, result, orderEntry);
        convertLegs(result, orderEntry.getLegs());
        // Only the entry path stores the serialized order text; createFromOrderStatus leaves
        // orderXml null.
        result.setOrderXml(orderEntryService.toString(account, orderEntry));
        return result;
    }

    @Override
    public JournalOrder createFromOrderStatus(OrderStatus status) {
        JournalOrder result = new JournalOrder();
        update(result, status);
        convertLegs(result, status.getOrderStatusLegs());
        return result;
    }
}
