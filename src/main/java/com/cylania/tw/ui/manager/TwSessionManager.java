/*
 * Drives a brokerage trading session from its login token to a ready state and back out, sending
 * each stage to observers as a TwSessionEvent keyed by Property. initTradeSession fetches a quote
 * streamer token and instrument reference data. loadAccounts then stores the accounts and starts
 * keep-alive and the account streamer, and twStreamerCompleteListener finishes by setting session
 * flags and firing sessionInitialized. Failures go out as sessionInitializationError events that
 * carry an InitError and a message. The constructor also ties preference persistence to session
 * events, and it initializes platform configuration from the user's or the accounts' regulatory
 * domain whenever the session user changes.
 */
package com.cylania.tw.ui.manager;

import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.boule.TearDownable;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.pricing.PricingUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.CurrencyPairSecurity;
import com.cylania.trade.model.FractionalQuantityScaleHelper;
import com.cylania.trade.model.FutureOptionProduct;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.util.FuturesOptionUtil;
import com.cylania.tw.admin.AdminSession;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.TwCryptoDetails;
import com.cylania.tw.model.TwTwoFactorMethod;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.model.WrappedTwResponse;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.util.AllRequestState;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.FractionalQuantityUtil;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import tasty.common.util.StreamUtil;

public abstract class TwSessionManager implements BrokerageSessionManager {

    /**
     * Event keys passed to trigger, which observers subscribe to through addObserver. Within this
     * class, quoteStreamerStarting and quoteStreamerStarted are fired only through
     * triggerQuoteStreamerStarting and quoteStreamerCompleteListener, not by the init sequence
     * itself.
     */
    public enum Property implements Key {
        sessionLoading,
        accountsLoading,
        accountsLoaded,
        accountStreamerStarting,
        accountStreamerStarted,
        quoteStreamerStarting,
        quoteStreamerStarted,
        sessionInitializationError,
        sessionInitialized,
        sessionWillBeLoggedOut,
        sessionLoggedOut
    }

    /**
     * Reason attached to a sessionInitializationError event by triggerError; events sent through
     * plain trigger leave this slot null.
     */
    public enum InitError {
        MISSING_AUTH_TOKEN,
        INVALID_SESSION,
        NO_ACCOUNTS,
        FAILED_TO_LOAD_ACCOUNTS,
        STREAMER_TOKEN_FAILED
    }

    /**
     * Messages passed to observers and stored on failed request states. NO_ACCOUNTS_MESSAGE serves
     * both a 404 token response and an empty loaded account map.
     */
    private static final String FAILED_TO_LOAD_ACCOUNTS_MESSAGE = "Please check your connection and login again";
    private static final String MISSING_AUTH_TOKEN_MESSAGE = "Session token missing";
    private static final String NO_ACCOUNTS_MESSAGE = "Please make sure you have an account";

    /**
     * Single registry for all session events; every trigger, add and remove on this manager goes
     * through it.
     */
    private final ObserverRegistry<TwSessionEvent> observerRegistry = new ObserverRegistry<>(
            "TwSessionManager");
    protected final DoughLogger logger;
    protected final AppTwSession twSession;
    protected final TwAccountService accountService;
    protected final TwSessionService sessionService;
    protected final BrokerageStreamerManager twStreamerManager;
    protected final TwQuoteStreamerTokenService quoteStreamerTokenService;
    protected final TwSessionKeepAliveManager twSessionKeepAliveManager;
    private final TwInstrumentsService instrumentsService;
    protected final PreferenceManager preferenceManager;
    private final TwAmarginationService amarginationService;
    protected final PlatformConfigurationManager platformConfigurationManager;
    /**
     * Holds the init request that is in progress or last finished. initTradeSession returns it
     * unchanged while it is not completed, so repeated calls share one initialization.
     */
    private RequestState tradeInitRequestState;

    protected void trigger(Key property) {
        trigger(property, null);
    }

    /**
     * Events sent from here carry no InitError; error events go through triggerError instead.
     */
    protected void trigger(Key property, String message) {
        observerRegistry.trigger(new TwSessionEvent(this, property, message, null));
    }

