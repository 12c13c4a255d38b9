/*
 * Manages the trading web-socket streamer's lifecycle on top of SocketBrokerageStreamerManager. On
 * connect it subscribes the session's accounts, then the user, public watchlist and quote alert
 * messages, and starts the ancillary streamer when its URL is valid. On the first connect it also
 * attaches an account observer and the injected event handlers. Accounts added later are
 * subscribed as they arrive, but only while the socket is open. Reconnect first validates the
 * current session and runs the base reconnect only when validation succeeds or fails with a
 * non-4xx status. After a reconnect succeeds, it asks the timestamp service which accounts need
 * refreshing and updates those together.
 */
package com.cylania.tw.ui.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Account;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.ui.manager.SocketBrokerageStreamerManager;
import com.cylania.util.AllRequestState;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;

@Reusable
public class TwStreamerManager extends SocketBrokerageStreamerManager {

    /**
     * Kept in a field so one observer instance exists for the manager's life;
     * accountsObserverAdded stops it being added again on each connect.
     */
    private final Observer<ArrayEvent<Account>> accountsObserver = arrayEvent -> handleAccountsChange(arrayEvent);
    /**
     * Set true on the first successful connect and never cleared here, so the observer and event
     * handlers are installed once per manager.
     */
    private boolean accountsObserverAdded = false;
    private final DoughLogger logger;
    private final TwWebSocketStreamer webSocketStreamer;
    private final AppTwSession appTwSession;
    private final AccountService accountService;
    private final TwLastStateTimestampService lastStateTimestampService;
    private final TwAncillaryStreamer ancillaryStreamer;
    private final TwSessionService twSessionService;
    private final Set<TwStreamerEventHandler> twStreamerEventHandlers;

    @Inject
    public TwStreamerManager(DoughLoggerFactory loggerFactory, TwWebSocketStreamer webSocketStreamer, AppTwSession appTwSession, AccountService accountService,
                             TwLastStateTimestampService lastStateTimestampService, Set<TwStreamerEventHandler> twStreamerEventHandlers,
                             RunLoop runLoop, TwAncillaryStreamer ancillaryStreamer, TwSessionService twSessionService) {
        super(webSocketStreamer, loggerFactory, runLoop);
        logger = loggerFactory.getLogger(getClass());
        this.webSocketStreamer = webSocketStreamer;
        this.appTwSession = appTwSession;
        this.accountService = accountService;
        this.lastStateTimestampService = lastStateTimestampService;
        this.ancillaryStreamer = ancillaryStreamer;
        this.twSessionService = twSessionService;
        this.twStreamerEventHandlers = twStreamerEventHandlers;
    }

    /**
     * Only accounts reported as added are subscribed. Nothing happens while the streamer is
     * closed, because handleConnectSuccess subscribes the full account list on the next connect.
     */
    private void handleAccountsChange(ArrayEvent<Account> event) {
        if (!webSocketStreamer.isClosed()) {
            List<Account> newAccounts = new ArrayList<>();
            for (Account account : event.toAddedIterable()) {
                newAccounts.add(account);
            }
            webSocketStreamer.subscribeToAccounts(newAccounts);
        }
    }

    /**
     * Treats any status from 400 through 499 as an invalid session. For example, 401 gives true,
     * while 500 or 0 gives false, and reconnect then treats that as a network failure.
     */
    public static boolean isSessionInvalid(RequestState state) {
        int statusCode = state.getStatusCode();
        return statusCode > 399 && statusCode < 500;
    }

    private void subscribeStreamerEventHandlers() {
        for (TwStreamerEventHandler handler : twStreamerEventHandlers) {
            handler.subscribe(webSocketStreamer);
        }
    }

    @Override
    public RequestState close() {
        // The ancillary streamer is closed first; the state of the base close is then returned
        // unchanged.
        ancillaryStreamer.close();
        return super.close();
    }

