/*
 * Id extractors for account-scoped DAOs. Accounts yield their own account id, and POSITION takes
 * the id from the position's owning account, so a position is addressed by that account.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.tw.dao.TwDaoAdapter;

public class AccountAdapter implements TwDaoAdapter<Account> {
    public static final AccountAdapter INSTANCE = new AccountAdapter();
    public static final TwDaoAdapter<Position> POSITION = new TwDaoAdapter<Position>() {
        @Override
        public String extractId(Position object) {
            return object.getAccount().getAccountId();
        }
    };

    @Override
    public String extractId(Account object) {
        return object.getAccountId();
    }
}
