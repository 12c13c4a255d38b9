/*
 * Adapts the shared session manager to admin sessions. Accounts are built from the comma-separated
 * account numbers kept in AdminSession. Each number is fetched on its own through the session
 * service, the results are gathered in a keyed map, and that map is passed to the inherited
 * loadAccounts. The constructor also registers two observers: one connects the quote streamer when
 * the account streamer starts, and one logs and closes both streamers on an initialization error.
 */
package com.cylania.tw.admin;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.Account;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwSessionEvent;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.util.AllRequestState;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class AdminSessionManager extends TwSessionManager {

    private final AdminSession adminSession;

    @Override
    protected ArrayProxyMap<String, Account> getAccounts() {
        // the session holds the account numbers as a comma-separated list
        String[] accountNumbers = adminSession.getAccountNumber().split(",", -1);
        if (accountNumbers.length < 1)
            throw new IllegalArgumentException("No accounts present");
        // The split above uses limit -1, which keeps trailing empty fields: "A1,A2," yields three
        // entries, the last one empty, and the map is sized for all three. A null account number
        // in the session throws NullPointerException at that split.
        ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(
                Account.class, accountNumbers.length, Account.KEY_ACCESSOR, ArrayProxyMap.noCreator()
        );
        for (String accountNumber : accountNumbers) {
            // One fetch per entry, in list order; every entry is sent, including empty ones.
            accounts.add(sessionService.fetchAccount(accountNumber));
        }
        return accounts;
    }

    @Override
    protected RequestState fetchAccount() {
        ArrayProxyMap<String, Account> accounts = getAccounts();
        // A combined state over every fetched account calls syncWithAnotherRequest on the map once
        // all complete. loadAccounts is then called at once with the same map, without waiting.
        AllRequestState.from(accounts).addCompleteListener(accounts::syncWithAnotherRequest);
        return loadAccounts(accounts);
    }

    @Inject
    public AdminSessionManager(DoughLoggerFactory loggerFactory,
                               TwAccountService accountService,
                               TwSessionService sessionService,
                               TwStreamerManager streamerManager,
                               TwQuoteStreamerManager quoteStreamerManager,
                               TwQuoteStreamerTokenService quoteStreamerTokenService,
                               TwSessionKeepAliveManager sessionKeepAliveManager,
                               TwInstrumentsService instrumentsService,
                               AdminSession adminSession,
                               PreferenceManager preferences,
                               TwAmarginationService amarginationService,
                               PlatformConfigurationManager platformConfigurationManager) {
        super(
                loggerFactory,
                adminSession,
                accountService,
                sessionService,
                streamerManager,
                quoteStreamerTokenService,
                sessionKeepAliveManager,
                instrumentsService,
                preferences,
                amarginationService,
                platformConfigurationManager
        );
        // Kept for getAccounts; super must run first, and it receives the same session object.
        this.adminSession = adminSession;
        // quoteStreamerManager is not passed to the parent; these observers are its only users, so
        // it is connected and closed only in response to these session events.
        addObserver(
                TwSessionManager.Property.accountStreamerStarting,
                (TwSessionEvent event) -> quoteStreamerManager.connect()
        );
        addObserver(
                TwSessionManager.Property.sessionInitializationError,
                (TwSessionEvent event) -> {
                    logger.warn("Init error {}: {}", event.getInitError(), event.getMessage());
                    quoteStreamerManager.close();
                    streamerManager.close();
                }
        );
    }
}