    /**
     * handleConnectSuccess both subscribes to this array and observes it for later additions, so
     * it must be the same live array each time.
     */
    protected BouleArray<Account> getIncludedAccounts() {
        return appTwSession.getAccounts();
    }

    @Override
    protected void handleConnectSuccess() {
        BouleArray<Account> accounts = getIncludedAccounts();
        // The three message subscriptions are issued only after the account subscription request
        // completes, not in parallel with it.
        webSocketStreamer.subscribeToAccounts(accounts)
            .addCompleteListener(state -> {
                webSocketStreamer.subscribeMessageToUser();
                webSocketStreamer.subscribeMessageToPublicWatchlists();
                webSocketStreamer.subscribeMessageToQuoteAlerts();
            });
        if (ancillaryStreamer.isValidUrl()) {
            ancillaryStreamer.connect();
        }
        // The guard keeps reconnects from adding a duplicate observer or subscribing the event
        // handlers a second time.
        if (!accountsObserverAdded) {
            accounts.addArrayObserver(accountsObserver);
            subscribeStreamerEventHandlers();
            accountsObserverAdded = true;
        }
    }

    @Override
    protected void handleReconnectSuccess() {
        // Returns early when the session has no accounts, so no checks and no update call are
        // made.
        List<Account> accounts = getIncludedAccounts();
        if (!CollectionUtil.isNotEmpty(accounts)) {
            return;
        }
        List<RequestState> requestStates = new ArrayList<>(accounts.size());
        List<Account> accountsNeedsRefresh = new ArrayList<>(accounts.size());
        for (Account account : accounts) {
            // Accounts whose last-state timestamp is zero are skipped and never considered for a
            // refresh.
            if (account.getLastStateTimestamp() == 0L) {
                continue;
            }
            // Each check adds its account only when the service answers true. On failure the error
            // is logged and the account is left out of the refresh.
            RequestState lastStateTimestampRequestState = lastStateTimestampService.determineRefresh(account)
                .thenAccept(needsRefresh -> {
                    if (!needsRefresh) return;
                    accountsNeedsRefresh.add(account);
                })
                .onError(state -> logger.warn("Failed to determine refresh {} {}", account.getAccountId(), state.getDetailedStatus()));
            requestStates.add(lastStateTimestampRequestState);
        }

        // once every check is done, refresh the accounts that need it
        new AllRequestState(requestStates)
            .addCompleteListener(state -> {
                // If every check answered false or failed, no update is made. Otherwise all
                // flagged accounts go to the service in a single updateAccounts call.
                if (accountsNeedsRefresh.isEmpty()) return;
                accountService.updateAccounts(accountsNeedsRefresh);
            });
    }

    @Override
    public RequestState reconnect() {
        // Returned at once and later synced with whichever state ends the chosen path, so the
        // caller sees the combined outcome of validation and reconnect.
        RequestState requestState = new RequestState();
        twSessionService.validateCurrentSession().addCompleteListener(pastSessionCheckState -> {
            // A loaded state means the session validated. The base reconnect runs, and its final
            // state is copied into requestState when it completes.
            if (pastSessionCheckState.isLoaded()) {
                logger.debug("Past session valid, init trade session");
                RequestState proceedState = super.reconnect();
                proceedState.addCompleteListener(requestState::syncWithAnotherRequest);
            } else if (isSessionInvalid(pastSessionCheckState)) {
                logger.warn("past session check failed {}", pastSessionCheckState.getDetailedStatus());
                // do not proceed, sync state
                requestState.syncWithAnotherRequest(pastSessionCheckState);
            } else {
                // Any other failure, such as a 500 or a status of 0, is treated as a network
                // problem, and the reconnect continues anyway.
                logger.warn("session check failed network {}, just proceed forward", pastSessionCheckState.getDetailedStatus());
                // network error, proceed
                RequestState proceedState = super.reconnect();
                proceedState.addCompleteListener(requestState::syncWithAnotherRequest);
            }
        });
        return requestState;
    }

}
