/*
 * Fetches order chains from the remote API, either as paginated queries through a read-only DAO on
 * the order-chains path or as one async request for open positions. Query methods build
 * RequestParameters from a set of accounts and optional filters, then paginate hands them to the
 * DAO together with a new empty id-keyed map. Further pages come from getOrderChainsNextPage,
 * which copies the previous response's parameters and replaces the last-timestamp and last-id
 * cursor with values from the final chain received.
 */
package com.cylania.tw.orderchain;

import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.dao.TwReadOnlyDao;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.parser.OpenOrderChainParser;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.orderchain.parser.Util;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DateHelper;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.common.util.ListUtil;

@Reusable
public class OrderChainService {
	public static final int DEFAULT_DAYS_BACK = 30;
	public static final String LAST_ID = "last-id";
	public static final String LAST_TIMESTAMP = "last-timestamp";
	public static final String OPEN_POSITIONS = "open-positions";
	public static final String ORDER_CHAINS = "order-chains";
	public static final int PER_PAGE_DEFAULT = 50;

	private final TwReadOnlyDao<OrderChain> orderChainDao;
	private final TradeSession tradeSession;
	private final TwHttpClient vastHttpClient;

	@Inject
	public OrderChainService(@Named("vastHttpClient") TwHttpClient vastHttpClient,
	                         OrderChainParser orderChainParser,
	                         TradeSession tradeSession) {
		this.vastHttpClient = vastHttpClient;
		// The DAO is bound to the order-chains path with the injected parser; the client itself is
		// also kept for the open-positions request, which does not go through the DAO.
		this.orderChainDao = new TwReadOnlyDao<>(vastHttpClient, ORDER_CHAINS, null, orderChainParser);
		this.tradeSession = tradeSession;
	}

	private RequestParameters createAccountParameters(Collection<Account> accounts) {
		final RequestParameters params = new RequestParameters();
		for (Account account : accounts) {
			// Adds one repeated account-numbers[] pair per account; an empty collection adds none.
			params.add("account-numbers[]", account.getAccountId());
		}
		return params;
	}

	public PaginatedResponse<OrderChain> getAllOpenChains(Collection<Account> accounts) {
		// Defaults to 100 chains per page, not PER_PAGE_DEFAULT.
		return getAllOpenChains(accounts, 100);
	}

	public PaginatedResponse<OrderChain> getAllOpenChains(Collection<Account> accounts, int perPage) {
		final RequestParameters params = createAccountParameters(accounts);

		params.add("all-open", true);
		params.add("per-page", perPage);

		return paginate(params);
	}

	private RequestParameters getNextPaginationParams(PaginatedResponse<OrderChain> response) {
		if (response == null) { return null; }
		final List<OrderChain> chains = response.getItems();
		// A null or empty response leaves nothing to continue from, so the caller gets null
		// instead of parameters.
		if (chains.isEmpty()) { return null; }

		final RequestParameters responseParams = response.getRequestParameters();
		// A new parameter set built from the previous request's pairs, so the next page keeps the
		// same filters.
		RequestParameters params = new RequestParameters(responseParams.getPairs());
		final OrderChain lastChain = ListUtil.last(chains);

		// Old cursor values go first; otherwise each page would add another last-timestamp and
		// last-id pair next to the stale ones.
		params.removeAll(LAST_TIMESTAMP).removeAll(LAST_ID);

		// The cursor is the final chain's computed last-occurred time, in ISO format, together
		// with its id.
		return params.add(LAST_TIMESTAMP, DateTimeUtil.formatIsoDateTime(lastChain.getComputedData().getLastOccurredAt()))
		             .add(LAST_ID, lastChain.getId());
	}

	public PaginatedResponse<OrderChain> getOrderChains(Account account, Security security) {
		return getOrderChains(Collections.singletonList(account), security, true, true, true, true);
	}

	public PaginatedResponse<OrderChain> getOrderChains(Collection<Account> accounts,
	                                                    Security security,
	                                                    boolean showWinners,
	                                                    boolean showLosers,
	                                                    boolean showOpen,
	                                                    boolean showClosed) {
		final Date now = new Date();
		// Default window is the last DEFAULT_DAYS_BACK days up to now, at PER_PAGE_DEFAULT chains
		// per page.
		return getOrderChains(accounts, security, showWinners, showLosers, showOpen, showClosed, PER_PAGE_DEFAULT,
		                      DateHelper.withDate(now).addDay(-DEFAULT_DAYS_BACK).toDate(), now);
	}

	public PaginatedResponse<OrderChain> getOrderChains(Collection<Account> accounts,
	                                                    Security security,
	                                                    boolean showWinners,
	                                                    boolean showLosers,
	                                                    boolean showOpen,
	                                                    boolean showClosed,
	                                                    int perPage,
	                                                    Date startAt,
	                                                    Date endAt) {
		final RequestParameters params = createAccountParameters(accounts);

		if (security != null) {
			// Futures underlyings are filtered by root symbol, everything else by full symbol.
			final String symbol = security.getAssetType().isUnderlyingFutures() ? security.getRootSymbol() : security.getSymbol();
			params.addUnlessNull("underlying-symbols[]", symbol);
		}

		// A winner flag is sent only when exactly one of winners and losers is wanted; both true
		// or both false send no flag.
		if (showWinners != showLosers) {
			params.add("winner", showWinners);
		}

		// Same rule for open versus closed: only a single choice adds the open flag.
		if (showOpen != showClosed) {
			params.add("open", showOpen);
		}

		// A zero or negative perPage omits the parameter.
		if (perPage > 0) {
			params.add("per-page", perPage);
		}

		if (startAt != null) {
			params.add("start-at", DateTimeUtil.formatIsoDateTime(startAt));
		}
		if (endAt != null) {
			params.add("end-at", DateTimeUtil.formatIsoDateTime(endAt));
		}

		params.add("defer-open-winner-loser-filtering-to-frontend", true);

		return paginate(params);
	}

	private PaginatedResponse<OrderChain> paginate(final RequestParameters parameters) {
		// Each call gets its own empty map, keyed by chain id through OrderChains' accessor, which
		// the DAO receives for this page.
		final ArrayProxyMap<String, OrderChain> emptyMap = new ArrayProxyMap<>(OrderChain.class, OrderChains.ORDER_CHAIN_KEY_ACCESSOR,
		                                                                       ArrayProxyMap.noCreator());

		return orderChainDao.pagination(parameters, Util.ORDER_CHAIN_CREATOR, emptyMap);
	}

	public WrappedRequestState<List<OrderChain>> fetchOpenOrderChains(Collection<Account> accounts) {
		// Issues one show request on order-chains/open-positions and parses the reply with the
		// trade session once it completes; no pagination is involved.
		return vastHttpClient.showAsync(createAccountParameters(accounts), ORDER_CHAINS, OPEN_POSITIONS)
		                     .thenApply(helper -> OpenOrderChainParser.parseOpenOrderChains(tradeSession, helper));
	}

	public PaginatedResponse<OrderChain> getOrderChainsNextPage(PaginatedResponse<OrderChain> orderChains) {
		final RequestParameters params = getNextPaginationParams(orderChains);
		// Null comes back when there is no cursor to continue from, so callers must check before
		// using the result.
		return (params == null) ? null : paginate(params);
	}
}
