/*
 * Splits one account's positions into five PositionEntries buckets by asset type and routes adds,
 * removals and lookups to the matching bucket. Observer registration and teardown walk
 * positionEntriesArray, which holds four buckets, so the liquidity allocation bucket gets neither
 * security observers nor teardown from this class.
 */
package com.cylania.trade.model;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.util.RequestState;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class Position extends RequestState implements BelongsToAccount {
	private final Account account;
	private final PositionEntries stocks;
	private final PositionEntries options;
	private final PositionEntries bonds;
	private final PositionEntries equityOfferings;
	private final PositionEntries liquidityAllocations;
	private final PositionEntries[] positionEntriesArray;

	public Position(Account account) {
		this.account = account;
		// Each field is assigned inside the array initializer, so the array holds stocks, options,
		// bonds and equity offerings in that order.
		positionEntriesArray = new PositionEntries[]{
				stocks = new PositionEntries(account, AssetType.STOCK, AssetType.FUTURES, AssetType.WARRANT, AssetType.CRYPTO),
				options = new PositionEntries(account, AssetType.OPTION, AssetType.FUTURES_OPTION),
				bonds = new PositionEntries(account, AssetType.BOND, AssetType.FIXED_INCOME),
				equityOfferings = new PositionEntries(account, AssetType.EQUITY_OFFERING),
		};
		// not part of positionEntriesArray
		liquidityAllocations = new PositionEntries(account, AssetType.LIQUIDITY_POOL);
	}

	/**
	 * Entries are routed to the bucket of their asset type. Asset types without a bucket are
	 * silently dropped.
	 */
	public void add(PositionEntry positionEntry) {
		switch(positionEntry.getAssetType()) {
			case OPTION:
			case FUTURES_OPTION: {
				getOptions().add(positionEntry);
				break;
			}
			case EQUITY_OFFERING: {
				getEquityOfferings().add(positionEntry);
				break;
			}
			case LIQUIDITY_POOL: {
				getLiquidityAllocations().add(positionEntry);
				break;
			}
			case BOND:
			case FIXED_INCOME: {
				getBonds().add(positionEntry);
				break;
			}
			case STOCK:
			case FUTURES:
			case WARRANT:
			case CRYPTO: {
				getStocks().add(positionEntry);
				break;
			}
			// Other types, such as INDEX, are ignored here, even though findPositionEntry searches
			// INDEX among stocks.
			default: {
				break;
			}
		}
	}

	public void addSecuritiesObserver(Observer<ArrayEvent<Security>> observer) {
		// The same observer is attached to the security list of each of the four arrayed buckets.
		for(PositionEntries e : positionEntriesArray) {
			e.getSecurities().addArrayObserver(observer);
		}
	}

	public PositionEntry findPositionEntry(Security security) {
		// A null security gives null rather than an exception.
		if(security == null) {
			return null;
		}

		// Unlike add, an asset type not listed here ends in IllegalArgumentException instead of
		// being ignored; INDEX securities are searched in the stock bucket.
		switch(security.getAssetType()) {
			case INDEX:
			case STOCK:
			case CRYPTO:
			case FUTURES:
			case WARRANT:
				return stocks.findByKey(security);
			case FUTURES_OPTION:
			case OPTION:
				return options.findByKey(security);
			case BOND:
			case FIXED_INCOME:
				return bonds.findByKey(security);
			case EQUITY_OFFERING:
				return equityOfferings.findByKey(security);
			case LIQUIDITY_POOL:
				return liquidityAllocations.findByKey(security);
		}

		throw new IllegalArgumentException("Unsupported security: " + security);
	}

	@Override
	public Account getAccount() {
		return account;
	}

	public PositionEntries getBonds() {
		return bonds;
	}

	public PositionEntries getEquityOfferings() {
		return equityOfferings;
	}

	public PositionEntries getLiquidityAllocations() {
		return liquidityAllocations;
	}

	public PositionEntries getOptions() {
		return options;
	}

	public PositionEntries getStocks() {
		return stocks;
	}

	public Collection<Security> getUnderlyingSecurities() {
		// LinkedHashSet drops duplicates and keeps insertion order: stock securities first, then
		// option underlyings, so holding a stock plus two options on it yields that stock once.
		Set<Security> securities = new LinkedHashSet<>();

		for(Security s : getStocks().getSecurities()) {
			securities.add(s);
		}

		for(PositionEntry e : getOptions()) {
			securities.add(e.getUnderlyingSecurity());
		}

		return securities;
	}

	public void remove(PositionEntry positionEntry) {
		// Mirrors the routing in add, so an entry leaves the same bucket it was added to; unrouted
		// types are ignored.
		switch(positionEntry.getAssetType()) {
			case OPTION:
			case FUTURES_OPTION: {
				getOptions().remove(positionEntry);
				break;
			}
			case EQUITY_OFFERING: {
				getEquityOfferings().remove(positionEntry);
				break;
			}
			case LIQUIDITY_POOL: {
				getLiquidityAllocations().remove(positionEntry);
				break;
			}
			case BOND:
			case FIXED_INCOME: {
				getBonds().remove(positionEntry);
				break;
			}
			case STOCK:
			case FUTURES:
			case WARRANT:
			case CRYPTO: {
				getStocks().remove(positionEntry);
				break;
			}
			default: {
				break;
			}
		}
	}

	public void removeSecuritiesObserver(Observer<ArrayEvent<Security>> observer) {
		for(PositionEntries e : positionEntriesArray) {
			e.getSecurities().removeArrayObserver(observer);
		}
	}

	@Override
	public void tearDown() {
		// The superclass state is torn down first, then each bucket in the array.
		super.tearDown();

		for(PositionEntries e : positionEntriesArray) {
			e.tearDown();
		}
	}
}