    public TwSessionManager(DoughLoggerFactory loggerFactory, AppTwSession twSession,
                            TwAccountService accountService, TwSessionService sessionService,
                            BrokerageStreamerManager twStreamerManager,
                            TwQuoteStreamerTokenService quoteStreamerTokenService,
                            TwSessionKeepAliveManager twSessionKeepAliveManager,
                            TwInstrumentsService instrumentsService,
                            PreferenceManager preferenceManager,
                            TwAmarginationService amarginationService,
                            PlatformConfigurationManager platformConfigurationManager) {
        // The logger is named after the runtime subclass because getClass is used, not this
        // abstract class.
        this.logger = loggerFactory.getLogger(getClass());
        this.twSession = twSession;
        this.accountService = accountService;
        this.sessionService = sessionService;
        this.twStreamerManager = twStreamerManager;
        this.quoteStreamerTokenService = quoteStreamerTokenService;
        this.twSessionKeepAliveManager = twSessionKeepAliveManager;
        this.instrumentsService = instrumentsService;
        this.preferenceManager = preferenceManager;
        this.amarginationService = amarginationService;
        this.platformConfigurationManager = platformConfigurationManager;

        // Preferences are flushed and stopped before anything else is torn down, because logout
        // fires this event as its first step.
        addObserver(Property.sessionWillBeLoggedOut, event -> {
            preferenceManager.flush();
            preferenceManager.stop();
        });
        // Preferences start only once quote streaming has started, which is when a listener from
        // quoteStreamerCompleteListener runs.
        addObserver(Property.quoteStreamerStarted, event -> preferenceManager.start());

        // Runs during construction so a user already present is handled at once; later users
        // arrive through the twUser observer.
        fetchSessionUserAdditionalDetails(twSession, sessionService, platformConfigurationManager);
    }

    /**
     * Handles the current user now, and again on each change of the session's twUser property.
     */
    static void fetchSessionUserAdditionalDetails(AppTwSession twSession,
                                                  TwSessionService sessionService,
                                                  PlatformConfigurationManager platformConfigurationManager) {
        onSessionUser(twSession, sessionService, platformConfigurationManager);
        twSession.addObserver(AppTwSession.Property.twUser, event -> {
            onSessionUser(twSession, sessionService, platformConfigurationManager);
        });
    }

    /**
     * Admin sessions take the domain from the loaded accounts and follow changes to the account
     * map. Other sessions take it from the user and follow that user's regulatoryDomain property.
     * Each call adds one more observer.
     */
    static void fetchUserRegulatoryDomain(AppTwSession twSession, TwUser twUser, PlatformConfigurationManager platformConfigurationManager) {
        if (twSession instanceof AdminSession) {
            onAccountsRegulatoryDomain(twSession.getAccounts(), platformConfigurationManager);
            twSession.accountsProperty().addObserver(event -> {
                onAccountsRegulatoryDomain((ArrayProxyMap<String, Account>) event.getNewValue(), platformConfigurationManager);
            });
        } else {
            onUserRegulatoryDomain(twUser.getRegulatoryDomain(), platformConfigurationManager);
            twUser.regulatoryDomainProperty().addObserver(event -> {
                onUserRegulatoryDomain((String) event.getNewValue(), platformConfigurationManager);
            });
        }
    }

    /**
     * True when at least one account has futures enabled; an empty list gives false.
     */
    public static boolean hasFuturesAccount(List<? extends Account> accountList) {
        return accountList.stream()
                .anyMatch(Account::isFuturesEnabled);
    }

    /**
     * Uses the first non-null domain in the map's stream order. For example, accounts with domains
     * null, X and Y initialize with X. A null map, or one where every domain is null, leaves
     * configuration untouched.
     */
    static void onAccountsRegulatoryDomain(ArrayProxyMap<String, Account> accounts, PlatformConfigurationManager platformConfigurationManager) {
        if (accounts != null) {
            accounts.stream()
                    .map(Account::getRegulatoryDomain)
                    .filter(Objects::nonNull)
                    .findFirst()
                    .ifPresent(regulatoryDomain -> {
                        onUserRegulatoryDomain(regulatoryDomain, platformConfigurationManager);
                    });
        }
    }

