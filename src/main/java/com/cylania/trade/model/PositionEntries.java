/*
 * Holds an account's position entries, keyed by security, and accepts only entries whose asset
 * type is in the set given at construction. Both add overloads check the type first. On top of the
 * entries it keeps computed properties: the list of securities, the total current value,
 * crypto-only totals of current value and day gain, and a crypto day-gain percentage derived from
 * those two crypto totals. Entries made through createItem are bound to this collection's account.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ArrayComputedProperty;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.array.MapBy;
import com.cylania.boule.computed.array.SumCost;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.PositionStatisticsAdapter;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ArrayProxyMap;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import tasty.common.Percent;

public class PositionEntries extends ArrayProxyMap<Security, PositionEntry> implements BelongsToAccount {
	/**
	 * Keys naming the computed properties; totalCryptoDayGainChange is triggered by two of them.
	 */
	public enum Property implements Key {
		securities, totalCurrentValue, totalCryptoCurrentValue, totalCryptoDayGain, totalCryptoDayGainChange
	}

	/**
	 * Public and shared, so other code can map entries to their security the same way the
	 * securities property does.
	 */
	public static final Computer<Security, PositionEntry> securityComputer = new Computer<Security, PositionEntry>() {
		@Override
		public Security compute(PositionEntry entry) {
			return entry.getSecurity();
		}
	};
	private static final Computer<Cost, PositionEntry> currentValueComputer = new Computer<Cost, PositionEntry>() {
		@Override
		public Cost compute(PositionEntry entry) {
			return entry.getCurrentValue();
		}
	};
	/**
	 * Returns Percent.NAN when the crypto value is null or zero, so calculateDayGainChange never
	 * receives a missing or zero base.
	 */
	private static final Computer<Percent, PositionEntries> totalCryptoDayGainChangeComputer = new Computer<Percent, PositionEntries>() {
		@Override
		public Percent compute(PositionEntries entries) {
			Cost totalCryptoDayGain = entries.getTotalCryptoDayGain();
			Cost totalCryptoCurrentValue = entries.getTotalCryptoCurrentValue();
			if(totalCryptoCurrentValue == null || totalCryptoCurrentValue.isZero())
				return Percent.NAN;
			return PositionStatisticsAdapter.calculateDayGainChange(totalCryptoDayGain, totalCryptoCurrentValue.getValue());
		}
	};
	/**
	 * Non-crypto entries yield Cost.ZERO, so a total built over every entry counts only crypto,
	 * e.g. a crypto entry worth 100 and a stock worth 50 give 100.
	 */
	private static final Computer<Cost, PositionEntry> currentCryptoValueComputer = new Computer<Cost, PositionEntry>() {
		@Override
		public Cost compute(PositionEntry entry) {
			if(entry.getAssetType() == AssetType.CRYPTO)
				return entry.getCurrentValue();
			return Cost.ZERO;
		}
	};
	private static final Computer<Cost, PositionEntry> cryptoDayGainComputer = new Computer<Cost, PositionEntry>() {
		@Override
		public Cost compute(PositionEntry entry) {
			if(entry.getAssetType() == AssetType.CRYPTO)
				return entry.getDayGain();
			return Cost.ZERO;
		}
	};

	/**
	 * Registered on each entry's securityImmutable property, so the list follows the securities of
	 * the current entries.
	 */
	private final ArrayComputedProperty<BouleArray<Security>, Security, PositionEntry, PositionEntries> securities = MapBy.build(this, Security.class)
			.<Security>property(Property.securities)
			.itemProperty(PositionEntry.Property.securityImmutable)
			.accessor(securityComputer);
	/**
	 * Starts as Percent.NAN and is recomputed whenever either crypto total changes.
	 */
	private final ComputedProperty<Percent, PositionEntries> totalCryptoDayGainChange = ComputedProperty.build(Percent.NAN, this)
			.property(Property.totalCryptoDayGainChange)
			.triggers(Property.totalCryptoDayGain, Property.totalCryptoCurrentValue)
			.computer(totalCryptoDayGainChangeComputer);
	private final ArrayComputedProperty<Cost, Cost, PositionEntry, PositionEntries> totalCurrentValue = SumCost.build(this)
			.<Cost>property(Property.totalCurrentValue)
			.itemProperty(PositionStatistics.Property.currentValue)
			.accessor(currentValueComputer);
	private final ArrayComputedProperty<Cost, Cost, PositionEntry, PositionEntries> totalCryptoCurrentValue;
	private final ArrayComputedProperty<Cost, Cost, PositionEntry, PositionEntries> totalCryptoDayGain;
	private final Account account;
	private final Set<AssetType> assetTypes;

	@Override
	public PositionEntry createItem(Security security) {
		return new PositionEntry(account, security);
	}

	@Override
	public boolean add(PositionEntry entry) {
		checkAssetTypes(entry);
		return super.add(entry);
	}
	@Override
	public void add(int index, PositionEntry entry) {
		checkAssetTypes(entry);
		super.add(index, entry);
	}

	/**
	 * An empty assetTypes list leaves the set empty, so every add throws; duplicate types collapse
	 * into one.
	 */
	public PositionEntries(Account account, AssetType... assetTypes) {
		super(PositionEntry.class, SecurityEntriesUtil.keyAccessor(), noCreator());
		totalCryptoCurrentValue = SumCost.build(this)
				.<Cost>property(Property.totalCryptoCurrentValue)
				.itemProperty(PositionStatistics.Property.currentValue)
				.accessor(currentCryptoValueComputer);
		totalCryptoDayGain = SumCost.build(this)
				.property(Property.totalCryptoDayGain)
				.itemProperty(PositionStatistics.Property.dayGain)
				.accessor(cryptoDayGainComputer);
		this.account = account;
		// This check runs only after the computed properties are built and the account is set.
		if(assetTypes == null)
			throw new IllegalArgumentException("assetTypes cannot be null");
		// noneOf plus addAll works for an empty array, where EnumSet.copyOf on an empty collection
		// would throw.
		this.assetTypes = EnumSet.noneOf(AssetType.class);
		this.assetTypes.addAll(Arrays.asList(assetTypes));
	}

	private void checkAssetTypes(PositionEntry entry) {
		if(!assetTypes.contains(entry.getAssetType()))
			throw new IllegalArgumentException("This PositionEntries will only accept " + assetTypes + ", got this instead: " + entry.getAssetType());
	}

	/**
	 * Non-throwing form of checkAssetTypes, so callers can test an entry before adding it.
	 */
	public boolean accepts(PositionEntry entry) {
		return assetTypes.contains(entry.getAssetType());
	}

	@Override
	public Account getAccount() {
		return account;
	}

	public BouleArray<Security> getSecurities() {
		return securities.get();
	}

	public Cost getTotalCryptoCurrentValue() {
		return totalCryptoCurrentValue.get();
	}

	public Cost getTotalCryptoDayGain() {
		return totalCryptoDayGain.get();
	}

	/**
	 * NaN whenever the total crypto current value is null or zero.
	 */
	public Percent getTotalCryptoDayGainChange() {
		return totalCryptoDayGainChange.get();
	}

	public Cost getTotalCurrentValue() {
		return totalCurrentValue.get();
	}
}
