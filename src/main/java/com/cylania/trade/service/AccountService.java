package com.cylania.trade.service;

import com.cylania.trade.model.Account;
import com.cylania.util.RequestState;

import java.util.Collection;

/**
 * Interface for update commands to {@link Account}
 */
public interface AccountService {
    /**
     * Update the account
     */
    Account updateAccount(Account account);

    /**
     * Update all given accounts
     */
    RequestState updateAccounts(Collection<Account> accounts);

    /**
     * Update positions
     */
    Account updatePositions(Account account);
}