    /**
     * Does nothing until a user exists. The two-factor method is fetched only for non-admin
     * sessions and is stored on the user when it arrives. Customer details and the regulatory
     * domain are requested for both kinds of session.
     */
    private static void onSessionUser(AppTwSession twSession, TwSessionService sessionService,
                                      PlatformConfigurationManager platformConfigurationManager) {
        TwUser twUser = twSession.getTwUser();
        if (twUser != null) {
            if (!(twSession instanceof AdminSession)) {
                sessionService.fetchTwoFactorMethod()
                        .thenAccept((Consumer<TwTwoFactorMethod>) twUser::setTwoFactorMethod);
            }
            sessionService.fetchCustomerDetails(twUser);
            fetchUserRegulatoryDomain(twSession, twUser, platformConfigurationManager);
        }
    }

    /**
     * Null domains are ignored, so configuration is initialized only once a domain is known.
     */
    protected static void onUserRegulatoryDomain(String regulatoryDomain, PlatformConfigurationManager platformConfigurationManager) {
        if (regulatoryDomain != null) {
            platformConfigurationManager.initialize(regulatoryDomain);
        }
    }

    /**
     * Publishes the crypto-enabled subset of the accounts. For example, account A (crypto) and
     * account B (not crypto) give [A] and cryptoEnabled true; no crypto accounts give an empty
     * list and false.
     */
    private void setupCrypto(List<? extends Account> accountList) {
        List<Account> cryptoAccounts = accountList.stream()
                .filter(Account::isCryptoEnabled)
                .collect(StreamUtil.toListSized(accountList));
        twSession.setCryptoEnabledAccounts(cryptoAccounts);
        twSession.setCryptoEnabled(!cryptoAccounts.isEmpty());
    }

    public Observer<TwSessionEvent> addObserver(Key key, Observer<TwSessionEvent> observer) {
        return observerRegistry.add(key, observer);
    }

    public Observer<TwSessionEvent> addObserverOnce(Key key, Observer<TwSessionEvent> observer) {
        return observerRegistry.addOnce(key, observer);
    }

    /**
     * Hook for subclasses; the base version loads whatever the session service returns as the
     * account map.
     */
    protected RequestState fetchAccount() {
        return loadAccounts((ArrayProxyMap) sessionService.fetchAccounts());
    }

    protected List<Account> getAccounts() {
        return twSession.getAccounts();
    }

    /**
     * Overridable reaction to a user with no accounts. It is called both for a 404 token response
     * and for an empty account map.
     */
    protected void handleNoAccounts() {
        triggerError(InitError.NO_ACCOUNTS, NO_ACCOUNTS_MESSAGE);
    }

