/*
 * Holds one position (security, quantity and position type) inside a capital requirements group.
 * The fields never change after construction, and the quantity text is formatted once there, so
 * repeated display reads do not call the formatter again.
 */
package com.cylania.tw.amargination;

import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;

import tasty.common.Quantity;

public class CapitalRequirementsPositionEntry {
	private final CapitalRequirementsGroup parentGroup;
	private final Security security;
	private final Quantity quantity;
	private final PositionType positionType;
	private final String formattedQuantity;
	
	public CapitalRequirementsPositionEntry (CapitalRequirementsGroup parentGroup, Security security, Quantity quantity, PositionType positionType) {
		this.parentGroup = parentGroup;
		this.security = security;
		this.quantity = quantity;
		this.positionType = positionType;
		// This has to run after the field assignments, because formatQuantity reads the quantity,
		// position type and security through the getters and would otherwise pass nulls to the
		// formatter.
		formattedQuantity = formatQuantity(this);
	}
	
	private static String formatQuantity (CapitalRequirementsPositionEntry entry) {
		return DataFormatUtil.quantity(entry.getQuantity(), entry.getPositionType(), entry.getSecurity());
	}
	
	public String getFormattedQuantity () {
		return formattedQuantity;
	}
	
	public CapitalRequirementsGroup getParentGroup () {
		return parentGroup;
	}
	
	public PositionType getPositionType () {
		return positionType;
	}
	
	public Quantity getQuantity () {
		return quantity;
	}
	
	public Security getSecurity () {
		return security;
	}
}
