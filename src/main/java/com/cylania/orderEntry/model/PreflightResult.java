/*
 * Gathers an order's buying power impact, opening and closing fee calculations, warnings, errors
 * and NBBO quote state as observable Boule properties on top of RequestState. The total fee
 * property recomputes whenever either fee calculation property changes. Stock buying power after
 * the trade is derived only inside setBuyingPowerResult, from the stock buying power stored
 * earlier plus the impact, so setStockBuyingPower must be called first. A quote list loaded into
 * nbboQuotesRs sets the hasNbboQuote flag and completes nbboQuoteRs.
 */
package com.cylania.orderEntry.model;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.model.ErrorContainer;
import com.cylania.model.ErrorDetailMessage;
import com.cylania.model.HasDetailedErrors;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Quote;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import tasty.common.util.CollectionUtil;

public class PreflightResult extends RequestState implements HasDetailedErrors {
	/**
	 * Keys that name each observable property. The computed total subscribes to
	 * closingFeeCalculation and feeCalculation through these keys.
	 */
	public enum Property implements Key {
		buyingPowerResult,
		closingFeeCalculation,
		feeCalculation,
		warningDetailMessages,
		errorContainer, hasNbboQuote,
		totalFeeCalculation;
	}

	private String commissionsDisclosure;
	private final BouleProperty<ErrorContainer> errorContainerProperty;
	private Double stockBuyingPower;
	private Double stockBuyingPowerAfterTrade;
	private final BouleProperty<BuyingPowerResult> buyingPowerResultProperty;
	private final BouleProperty<FeeCalculation> feeCalculationProperty;
	private final BouleProperty<FeeCalculation> closingFeeCalculationProperty;
	private final BouleBooleanProperty hasNbboQuoteProperty;
	private final WrappedRequestState<Quote> nbboQuoteRs;
	private final WrappedRequestState<List<Quote>> nbboQuotesRs;
	private final BouleProperty<List<ErrorDetailMessage>> warningMessagesProperty;
	private final ComputedProperty<Cost, PreflightResult> totalFeeCalculation;

	public PreflightResult() {
		this.errorContainerProperty = new BouleProperty<ErrorContainer>(this, Property.errorContainer);
		this.buyingPowerResultProperty = new BouleProperty<>(this, Property.buyingPowerResult);
		this.feeCalculationProperty = new BouleProperty<>(this, Property.feeCalculation);
		this.closingFeeCalculationProperty = new BouleProperty<>(this, Property.closingFeeCalculation);
		this.hasNbboQuoteProperty = new BouleBooleanProperty(this, Property.hasNbboQuote);
		this.nbboQuoteRs = new WrappedRequestState<>();
		this.nbboQuotesRs = new WrappedRequestState<>();
		// This property is keyed with warningDetailMessages and starts as
		// an empty list rather than null.
		this.warningMessagesProperty = new BouleProperty<>(this, Property.warningDetailMessages, new ArrayList<>());
		// Starts at Cost.ZERO and reruns when either fee calculation property fires. A null
		// calculation counts as zero through getTotalFees, and the two totals are combined with
		// Cost.adjust.
		this.totalFeeCalculation = ComputedProperty.build(Cost.ZERO, this)
			.property(Property.totalFeeCalculation)
			.triggers(Property.closingFeeCalculation, Property.feeCalculation)
			.computer($ -> getTotalFees($.getFeeCalculation()).adjust(getTotalFees($.getClosingFeeCalculation())));
		// NaN stands for "not computed", which getFormattedStockBuyingPowerAfterTrade shows as
		// "--" until setBuyingPowerResult supplies a value.
		this.stockBuyingPowerAfterTrade = Double.NaN;
		
		// The flag is true only for a non-null, non-empty list. nbboQuoteRs receives a quote only
		// when exactly one is present; otherwise it is marked loaded with no value, so two quotes
		// set the flag true but leave nbboQuoteRs empty. On error only the flag changes, to false.
		nbboQuotesRs.thenAccept(quotes -> {
			boolean hasNbboQuote = quotes != null && !quotes.isEmpty();
			hasNbboQuoteProperty.setValue(hasNbboQuote);
			
			if (hasNbboQuote && quotes.size() == 1) {
				nbboQuoteRs.setLoaded(quotes.get(0));
			} else {
				nbboQuoteRs.setLoaded();
			}
			
		})
		.onError(nbboQuoteRs -> hasNbboQuoteProperty.setValue(false));
	}
	
	private void computeAndSetStockBuyingPowerAfterTrade() {
		BuyingPowerResult buyingPowerResult = getBuyingPowerResult();
		
		// Each of these inputs (no result, null, infinite or NaN stock buying power) resets the
		// derived value to NaN rather than leaving a stale number.
		if (buyingPowerResult == null || stockBuyingPower == null || stockBuyingPower.isInfinite() || stockBuyingPower.isNaN()) {
			stockBuyingPowerAfterTrade = Double.NaN;
			return;
		}
		
		Cost impact = buyingPowerResult.getImpact();
		// Adds the impact's value with its effect applied, e.g. stock buying power 10000 and an
		// impact of -2500 give 7500. A null impact gives NaN.
		stockBuyingPowerAfterTrade = impact != null ? stockBuyingPower + impact.getValueWithEffect() : Double.NaN;
	}