    @Override
    public RequestState initTradeSession() {
        // Shares an in-flight initialization instead of starting a second one.
        if (tradeInitRequestState != null && !tradeInitRequestState.isCompleted()) {
            return tradeInitRequestState;
        }
        // Without a token nothing is fetched, and the returned error state is not stored in
        // tradeInitRequestState.
        if (twSession.getAuthToken() == null) {
            triggerError(InitError.MISSING_AUTH_TOKEN, MISSING_AUTH_TOKEN_MESSAGE);
            return RequestState.error(MISSING_AUTH_TOKEN_MESSAGE);
        }

        // Sets the global rate used by pricing when the configuration arrives. This fetch is not
        // part of the combined state below, so initialization does not wait for it.
        amarginationService.fetchMarginRequirementsPublicConfiguration().thenAccept(configuration ->
                PricingUtil.INTEREST_RATE_PERCENT = configuration.getRiskFreeRate());

        // Each instrument fetch registers its data globally on success. Only the fractional
        // quantity, crypto and currency pair fetches log their own failures.
        WrappedRequestState<Void> futuresContactsRequestState = instrumentsService.fetchFuturesContracts().thenAccept(FuturesContract::registerContracts);
        WrappedRequestState<Void> futuresOptionsRequestState = instrumentsService.fetchFuturesOptionProducts().thenAccept(products -> {
            FutureOptionProduct.register(products);
            FuturesOptionUtil.registerAmSettled(products);
        });
        WrappedRequestState fractionalQuantityRequestState = instrumentsService.fetchFractionalQuantityScales();
        fractionalQuantityRequestState.thenAccept((Consumer<FractionalQuantityScaleHelper>) FractionalQuantityUtil::register)
                .onError(requestState -> logger.warn("Failed to load fractional quantity details {}", fractionalQuantityRequestState.getDetailedStatus()));

        WrappedRequestState cryptoDetailsRequestState = instrumentsService.fetchCryptoDetails();
        cryptoDetailsRequestState.thenAccept((Consumer<List<TwCryptoDetails>>) TwCryptoDetails::registerPriceStepAndFormatter)
                .onError(requestState -> logger.warn("Failed to load cryptocurrency details {}", cryptoDetailsRequestState.getDetailedStatus()));
        WrappedRequestState currencyPairRequestState = instrumentsService.fetchCurrencyPairs();
        currencyPairRequestState.thenAccept((Consumer<List<CurrencyPairSecurity>>) CurrencyPairSecurity::register)
                .onError(requestState -> logger.warn("Failed to load currency paris {}", currencyPairRequestState.getDetailedStatus()));

        WrappedRequestState liquidityPoolSecuritiesRequestState = instrumentsService.fetchLiquidityPoolSecurities();
        liquidityPoolSecuritiesRequestState.thenAccept((Consumer<List<LiquidityPoolSecurity>>) LiquidityPoolSecurity::registerSecurities);

        // Combines the six instrument fetches so that accounts are loaded only after all of them
        // have completed.
        RequestState requestState = new AllRequestState(futuresContactsRequestState, futuresOptionsRequestState, fractionalQuantityRequestState,
                cryptoDetailsRequestState, currencyPairRequestState, liquidityPoolSecuritiesRequestState);
        WrappedTwResponse<QuoteStreamerTokenAuthResult> quoteStreamerTokenResponse = quoteStreamerTokenService.fetchToken();
        trigger(Property.sessionLoading);
        // Created after sessionLoading fires. The listeners below complete it by syncing with
        // either the account result or the token result.
        tradeInitRequestState = new RequestState();
        quoteStreamerTokenResponse.addCompleteListener(tokenState -> {
            // Accounts load only after a successful token fetch. An instrument error is logged but
            // does not stop initialization.
            if (quoteStreamerTokenResponse.isLoaded()) {
                twSession.setQuoteStreamerTokenAuth(quoteStreamerTokenResponse.getValue());
                requestState.addCompleteListener(instrumentsState -> {
                    if (instrumentsState.isError()) {
                        logger.warn("Failed to load futures contacts {}", instrumentsState.getDetailedStatus());
                    }
                    // The init state takes the outcome of the whole account and streamer chain.
                    fetchAccount().addCompleteListener(accountState ->
                                    tradeInitRequestState.syncWithAnotherRequest(accountState));
                });
            } else if (tokenState.getStatusCode() == 404) {
                handleNoAccounts();
                tradeInitRequestState.setErrorMessage(NO_ACCOUNTS_MESSAGE);
            } else {
                // Any other token failure ends initialization with the token request's status.
                triggerError(InitError.STREAMER_TOKEN_FAILED, tokenState.getDetailedStatus());
                tradeInitRequestState.syncWithAnotherRequest(tokenState);
            }
        });
        return tradeInitRequestState;
    }

    /**
     * Waits for the account map to finish loading. The returned state becomes loaded only after
     * the streamer connects and the account update completes; otherwise it fails with
     * FAILED_TO_LOAD_ACCOUNTS_MESSAGE.
     */
    protected RequestState loadAccounts(ArrayProxyMap<String, Account> accountsMap) {
        trigger(Property.accountsLoading);
        RequestState loadAccountsRequestState = new RequestState();
        accountsMap.addCompleteListener(requestState -> {
            if (requestState.isLoaded()) {
                if (accountsMap.isEmpty()) {
                    handleNoAccounts();
                    loadAccountsRequestState.setErrorMessage(NO_ACCOUNTS_MESSAGE);
                } else {
                    // Accounts are stored and announced before the update and streamer steps, so
                    // observers of accountsLoaded already find them in the session.
                    twSession.setAccounts(accountsMap);
                    trigger(Property.accountsLoaded);
                    // Started without waiting; twStreamerCompleteListener waits on it after the
                    // streamer connects.
                    RequestState updateAccountRequestState = accountService.updateAccounts(accountsMap.values());
                    twSessionKeepAliveManager.start();
                    trigger(Property.accountStreamerStarting);
                    // Chain: connect the streamer, then wait for the account update, then mark the
                    // load done. An error at either step fails the load with the generic message.
                    WrappedRequestState.wrappedLegacy(twStreamerManager.connect())
                            .thenComposeLegacy(ignored ->
                                    twStreamerCompleteListener(updateAccountRequestState, accountsMap))
                            .thenAccept(ignored -> loadAccountsRequestState.setLoaded())
                            .onError(errorState -> loadAccountsRequestState.setErrorMessage(FAILED_TO_LOAD_ACCOUNTS_MESSAGE));
                }
            } else {
                // Observers get the server's message, while the returned state carries the generic
                // one.
                triggerError(InitError.FAILED_TO_LOAD_ACCOUNTS, requestState.getErrorMessage());
                loadAccountsRequestState.setErrorMessage(FAILED_TO_LOAD_ACCOUNTS_MESSAGE);
            }
        });
        return loadAccountsRequestState;
    }

