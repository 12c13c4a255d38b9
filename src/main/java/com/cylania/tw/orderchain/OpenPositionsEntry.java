/*
 * Models one security held as an open position in an order chain, exposing it through the
 * SecurityEntry contract with a position effect that is always OPEN. Position type and quantity
 * are observable properties: each setter captures a change event from the old value, assigns the
 * new one, then fires the event. Setting the position type also recomputes the cost effect, so
 * credit and debit follow the position type set last; before any such call the entry reports
 * NO_COST.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.PositionUtil;

import tasty.common.Quantity;

public class OpenPositionsEntry extends SecurityEntry implements HasDescription {
	
	public enum Property implements Key {
		positionType,
		quantity
	}
	
	private PositionType positionType;
	private Quantity quantity;
	private CostEffect costEffect = CostEffect.NO_COST;
	private final Security security;
	
	public OpenPositionsEntry(Security security) {
		this.security = security;
	}
	
	@Override
	public CostEffect getCostEffect() {
		return costEffect;
	}
	
	@Override
	public String getDescription() {
		return HasDescription.getFuturesEntryDescription(getSecurity());
	}
	
	@Override
	public PositionEffect getPositionEffect() {
		return PositionEffect.OPEN;
	}
	
	@Override
	public PositionType getPositionType() {
		return positionType;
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
		return costEffect.isCredit();
	}
	
	@Override
	public boolean isDebit() {
		return costEffect.isDebit();
	}
	
	public void setPositionType(PositionType positionType) {
		ChangeEvent change = willTrigger(Property.positionType, this.positionType, positionType);
		this.positionType = positionType;
		// Refreshed before the change fires so that a listener reading isCredit or isDebit during
		// the event sees values matching the new position type.
		costEffect = PositionUtil.getCostEffect(positionType);
		trigger(change);
	}
	
	public void setQuantity(Quantity quantity) {
		ChangeEvent change = willTrigger(Property.quantity, this.quantity, quantity);
		this.quantity = quantity;
		trigger(change);
	}
}
