/*
 * Decides whether an account's data needs refreshing by comparing the server's last-state
 * timestamp with the one stored on the Account. get() requests
 * margin/accounts/<number>/last-state-timestamp, reads data.timestamp into a LastStateTimestamp
 * and passes the request through AsyncTaskService.wrap. determineRefresh builds on get() and
 * updates the account as a side effect.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Account;
import com.cylania.tw.model.LastStateTimestamp;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class TwLastStateTimestampService {

    private final TwHttpClient httpClient;
    private final AsyncTaskService asyncTaskService;
    
    @Inject
    public TwLastStateTimestampService(TwHttpClient httpClient, AsyncTaskService asyncTaskService) {
        this.httpClient = httpClient;
    	this.asyncTaskService = asyncTaskService;
    }

    public WrappedRequestState<Boolean> determineRefresh(Account account) {
        return get(account.getAccountId())
        .thenApply(stateTimestamp -> {
            long previous = account.getLastStateTimestamp();
            account.setLastStateTimestamp(stateTimestamp.getTimestamp());
            // A stored 0 means there is no earlier timestamp, so the first check answers false but
            // still records the new value; e.g. previous 0 and server 5 gives false, then server 7
            // against stored 5 gives true.
            if (0L == previous) {
                return Boolean.FALSE;
            }
            return stateTimestamp.getTimestamp() != previous;
        });
    }
    
    public WrappedRequestState<LastStateTimestamp> get(String tradeAccountNumber) {
        WrappedRequestState<LastStateTimestamp> wrappedRequestState = this.httpClient
            .showAsync("margin", "accounts", tradeAccountNumber, "last-state-timestamp")
            .thenApply(helper -> new LastStateTimestamp(tradeAccountNumber,
                helper.getChild("data").getLong("timestamp")));
        return asyncTaskService.wrap(wrappedRequestState);
    }
    
}
