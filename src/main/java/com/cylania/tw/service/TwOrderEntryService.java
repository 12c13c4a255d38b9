/*
 * Sends order actions for an account as requests to account-scoped paths built from ACCOUNTS, the
 * account id and ORDERS, with suffixes for forcing, dry runs, edits and cancels. Placement and
 * editing serialize the entry to JSON, add a source identifier and let a parser write the response
 * into the entry itself, which acts as the request state. Preflight runs local checks first and
 * sends a dry run only when they leave no error. For most order types it then registers quote
 * checks that run when the dry run completes. Bulk cancels fan out one cancel per open order and
 * combine them into one aggregate state.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.orderEntry.util.OrderPreflightUtil;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.parser.TwOrderEntryParser;
import com.cylania.tw.parser.TwPreflightResponseParser;
import com.cylania.tw.serializer.TwEditOrderEntrySerializer;
import com.cylania.tw.serializer.TwOrderEntrySerializer;
import com.cylania.tw.util.TwErrorMessageUtil;
import com.cylania.util.AllRequestState;
import com.cylania.util.DateUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.util.ArrayUtil;

@Reusable
public class TwOrderEntryService implements OrderEntryService {
    /**
     * Path segments appended after the account and orders segments.
     */
    public static final String FORCE = "force";
    public static final String DRY_RUN = "dry-run";
    public static final String CANCELLATION_RESTRICTED = "cancellation-restricted";
    public static final String ORDERS = "orders";
    public static final String ACCOUNTS = "accounts";
    /**
     * Disclosure set on every preflight result whose underlying is crypto.
     */
    static final String CRYPTO_COMMS_DISCLOSURE = "Zero Hash receives a 50-75bp markup/markdown of the executed order price of which Brokerco receives 65%.";
    /**
     * A serializer owned by this service, used for edits and edit dry runs, while new orders use
     * the shared TwOrderEntrySerializer.
     */
    private final TwEditOrderEntrySerializer editOrderEntrySerializer = new TwEditOrderEntrySerializer();
    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final PlatformDetails platformDetails;
    private final AccountService accountService;
    private final TwNbboSnapshotService nbboSnapshotService;
    private final TwWebSocketStreamer webSocketStreamer;

    public static PreflightResult doLocalPreflightChecks(PreflightResult result, OrderEntry orderEntry) {
        // Uses the current time as the reference for the expired-option check.
        return doLocalPreflightChecks(result, orderEntry, new Date());
    }

    @Override
    public RequestState cancelAll(Collection<Account> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            return RequestState.success();
        }
        List<RequestState> cancelRequests = new ArrayList<>();
        for (Account account : accounts) {
            for (OrderStatus status : account.getOrderStatuses()) {
                if (!status.getState().isEndState()) {
                    cancelRequests.add(cancel(account, status.getOrderNumber()));
                }
            }
        }
        return new AllRequestState(cancelRequests);
    }

    public PreflightResult dryRun(PreflightResult result, Account account, OrderEntry orderEntry) {
        return dryRun(result, account, orderEntry, new Date());
    }

    @Override
    public OrderEntry force(Account account, OrderEntry orderEntry) {
        // Passing true leaves out the cancellation-restricted segment.
        return force(account, orderEntry, true);
    }

    @Override
    public OrderEntry place(final Account account, OrderEntry orderEntry) {
        // A null entry is rejected outright, while a null account is reported on the entry as an
        // error, because there is then a request state to carry the message.
        if (orderEntry == null) {
            throw new IllegalArgumentException();
        }
        orderEntry.resetRequestState();
        if (account == null) {
            orderEntry.setErrorMessage("Account missing");
            return orderEntry;
        }
        // When the completed request reports that the order cannot be updated, the account is
        // refreshed so local order state catches up.
        orderEntry.addCompleteListener(requestState -> {
            if (TwErrorMessageUtil.isCannotUpdateOrder(requestState)) {
                accountService.updateAccount(account);
            }
        });
        return place(orderEntry, ACCOUNTS, account.getAccountId(), ORDERS);
    }

    /**
     * Applies each check in turn to the same result, and every failing check calls
     * setErrorMessage. A crypto underlying only adds the disclosure and does not fail the result.
     * Returning the result lets callers test isError right away.
     */
    public static PreflightResult doLocalPreflightChecks(PreflightResult result, OrderEntry orderEntry, Date now) {
        Security underlying = orderEntry.getUnderlyingSecurity();
        AssetType assetType = underlying.getAssetType();
        if (assetType.isCrypto()) {
            result.setCommissionsDisclosure(CRYPTO_COMMS_DISCLOSURE);
        }
        if (orderEntry.getOrderType() == OrderType.LIMIT && Double.isNaN(orderEntry.getLimitPrice())) {
            result.setErrorMessage("Limit price invalid");
        }
        boolean containsInvalidAssetType = orderEntry.getLegs().stream().anyMatch(leg -> leg.getAssetType() == AssetType.UNKNOWN);
        if (containsInvalidAssetType) {
            result.setErrorMessage("Order contains invalid asset type");
        }
        // Checking for expired options
        boolean containsExpired = orderEntry.getEntryLegs().stream()
            .filter(SecurityEntry::isOptionLike)
            .anyMatch(leg -> !DateUtil.isSameDay(now, leg.getExpirationDate()) && leg.getExpirationDate().before(now));
        if (containsExpired) {
            result.setErrorMessage("Order contains expired option contracts");
        }
        OrderPreflightUtil.checkForValidBracketOrder(result, orderEntry);
        return result;
    }

    public PreflightResult dryRun(final PreflightResult result, final Account account, final OrderEntry orderEntry, final Date now) {
        // Remote work is skipped when any local check failed, so the server sees only orders that
        // pass the local rules. The dry-run response is parsed into the same result by the
        // preflight parser.
        doLocalPreflightChecks(result, orderEntry, now);

        if (result.isError()) {
            return result;
        }

        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        TwOrderEntrySerializer.INSTANCE.serialize(orderEntry, builder);
        twHttpClient.create(builder, result, TwPreflightResponseParser.INSTANCE, ACCOUNTS, account.getAccountId(), ORDERS, DRY_RUN);

        return result;
    }

    @Override
    public OrderEntry force(Account account, OrderEntry orderEntry, boolean successivePlacements) {
        // With successivePlacements false the path becomes accounts, id, orders, force,
        // cancellation-restricted.
        String[] segments = new String[] { ACCOUNTS, account.getAccountId(), ORDERS, FORCE };
        if (!successivePlacements) {
            segments = ArrayUtil.concat(segments, new String[] { CANCELLATION_RESTRICTED });
        }
        return place(orderEntry, segments);
    }

    /**
     * Resets the entry before sending so a reused entry does not keep an earlier outcome. The
     * entry is returned at once, while the parser fills it in when the response arrives.
     */
    private OrderEntry place(OrderEntry orderEntry, String... pathSegments) {
        orderEntry.resetRequestState();
        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        TwOrderEntrySerializer.INSTANCE.serialize(orderEntry, builder);
        // Add source parameter
        builder.put("source", platformDetails.toSourceIdentifier());
        twHttpClient.create(builder, orderEntry, TwOrderEntryParser.INSTANCE, pathSegments);
        return orderEntry;
    }

    @Override
    public RequestState cancelAll(Collection<Account> accounts, Security sourceUnderlying) {
        if (accounts == null || accounts.isEmpty() || sourceUnderlying == null) {
            return RequestState.success();
        }
        List<RequestState> cancelRequests = new ArrayList<>();
        for (Account account : accounts) {
            for (OrderStatus status : account.getOrderStatuses()) {
                if (!status.getState().isEndState() && sourceUnderlying.equals(status.getUnderlyingSecurity())) {
                    cancelRequests.add(cancel(account, status.getOrderNumber()));
                }
            }
        }
        return new AllRequestState(cancelRequests);
    }

    @Inject
    public TwOrderEntryService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory, PlatformDetails platformDetails, AccountService accountService, TwNbboSnapshotService nbboSnapshotService, TwWebSocketStreamer webSocketStreamer) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.platformDetails = platformDetails;
        this.accountService = accountService;
        this.nbboSnapshotService = nbboSnapshotService;
        this.webSocketStreamer = webSocketStreamer;
    }

    /**
     * Starts from the existing order as rebuilt from its status and copies over only the fields an
     * edit may change: limit and stop trigger prices, order type, time in force, good-til-canceled
     * time and price effect override.
     */
    public static OrderEntry createEditOrderEntry(OrderStatus orderStatus, OrderEntry inputEntry) {
        OrderEntry editEntry = OrderEntryUtil.createFromOrderStatus(orderStatus);
        editEntry.setLimitPrice(inputEntry.getLimitPrice());
        editEntry.setOrderType(inputEntry.getOrderType());
        editEntry.setTimeInForce(inputEntry.getTimeInForce());
        editEntry.setGoodTilCanceledAt(inputEntry.getGoodTilCanceledAt());
        editEntry.setStopTriggerPrice(inputEntry.getStopTriggerPrice());
        editEntry.setPriceEffectOverride(inputEntry.getPriceEffectOverride());
        return editEntry;
    }

    /**
     * Returns false for futures calendar spreads, fixed income and liquidity allocation orders, so
     * quote-based preflight checks are registered only for the remaining orders.
     */
    private boolean runPreflightQuoteChecks(OrderEntry orderEntry) {
        if (SecurityEntriesUtil.isFuturesCalendarSpread(orderEntry.getEntryLegs())) {
            return false;
        }
        if (SecurityEntriesUtil.isFixedIncome(orderEntry)) {
            return false;
        }
        if (SecurityEntriesUtil.isLiquidityAllocation(orderEntry)) {
            return false;
        }
        if (SecurityEntriesUtil.isLiquidityAllocation(orderEntry)) {
            return false;
        }
        return true;
    }

    @Override
    public RequestState cancel(Account account, String orderNo) {
        // A fresh entry serves only as the request state that the parser fills for the delete on
        // the order number path.
        OrderEntry orderEntry = new OrderEntry();
        twHttpClient.delete(orderEntry, TwOrderEntryParser.INSTANCE, ACCOUNTS, account.getAccountId(), ORDERS, orderNo);
        return orderEntry;
    }

    @Override
    public RequestState edit(Account account, OrderStatus orderStatus, OrderEntry orderEntry) {
        orderEntry.resetRequestState();
        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        OrderEntry filledOutEntry = createEditOrderEntry(orderStatus, orderEntry);
        editOrderEntrySerializer.serialize(filledOutEntry, builder);
        // Add source parameter
        builder.put("source", platformDetails.toSourceIdentifier());
        twHttpClient.patch(builder, orderEntry, TwOrderEntryParser.INSTANCE, ACCOUNTS, account.getAccountId(), ORDERS, orderStatus.getOrderNumber());
        return orderEntry;
    }

    @Override
    public PreflightResult editOrderPreflight(final Account account, OrderEntry orderEntry, OrderStatus orderStatus) {
        PreflightResult result = new PreflightResult();
        // The NBBO snapshot is requested before the local checks, so it is asked for even when the
        // result ends in an error.
        nbboSnapshotService.request(orderEntry, result);

        // The local checks run against the caller's entry, not the merged edit entry.
        TwOrderEntryService.doLocalPreflightChecks(result, orderEntry);
        if (result.isError()) {
            return result;
        }

        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        OrderEntry filledOutEntry = createEditOrderEntry(orderStatus, orderEntry);
        editOrderEntrySerializer.serialize(filledOutEntry, builder);

        String origId = orderStatus.getOrderNumber();
        // The dry run targets the original order number, giving orders, the order number, then
        // dry-run.
        twHttpClient.create(builder, result, TwPreflightResponseParser.INSTANCE, ACCOUNTS, account.getAccountId(), ORDERS, origId, DRY_RUN);
        return result;
    }

    @Override
    public PreflightResult preflight(final Account account, OrderEntry orderEntry, Map<Security, Quote> allPreflightQuotes) {
        PreflightResult result = new PreflightResult();
        // The snapshot request is issued before the null checks, so it also runs when the account
        // or entry is missing.
        nbboSnapshotService.request(orderEntry, result);

        if (account == null) {
            result.setErrorMessage("Acount not present");
            return result;
        }

        if (orderEntry == null) {
            result.setErrorMessage("Order Entry not present");
            return result;
        }

        boolean runPreflightQuoteChecks = runPreflightQuoteChecks(orderEntry);
        if (runPreflightQuoteChecks) {
            // Registered before the dry run starts, so the quote checks run against the finished
            // result using the quotes gathered by the caller.
            result.addCompleteListener(requestState -> OrderPreflightUtil.runChecks(result, orderEntry, allPreflightQuotes, webSocketStreamer));
        }
        dryRun(result, account, orderEntry);
        // Buying power is copied from the account when this method runs, not from the dry-run
        // response.
        result.setStockBuyingPower(account.getStockBuyingPower());
        return result;
    }

    @Override
    public String toString(Account account, OrderEntry orderEntry) {
        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        TwOrderEntrySerializer.INSTANCE.serialize(orderEntry, builder);
        builder.put("account-number", account.getExternalId());
        builder.put("id", orderEntry.getOrderId());
        return builder.toString();
    }

    /**
     * Like toString but built with the edit serializer and with the original order id added
     * alongside the new one.
     */
    public String toStringForEdit(Account account, String originalOrderId, OrderEntry orderEntry) {
        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        editOrderEntrySerializer.serialize(orderEntry, builder);
        builder.put("account-number", account.getExternalId());
        builder.put("original-id", originalOrderId);
        builder.put("id", orderEntry.getOrderId());
        return builder.toString();
    }
}
