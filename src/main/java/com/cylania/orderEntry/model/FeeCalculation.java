/*
 * A mutable holder for the fee results of one order. It keeps a Cost total and a FeeBreakdown list
 * for each category (clearing, commission, proprietary, regulatory), plus rebates and an overall
 * total. All of these are filled through setters. Only getTransactionFees derives a value, and it
 * reads the current fields on each call.
 */
package com.cylania.orderEntry.model;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;

import java.util.List;

public class FeeCalculation {
	private Cost clearingFees;
	private List<FeeBreakdown> clearingFeesBreakdown;
	private Cost commission;
	private List<FeeBreakdown> commissionBreakdown;
	private List<FeeBreakdown> proprietaryFeesBreakdown;
	private Cost proprietaryIndexOptionFees;
	private Cost rebates;
	private Cost regulatoryFees;
	private List<FeeBreakdown> regulatoryFeesBreakdown;
	private Cost totalFees;

	public Cost getClearingFees() {
		return clearingFees;
	}

	public List<FeeBreakdown> getClearingFeesBreakdown() {
		return clearingFeesBreakdown;
	}

	public Cost getCommission() {
		return commission;
	}

	public List<FeeBreakdown> getCommissionBreakdown() {
		return commissionBreakdown;
	}

	public List<FeeBreakdown> getProprietaryFeesBreakdown() {
		return proprietaryFeesBreakdown;
	}

	public Cost getProprietaryIndexOptionFees() {
		return proprietaryIndexOptionFees;
	}

	public Cost getRebates() {
		return rebates;
	}

	public Cost getRegulatoryFees() {
		return regulatoryFees;
	}

	public List<FeeBreakdown> getRegulatoryFeesBreakdown() {
		return regulatoryFeesBreakdown;
	}

	public Cost getTotalFees() {
		return totalFees;
	}

	/**
	 * Combines clearing, proprietary index option and regulatory fees in a fresh CostBuilder,
	 * leaving commission and rebates out. Because the sum is rebuilt on every call, setter calls
	 * made afterwards change the next result.
	 */
	public Cost getTransactionFees() {
		CostBuilder costBuilder = new CostBuilder();
		costBuilder.adjust(clearingFees);
		costBuilder.adjust(proprietaryIndexOptionFees);
		costBuilder.adjust(regulatoryFees);
		return costBuilder.toCost();
	}


	public void setClearingFees(Cost amount) {
		this.clearingFees = amount;
	}

	/**
	 * Breakdown lists are stored and later returned as the same references, with no copy taken.
	 */
	public void setClearingFeesBreakdown(List<FeeBreakdown> breakdown) {
		this.clearingFeesBreakdown = breakdown;
	}

	public void setCommission(Cost amount) {
		this.commission = amount;
	}

	public void setCommissionBreakdown(List<FeeBreakdown> commissionBreakdown) {
		this.commissionBreakdown = commissionBreakdown;
	}
	
	public void setProprietaryFeesBreakdown(List<FeeBreakdown> proprietaryFeesBreakdown) {
		this.proprietaryFeesBreakdown = proprietaryFeesBreakdown;
	}
	
	public void setProprietaryIndexOptionFees(Cost amount) {
		this.proprietaryIndexOptionFees = amount;
	}

	public void setRebates(Cost amount) {
		this.rebates = amount;
	}

	public void setRegulatoryFees(Cost amount) {
		this.regulatoryFees = amount;
	}

	public void setRegulatoryFeesBreakdown(List<FeeBreakdown> breakdown) {
		this.regulatoryFeesBreakdown = breakdown;
	}

	/**
	 * Stored as given. Nothing here derives totalFees from the other amounts or from
	 * getTransactionFees.
	 */
	public void setTotalFees(Cost amount) {
		this.totalFees = amount;
	}

}
