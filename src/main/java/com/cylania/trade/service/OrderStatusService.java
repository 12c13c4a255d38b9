/*
 * Declares the order-status queries. Calls for one account return an OrderStatuses value directly,
 * while calls over a collection of accounts return a RequestState, or a WrappedRequestState
 * holding a map keyed by account. History queries take a date window and can be narrowed to one
 * security. Paging starts with a getOrderStatusesFirstPage overload that sets the page size and
 * filters, and each later page comes from passing the previous PaginatedResponse to
 * getOrderStatusesNextPage.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Security;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public interface OrderStatusService {
	
	OrderStatuses getLiveOrderStatuses(Account account);
	
	/**
	 * Unlike the single-account form, this overload's result type is a plain RequestState, with no
	 * OrderStatuses value in it.
	 */
	RequestState getLiveOrderStatuses(Collection<Account> accounts);
	
	OrderStatuses getOrderStatuses(Account account, Date fromDate, Date endDate);
	
	OrderStatuses getOrderStatuses(Account account, Date fromDate, Date endDate, Security security);
	
	WrappedRequestState<Map<Account, OrderStatuses>> getOrderStatuses(Collection<Account> accounts, Date fromDate, Date endDate);
	
	WrappedRequestState<Map<Account, OrderStatuses>> getOrderStatuses(Collection<Account> accounts, Date fromDate, Date endDate, Security security);
	
	PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int pageSize, Account account, Date startDate, Date endDate);
	
	PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int pageSize, Account account, Date startDate, Date endDate, Security security);
	
	PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int pageSize, Collection<Account> accounts, Date startDate, Date endDate);
	
	PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int pageSize, Collection<Account> accounts, Date startDate, Date endDate, Security security);
	
	PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(int pageSize, Collection<Account> accounts, Date startDate, Date endDate, Security security, Collection<OrderStatusState> orderStatusStates);
	
	/**
	 * Takes only the previous response, so the page size, accounts, dates and filters from the
	 * first-page call are not passed again here.
	 */
	PaginatedResponse<OrderStatus> getOrderStatusesNextPage(PaginatedResponse<OrderStatus> paginatedResponse);
}
