/*
 * Declares the calls for reading an account's transactions. Results come either as a whole
 * Transactions result or as paginated responses. The overloads narrow the results by a date range
 * plus a transaction type or a TransactionFilter, and optionally by security and asset type. The
 * first page of a paginated query is requested with a page size; each further page is requested by
 * passing back the previous response.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.trade.model.TransactionType;
import com.cylania.trade.model.Transactions;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;

import java.util.Date;

public interface TransactionService {

    /**
     * Asynchronous request for the live trade transactions of one account.
     */
    RequestState getLiveTradeTransactions(Account account);

    Transactions getTransactions(Account account, TransactionType type, Date startDate, Date endDate);

    Transactions getTransactions(Account account, TransactionType type, Date startDate, Date endDate, Security security);

    Transactions getTransactions(Account account, TransactionFilter filter, Date startDate, Date endDate, Security security);

    /**
     * Returns only the first pageSize results; later pages come from getTransactionsNextPage.
     */
    PaginatedResponse<Transaction> getTransactionsFirstPage(int pageSize, Account account, TransactionType type, Date startDate, Date endDate);

    PaginatedResponse<Transaction> getTransactionsFirstPage(int pageSize, Account account, TransactionType type, Date startDate, Date endDate, Security security);

    PaginatedResponse<Transaction> getTransactionsFirstPage(int pageSize, Account account, TransactionFilter filter, Date startDate, Date endDate, Security security);

    PaginatedResponse<Transaction> getTransactionsFirstPage(int pageSize, Account account, TransactionType type, Date startDate, Date endDate, Security security, AssetType assetType);

    PaginatedResponse<Transaction> getTransactionsFirstPage(int pageSize, Account account, TransactionFilter filter, Date startDate, Date endDate, Security security, AssetType assetType);

    /**
     * Takes the previous response, so callers walk the pages one at a time in order.
     */
    PaginatedResponse<Transaction> getTransactionsNextPage(final PaginatedResponse<Transaction> response);

}
