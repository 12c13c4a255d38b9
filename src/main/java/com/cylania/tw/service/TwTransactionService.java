/*
 * Builds query parameters for the account transactions endpoint and fetches transactions either as
 * one full list or page by page. The public overloads turn a single type, a filter or nothing into
 * one seven-argument parameter builder, then pass the result to a single read-only DAO together
 * with the account id and the "transactions" segment. First-page calls store the account id as the
 * response context, and the next-page call reads it back to address its request. Each item is
 * built by CREATOR from its id and optional symbol.
 */
package com.cylania.tw.service;

import com.cylania.boule.BouleArray;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.trade.model.TransactionType;
import com.cylania.trade.model.Transactions;
import com.cylania.trade.service.TransactionService;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.dao.TwReadOnlyDao;
import com.cylania.tw.model.TwTransaction;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwTransactionParser;
import com.cylania.tw.util.TwRequestParameterUtil;
import com.cylania.tw.util.TwTransactionFilterUtil;
import com.cylania.tw.util.TwTransactionTypeUtil;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.util.NullableUtil;

@Reusable
public class TwTransactionService implements TransactionService {
	
	/**
	 * Page size for full-list fetches and live trades, and the fallback when a caller passes a
	 * perPage below 1.
	 */
	private static final int PER_PAGE = 400;
	
	/**
	 * SUBTYPES and TYPES are bracketed multi-value keys filled through addAll; TYPE is
	 * single-valued and only live trades use it.
	 */
	public static final String SUBTYPES = "sub-type[]";
	public static final String TRANSACTIONS = "transactions";
	public static final String TYPE = "type";
	public static final String TYPES = "types[]";
	
	
	/**
	 * Item factory handed to the DAO; an item without a "symbol" field gets no Security, otherwise
	 * the security is resolved from the symbol and its "instrument-type".
	 */
	private static final Function<SourceHelper, Transaction> CREATOR = new Function<SourceHelper, Transaction>() {
		@Override
		public Transaction apply(SourceHelper t) {
			String id = t.getString("id");
			String symbolField = t.getString("symbol");
			if (symbolField == null) {
				return new TwTransaction(id);
			} else {
				Security security = TwSymbolUtil.toSecurity(symbolField, t.getString("instrument-type"));
				return new TwTransaction(id, security);
			}
		}
	};
	
	/**
	 * A null type sends neither types nor subtypes; otherwise the type is wrapped in a one-element
	 * set, so TRADE yields a single translated "types[]" value.
	 */
	private static RequestParameters getRequestParameters(int perPage, TransactionType transactionType, Date startDate, Date endDate, Security security, AssetType assetType) {
		if (transactionType == null) {
			return getRequestParameters(perPage, null, null, startDate, endDate, security, assetType);
		}
		return getRequestParameters(perPage, Collections.singleton(transactionType), null, startDate, endDate, security, assetType);
	}
	
	@Override
	public Transactions getTransactions(Account account, TransactionType transactionType, Date startDate, Date endDate) {
		return getTransactions(account, transactionType, startDate, endDate, null);
	}
	
	@Override
	public PaginatedResponse<Transaction> getTransactionsFirstPage(int perPage, Account account, TransactionType transactionType, Date startDate, Date endDate) {
		return getTransactionsFirstPage(perPage, account, transactionType, startDate, endDate, null);
	}

	@Override
	public Transactions getTransactions(Account account, TransactionType transactionType, Date startDate, Date endDate, Security security) {
		// Full-list fetches ignore any caller page size, always use PER_PAGE, and never filter by
		// asset type.
		RequestParameters parameters = getRequestParameters(PER_PAGE, transactionType, startDate, endDate, security, null);
		return getTransactions(account, parameters);
	}
	
	@Override
	public PaginatedResponse<Transaction> getTransactionsFirstPage(int perPage, Account account, TransactionType transactionType, Date startDate, Date endDate, Security security) {
		RequestParameters parameters = getRequestParameters(perPage, transactionType, startDate, endDate, security, null);
		return getTransactionsFirstPage(account, parameters);
	}

	/**
	 * A filter supplies both its type set and the subtypes looked up for it; a null filter sends
	 * neither.
	 */
	private static RequestParameters getRequestParameters(int perPage, TransactionFilter transactionFilter, Date startDate, Date endDate, Security security, AssetType assetType) {
		if (transactionFilter == null) {
			return getRequestParameters(perPage, null, null, startDate, endDate, security, assetType);
		}
		Set<String> subtypes = TwTransactionFilterUtil.lookupSubtypes(transactionFilter);
		return getRequestParameters(perPage, transactionFilter.getTransactionTypes(), subtypes, startDate, endDate, security, assetType);
	}
	
	@Override
	public Transactions getTransactions(Account account, TransactionFilter transactionFilter, Date startDate, Date endDate, Security security) {
		RequestParameters parameters = getRequestParameters(PER_PAGE, transactionFilter, startDate, endDate, security, null);
		return getTransactions(account, parameters);
	}
		
	@Override
	public PaginatedResponse<Transaction> getTransactionsFirstPage(int perPage, Account account, TransactionFilter transactionFilter, Date startDate, Date endDate, Security security) {
		RequestParameters parameters = getRequestParameters(perPage, transactionFilter, startDate, endDate, security, null);
		return getTransactionsFirstPage(account, parameters);
	}
	
