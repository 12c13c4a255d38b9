/*
 * Refreshes account data from the HTTP API into shared Account objects. Each single-account
 * refresh runs one chain in order: positions, trading status, balances, beginning-of-day value
 * from balance snapshots, capital requirements, then complex order statuses. When the chain
 * completes, the account is marked loaded, its statistics cache is invalidated and its
 * transactions are updated. Batch updates start one chain per account and wait for all of them.
 * They then load live order statuses and make one year-gain request covering every account number.
 */
package com.cylania.tw.service;

import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.amargination.CapitalRequirements;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.dao.TwReadOnlyDao;
import com.cylania.tw.model.BalanceSnapshot;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwAccountYearGainSummaryParser;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.tw.parser.TwPositionParser;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.tw.util.TwTransactionUtil;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.AllRequestState;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;

@Reusable
public class TwAccountService implements AccountService {
    /**
     * Path segments and parameter names shared by the requests below.
     */
    public static final String ACCOUNTS = "accounts";
    public static final String CUSTOMERS = "customers";
    public static final String ACCOUNT_YEAR_GAIN_ENTRIES = "account-year-gain-entries";
    /**
     * Repeated parameter key: one entry is added per account, so a batch sends every account
     * number in one year-gain request.
     */
    public static final String ACCOUNT_NUMBERS = "account-numbers[]";
    private final DoughLogger logger;

    private final RunLoop runLoop;
    private TwHttpClient httpClient;
    private final TwReadOnlyDao<Position> positionDao;
    private final TwReadOnlyDao<Account> balanceDao;
    private final TwReadOnlyDao<Account> tradingStatusDao;
    private final TwReadOnlyDao<Map<String, Account>> yearGainSummaryDao;
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final TwAmarginationService amarginationService;
    /**
     * Sent with every positions request through includeClosedPositionsParams; the injected
     * constructor sets it to true.
     */
    private final boolean includeClosedPositions;
    private final TwOrderStatusService orderStatusService;
    private final TwComplexOrderStatusService complexOrderStatusService;

    @Inject
    public TwAccountService(RunLoop runLoop, TwHttpClient httpClient, TwOrderStatusService orderStatusService,
                            AccountStatisticsUpdateManager accountStatisticsUpdateManager, TwAmarginationService amarginationService,
                            TwComplexOrderStatusService complexOrderStatusService, DoughLoggerFactory factory) {
        // Injection always goes through here, so closed positions are included unless the
        // eight-argument constructor is called directly.
        this(runLoop, httpClient, orderStatusService, accountStatisticsUpdateManager, amarginationService, complexOrderStatusService, factory, true);
    }

    public TwAccountService(RunLoop runLoop, TwHttpClient httpClient, TwOrderStatusService orderStatusService,
                            AccountStatisticsUpdateManager accountStatisticsUpdateManager, TwAmarginationService amarginationService,
                            TwComplexOrderStatusService complexOrderStatusService, DoughLoggerFactory factory, boolean includeClosedPositions) {
        logger = factory.getLogger(TwAccountService.class);
        this.runLoop = runLoop;
        this.httpClient = httpClient;
        // All four DAOs share the one HTTP client. Each is given a path root and the adapter that
        // extracts the id for the object refreshed: the account id for positions, balances and
        // trading status, and "me" for the customer-level year-gain map.
        positionDao = new TwReadOnlyDao<>(httpClient, ACCOUNTS, AccountAdapter.POSITION, TwPositionParser.INSTANCE);
        balanceDao = new TwReadOnlyDao<>(httpClient, ACCOUNTS, AccountAdapter.INSTANCE, new TwBalanceParser());
        tradingStatusDao = new TwReadOnlyDao<>(httpClient, ACCOUNTS, AccountAdapter.INSTANCE, new TwTradingStatusParser());
        yearGainSummaryDao = new TwReadOnlyDao<>(httpClient, CUSTOMERS, CustomerMeAdapters.ACCOUNT_MAP, TwAccountYearGainSummaryParser.INSTANCE);
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.amarginationService = amarginationService;
        this.includeClosedPositions = includeClosedPositions;
        this.orderStatusService = orderStatusService;
        this.complexOrderStatusService = complexOrderStatusService;
    }

    /**
     * A new parameter set per call, so concurrent refreshes never share one mutable instance.
     */
    private RequestParameters includeClosedPositionsParams() {
        RequestParameters params = new RequestParameters();
        params.add("include-closed-positions", includeClosedPositions);
        return params;
    }

