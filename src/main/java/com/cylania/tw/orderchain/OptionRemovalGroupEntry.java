/*
 * One security within an option removal group, paired with the Action that describes it. Cost
 * effect, position effect, position type and the credit and debit flags are all delegated to that
 * action, so the entry itself holds only the security, the action and a mutable quantity. Quantity
 * is the only observable property; its setter records a change event from the old value, assigns,
 * then fires the event.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import tasty.common.Quantity;

public class OptionRemovalGroupEntry extends ActionSecurityEntry implements HasDescription  {
	
	public enum Property implements Key {
		quantity
	}
	
	private Quantity quantity;
	private final Security security;
	private final Action action;
	
	/**
	 * The action must not be null, since every delegating getter dereferences it.
	 */
	public OptionRemovalGroupEntry(Security security, Action action) {
		this.security = security;
		this.action = action;
	}
	
	@Override
	public Action getAction() {
		return action;
	}
	
	@Override
	public CostEffect getCostEffect() {
		return action.getCostEffect();
	}
	
	@Override
	public String getDescription() {
		return HasDescription.getFuturesEntryDescription(getSecurity());
	}
	
	@Override
	public PositionEffect getPositionEffect() {
		return action.getPositionEffect();
	}
	
	
	@Override
	public PositionType getPositionType() {
		return action.getPositionType();
	}
	
	@Override
	public Quantity getQuantity() {
		return quantity;
	}
	
	@Override
	public Security getSecurity() {
		return security;
	}
	
	@Override
	public boolean isCredit() {
		return action.isCredit();
	}
	
	@Override
	public boolean isDebit() {
		return action.isDebit();
	}
	
	public void setQuantity(Quantity quantity) {
		ChangeEvent change = willTrigger(Property.quantity, this.quantity, quantity);
		this.quantity = quantity;
		trigger(change);
	}
}
