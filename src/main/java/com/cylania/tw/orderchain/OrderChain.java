/*
 * Represents one order chain for an account and underlying security: an ordered, id-keyed
 * collection of chain nodes plus observable cost statistics. Most statistics are read through
 * ComputedData, built from this chain in the constructor, while current value and per-unit value
 * are set from outside and fire change events. Total gain is a computed property, recalculated
 * when current value or total cost changes. Identity is the chain id, so two instances with the
 * same id are equal and share a hash code.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.Objects;

public class OrderChain extends BouleObject implements OrderChainStatistics, HasDescription {
	public static final KeyAccessor<String,OrderChainNode> CHAIN_NODE_KEY_ACCESSOR = new KeyAccessor<String,OrderChainNode>() {
		@Override
		public String get(OrderChainNode input) {
			return input.getId();
		}

		@Override
		public void set(OrderChainNode input, String value) {
			throw new UnsupportedOperationException();
		}
	};
	
	/**
	 * Total gain starts at Cost.ZERO and is recomputed by TOTAL_GAIN_COMPUTER whenever a
	 * currentValue or totalCost change is triggered on this object.
	 */
	private ComputedProperty<Cost,OrderChainStatistics> totalGain = ComputedProperty.<Cost, OrderChainStatistics>build(Cost.ZERO, this).property(OrderChainStatistics.Property.totalGain).triggers(OrderChainStatistics.Property.currentValue, OrderChainStatistics.Property.totalCost).computer(OrderChainStatistics.TOTAL_GAIN_COMPUTER);
	private Cost currentValue = Cost.ZERO;
	private Cost currentValuePerUnit = Cost.ZERO;
	
	private final String id;
	private final String accountNumber;
	private final Security underlyingSecurity;
	private String description;
	private final ArrayProxyMap<String,OrderChainNode> nodes;
	private final ComputedData computedData;
	
	public OrderChain(String id, String accountNumber, Security underlyingSecurity, int initialCapacity, String description) {
		this.id = id;
		// Account number and underlying security are required and fail fast here; id may be null,
		// which hashCode handles.
		this.accountNumber = Objects.requireNonNull(accountNumber);
		this.underlyingSecurity = Objects.requireNonNull(underlyingSecurity);
		this.description = description;
		nodes = new ArrayProxyMap<>(OrderChainNode.class, initialCapacity,
				CHAIN_NODE_KEY_ACCESSOR,
				ArrayProxyMap.noCreator());
		// Built last, so every other field, including nodes, is already assigned when ComputedData
		// receives this chain.
		computedData = new ComputedData(this);
	}

	/** Equals based solely on id. */
	@Override
	public boolean equals(Object obj) {
		// The instanceof test also rejects null before the cast.
		if (!(obj instanceof OrderChain)) { return false; }
		if (this == obj) { return true; }

		final OrderChain other = (OrderChain) obj;
		return Objects.equals(id, other.id);
	}

	public String getAccountNumber() {
		return accountNumber;
	}
	
	public ComputedData getComputedData() {
		return computedData;
	}
	
	@Override
	public Cost getCurrentValue() {
		return currentValue;
	}
	
	@Override
	public Cost getCurrentValuePerUnit() {
		return currentValuePerUnit;
	}
	
	@Override
	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public ArrayProxyMap<String,OrderChainNode> getNodes() {
		return nodes;
	}

	@Override
	public Cost getRealizedGain() { return getComputedData().getRealizedGain(); }

	@Override
	public Cost getRealizedGainWithFees() { return getComputedData().getRealizedGainWithFees(); }

	@Override
	public Cost getTotalCommissions() { return getComputedData().getTotalCommissions(); }

	@Override
	public Cost getTotalCost() { return getComputedData().getTotalCost(); }

	@Override
	public Cost getTotalCostPerUnit() { return getComputedData().getTotalCostPerUnit(); }

	@Override
	public Cost getTotalFees() { return getComputedData().getTotalFees(); }

	@Override
	public Cost getTotalGain() {
		return totalGain.get();
	}

	@Override
	public Cost getTotalGainPerUnit() { return getComputedData().getTotalGainPerUnit(); }

	@Override
	public Security getUnderlyingSecurity() { return underlyingSecurity; }

	/**
	 * Returns false as soon as any OrderNode lacks a market snapshot; other node types are
	 * skipped, so a chain with no OrderNodes, or no nodes at all, returns true.
	 */
	public boolean hasMarketSnapshots() {
		for (OrderChainNode node : getNodes()) {
			if (node instanceof OrderNode && ((OrderNode) node).getMarketStateSnapshot() == null) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// With a null id it falls back to the identity hash, so such an instance hashes like no
		// other object.
		return id != null ? Objects.hash(id) : System.identityHashCode(this);
	}
	
	public void setCurrentValue(Cost currentValue) {
		// An equal value returns early, so no change event fires and total gain is not recomputed.
		if (Objects.equals(this.currentValue, currentValue)) { return; }
		ChangeEvent change = willTrigger(OrderChainStatistics.Property.currentValue, this.currentValue, currentValue);
		this.currentValue = currentValue;
		trigger(change);
	}
	
	public void setCurrentValuePerUnit(Cost currentValuePerUnit) {
		// Same early return as setCurrentValue; this property does not feed total gain.
		if (Objects.equals(this.currentValuePerUnit, currentValuePerUnit)) { return; }
		ChangeEvent change = willTrigger(OrderChainStatistics.Property.currentValuePerUnit, this.currentValuePerUnit, currentValuePerUnit);
		this.currentValuePerUnit = currentValuePerUnit;
		trigger(change);
	}
}