    private WrappedRequestState<?> refreshSingleAccount(TwAccount account) {
        // Both request states are cleared before the chain starts, so they reflect this refresh
        // rather than an earlier result.
        account.getPosition().resetRequestState();
        account.resetRequestState();

        // Each thenCompose step starts only after the previous one completes, so steps that read
        // the account, such as capital requirements, run after positions, trading status and
        // balances have been requested in turn.
        WrappedRequestState<Void> voidWrappedRequestState = positionDao
            .manualRefreshAsync(includeClosedPositionsParams(), account.getPosition(), "positions")
            .thenCompose(position -> tradingStatusDao.manualRefreshAsync(account, "trading-status"))
            .thenCompose(balance -> balanceDao.manualRefreshAsync(account, "balances"))
            .thenCompose(fetched -> updateBeginningOfDayValue(account))
            .thenCompose(fetched -> amarginationService.updateCapitalRequirements(account))
            .thenCompose(fetched -> complexOrderStatusService.fetch(account));

        // The completion side effects hang off the chain, but the chain itself is returned.
        // Callers composing on the result are therefore not ordered after setLoaded and the cache
        // invalidation.
        voidWrappedRequestState
            .thenAccept(fetched -> {
                account.setLoaded();
                accountStatisticsUpdateManager.invalidateCalcCacheForAccount(account);
                TwTransactionUtil.update(account);
            });
        return voidWrappedRequestState;
    }

    /**
     * Asks for beginning-of-day snapshots starting at the run loop's current date in ISO form,
     * under accounts, the account id and balance-snapshots. Each entry is parsed by
     * TwBalanceSnapshotParser.
     */
    WrappedRequestState<List<BalanceSnapshot>> fetchBalanceSnapshots(Account account) {
        RequestParameters params = new RequestParameters();
        params.add("time-of-day", BalanceSnapshot.TimeOfDay.BOD.name())
            .add("start-date", DateTimeUtil.formatIsoDate(new Date(runLoop.getCurrentTimeMillis())));
        return httpClient.indexAsync2Parse(TwBalanceSnapshotParser::parse, params, "accounts", account.getAccountId(), "balance-snapshots");
    }

    @Override
    public Account updateAccount(Account account) {
        refreshSingleAccount(((TwAccount)account))
            .thenComposeLegacy(accountFetched -> orderStatusService.getLiveOrderStatuses(account))
            .thenAccept(state -> updateYearToDate(account))
            .onError(state -> logger.warn("Failed to updateAccount {}", state.getDetailedStatus()));
        return account;
    }

    @Override
    public RequestState updateAccounts(Collection<Account> accounts) {
        // A null or empty collection succeeds at once, without any request.
        if(CollectionUtil.isEmpty(accounts)) {
            return RequestState.success();
        }
        RequestParameters refreshParams = new RequestParameters();
        int count = accounts.size();
        Map<String, Account> accountsById = new HashMap<>(count);
        // Two states per account, its refresh chain and its position, hence the doubled capacity.
        // With accounts A and B the list is chain A, position A, chain B, position B, and the
        // parameters carry two account-numbers[] entries.
        List<RequestState> positionsFetch = new ArrayList<>(count * 2);
        for(Account account : accounts) {
            positionsFetch.add(refreshSingleAccount(((TwAccount)account)));
            positionsFetch.add(account.getPosition());
            refreshParams.add(ACCOUNT_NUMBERS, account.getAccountId());
            // A duplicate id is refreshed twice and listed twice in the parameters, but the map
            // keeps only the last account for it.
            accountsById.put(account.getAccountId(), account);
        }
        // The year-gain request runs only after every refresh and position state completes and
        // live order statuses are fetched; it fills the accounts by id from the map.
        return WrappedRequestState.wrappedLegacy(new AllRequestState(positionsFetch))
            .thenComposeLegacy(ignored -> orderStatusService.getLiveOrderStatuses(accounts))
            .thenAccept(r -> yearGainSummaryDao.manualRefresh(refreshParams, accountsById, ACCOUNT_YEAR_GAIN_ENTRIES))
            .onError(state -> logger.warn("Failed to updated accounts {}", state.getDetailedStatus()));
    }

    WrappedRequestState<Void> updateBeginningOfDayValue(Account account) {
        // Only the first BOD snapshot counts, and its net liquidating value becomes the
        // beginning-of-day value. With no BOD entry, the previous value is left as it was.
        return fetchBalanceSnapshots(account)
            .thenAccept(balanceSnapshots -> balanceSnapshots.stream()
                .filter(s -> s.getTimeOfDay() == BalanceSnapshot.TimeOfDay.BOD)
                .findFirst()
                .ifPresent(s -> account.setBeginningOfDayValue(s.getNetLiquidatingValue())));
    }

    @Override
    public Account updatePositions(Account account) {
        account.getPosition().resetRequestState();
        positionDao.manualRefresh(includeClosedPositionsParams(), account.getPosition(), "positions");
        balanceDao.manualRefresh(account, "balances");
        updateBeginningOfDayValue(account);
        return account;
    }

    public void updateYearToDate(Account account) {
        // The year-gain request is deferred until the position request completes, and it is sent
        // only if positions loaded, for this single account.
        account.getPosition().addCompleteListener(state -> {
            if(state.isLoaded()) {
                Map<String, Account> accounts = Collections.singletonMap(account.getAccountId(), account);
                RequestParameters params = new RequestParameters().add(ACCOUNT_NUMBERS, account.getAccountId());
                yearGainSummaryDao.manualRefresh(params, accounts, ACCOUNT_YEAR_GAIN_ENTRIES);
            }
        });
    }
}
