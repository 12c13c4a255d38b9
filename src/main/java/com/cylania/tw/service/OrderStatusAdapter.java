/*
 * Helpers that turn a parsed order record into an OrderStatus. They read the record's
 * account-number field, resolve it against the known accounts, and pair the account with the
 * record's id field as the order number; extractId keys stored statuses by that order number.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.tw.dao.TwDaoAdapter;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.ArrayProxyMap;

import java.util.Map;

public class OrderStatusAdapter implements TwDaoAdapter<OrderStatus> {
    public static final OrderStatusAdapter INSTANCE = new OrderStatusAdapter();

    /**
     * Resolves the account named by the record's account-number field with a plain map lookup. An
     * unknown number throws IllegalStateException, and only the last 4 digits go into the message,
     * so the full number is not logged.
     */
    public static Account getAccount(Map<String, Account> accounts, SourceHelper helper) {
        String accountNumber = helper.get("account-number");
        Account account = accounts.get(accountNumber);
        if(account == null) {
            throw new IllegalStateException("Unknown account: " + AccountFormatUtil.getLastDigits(accountNumber, 4));
        }
        return account;
    }

    @Override
    public String extractId(OrderStatus orderStatus) {
        return orderStatus.getOrderNumber();
    }

    /**
     * Same lookup as the Map overload, but through ArrayProxyMap.findByKey, with the same
     * exception on a miss.
     */
    public static Account getAccount(ArrayProxyMap<String, Account> accounts, SourceHelper helper) {
        String accountNumber = helper.get("account-number");
        Account account = accounts.findByKey(accountNumber);
        if(account == null) {
            throw new IllegalStateException("Unknown account: " + AccountFormatUtil.getLastDigits(accountNumber, 4));
        }
        return account;
    }

    /**
     * Returns a new status for the account and order number read by the helper.
     * @param accounts the Map with accounts.
     * @param helper the mapper.
     * @return a new status for the looked-up account.
     */
    public static OrderStatus findByKeyElseCreate(Map<String, Account> accounts, SourceHelper helper) {
        // Resolving the account first means an unknown account number throws before any
        // OrderStatus is built.
        Account account = getAccount(accounts, helper);
        String id = getOrderNumber(helper);
        return new OrderStatus(account, id);
    }

    /**
     * The order number is the record's id field, the same value extractId later returns for the
     * status.
     */
    public static String getOrderNumber(SourceHelper helper) {
        return helper.get("id");
    }
}