    /**
     * Fires sessionWillBeLoggedOut first so preferences are saved, then stops keep-alive and
     * closes the streamer before logging out on the server. The session is cleared and the
     * returned state synced once the server call completes, whether or not it succeeded.
     */
    @Override
    public RequestState logout() {
        trigger(Property.sessionWillBeLoggedOut);
        RequestState requestState = new RequestState();
        twSessionKeepAliveManager.stop();
        twStreamerManager.close().addCompleteListener(closeState ->
                sessionService.logout().addCompleteListener(logoutState -> {
                    twSession.clear();
                    requestState.syncWithAnotherRequest(logoutState);
                })
        );
        // Fires sessionLoggedOut on any completion of the logout state.
        requestState.addCompleteListener(completedState -> trigger(Property.sessionLoggedOut));
        return requestState;
    }

    /**
     * Calls the supplier on every sessionInitialized event and tears down what it returned at the
     * next sessionLoggedOut. The returned handle removes only the init observer; teardowns already
     * scheduled for logout still run.
     */
    public TearDownable onSessionInitialized(Supplier<TearDownable> observer) {
        final Observer<TwSessionEvent> innerObserver = addObserver(Property.sessionInitialized, event -> {
            TearDownable tearDownable = observer.get();
            addObserverOnce(Property.sessionLoggedOut, loggedOutEvent -> tearDownable.tearDown());
        });
        return () -> removeObserver(Property.sessionInitialized, innerObserver);
    }

    /**
     * Listener for a quote streamer connection. When that connection completes, with any outcome,
     * it fires quoteStreamerStarted, which also starts preferences.
     */
    public RequestState.CompleteListener quoteStreamerCompleteListener() {
        return requestState -> trigger(Property.quoteStreamerStarted);
    }

    /**
     * Updates accounts without firing any session events.
     */
    public RequestState reloadAccounts(Collection<Account> accounts) {
        return accountService.updateAccounts(accounts);
    }

    public void removeObserver(Key key, Observer<TwSessionEvent> observer) {
        observerRegistry.remove(key, observer);
    }

    /**
     * Observers read both the message and the InitError from the event this sends.
     */
    protected void triggerError(InitError initError, String message) {
        observerRegistry.trigger(new TwSessionEvent(this, Property.sessionInitializationError, message,
                initError));
    }

    public void triggerQuoteStreamerStarting() {
        trigger(Property.quoteStreamerStarting);
    }

    /**
     * Fires accountStreamerStarted at once. When the dependency completes, successfully or not, it
     * updates the session flags, marks the returned state loaded and fires sessionInitialized.
     */
    public RequestState twStreamerCompleteListener(RequestState dependencyRequestState,
                                                   ArrayProxyMap<String, ? extends Account> accountsMap) {
        RequestState twStreamerRequestState = new RequestState();
        trigger(Property.accountStreamerStarted);
        dependencyRequestState.addCompleteListener(dependencyState -> {
            // Flags are set before sessionInitialized so that observers of that event see the
            // final futures and crypto settings.
            updateSessionState(accountsMap);
            twStreamerRequestState.setLoaded();
            trigger(Property.sessionInitialized);
        });
        return twStreamerRequestState;
    }

    /**
     * Sets the futures and crypto flags from the accounts and marks the session loaded. For
     * example, one futures-enabled account among several makes futuresEnabled true.
     */
    protected void updateSessionState(List<? extends Account> accounts) {
        twSession.setFuturesEnabled(hasFuturesAccount(accounts));
        setupCrypto(accounts);
        twSession.setIsLoaded(true);
    }

    /**
     * Delegates to the session service without firing any events.
     */
    @Override
    public RequestState validateSession() {
        return sessionService.validateCurrentSession();
    }

}
