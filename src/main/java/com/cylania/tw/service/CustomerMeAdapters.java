/*
 * Id adapters that ignore their argument and each return the constant "me", so a DAO built with
 * one addresses the current customer rather than a specific record.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.dao.TwDaoAdapter;

import java.util.Map;

public final class CustomerMeAdapters {
    public static final String ME = "me";

    public static final TwDaoAdapter<TradeSession> TRADE_SESSION = new TwDaoAdapter<TradeSession>() {
        @Override
        public String extractId(TradeSession tradeSession) {
            return ME;
        }
    };

    /**
     * Paired with the customers path in TwAccountService for the year-gain summary DAO; the map's
     * contents never change the id.
     */
    public static final TwDaoAdapter<Map<String, Account>> ACCOUNT_MAP = new TwDaoAdapter<Map<String, Account>>() {
        @Override
        public String extractId(Map<String, Account> accountMap) {
            return ME;
        }
    };

    public static final TwDaoAdapter<Account> ACCOUNT = new TwDaoAdapter<Account>() {
        @Override
        public String extractId(Account account) {
            return ME;
        }
    };
}
