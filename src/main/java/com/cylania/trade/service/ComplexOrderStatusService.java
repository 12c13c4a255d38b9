/*
 * Fetches ComplexOrderStatus objects through a set of default overloads. They all narrow to the
 * one abstract fetch, which takes an account lookup, the complex order ids, and the order and
 * complex order maps to fill. The overloads differ in where the ids come from: a context's
 * session, one account's order statuses, a single id, or an explicit id collection. Empty input
 * finishes at once with a successful state, and no fetch is made.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderStatusContext;
import com.cylania.trade.model.ComplexOrderStatuses;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tasty.common.util.CollectionUtil;
import tasty.common.util.TextCase;

/**
 * Service to fetch {@link ComplexOrderStatus} objects.
 */
public interface ComplexOrderStatusService {

    /**
     * Fetch all complex orders associated with the given orders
     */
    default WrappedRequestState<Void> fetch(ComplexOrderStatusContext context) {
        // The lookup covers every account in the trade session, so an order status from any of
        // those accounts can be resolved to its Account.
        return fetch(context.getTradeSession().getAccounts().getLookupUnmodifiable(), context.getOrderStatuses(), context.getComplexOrderStatuses());
    }

    /**
     * Fetch only the complex order information.
     */
    ComplexOrderStatus fetchComplexOrderOnly(Account account, String complexOrderId);

    /**
     * Fetch only the complex order information.
     */
    default ComplexOrderStatus fetchComplexOrderOnly(OrderStatus orderStatus) {
        // Orders that are not part of a complex order have no id to look up, so this throws
        // instead of fetching.
        if (!orderStatus.isPartOfComplexOrder()) {
            throw new IllegalArgumentException("OrderStatus is not part of complex order");
        }
        return fetchComplexOrderOnly(orderStatus.getAccount(), orderStatus.getComplexOrderId());
    }

    default WrappedRequestState<Void> fetch(Account account) {
        return fetch(Collections.singletonMap(account.getAccountId(), account), account.getOrderStatuses(), account.getComplexOrderStatuses());
    }

    default WrappedRequestState<Void> fetch(Account account, String complexOrderId) {
        if (!TextCase.hasText(complexOrderId)) {
            // A null or blank id completes successfully at once, with nothing fetched.
            return WrappedRequestState.wrappedSuccess(null);
        }
        ComplexOrderStatuses complexOrders = account.getComplexOrderStatuses();
        // Unlike the map-based overload, this path does not create a placeholder
        // ComplexOrderStatus before fetching.
        return fetch(
                Collections.singletonMap(account.getAccountId(), account),
                Collections.singleton(complexOrderId),
                account.getOrderStatuses(),
                complexOrders);
    }

    /**
     * Fetch all complex orders associated with the given orders
     */
    default WrappedRequestState<Void> fetch(Map<String, Account> accountLookup, ArrayProxyMap<String, OrderStatus> orderStatuses, ArrayProxyMap<String, ComplexOrderStatus> complexOrderStatuses) {
        // idSet collects only ids that are missing from complexOrderStatuses, each id once. For
        // example, orders carrying ids A, A and B, with B already present, give {A}, so one
        // placeholder is created and one fetch is made.
        Set<String> idSet = new HashSet<>(orderStatuses.size());
        // First, fill in the ComplexOrder objects directly associated with OrderStatuses
        // Create the ComplexOrder here if it does not exist yet
        for (OrderStatus each : orderStatuses) {
            String complexOrderId = each.getComplexOrderId();
            if (TextCase.hasText(complexOrderId)) {
                if (!complexOrderStatuses.containsKey(complexOrderId) && idSet.add(complexOrderId)) {
                    // Complex order status not found, so create it before fetching
                    complexOrderStatuses.add(new ComplexOrderStatus(each.getAccount(), complexOrderId));
                }
            }
        }
        // If every complex order is already present, or no order belongs to one, no request is
        // made.
        if (idSet.isEmpty()) {
            return WrappedRequestState.wrappedSuccess(null);
        }
        return fetch(accountLookup, idSet, orderStatuses, complexOrderStatuses);
    }

    /**
     * Fetch all complex orders with the given ids
     */
    default ArrayProxyMap<String, ComplexOrderStatus> fetch(Map<String, Account> accountLookup, Collection<String> complexOrderIds) {
        // This builds a new result map sized to the id count, so existing maps are not touched.
        ArrayProxyMap<String, ComplexOrderStatus> complexOrderStatuses = new ArrayProxyMap<>(ComplexOrderStatus.class, complexOrderIds.size(), ComplexOrderStatus.KEY_ACCESSOR, ArrayProxyMap.noCreator());
        // An empty id collection returns a result that is already loaded, with no request made.
        if (!CollectionUtil.isNotEmpty(complexOrderIds)) {
            complexOrderStatuses.setLoaded();
            return complexOrderStatuses;
        }
        // The order-status map here is a scratch map for the abstract fetch. Only the complex
        // statuses are returned.
        ArrayProxyMap<String, OrderStatus> orderStatuses = new ArrayProxyMap<>(OrderStatus.class, OrderStatus.KEY_ACCESSOR, ArrayProxyMap.noCreator());
        WrappedRequestState req = fetch(accountLookup, complexOrderIds, orderStatuses, complexOrderStatuses);
        //noinspection unchecked
        req.addCompleteListener(complexOrderStatuses::syncWithAnotherRequest);
        return complexOrderStatuses;
    }

    /**
     * Fetch all complex orders with the given ids
     */
    WrappedRequestState<Void> fetch(Map<String, Account> accountLookup, Collection<String> complexOrderIds, ArrayProxyMap<String, OrderStatus> orderStatuses, ArrayProxyMap<String, ComplexOrderStatus> complexOrderStatuses);

}