	/**
	 * A fresh container per call keeps the results of separate queries apart.
	 */
	private Transactions getTransactions(Account account, RequestParameters parameters) {
		Transactions transactions = new Transactions();
		getTransactions(account, parameters, transactions);
		return transactions;
	}
	
	@Override
	public PaginatedResponse<Transaction> getTransactionsFirstPage(int perPage, Account account, TransactionFilter transactionFilter, Date startDate, Date endDate,
			Security security, AssetType assetType) {
		RequestParameters parameters = getRequestParameters(perPage, transactionFilter, startDate, endDate, security, assetType);
		return getTransactionsFirstPage(account, parameters);
	}

	/**
	 * The single place where parameters are assembled, so every overload sends the same keys.
	 * Types are translated and collected into a set, so duplicate translations collapse into one
	 * value. Dates are added only when their formatted value is not null, and the asset type is
	 * mapped only when present. A perPage of 0 or -5 becomes 400, while 50 stays 50. The symbol is
	 * added last, onto the finished parameters.
	 */
	static RequestParameters getRequestParameters(int perPage, Set<TransactionType> transactionTypes, Set<String> subTypes, Date startDate, Date endDate, Security security, AssetType assetType) {
		Set<String> transactionTypeStrings = transactionTypes == null ? null : transactionTypes.stream().map(TwTransactionTypeUtil::translate).collect(Collectors.toSet());
		RequestParameters parameters = new RequestParameters()
				.addAll(TYPES, transactionTypeStrings)
				.addAll(SUBTYPES, subTypes)
				.addUnlessNull("start-at", DateTimeUtil.formatIsoDateTime(startDate))
				.addUnlessNull("end-at", DateTimeUtil.formatIsoDateTime(endDate))
				.add("per-page", perPage < 1 ? PER_PAGE : perPage)
				.addUnlessNull("instrument-type", NullableUtil.mapOrNull(assetType, TwSymbolUtil::toTwAssetType));
		TwRequestParameterUtil.addSymbol(security, parameters);
		return parameters;
	}
	
	/**
	 * The bound requires a target that is both a RequestState and a BouleArray of Transaction,
	 * which lets the same method fill a new Transactions or the account's own container.
	 */
	private <R extends RequestState & BouleArray<Transaction>> void getTransactions(Account account, RequestParameters parameters, R transactions) {
		transactionsDao.updateIndex(parameters, transactions, CREATOR, account.getAccountId(), TRANSACTIONS);
	}
	
	@Override
	public PaginatedResponse<Transaction> getTransactionsFirstPage(int perPage, Account account, TransactionType transactionType, Date startDate, Date endDate, Security security,
	        AssetType assetType) {
		RequestParameters parameters = getRequestParameters(perPage, transactionType, startDate, endDate, security, assetType);
		return getTransactionsFirstPage(account, parameters);
	}
	
	/**
	 * The account id goes into the context because getTransactionsNextPage reads it from there to
	 * request the following page.
	 */
	private PaginatedResponse<Transaction> getTransactionsFirstPage(Account account, RequestParameters parameters) {
		Transactions transactions = new Transactions();
		String accountId = account.getAccountId();
		PaginatedResponse<Transaction> response = transactionsDao.pagination(parameters, CREATOR, transactions, accountId, TRANSACTIONS);
		response.setContext(accountId);
		return response;
	}
	
	/**
	 * The only DAO, shared by every fetch this service makes.
	 */
	private final TwReadOnlyDao<Transaction> transactionsDao;
	
	@Inject
	public TwTransactionService(TwHttpClient httpClient) {
		// Each service instance gets its own parser; the DAO is built on the "accounts" segment.
		transactionsDao = new TwReadOnlyDao<>(httpClient, "accounts", null, new TwTransactionParser());
	}

	/**
	 * Trades are loaded into the account's own transactions container, so the Account holds the
	 * result afterwards. They are requested with the single "type" key, the default page size and
	 * no dates.
	 */
	@Override
	public RequestState getLiveTradeTransactions(Account account) {
		RequestParameters parameters = new RequestParameters()
				.add("per-page", PER_PAGE)
				.add(TYPE, TwTransactionTypeUtil.translate(TransactionType.TRADE));
		getTransactions(account, parameters, account.getTransactions());
		return account.getTransactions();
	}

	/**
	 * Returns null when there is no next page or no account id in the context; a context that is
	 * not a String throws ClassCastException. With context "A1", the next request goes to "A1" and
	 * the new response carries "A1" forward, so the chain can continue.
	 */
	@Override
	public PaginatedResponse<Transaction> getTransactionsNextPage(PaginatedResponse<Transaction> response) {
		RequestParameters query = response.getNextPaginationParams();
		if (query == null) {
			return null;
		}
		String accountId = (String) response.getContext();
		if (accountId == null) {
			return null;
		}
		Transactions transactions = new Transactions();
		PaginatedResponse<Transaction> next = transactionsDao.pagination(query, CREATOR, transactions, accountId, TRANSACTIONS);
		next.setContext(accountId);
		return next;
	}
}
