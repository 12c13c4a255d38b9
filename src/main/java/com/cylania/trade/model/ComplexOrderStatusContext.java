/*
 * Resolves order and complex-order statuses by account id and order id against a trade session,
 * falling back to context-local maps. Both lookups first require the account to exist in the
 * session, then prefer the status already held by that account. Only if the account has none do
 * they consult the context's own map, creating an entry there bound to the account.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;

public class ComplexOrderStatusContext {
    private final TradeSession tradeSession;
    private final ArrayProxyMap<String, OrderStatus> orderStatuses;
    private final ArrayProxyMap<String, ComplexOrderStatus> complexOrderStatuses;

    public ComplexOrderStatusContext(final TradeSession tradeSession) {
        // Starts with empty maps whose keys come from each status type's accessor.
        this(tradeSession, new ArrayProxyMap<>(OrderStatus.class, OrderStatus.KEY_ACCESSOR, ArrayProxyMap.noCreator()),
                new ArrayProxyMap<>(ComplexOrderStatus.class, ComplexOrderStatus.KEY_ACCESSOR, ArrayProxyMap.noCreator()));
    }

    public ComplexOrderStatusContext(final TradeSession tradeSession,
                                     final ArrayProxyMap<String, OrderStatus> orderStatuses,
                                     final ArrayProxyMap<String, ComplexOrderStatus> complexOrderStatuses) {
        this.tradeSession = tradeSession;
        this.orderStatuses = orderStatuses;
        this.complexOrderStatuses = complexOrderStatuses;
    }

    /**
     * Throws IllegalStateException when the session has no account with this id, so callers must
     * pass a known account.
     */
    public ComplexOrderStatus findElseCreateComplexOrderStatus(final String accountId, final String complexOrderId) {
        final Account account = tradeSession.getAccounts().findByKey(accountId);
        if (account == null) {
            throw new IllegalStateException();
        }
        final ComplexOrderStatus status = account.getComplexOrderStatuses().findByKey(complexOrderId);
        // If the account's own map misses, the context map supplies or builds the status, with the
        // new one capturing the found account and the requested id.
        return status != null ? status : complexOrderStatuses.findByKeyElseCreate(complexOrderId, k -> new ComplexOrderStatus(account, k));
    }

    public OrderStatus findElseCreateOrderStatus(final String accountId, final String orderId) {
        final Account account = tradeSession.getAccounts().findByKey(accountId);
        if (account == null) {
            throw new IllegalStateException();
        }
        final OrderStatus status = account.getOrderStatuses().findByKey(orderId);
        // Follows the same fallback as the complex-order lookup, applied to single order statuses.
        return status != null ? status : orderStatuses.findByKeyElseCreate(orderId, k -> new OrderStatus(account, k));
    }

    public ArrayProxyMap<String, ComplexOrderStatus> getComplexOrderStatuses() {
        return complexOrderStatuses;
    }

    public ArrayProxyMap<String, OrderStatus> getOrderStatuses() {
        return orderStatuses;
    }

    public TradeSession getTradeSession() {
        return tradeSession;
    }
}
