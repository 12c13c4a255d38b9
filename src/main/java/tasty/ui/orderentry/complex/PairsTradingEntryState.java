/*
 * Holds the editable state of a pairs trade entry: two legs, their quotes and notional
 * multipliers, a ratio price condition, the selected equation, warning flags and per-leg NBBO
 * quotes. Most setters follow one pattern: they capture a ChangeEvent with willTrigger while the
 * old value is still in the field, assign the new value, then trigger the event, so observers
 * keyed by the Property enum see both values. Many setters are package-private, so writes come
 * from this package, while other code reads getters and watches read-only properties.
 * toComplexOrderEntry turns the current state into a PAIRS ComplexOrderEntry of two market orders.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PairsEquation;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.util.PriceFormatter;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.Tuple;
import tasty.ui.orderentry.CommonOrderEntryState;

public class PairsTradingEntryState extends CommonOrderEntryState<ComplexOrderStatus> {
	/**
	 * Re-declaring this protected override, and the three after it, makes the base setters
	 * callable from other classes in this package; the bodies only delegate.
	 */
	@Override
	protected void setOriginalOrderStatus(ComplexOrderStatus originalOrderStatus) {
		super.setOriginalOrderStatus(originalOrderStatus);
	}

	@Override
	protected void setPriceFormatter(PriceFormatter priceFormatter) {
		super.setPriceFormatter(priceFormatter);
	}

	@Override
	protected void setPriceStepConfig(PriceStepConfig priceStepConfig) {
		super.setPriceStepConfig(priceStepConfig);
	}

	@Override
	protected void setPreflightResult(PreflightResult preflightResult) {
		super.setPreflightResult(preflightResult);
	}

	/**
	 * Both legs are created once and never replaced; the getters return these live objects, so
	 * callers edit the legs in place.
	 */
	private final OrderEntryLeg leftLeg = new OrderEntryLeg();
	private final OrderEntryLeg rightLeg = new OrderEntryLeg();

	/**
	 * Keys passed to willTrigger and to the property objects; ratioPriceIncludeNotional is the key
	 * for the ratioPriceIsThresholdBasedOnNotional field.
	 */
	public enum Property implements Key {
		chartEquationDxSymbol,
		chartEquationDescription,
		leftQuote,
		leftNotionalMultiplier,
		rightQuote,
		rightNotionalMultiplier,
		computedRatioPriceThreshold,
		ratioPriceThreshold,
		ratioPriceComparator,
		ratioPriceIncludeNotional,
		pairsEquation,
		showCryptoWarning,
		showLiquidityWarning,
		disableMutators,
		leftNbboQuote,
		rightNbboQuote,
	}

	private String chartEquationDxSymbol;
	private String chartEquationDescription;
	private Quote leftQuote;
	/**
	 * Starts at ZERO rather than null because setLeftNotionalMultiplier calls equals on the
	 * current value; the right multiplier works the same way.
	 */
	private Quantity leftNotionalMultiplier = Quantity.ZERO;
	private Quote rightQuote;
	private Quantity rightNotionalMultiplier = Quantity.ZERO;

	private Cost computedRatioPriceThreshold;
	private double ratioPriceThreshold;
	/**
	 * A new entry starts with the threshold based on notional and the lte comparator until a
	 * setter changes them.
	 */
	private boolean ratioPriceIsThresholdBasedOnNotional = true;
	private ConditionalOrderComparator ratioPriceComparator = ConditionalOrderComparator.lte;

	private PairsEquation pairsEquation;

	private boolean showCryptoWarning = false;
	private boolean showLiquidityWarning = false;

	/**
	 * Backed by a property object rather than a plain field, so listeners attach through
	 * disableMutatorsProperty and only a read-only view leaves this class.
	 */
	private final BouleBooleanProperty disableMutators =
			new BouleBooleanProperty(this, Property.disableMutators, false);

	/**
	 * Written only by the preflight listener in the constructor; outside code gets the read-only
	 * view.
	 */
	private final BouleReadOnlyWrapperProperty<Quote> leftNbboQuote = new BouleReadOnlyWrapperProperty<>(this, Property.leftNbboQuote);
	private final BouleReadOnlyWrapperProperty<Quote> rightNbboQuote = new BouleReadOnlyWrapperProperty<>(this, Property.rightNbboQuote);

	/**
	 * The default direction buys the left leg and sells the right leg, both as opening actions.
	 */
	public PairsTradingEntryState() {
		leftLeg.setAction(Action.BUY_TO_OPEN);
		rightLeg.setAction(Action.SELL_TO_OPEN);

		// Every preflight change first clears both NBBO quotes, so quotes from an earlier result
		// are dropped at once.
		preflightResultProperty().addSimpleListener(preflightResult -> {
			setLeftNbboQuote(null);
			setRightNbboQuote(null);

			if (preflightResult != null) {
				// The quotes arrive asynchronously. They are applied only if the list is non-empty
				// and this result is still the current one, so a late reply for a replaced
				// preflight is ignored and an empty reply leaves both quotes null.
				preflightResult.getNbboQuotesRs().thenAccept(nbboQuotes -> {
					if (!CollectionUtil.isEmpty(nbboQuotes) && preflightResult == getPreflightResult()) {
						setLeftNbboQuote(findNbboQuote(nbboQuotes, getLeftLeg()));
						setRightNbboQuote(findNbboQuote(nbboQuotes, getRightLeg()));
					}
				});
			}
		});
	}

	/**
	 * Wraps the result of OrderEntryUtil.clone on the leg, not the state's live leg, in a DAY
	 * market order.
	 */
	static OrderEntry createOrderEntry(OrderEntryLeg leg) {
		final OrderEntry entry = new OrderEntry();
		entry.setOrderType(OrderType.MARKET);
		entry.getLegs().add(OrderEntryUtil.clone(leg));
		entry.setTimeInForce(TimeInForce.DAY);
		return entry;
	}

	/**
	 * Matches by security equality and returns the first hit, or null when no quote matches that
	 * leg's security.
	 */
	private static Quote findNbboQuote(List<Quote> nbboQuotes, OrderEntryLeg leg) {
		return nbboQuotes.stream()
				.filter(quote -> quote.getSecurity().equals(leg.getSecurity()))
				.findFirst()
				.orElse(null);
	}

	private void setLeftNbboQuote(Quote quote) {
		leftNbboQuote.set(quote);
	}

	private void setRightNbboQuote(Quote quote) {
		rightNbboQuote.set(quote);
	}

	public ReadOnlyProperty<Boolean> disableMutatorsProperty() {
		return disableMutators.getReadOnlyProperty();
	}

	public boolean doesRatioPriceIncludeNotional() {
		return ratioPriceIsThresholdBasedOnNotional;
	}

	public String getChartEquationDescription() {
		return chartEquationDescription;
	}

	public String getChartEquationDxSymbol() {
		return chartEquationDxSymbol;
	}

	public Cost getComputedRatioPriceThreshold() {
		return computedRatioPriceThreshold;
	}

	public OrderEntryLeg getLeftLeg() {
		return leftLeg;
	}

	public Quote getLeftNbboQuote() {
		return leftNbboQuote.get();
	}

	public Quantity getLeftNotionalMultiplier() {
		return leftNotionalMultiplier;
	}

	public Quote getLeftQuote() {
		return leftQuote;
	}

	public PairsEquation getPairsEquation() {
		return pairsEquation;
	}

	public ConditionalOrderComparator getRatioPriceComparator() {
		return ratioPriceComparator;
	}

	public double getRatioPriceThreshold() {
		return ratioPriceThreshold;
	}

	public OrderEntryLeg getRightLeg() {
		return rightLeg;
	}

	public Quote getRightNbboQuote() {
		return rightNbboQuote.get();
	}

	public Quantity getRightNotionalMultiplier() {
		return rightNotionalMultiplier;
	}

	public Quote getRightQuote() {
		return rightQuote;
	}

	/**
	 * Estimated as a market order over both legs, each paired with its current quote; the quote
	 * fields start null until setLeftQuote and setRightQuote are called.
	 */
	@Override
	public Cost getTotalTradeCost() {
		return OrderEntryPricingService.estimateTotalCostMarket(
				Arrays.asList(Tuple.of(getLeftLeg(), getLeftQuote()),
						Tuple.of(getRightLeg(), getRightQuote())));
	}

	public boolean isDisableMutators() {
		return disableMutators.getValue();
	}

	/**
	 * The ratio threshold lock is the base class price lock under another name;
	 * setRatioPriceThresholdLocked writes the same flag.
	 */
	public boolean isRatioPriceThresholdLocked() {
		return isPriceLocked();
	}

	public boolean isShowCryptoWarning() {
		return showCryptoWarning;
	}

	public boolean isShowLiquidityWarning() {
		return showLiquidityWarning;
	}

	public ReadOnlyProperty<Quote> leftNbboQuoteProperty() {
		return leftNbboQuote.getReadOnlyProperty();
	}

	public ReadOnlyProperty<Quote> rightNbboQuoteProperty() {
		return rightNbboQuote.getReadOnlyProperty();
	}

	/**
	 * Unlike the multiplier and warning setters, this one has no equality check, so it reaches
	 * trigger even for an unchanged value; whether observers fire then depends on willTrigger.
	 */
	void setChartEquationDescription(String chartEquationDescription) {
		ChangeEvent changeEvent = willTrigger(Property.chartEquationDescription, this.chartEquationDescription, chartEquationDescription);
		this.chartEquationDescription = chartEquationDescription;
		trigger(changeEvent);
	}

	void setChartEquationDxSymbol(String chartEquationDxSymbol) {
		ChangeEvent changeEvent = willTrigger(Property.chartEquationDxSymbol, this.chartEquationDxSymbol, chartEquationDxSymbol);
		this.chartEquationDxSymbol = chartEquationDxSymbol;
		trigger(changeEvent);
	}

	void setComputedRatioPriceThreshold(Cost computedRatioPriceThreshold) {
		ChangeEvent changeEvent = willTrigger(Property.computedRatioPriceThreshold, this.computedRatioPriceThreshold, computedRatioPriceThreshold);
		this.computedRatioPriceThreshold = computedRatioPriceThreshold;
		trigger(changeEvent);
	}

	void setDisableMutators(boolean disableMutators) {
		this.disableMutators.setValue(disableMutators);
	}

	/**
	 * Returns early when the new value equals the current one, so no change event is built for it.
	 */
	void setLeftNotionalMultiplier(Quantity leftNotionalMultiplier) {
		if (this.leftNotionalMultiplier.equals(leftNotionalMultiplier))
			return;

		ChangeEvent changeEvent = willTrigger(Property.leftNotionalMultiplier, this.leftNotionalMultiplier, leftNotionalMultiplier);
		this.leftNotionalMultiplier = leftNotionalMultiplier;
		trigger(changeEvent);
	}

	void setLeftQuote(Quote leftQuote) {
		ChangeEvent changeEvent = willTrigger(Property.leftQuote, this.leftQuote, leftQuote);
		this.leftQuote = leftQuote;
		trigger(changeEvent);
	}

	/**
	 * Uses Objects.equals because pairsEquation starts null, unlike the multipliers.
	 */
	void setPairsEquation(PairsEquation pairsEquation) {
		if (Objects.equals(this.pairsEquation, pairsEquation))
			return;

		ChangeEvent changeEvent = willTrigger(Property.pairsEquation, this.pairsEquation, pairsEquation);
		this.pairsEquation = pairsEquation;
		trigger(changeEvent);
	}

	/**
	 * Public, unlike most setters here, so code outside this package can change the comparator; an
	 * equal value returns early.
	 */
	public void setRatioPriceComparator(ConditionalOrderComparator ratioPriceComparator) {
		if (this.ratioPriceComparator == ratioPriceComparator)
			return;

		final ChangeEvent e = willTrigger(Property.ratioPriceComparator, this.ratioPriceComparator, ratioPriceComparator);
		this.ratioPriceComparator = ratioPriceComparator;
		trigger(e);
	}

	public void setRatioPriceIsThresholdBasedOnNotional(boolean ratioPriceIsThresholdBasedOnNotional) {
		if (this.ratioPriceIsThresholdBasedOnNotional == ratioPriceIsThresholdBasedOnNotional)
			return;

		final ChangeEvent e = willTrigger(Property.ratioPriceIncludeNotional, this.ratioPriceIsThresholdBasedOnNotional, ratioPriceIsThresholdBasedOnNotional);
		this.ratioPriceIsThresholdBasedOnNotional = ratioPriceIsThresholdBasedOnNotional;
		trigger(e);
	}

	/**
	 * Stores the raw threshold only; computedRatioPriceThreshold is a separate Cost field set
	 * through its own setter and is not derived here.
	 */
	void setRatioPriceThreshold(double ratioPriceThreshold) {
		ChangeEvent changeEvent = willTrigger(Property.ratioPriceThreshold, this.ratioPriceThreshold, ratioPriceThreshold);
		this.ratioPriceThreshold = ratioPriceThreshold;
		trigger(changeEvent);
	}

	public void setRatioPriceThresholdLocked(boolean locked) {
		setPriceLocked(locked);
	}

	void setRightNotionalMultiplier(Quantity rightNotionalMultiplier) {
		if (this.rightNotionalMultiplier.equals(rightNotionalMultiplier))
			return;

		ChangeEvent changeEvent = willTrigger(Property.rightNotionalMultiplier, this.rightNotionalMultiplier, rightNotionalMultiplier);
		this.rightNotionalMultiplier = rightNotionalMultiplier;
		trigger(changeEvent);
	}

	void setRightQuote(Quote rightQuote) {
		ChangeEvent changeEvent = willTrigger(Property.rightQuote, this.rightQuote, rightQuote);
		this.rightQuote = rightQuote;
		trigger(changeEvent);
	}

	void setShowCryptoWarning(boolean showCryptoWarning) {
		if (this.showCryptoWarning == showCryptoWarning)
			return;

		ChangeEvent changeEvent = willTrigger(Property.showCryptoWarning, this.showCryptoWarning, showCryptoWarning);
		this.showCryptoWarning = showCryptoWarning;
		trigger(changeEvent);
	}

	void setShowLiquidityWarning(boolean showLiquidityWarning) {
		if (this.showLiquidityWarning == showLiquidityWarning)
			return;

		ChangeEvent changeEvent = willTrigger(Property.showLiquidityWarning, this.showLiquidityWarning, showLiquidityWarning);
		this.showLiquidityWarning = showLiquidityWarning;
		trigger(changeEvent);
	}

	/**
	 * Copies the threshold, comparator and notional flag into a PAIRS entry, then adds one order
	 * per leg through createOrderEntry, left first and right second.
	 */
	public ComplexOrderEntry toComplexOrderEntry() {
		final ComplexOrderEntry pairsEntry = new ComplexOrderEntry();
		pairsEntry.setRatioPriceThreshold(ratioPriceThreshold);
		pairsEntry.setRatioPriceComparator(ratioPriceComparator);
		pairsEntry.setType(ComplexOrderType.PAIRS);
		pairsEntry.setRatioPriceIsThresholdBasedOnNotional(ratioPriceIsThresholdBasedOnNotional);
		pairsEntry.getOrders().add(createOrderEntry(leftLeg));
		pairsEntry.getOrders().add(createOrderEntry(rightLeg));
		return pairsEntry;
	}
}
