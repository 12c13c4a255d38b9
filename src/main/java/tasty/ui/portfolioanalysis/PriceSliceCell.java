/*
 * Cell for one security in one price slice that stores a theoretical price and computes greeks and
 * net liquidation change at the slice's adjusted price. It keeps two pricing inputs. Greeks use
 * theoPricingInput, whose volatility updateImpliedVolatility changes. basePricingInput is only
 * stored and exposed to the package. Net liquidation change is delegated to the group's risk-calc
 * basis mode, which receives this cell.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.NumberPriceFormatter;

import tasty.common.Percent;

public class PriceSliceCell extends BasePriceCell {
	/**
	 * Starts as NaN, which getTheoPriceText shows as "--", and returns to NaN whenever the slice
	 * is invalid.
	 */
	private final BouleDoubleProperty theoPrice = new BouleDoubleProperty(this, Property.theoPrice, Double.NaN);
	private final TheoPricingInput theoPricingInput;
	private final TheoPricingInput basePricingInput;

	public PriceSliceCell(PriceSliceGroup priceSliceGroup, SecurityEntry securityEntry,
	                      PriceSlice priceSlice, TheoPricingInput theoPricingInput,
	                      TheoPricingInput basePricingInput) {
		super(priceSliceGroup, securityEntry, priceSlice);
		this.theoPricingInput = theoPricingInput;
		this.basePricingInput = basePricingInput;
	}

	TheoPricingInput getBasePricingInput() {
		return basePricingInput;
	}

	public double getTheoPrice() {
		return theoPrice.getValue();
	}

	public String getTheoPriceText() {
		if (Double.isNaN(getTheoPrice())) {
			return "--";
		}
		return NumberPriceFormatter.dollar().toString(getTheoPrice(), null);
	}

	public TheoPricingInput getTheoPricingInput() {
		return theoPricingInput;
	}

	void setTheoPrice(double theoPrice) {
		this.theoPrice.setValue(theoPrice);
	}

	public BouleDoubleReadOnlyProperty theoPriceProperty() {
		return theoPrice.getReadOnlyProperty();
	}

	public GreeksResult updateGreeksResult() {
		SecurityEntry secEntry = getSecurityEntry();
		// Underlying-like entries get only delta, from computeUnderlying, with gamma, theta and
		// vega left NaN; the slice price plays no part.
		if (secEntry.isUnderlyingLike()) {
			final GreeksResult greeksResult = new GreeksResult(
					GreekEquationFactory.DELTA.computeUnderlying(secEntry),
					Double.NaN,
					Double.NaN,
					Double.NaN
			);
			setGreeksResult(greeksResult);
			return greeksResult;
		}
		// Other entries are evaluated at the slice's adjusted price, so the greeks describe that
		// scenario rather than the live market.
		double adjustedPrice = getPriceSlice().getAdjustedPrice();

		final GreeksResult greeksResult = new GreeksResult(
				GreekEquationFactory.DELTA.compute(secEntry, theoPricingInput, adjustedPrice),
				GreekEquationFactory.GAMMA.compute(secEntry, theoPricingInput, adjustedPrice),
				GreekEquationFactory.THETA.compute(secEntry, theoPricingInput, adjustedPrice),
				GreekEquationFactory.VEGA.compute(secEntry, theoPricingInput, adjustedPrice)
		);
		setGreeksResult(greeksResult);
		return greeksResult;
	}

	public void updateImpliedVolatility(Percent percent) {
		// Changes the held input object itself; later greek calculations in this cell use the new
		// volatility.
		theoPricingInput.setImpliedVolatility(percent);
	}

	public Cost updateTheoNetLiqChange(Cost theoOptionCost) {
		PriceSlice priceSlice = getPriceSlice();
		// For an invalid slice the incoming cost is stored and returned unchanged and the
		// theoretical price is cleared to NaN.
		if (!priceSlice.isValid()) {
			setTheoNetLiqChange(theoOptionCost);
			setTheoPrice(Double.NaN);
			return theoOptionCost;
		}
		final PriceSliceGroup priceSliceGroup = getPriceSliceGroup();
		// Otherwise the basis mode derives the change; it is stored on the cell and also returned
		// so callers can add it up.
		final Cost netLiq = priceSliceGroup.getRiskCalcBasisMode().determineTheoNetLiqChange(theoOptionCost, this);
		setTheoNetLiqChange(netLiq);
		return netLiq;
	}

	public enum Property implements Key {
		theoPrice
	}
}
