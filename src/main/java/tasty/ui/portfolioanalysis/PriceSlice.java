/*
 * One price scenario for an underlying, holding a target percent, an effective percent derived
 * from it, and the adjusted underlying price they produce. It also owns the SummarySliceCell that
 * the totals row reads. Setting the target fires an observer that sets the effective percent to
 * getTargetPercent().plusOne() and recomputes the adjusted price. A listener on the group's
 * underlying last price recomputes that price too. createTheoPricingResultOpt then prices
 * securities at the adjusted price. adjustedPriceChangePercent is a plain field raised through
 * manual change events, separate from the target.
 */
package tasty.ui.portfolioanalysis;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingResult;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.QuotePriceFormatter;
import com.zendebex.optiontheoretical.OptionPricingMathModel;

import java.util.Optional;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;

public class PriceSlice extends BouleObject {
	private final BouleDoubleProperty adjustedPrice = new BouleDoubleProperty(this, Property.adjustedPrice);
	private final BouleReadOnlyWrapperProperty<Percent> effectivePriceChangePercent;
	private final BouleReadOnlyWrapperProperty<Percent> targetPercent;
	private final PriceSliceGroup priceSliceGroup;
	private final SummarySliceCell summarySliceCell;
	private final boolean percentModifiableByUser;
	private final double percentScaleFactor;
	/**
	 * Changed only through setAdjustedPriceChangePercent. PriceSliceOverrideMode reads it as the
	 * base for a new target, and it supplies the percent text.
	 */
	private Percent adjustedPriceChangePercent;

	PriceSlice(PriceSliceGroup priceSliceGroup, Percent initialTarget, boolean modifiableByUser) {
		this(priceSliceGroup, initialTarget, modifiableByUser, 1.0);
	}

	public PriceSlice(PriceSliceGroup priceSliceGroup, Percent initialTarget, boolean modifiableByUser, double percentScaleFactor) {
		effectivePriceChangePercent = new BouleReadOnlyWrapperProperty<>(this, Property.effectivePricePercent, Percent.NAN);
		targetPercent = new BouleReadOnlyWrapperProperty<>(this, Property.targetPercent, Percent.NAN);
		this.priceSliceGroup = priceSliceGroup;
		summarySliceCell = new SummarySliceCell(priceSliceGroup, this);
		percentModifiableByUser = modifiableByUser;
		this.percentScaleFactor = percentScaleFactor;
		// Registered before setTargetPercent is called at the end of the constructor, so the
		// initial target already yields an effective percent and adjusted price.
		addObserver(Property.targetPercent, event -> {
			setEffectivePriceChangePercent(getTargetPercent().plusOne());
			updateAdjustedPrice();
		});

		// The listener's handle goes to registerForTearDown, tying it to this slice's tear-down.
		registerForTearDown(priceSliceGroup.underlyingLastPriceProperty().addSimpleListener(e -> updateAdjustedPrice()));

		// Both values start from initialTarget; the target is set last, through its property, so
		// the observer above runs once everything else is assigned.
		setAdjustedPriceChangePercent(initialTarget);
		setTargetPercent(initialTarget);
	}

	private void setAdjustedPrice(double price) {
		adjustedPrice.setValue(price);
	}

	private void setEffectivePriceChangePercent(Percent percent) {
		effectivePriceChangePercent.set(percent);
	}

	private void updateAdjustedPrice() {
		// Scales the group's last price by the effective percent, then normalizeStep moves the
		// result onto the group's price-step grid before it is stored.
		double daPrice = getEffectivePriceChangePercent().scaleFraction(priceSliceGroup.getUnderlyingLastPrice());
		daPrice = priceSliceGroup.getUnderlyingPriceStepConfig().normalizeStep(daPrice, true);
		setAdjustedPrice(daPrice);
	}

	@NonNull
	public Optional<TheoPricingResult> createTheoPricingResultOpt(SecurityEntry securityEntry,
	                                                              TheoPricingInput theoPricingInput,
	                                                              OptionPricingMathModel pricingMathModel) {

		// Prices the security at the slice's adjusted price rather than the current underlying
		// price; an invalid result becomes an empty Optional so callers can skip it.
		TheoPricingResult baseTheoPricingResult = theoPricingInput.generateTheoPricingResult(
				pricingMathModel,
				getAdjustedPrice(),
				securityEntry);
		if (!baseTheoPricingResult.isValid()) {
			return Optional.empty();
		}
		return Optional.of(baseTheoPricingResult);
	}

	public double getAdjustedPrice() {
		return adjustedPrice.getValue();
	}

	public Percent getAdjustedPriceChangePercent() {
		return adjustedPriceChangePercent;
	}

	public String getAdjustedPriceChangePercentText() {
		return PriceChangePercentUtil.formatPriceSlicePercent(getAdjustedPriceChangePercent());
	}

	public String getAdjustedPriceText() {
		return QuotePriceFormatter.format(getAdjustedPrice(), priceSliceGroup.getUnderlyingSecurity());
	}

	public Percent getEffectivePriceChangePercent() {
		return effectivePriceChangePercent.get();
	}

	double getPercentScaleFactor() {
		return percentScaleFactor;
	}

	public PriceSliceGroup getPriceSliceGroup() {
		return priceSliceGroup;
	}

	public SummarySliceCell getSummarySliceCell() {
		return summarySliceCell;
	}

	public Percent getTargetPercent() {
		return targetPercent.get();
	}

	public boolean isPercentModifiableByUser() {
		return percentModifiableByUser;
	}

	/**
	 * Needs both a valid effective percent and a finite non-zero last price; a last price of 0 or
	 * NaN makes the slice invalid whatever its percent.
	 */
	public boolean isValid() {
		return Percent.isValid(getEffectivePriceChangePercent()) &&
				NumberUtil.isFiniteNonZero(priceSliceGroup.getUnderlyingLastPrice());
	}

	void setAdjustedPriceChangePercent(Percent percent) {
		// Invalid percents are ignored, so the field keeps its last valid value.
		if (!Percent.isValid(percent)) {
			return;
		}
		// willTrigger builds the event from the old and new values before assignment; trigger
		// fires it once the field holds the new value.
		ChangeEvent event = willTrigger(PriceSlice.Property.adjustedPriceChangePercent,
				adjustedPriceChangePercent, percent);
		adjustedPriceChangePercent = percent;
		trigger(event);
	}

	void setTargetPercent(Percent percent) {
		targetPercent.set(percent);
	}

	public ReadOnlyProperty<Percent> targetPercentProperty() {
		return targetPercent.getReadOnlyProperty();
	}

	public enum Property implements Key {
		adjustedPriceChangePercent,
		effectivePricePercent,
		adjustedPrice,
		targetPercent,
	}
}
