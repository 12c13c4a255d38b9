package tasty.ui.portfolioanalysis;

import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;

import java.util.Optional;

import tasty.common.Percent;

/**
 * Specifies the mode for risk calculation basis.
 * Defines two modes: {@link Price} and {@link Time}.
 */
public enum RiskCalcBasisMode {
	/**
	 * Represents the {@link #Price} mode for risk calculation basis.
	 * The base uses the market implied volatility and the underlying last price;
	 * the net liquidation change comes from the theoretical pricing result at the price slice.
	 */
	Price {
		@Override
		Percent determineBaseImpliedVolatility(SecurityEntryRowEntry entry){
			return entry.getMarketImpliedVolatility();
		}
		
		@Override
		double determineBasePrice(PriceSlice slice){
			return slice.getPriceSliceGroup().getUnderlyingLastPrice();
		}
		
		@Override
		Cost determineTheoNetLiqChange(Cost baseQuotePrice, PriceSliceCell priceSliceCell){
			final SecurityEntry securityEntry = priceSliceCell.getSecurityEntry();
			final TheoPricingInput theoPricingInput=priceSliceCell.getTheoPricingInput();
			Optional<TheoPricingResult> resultOpt=priceSliceCell.getPriceSlice().createTheoPricingResultOpt(securityEntry,theoPricingInput,PriceSliceGroup.DEFAULT_PRICING_MODEL);
			// With no pricing result the cell shows no theo price and contributes a zero change,
			// so row and summary totals stay finite.
			if(!resultOpt.isPresent()){
				priceSliceCell.setTheoPrice(Double.NaN);
				return Cost.ZERO;
			}
			TheoPricingResult result=resultOpt.get();
			// Underlying-like entries get no theo price shown, but their net liquidation change is
			// still used.
			priceSliceCell.setTheoPrice(securityEntry.isUnderlyingLike()?Double.NaN:result.getTheoPrice());
			Cost theoNetLiqChange=result.calculateNetChangeFromBaseNetLiq(baseQuotePrice);
			return theoNetLiqChange;
		}
	},

	/**
	 * Represents the {@link #Time} mode for risk calculation basis.
	 * The base uses the input implied volatility and the slice's adjusted price.
	 * The {@link #Price} change is calculated first and then combined with the
	 * change calculated from the base pricing input.
	 */
	Time {
		@Override
		Percent determineBaseImpliedVolatility(SecurityEntryRowEntry entry){
			return entry.getTheoPricingInput().getImpliedVolatility();
		}
		
		@Override
		double determineBasePrice(PriceSlice slice){
			return slice.getAdjustedPrice();
		}
		
		@Override
		Cost determineTheoNetLiqChange(Cost baseQuotePrice, final PriceSliceCell priceSliceCell){
			// The Price change is computed first; this also writes the cell's theo price, so the
			// Time result never overwrites it.
			Cost priceCost = Price.determineTheoNetLiqChange(baseQuotePrice,priceSliceCell);
			final TheoPricingInput basePricingInput = priceSliceCell.getBasePricingInput();
			final SecurityEntry securityEntry = priceSliceCell.getSecurityEntry();
			Optional<TheoPricingResult> resultOpt=priceSliceCell.getPriceSlice().createTheoPricingResultOpt(
					securityEntry, basePricingInput,
					PriceSliceGroup.DEFAULT_PRICING_MODEL);
			// Without a result from the base input, only the price part of the change is kept.
			if(!resultOpt.isPresent()){
				return priceCost;
			}
			TheoPricingResult result=resultOpt.get();
			Cost timeCost = result.calculateNetChangeFromBaseNetLiq(baseQuotePrice);
			// The time part comes from the base pricing input and is combined with the price part
			// to give the total change.
			return TheoPricingResult.calculateNetLiqChange(timeCost, priceCost);
		}
	};
	abstract Percent determineBaseImpliedVolatility(SecurityEntryRowEntry entry);
	abstract double determineBasePrice(PriceSlice slice);
	abstract Cost determineTheoNetLiqChange(Cost baseQuotePrice,PriceSliceCell priceSliceCell);
}
