/*
 * One account transaction for a security, identified by a string id, carrying amounts, fees, order
 * details, dates and raw type strings. The credit, debit, cost-effect, position-effect and
 * position-type answers all delegate to the Action, so an action must be set before they are
 * called. Setters for action, quantity, value, transaction fees, commission, description,
 * execution and order fields fire change events keyed by the nested Property enum. The remaining
 * setters (the other fee kinds, currency, transaction date and the type fields) only assign, so
 * observers never learn of those changes.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.Date;
import java.util.Objects;

import tasty.common.Quantity;

public class Transaction extends SecurityEntry {
	private final Security security;
	private final String transactionId;
	private String description;
	private Date executedAt;
	private Date orderPlacedAt;
	private Action action;
	private Quantity quantity = Quantity.ZERO;
	private Cost transactionFees;
	private Cost valueWithoutFees;
	private Cost commission;
	private Cost clearingFees;
	private Cost regulatoryFees;
	private Cost proprietaryIndexOptionFees;
	private Cost currencyConversionFees;
	private String orderNumber;
	/**
	 * The order price defaults to 0.0, not NaN, so an unset price reads as zero.
	 */
	private double orderPrice;
	private String currency;
	private TransactionType transactionType;
	private String transactionTypeRaw;
	private String transactionSubTypeRaw;
	private Date transactionDate;

	public Transaction(String transactionId, Security security) {
		this.transactionId = transactionId;
		this.security = security;
	}

	public Action getAction() {
		return action;
	}

	public Cost getClearingFees() {
		return clearingFees;
	}

	public Cost getCommission() {
		return commission;
	}

	@Override
	public CostEffect getCostEffect() {
		return action.getCostEffect();
	}

	public String getCurrency() {
		return currency;
	}

	public Cost getCurrencyConversionFees() {
		return currencyConversionFees;
	}

	public String getDescription() {
		return description;
	}

	public Date getExecutedAt() {
		return executedAt;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public Date getOrderPlacedAt() {
		return orderPlacedAt;
	}

	public double getOrderPrice() {
		return orderPrice;
	}

	@Override
	public PositionEffect getPositionEffect() {
		return action.getPositionEffect();
	}

	@Override
	public PositionType getPositionType() {
		return action.getPositionType();
	}

	public Cost getProprietaryIndexOptionFees() {
		return proprietaryIndexOptionFees;
	}

	@NonNull
	@Override
	public Quantity getQuantity() {
		return quantity;
	}

	public Cost getRegulatoryFees() {
		return regulatoryFees;
	}

	@Override
	public Security getSecurity() {
		return security;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public Cost getTransactionFees() {
		return transactionFees;
	}

	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * The id is parsed as a decimal long, so "12345" gives 12345L. A null id gives 0, and a
	 * non-numeric id throws NumberFormatException.
	 */
	public Long getTransactionIdNumber() {
		return transactionId != null ? Long.parseLong(transactionId) : 0;
	}

	public String getTransactionSubTypeRaw() {
		return transactionSubTypeRaw;
	}

	public TransactionType getTransactionType() {
		return transactionType;
	}

	public String getTransactionTypeRaw() {
		return transactionTypeRaw;
	}

	public Cost getValueWithoutFees() {
		return valueWithoutFees;
	}

	@Override
	public boolean isCredit() {
		return action.isCredit();
	}

	@Override
	public boolean isDebit() {
		return action.isDebit();
	}

	/**
	 * This always returns false for a plain transaction, because no field feeds it.
	 */
	public boolean isEvenSplit() {
		return false;
	}

	public void setAction(Action action) {
		ChangeEvent event = willTrigger(Property.action, this.action, action);
		this.action = action;
		trigger(event);
	}

	public void setClearingFees(Cost clearingFees) {
		this.clearingFees = clearingFees;
	}

	public void setCommission(Cost commission) {
		ChangeEvent event = willTrigger(Property.commission, this.commission, commission);
		this.commission = commission;
		trigger(event);
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCurrencyConversionFees(Cost currencyConversionFees) {
		this.currencyConversionFees = currencyConversionFees;
	}

	public void setDescription(String description) {
		ChangeEvent event = willTrigger(Property.description, this.description, description);
		this.description = description;
		trigger(event);
	}

	public void setExecutedAt(Date executedAt) {
		ChangeEvent event = willTrigger(Property.executedAt, this.executedAt, executedAt);
		this.executedAt = executedAt;
		trigger(event);
	}

	public void setOrderNumber(String orderNumber) {
		ChangeEvent event = willTrigger(Property.orderNumber, this.orderNumber, orderNumber);
		this.orderNumber = orderNumber;
		trigger(event);
	}

	public void setOrderPlacedAt(Date orderPlacedAt) {
		ChangeEvent event = willTrigger(Property.orderPlacedAt, this.orderPlacedAt, orderPlacedAt);
		this.orderPlacedAt = orderPlacedAt;
		trigger(event);
	}

	public void setOrderPrice(double orderPrice) {
		ChangeEvent event = willTrigger(Property.orderPrice, Double.valueOf(this.orderPrice), Double.valueOf(orderPrice));
		this.orderPrice = orderPrice;
		trigger(event);
	}

	public void setProprietaryIndexOptionFees(Cost proprietaryIndexOptionFees) {
		this.proprietaryIndexOptionFees = proprietaryIndexOptionFees;
	}

	public void setQuantity(@NonNull Quantity quantity) {
		// The null check runs before willTrigger, so a rejected call leaves both the field and the
		// observers untouched.
		Objects.requireNonNull(quantity);
		ChangeEvent event = willTrigger(Property.quantity, this.quantity, quantity);
		this.quantity = quantity;
		trigger(event);
	}

	public void setRegulatoryFees(Cost regulatoryFees) {
		this.regulatoryFees = regulatoryFees;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setTransactionFees(Cost transactionFees) {
		ChangeEvent event = willTrigger(Property.transactionFees, this.transactionFees, transactionFees);
		this.transactionFees = transactionFees;
		trigger(event);
	}

	public void setTransactionSubTypeRaw(String transactionSubTypeRaw) {
		this.transactionSubTypeRaw = transactionSubTypeRaw;
	}

	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public void setTransactionTypeRaw(String transactionTypeRaw) {
		this.transactionTypeRaw = transactionTypeRaw;
	}

	public void setValueWithoutFees(Cost value) {
		// The event key is Property.value, not a name matching valueWithoutFees; observers of this
		// field must listen on value.
		ChangeEvent event = willTrigger(Property.value, this.valueWithoutFees, value);
		this.valueWithoutFees = value;
		trigger(event);
	}

	/**
	 * Only fields whose setters fire events have a key here.
	 */
	public enum Property implements Key {
		quantity,
		action,
		value,
		transactionFees,
		commission,
		executedAt,
		description,
		orderNumber,
		orderPrice,
		orderPlacedAt
	}
}