	private Cost getTotalFees(FeeCalculation feeCalculation) {
		return feeCalculation != null ? feeCalculation.getTotalFees() : Cost.ZERO;
	}

	/**
	 * Builds an otherwise empty result whose only content is the error message set through the
	 * inherited setErrorMessage.
	 */
	public static PreflightResult simpleError(String errorMessage) {
		PreflightResult result = new PreflightResult();
		result.setErrorMessage(errorMessage);
		return result;
	}

	public BuyingPowerResult getBuyingPowerResult() {
		return buyingPowerResultProperty.get();
	}
	public BouleProperty<BuyingPowerResult> getBuyingPowerResultProperty() {
		return buyingPowerResultProperty;
	}

	public FeeCalculation getClosingFeeCalculation() {
		return closingFeeCalculationProperty.get();
	}
	public BouleProperty<FeeCalculation> getClosingFeeCalculationProperty() {
		return this.closingFeeCalculationProperty;
	}
	public String getCommissionsDisclosure() {
		return commissionsDisclosure;
	}
	@Override
	public ErrorContainer getErrorContainer() {
		return this.errorContainerProperty.get();
	}
	public BouleProperty<ErrorContainer> getErrorContainerProperty() {
		return this.errorContainerProperty;
	}
	public FeeCalculation getFeeCalculation() {
		return feeCalculationProperty.get();
	}
	public BouleProperty<FeeCalculation> getFeeCalculationProperty() {
		return feeCalculationProperty;
	}
	public String getFormattedStockBuyingPowerAfterTrade() {
		if (Double.isNaN(stockBuyingPowerAfterTrade)) {
			return "--";
		}
		
		// Non-negative values use the plain currency format. Negative values go through a separate
		// BigDecimal currency overload.
		return stockBuyingPowerAfterTrade >= 0 ? NumberFormatUtil.currency(stockBuyingPowerAfterTrade) : NumberFormatUtil.currency(BigDecimal.valueOf(stockBuyingPowerAfterTrade), 2, 2, true);
	}
	public WrappedRequestState<Quote> getNbboQuoteRs() {
		return this.nbboQuoteRs;
	}
	public WrappedRequestState<List<Quote>> getNbboQuotesRs() {
		return this.nbboQuotesRs;
	}
	public Double getStockBuyingPower() {
		return stockBuyingPower;
	}
	public Cost getTotalFeeCalculation() {
		return totalFeeCalculation.get();
	}
	public List<ErrorDetailMessage> getWarningDetailMessages() {
		return warningMessagesProperty.get();
	}
	public BouleProperty<List<ErrorDetailMessage>> getWarningMessagesProperty() {
		return warningMessagesProperty;
	}
	public boolean hasNbboQuote() {
		return hasNbboQuoteProperty.getValue();
	}
	/**
	 * Exposes only a read-only view, so outside code can observe the flag while the NBBO handlers
	 * in the constructor remain the ones that set it.
	 */
	public BouleBooleanReadOnlyProperty hasNbboQuoteProperty() {
		return hasNbboQuoteProperty.getReadOnlyProperty();
	}
	public boolean hasWarningDetailMessages() {
		return CollectionUtil.isNotEmpty(getWarningDetailMessages());
	}
	public boolean isCommissionsDisclosurePresent() {
		return commissionsDisclosure != null;
	}
	public void setBuyingPowerResult(BuyingPowerResult buyingPowerResult) {
		buyingPowerResultProperty.set(buyingPowerResult);
		// Recomputes the derived stock buying power from whatever stockBuyingPower holds at this
		// moment.
		computeAndSetStockBuyingPowerAfterTrade();
	}
	public void setClosingFeeCalculation(FeeCalculation closingFeeCalculation) {
		this.closingFeeCalculationProperty.set(closingFeeCalculation);
	}
	public void setCommissionsDisclosure(String commissionsDisclosure) {
		this.commissionsDisclosure = commissionsDisclosure;
	}
	@Override 
	public void setErrorContainer(ErrorContainer errorContainer) {
		this.errorContainerProperty.set(errorContainer);
	}
	public void setFeeCalculation(FeeCalculation feeCalculation) {
		this.feeCalculationProperty.set(feeCalculation);
	}
	/**
	 * Only stores the value and does not refresh stockBuyingPowerAfterTrade. Call this before
	 * setBuyingPowerResult, or the derived value stays based on the old figure.
	 */
	public void setStockBuyingPower(Double stockBuyingPower) {
		this.stockBuyingPower = stockBuyingPower;
	}
	public void setWarningDetailMessages(List<ErrorDetailMessage> warningDetailMessages) {
		warningMessagesProperty.set(warningDetailMessages);
	}
	public ReadOnlyProperty<Cost> totalFeeCalculationProperty() {
		return totalFeeCalculation;
	}
}
