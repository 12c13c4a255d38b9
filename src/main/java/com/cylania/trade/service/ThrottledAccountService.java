/*
 * Wraps an AccountService and delays update calls through RunLoop throttles. Single-account
 * updates get one throttle per account and per kind of update, created lazily and reused. Bulk
 * updates gather the accounts into a shared set, which one throttle flushes to the delegate in a
 * single call. Callers of the bulk update get a RequestState that stands for the next flush.
 * tearDown releases the per-account throttles.
 */
package com.cylania.trade.service;

import com.cylania.boule.TearDownable;
import com.cylania.trade.model.Account;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;
import tasty.runloop.RunLoopTask;

/**
 * Account service that throttles update requests before passing them to the delegate.
 */
public class ThrottledAccountService implements AccountService, TearDownable {

    /**
     * Keyed by Account, so the Account's equals and hashCode decide which calls share a throttle.
     */
    private final Map<Account, Throttle> updateAccountThrottles = new HashMap<>();
    private final Map<Account, Throttle> updatePositionsThrottles = new HashMap<>();

    /**
     * Accounts waiting for the next bulk flush; as a set, an account requested twice is sent once.
     */
    private final Set<Account> updateAccountsAcc = new HashSet<>();
    private final Throttle updateAccountsThrottle;
    /**
     * Handed to every updateAccounts caller until the next flush, then replaced.
     */
    private RequestState updateAccountsRs = new RequestState();

    private final RunLoop runLoop;
    private final AccountService delegate;
    private final long delay;

    public ThrottledAccountService(RunLoop runLoop, AccountService delegate, long delay) {
        this.runLoop = runLoop;
        this.delegate = delegate;
        this.delay = delay;
        this.updateAccountsThrottle = new Throttle(runLoop, delay, () -> {
            // Copies and clears the pending set before calling the delegate, so accounts added
            // afterwards go into the next batch.
            List<Account> accounts = new ArrayList<>(updateAccountsAcc);
            updateAccountsAcc.clear();

            // Completes the state given to earlier callers when the delegate's request completes;
            // it is captured here before the field is reassigned on the next line.
            delegate.updateAccounts(accounts).addCompleteListener(updateAccountsRs::syncWithAnotherRequest);

            updateAccountsRs = new RequestState();
        });
    }

    @Override
    public void tearDown() {
        updateAccountThrottles.values().forEach(RunLoopTask::tearDown);
        updateAccountThrottles.clear();

        updatePositionsThrottles.values().forEach(RunLoopTask::tearDown);
        updatePositionsThrottles.clear();
    }

    @Override
    public Account updateAccount(Account account) {
        Throttle throttle = updateAccountThrottles.computeIfAbsent(account, (a) -> {
            return new Throttle(runLoop, delay, () -> {
                // Passes the Account instance from the call that created this throttle, not the
                // instance from later calls.
                delegate.updateAccount(account);;
            });
        });

        throttle.schedule();

        // Returns at once with the input account; the delegate call happens later, when the
        // throttle fires.
        return account;
    }

    @Override
    public RequestState updateAccounts(Collection<Account> accounts) {
        updateAccountsAcc.addAll(accounts);

        updateAccountsThrottle.schedule();

        return updateAccountsRs;
    }

    @Override
    public Account updatePositions(final Account account) {
        Throttle throttle = updatePositionsThrottles.computeIfAbsent(account, (a) -> {
            return new Throttle(runLoop, delay, () -> {
                delegate.updatePositions(account);;
            });
        });

        throttle.schedule();

        return account;
    }
}
