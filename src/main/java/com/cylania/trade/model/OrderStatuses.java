/*
 * Keyed collection of OrderStatus items for one account, with an observable last-update time.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.ArrayProxyMap;

import java.util.Date;

public class OrderStatuses extends ArrayProxyMap<String, OrderStatus> implements BelongsToAccount {
	private Date lastUpdatedAt;
	private final Account account;

	/**
	 * Each created item is bound to this collection's account and the given key.
	 */
	@Override
	public OrderStatus createItem(String key) {
		return new OrderStatus(account, key);
	}

	public OrderStatuses(Account account) {
		super(OrderStatus.class, OrderStatus.KEY_ACCESSOR, ArrayProxyMap.noCreator());
		this.account = account;
	}

	@Override
	public Account getAccount() {
		return account;
	}

	public Date getLastUpdatedAt() {
		return lastUpdatedAt;
	}

	public void setLastUpdatedAt(Date lastUpdatedAt) {
		// The event is prepared before assignment so it carries the old value, and fired only
		// after it, so observers read the new one.
		ChangeEvent ce = willTrigger(Property.lastUpdatedAt, this.lastUpdatedAt, lastUpdatedAt);
		this.lastUpdatedAt = lastUpdatedAt;
		trigger(ce);
	}

	public enum Property implements Key {
		lastUpdatedAt
	}
}
