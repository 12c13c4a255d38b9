/*
 * Loads order statuses from the server for one account or several, either as live orders merged
 * into each account's cached list or as date-bounded history returned whole or page by page.
 * Per-account calls go through orderStatusDao and cross-account calls go through multiAccountDao.
 * Both turn each parsed record into an OrderStatus through a creator function supplied per call.
 * Live loads reuse existing OrderStatus objects by order number and, after a successful load, drop
 * cached orders the response no longer contains. Paged calls store their creator as the response
 * context so getOrderStatusesNextPage can parse later pages the same way.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.tw.dao.TwReadOnlyDao;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.parser.Util;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.util.TwRequestParameterUtil;
import com.cylania.util.AllRequestState;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.ImmutableList;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;

@Reusable
public class TwOrderStatusService implements OrderStatusService
{

    private static final String LIVE = "live";
    private static final String ORDERS = "orders";
    /**
     * Page size for the unpaged history calls, and the fallback when a caller passes a per-page of
     * zero or less.
     */
    private static final int PER_PAGE = 200;

    /**
     * Built in the constructor on the "accounts" base; each call adds the account id and "orders",
     * plus "live" for live orders.
     */
    private final TwReadOnlyDao<OrderStatus> orderStatusDao;
    // all accounts endpoint

    private final TwReadOnlyDao<OrderStatus> multiAccountDao;

    @Override
    public OrderStatuses getLiveOrderStatuses(Account account)
    {
        // The account's own cached list is both the lookup source for reuse and the collection the
        // DAO fills, so live results update it in place.
        OrderStatuses orderStatuses = account.getOrderStatuses();

        // Starts as every cached order number; the creator strikes out each one the response
        // returns, leaving only the orders to drop.
        Set<String> removalSet = new HashSet<>(orderStatuses.size());
        for (OrderStatus order : orderStatuses)
        {
            removalSet.add(order.getOrderNumber());
        }

        // Example: with cached {A, B} and a response of B and C, the creator reuses B, creates C
        // and leaves {A} in removalSet.
        Function<SourceHelper, OrderStatus> creator = helper -> {
            String orderNumber = OrderStatusAdapter.getOrderNumber(helper);
            OrderStatus orderStatus = orderStatuses.findByKey(orderNumber);
            if (orderStatus == null)
            {
                orderStatus = new OrderStatus(account, orderNumber);
            }
            else
            {
                removalSet.remove(orderNumber);
            }
            return orderStatus;
        };

        OrderStatuses orderStatusList = orderStatusDao.index(creator, orderStatuses, account.getAccountId(), "orders", "live");
        // Removal waits for a successful load; if the request fails, the cached list keeps its old
        // entries.
        orderStatusList.addCompleteListener(state -> {
            if (state.isLoaded())
            {
                orderStatusList.removeByKeys(removalSet);
            }
        });
        return orderStatusList;
    }

    @Override
    public OrderStatuses getOrderStatuses(Account account, Date startAt, Date endAt)
    {
        return getOrderStatuses(account, startAt, endAt, null);
    }

    @Override
    public PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int perPage, Account account, Date startAt, Date endAt)
    {
        return getOrderStatusesFirstPage(perPage, account, startAt, endAt, null);
    }

    /**
     * Overload without a status filter; null statuses add no status[] parameter.
     */
    private static RequestParameters getRequestParameters(int perPage, Date startAt, Date endAt, Security symbol)
    {
        return getRequestParameters(perPage, startAt, endAt, symbol, null);
    }

    private static RequestParameters getRequestParameters(int perPage, Date startAt, Date endAt, Security symbol, Collection<OrderStatusState> statuses)
    {
        // Example: perPage 0 with both dates null sends only per-page=200, because null dates are
        // left out rather than sent empty.
        RequestParameters params = new RequestParameters()
                .addUnlessNull("start-at", stringForDate(startAt))
                .addUnlessNull("end-at", stringForDate(endAt))
                .add("per-page", perPage > 0 ? perPage : PER_PAGE);

        TwRequestParameterUtil.addSymbol(symbol, params);

        // Each server status becomes its own repeated status[] value, so {WORKING, CANCELED} sends
        // status[]=Live and status[]=Cancelled.
        for (String status : translateOrderStatusStates(statuses))
        {
            params.add("status[]", status);
        }

        return params;
    }

    @Override
    public OrderStatuses getOrderStatuses(Account account, Date startAt, Date endAt, Security symbol)
    {
        // A fresh list, not account.getOrderStatuses(), so a history query never alters the
        // account's cached live orders.
        OrderStatuses statuses = new OrderStatuses(account);
        RequestParameters params = getRequestParameters(PER_PAGE, startAt, endAt, symbol);
        // This creator never reuses existing objects; every record becomes a new OrderStatus.
        Function<SourceHelper, OrderStatus> creator = orderStatusCreator(account);
        return orderStatusDao.index(params, creator, statuses, account.getAccountId(), ORDERS);
    }

    @Override
    public PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int perPage, Account account, Date startAt, Date endAt,
                                                                    Security symbol)
    {
        OrderStatuses statuses = new OrderStatuses(account);
        RequestParameters params = getRequestParameters(perPage, startAt, endAt, symbol);
        Function<SourceHelper, OrderStatus> creator = orderStatusCreator(account);
        PaginatedResponse<OrderStatus> response = orderStatusDao.pagination(params, creator, statuses, account.getAccountId(), ORDERS);
        // Stored so getOrderStatusesNextPage parses later pages with the same creator.
        response.setContext(creator);
        return response;
    }


    @Override
    public WrappedRequestState<Map<Account, OrderStatuses>> getOrderStatuses(Collection<Account> accounts,
                                                                             Date startAt, Date endAt)
    {
        return getOrderStatuses(accounts, startAt, endAt, null);
    }

    @Override
    public WrappedRequestState<Map<Account, OrderStatuses>> getOrderStatuses(Collection<Account> accounts,
                                                                             Date startAt, Date endAt,
                                                                             Security symbol)
    {

        // Keyed by the account each list was built for, which is the account passed in.
        Map<Account, OrderStatuses> statuses = new HashMap<>(accounts.size());
        for (Account account : accounts)
        {
            // Starts one independent request per account; they are awaited together below.
            OrderStatuses osList = getOrderStatuses(account, startAt, endAt, symbol);
            statuses.put(osList.getAccount(), osList);
        }

        // Treats all per-account lists as one request that completes after every one of them has
        // completed.
        AllRequestState all = new AllRequestState(statuses.values());
        WrappedRequestState<Map<Account, OrderStatuses>> state = new WrappedRequestState<>();
        // The map is exposed at once and its lists fill in as their requests load; the returned
        // state completes only when the aggregate does, copying its outcome.
        state.setValue(statuses);
        all.addCompleteListener(value -> state.syncWithAnotherRequest(all));
        return state;
    }

    @Override
    public RequestState getLiveOrderStatuses(Collection<Account> accounts)
    {
        // A single account goes to the per-account live call, which handles stale removal itself.
        if (accounts.size() == 1) //optimized
        {
            Account account = CollectionUtil.first(accounts);
            return getLiveOrderStatuses(account);
        }

        // One request covers all accounts, and each account number is sent as a repeated
        // account-numbers[] value.
        RequestParameters params = new RequestParameters();
        // Holds every cached status of every account; the DAO fills it from the response, and it
        // also serves as the returned request state.
        ArrayProxyMap<String, OrderStatus> removalSet =
                new ArrayProxyMap<>(OrderStatus.class, OrderStatus.KEY_ACCESSOR, ArrayProxyMap.noCreator());
        Map<String, Account> accountMap = new HashMap<>();
        // Orders not cached yet; they are attached to their accounts only when the request
        // completes.
        Collection<OrderStatus> newStatuses = new ArrayList<>();
        // Cached order numbers of all accounts; any number the response does not strike out is
        // removed below.
        Set<String> keySet = new HashSet<>();

        for (Account account : accounts)
        {
            params.add("account-numbers[]", account.getAccountId());
            removalSet.addAll(account.getOrderStatuses());
            account.getOrderStatuses().stream()
                    .map(OrderStatus::getOrderNumber)
                    .forEach(keySet::add);
            accountMap.put(account.getAccountId(), account);
        }

        Function<SourceHelper, OrderStatus> creator = helper -> {
            String orderNumber = OrderStatusAdapter.getOrderNumber(helper);
            // The response names each order's account; an account that was not part of this
            // request throws IllegalStateException.
            Account account = accountMap.get(Util.getAccountNumber(helper));
            if (account == null)
            {
                throw new IllegalStateException();
            }
            OrderStatus orderStatus = account.getOrderStatuses().findByKey(orderNumber);
            if (orderStatus == null)
            {
                orderStatus = new OrderStatus(account, orderNumber);
                newStatuses.add(orderStatus);
            }
            else
            {
                keySet.remove(orderNumber);
            }
            return orderStatus;
        };

        // No account id segment here; the multi-account DAO's path is followed by "live".
        multiAccountDao.index(params, creator, removalSet, LIVE);

        // Stale removal runs only after a successful load and is applied to each account's list;
        // new statuses are appended to their own account's list on every completion.
        removalSet.addCompleteListener(state -> {
            if (state.isLoaded())
            {
                for (Account account : accounts)
                {
                    account.getOrderStatuses().removeByKeys(keySet);
                }
            }

            for (OrderStatus orderStatus : newStatuses)
            {
                orderStatus.getAccount().getOrderStatuses().add(orderStatus);
            }
        });

        return removalSet;
    }


    @Override
    public PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int perPage, Collection<Account> accounts,
                                                                    Date startAt, Date endAt)
    {
        return getOrderStatusesFirstPage(perPage, accounts, startAt, endAt, (Security) null);
    }

    @Override
    public PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int perPage, Collection<Account> accounts,
                                                                    Date startAt, Date endAt, Security security)
    {
        return getOrderStatusesFirstPage(perPage, accounts, startAt, endAt, security, null);
    }

    @Override
    public PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int perPage, Collection<Account> accounts, Date startAt,
                                                                    Date endAt, Security security,
                                                                    Collection<OrderStatusState> statuses)
    {
        // Keyed by account id so the creator can find each record's account; duplicate ids
        // collapse to one entry and one request parameter.
        Map<String, Account> accountMap = new HashMap<>(accounts.size());
        for (Account account : accounts)
        {
            accountMap.put(account.getAccountId(), account);
        }
        // Every distinct account id goes in as a repeated account-numbers[] value.
        RequestParameters params = getRequestParameters(perPage, startAt, endAt, security, statuses).addAll("account-numbers[]", accountMap.keySet());
        Function<SourceHelper, OrderStatus> creator = (helper) -> {
            return OrderStatusAdapter.findByKeyElseCreate(accountMap, helper);
        };

        // No item collection is passed, unlike per-account paging; getOrderStatusesNextPage
        // chooses the DAO by whether a page's items are an OrderStatuses.
        PaginatedResponse<OrderStatus> response = multiAccountDao.pagination(params, creator, null);
        // Stored so getOrderStatusesNextPage parses later pages with the same creator.
        response.setContext(creator); //next page needs the same creator for findByKeyElseCreate
        return response;
    }

    @Inject
    public TwOrderStatusService(TwHttpClient httpClient, TwOrderStatusParser parser)
    {
        // The per-account DAO takes "accounts" as its base and callers pass the account id and
        // "orders"; the multi-account DAO is fixed to customers/me/orders.
        this.orderStatusDao = new TwReadOnlyDao<>(httpClient, "accounts", OrderStatusAdapter.INSTANCE, parser);
        this.multiAccountDao = new TwReadOnlyDao<>(httpClient, OrderStatusAdapter.INSTANCE, parser, "customers", "me", "orders");

    }

    private static Function<SourceHelper, OrderStatus> orderStatusCreator(Account account)
    {
        // Always makes a new OrderStatus for the record's order number, bound to the given
        // account.
        return helper -> new OrderStatus(account, OrderStatusAdapter.getOrderNumber(helper));
    }

    private static String stringForDate(Date date)
    {
        // A null date stays null so addUnlessNull leaves out start-at or end-at; other dates are
        // formatted as ISO date-time text.
        if (date == null)
        {
            return null;
        }
        return DateTimeUtil.formatIsoDateTime(date);
    }

    private static Collection<String> translateOrderStatusState(OrderStatusState status)
    {
        // SUBMITTED and PENDING share the same eight server statuses, and OTHER maps to "Term".
        switch (status)
        {
            case SUBMITTED:
            case PENDING:
                return ImmutableList.of("Contingent", "Waiting", "Received", "Routed", "Placed", "In Flight",
                        "Replace Requested", "Cancel Requested");
            case WORKING:
                return ImmutableList.of("Live");

            case CANCELED:
                return ImmutableList.of("Cancelled");
            case REJECTED:
                return ImmutableList.of("Rejected");
            case EXPIRED:
                return ImmutableList.of("Expired");
            case FILLED:
                return ImmutableList.of("Filled");
            case REMOVED:
                return ImmutableList.of("Removed");
            case PARTIALLY_REMOVED:
                return ImmutableList.of("Partially Removed");
            case OTHER:
                return ImmutableList.of("Term");
        }

        // Reached only by an enum constant that has no case above.
        throw new IllegalStateException("Unknown order-status-state: " + status.name());
    }

    /**
     * Null means no filter and yields nothing. An empty collection yields one empty string, so a
     * single empty status[] is still sent. Otherwise the result is the union of every state's
     * strings; for example {SUBMITTED, PENDING} gives the same eight strings once.
     */
    static Set<String> translateOrderStatusStates(Collection<OrderStatusState> states)
    {
        Set<String> ret = new HashSet<>();
        if (states == null)
        {
            return ret;
        }

        if (states.isEmpty())
        {
            ret.add("");
            return ret;
        }

        for (OrderStatusState state : states)
        {
            ret.addAll(translateOrderStatusState(state));
        }

        return ret;
    }

    @Override
    public PaginatedResponse<OrderStatus> getOrderStatusesNextPage(PaginatedResponse<OrderStatus> old)
    {
        // Null parameters mean there is no further page, and null is returned.
        RequestParameters params = old.getNextPaginationParams();
        if (params == null)
        {
            return null;
        }

        //re-use the same parsing callback as the first page
        Function<SourceHelper, OrderStatus> context = (Function<SourceHelper, OrderStatus>) old.getContext();
        // A page from the single-account path carries an OrderStatuses whose account rebuilds the
        // per-account path; other pages go to the multi-account DAO.
        if (old.getItems() instanceof OrderStatuses)
        {
            Account account = ((OrderStatuses) old.getItems()).getAccount();
            // Each page gets a fresh list for the same account, so pages are not merged.
            OrderStatuses statuses = new OrderStatuses(account);
            PaginatedResponse<OrderStatus> next = orderStatusDao.pagination(params, context, statuses, account.getAccountId(), ORDERS);
            // The context is carried forward so every following page is parsed the same way.
            next.setContext(context);
            return next;
        }
        else
        {
            PaginatedResponse<OrderStatus> next = multiAccountDao.pagination(params, context, null);
            next.setContext(context);
            return next;
        }

    }

}
