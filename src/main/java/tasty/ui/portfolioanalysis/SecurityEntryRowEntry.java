package tasty.ui.portfolioanalysis;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingResult;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.tw.riskcalculator.PositionRequest;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Optional;

import tasty.common.Percent;
import tasty.common.util.NullableUtil;
import tasty.common.util.StreamUtil;
import tasty.ui.pricing.UiTheoPricingInput;
import tasty.ui.util.PercentStepperHelper;

/**
 * Represents a data entry for a specific security (option or long/short) processed for <i>Position Risk Analysis</i>.
 * This class provides fields that are shared between options and stocks, such as implied volatility and theoretical price input.
 */
public abstract class SecurityEntryRowEntry extends BasePortfolioRiskAnalysisRowEntry {
	public enum Property implements Key{
		impliedVolatilityShiftValue,
		impliedVolatilityString
	}
	/**
	 * The implied volatility shift value reflecting the volatility shift for theoretical pricing.
	 */
	private final BouleReadOnlyWrapperProperty<Percent> impliedVolatilityShiftValue = new BouleReadOnlyWrapperProperty<>(this,Property.impliedVolatilityShiftValue, Percent.ZERO);
	/**
	 * The string representation of the implied volatility of this security entry.
	 */
	private final BouleReadOnlyWrapperProperty<String> impliedVolatilityString = new BouleReadOnlyWrapperProperty<>(this,Property.impliedVolatilityString, "");
	private void setImpliedVolatilityShiftValue(Percent percent){ impliedVolatilityShiftValue.set(percent); }
	/**
	 * Determines if this security entry is not option-like (i.e. not an option).
	 * 
	 * @return {@code true} if the security entry is not an option, {@code false} otherwise
	 */
	public boolean isNotOptionLike(){
		// A null security entry counts as option-like here, so this returns false.
		return getSecurityEntry()!=null && !getSecurityEntry().isOptionLike();
	}
	/**
	 * Contains data needed for theoretical pricing calculations.
	 * (i.e. implied volatility, {@code evaluateAt}, etc.)
	 */
	private final TheoPricingInput theoPricingInput;
	/**
	 * Logically identifies the security.
	 */
	protected final SecurityEntry securityEntry;
	/**
	 * Contains the expiration date information for this security.
	 */
	private final OptionExpirationHeaderRowEntry expirationEntry;
	/**
	 * Copy of the pricing input used as the base for the net liquidation change.
	 * Shares {@code evaluateAt} with {@link #theoPricingInput}.
	 */
	private final TheoPricingInput basePricingInput;
	/**
	 * Represents the list of price slice cells for the security entry.
	 */
	private final List<PriceSliceCell> priceSliceCells;
	public ReadOnlyProperty<Percent> impliedVolatilityShiftValueProperty(){ return impliedVolatilityShiftValue.getReadOnlyProperty(); }
	private Percent marketImpliedVolatility = Percent.ZERO;
	
	Percent getMarketImpliedVolatility(){
		return marketImpliedVolatility;
	}
	/**
	 * Refresh {@link #marketImpliedVolatility} and {@link #getImpliedVolatilityShiftValue()}
	 * based on the {@link OptionQuote#getImpliedVolatility()} from the {@link #quote}.
	 */
	void refreshImpliedVolatility(){
		// Only option quotes carry an implied volatility; other quotes keep the current market
		// value and shift.
		if(!(quote instanceof OptionQuote)){
			return;
		}
		this.marketImpliedVolatility=((OptionQuote)quote).getImpliedVolatility();
		// A new market volatility drops the local shift, so the input restarts from the market
		// value.
		resetImpliedVolatilityShiftValue();
		updateImpliedVolatilityPercent();
	}
	void refreshBaseInputEvaluateAt(){
		// The base input must share evaluateAt with the pricing input; call this after every
		// evaluateAt change.
		basePricingInput.setEvaluateAt(theoPricingInput.getEvaluateAt());
	}
	Percent getBaseWithLocalShift(){
		return Percent.add(marketImpliedVolatility, getImpliedVolatilityShiftValue());
	}
	@NonNull
	public TheoPricingInput getTheoPricingInput(){
		return theoPricingInput;
	}
	@NonNull
	public List<PriceSliceCell> getPriceSliceCells(){
		return priceSliceCells;
	}
	/**
	 * Obtains the total cost of this position.
	 * 
	 * @return the total {@link Cost} of this position
	 */
	abstract Cost getTotalCost();
	void updateTheoNetLiqChange(List<CostBuilder> baseNetLiqSummaries,TheoPricingResult result) {
		// A missing total cost is treated as zero, so the base never becomes null.
		Cost rowBaseQuotePrice=NullableUtil.orElse(result.getTotalCost(), Cost.ZERO);
		// Expired rows blank their cells and add nothing to the summaries.
		if(isExpired()){
			clearCells();
			return;
		}
		for(final ListIterator<PriceSliceCell> it= priceSliceCells.listIterator();it.hasNext();){
			final int ix=it.nextIndex();
			final PriceSliceCell priceSliceCell=it.next();
			// The summaries list is indexed the same way as the cells and must be at least as
			// long.
			final CostBuilder summary = baseNetLiqSummaries.get(ix);
			// The cell is updated even when the row is excluded; only adding it to the summary
			// depends on inclusion.
			Cost theoNetLiqChange = priceSliceCell.updateTheoNetLiqChange(rowBaseQuotePrice);
			if(isIncludedInCalculations()){
				summary.adjust(theoNetLiqChange);
			}
		}
	}
	void updateTheoNetLiqChange(List<CostBuilder> baseNetLiqSummaries){
		updateTheoNetLiqChange(baseNetLiqSummaries, basePricingInput.generateTheoPricingResult(PriceSliceGroup.DEFAULT_PRICING_MODEL, priceSliceGroup.getUnderlyingLastPrice(), securityEntry));
	}
	/**
	 * Unlike updateTheoNetLiqChange, this reuses the cell values already computed and does no
	 * pricing.
	 */
	void updateTheoNetLiqChangeSummaries(List<CostBuilder> summaries){
		if(isExpired()){
			clearCells();
			return;
		}
		for(final ListIterator<PriceSliceCell> it= priceSliceCells.listIterator();it.hasNext();){
			final int ix=it.nextIndex();
			final BasePriceCell priceSliceCell=it.next();
			final CostBuilder summary = summaries.get(ix);
			final Cost theoNetLiqChange = priceSliceCell.getTheoNetLiqChange();
			if(isIncludedInCalculations()){
				summary.adjust(theoNetLiqChange);
			}
		}
	}
	void updateGreeksResults(List<GreeksResult> results){
		for(final ListIterator<PriceSliceCell> it= priceSliceCells.listIterator();it.hasNext();){
			final int ix=it.nextIndex();
			final PriceSliceCell priceSliceCell=it.next();
			final GreeksResult summary = results.get(ix);
			final GreeksResult theoGreeksResult = priceSliceCell.updateGreeksResult();
			if(isIncludedInCalculations()){
				summary.accumulate(theoGreeksResult);
			}
		}
	}
	void updateGreeksResultsSummaries(List<GreeksResult> summaries){
		for(final ListIterator<PriceSliceCell> it= priceSliceCells.listIterator();it.hasNext();){
			final int ix=it.nextIndex();
			final BasePriceCell priceSliceCell=it.next();
			final GreeksResult summary = summaries.get(ix);
			final GreeksResult theoGreeksResult = priceSliceCell.getGreeksResult();
			if(isIncludedInCalculations()){
				summary.accumulate(theoGreeksResult);
			}
		}
	}
	private void clearCells(){
		for(PriceSliceCell priceSliceCell:priceSliceCells){
			priceSliceCell.setTheoPrice(Double.NaN);
			priceSliceCell.setTheoNetLiqChange(Cost.ZERO);
		}
	}
	@Override
	public BasePriceCell getPriceCell(int ix){
		return priceSliceCells.get(ix);
	}
	/**
	 * Obtains the security of this entry.
	 * 
	 * @return the security
	 */
	public Security getSecurity(){
		return getSecurityEntry().getSecurity();
	}

	/**
	 * Returns the {@link SecurityEntry} that makes up this row.
	 * 
	 * @return the {@link SecurityEntry} of this row
	 */
	public abstract SecurityEntry getSecurityEntry();
	PositionRequest buildPositionRequest(){
		final String symbol = getSecurityEntry().getSymbol();
		final AssetType assetType = getSecurityEntry().getAssetType();
		final double quantity = getSecurityEntry().getQuantity().toDouble();
		final Double volatilityFraction = Optional.ofNullable(getTheoPricingInput().getImpliedVolatility()).map(Percent::getFraction).orElse(null);
		PositionRequest out=new PositionRequest(symbol,assetType,quantity,volatilityFraction);
		return out;
	}
	static Optional<SecurityEntryRowEntry> remove(Collection<? extends SecurityEntryRowEntry> toRemove,SecurityEntry from){
		// Only the first matching entry is removed from the collection.
		return toRemove.stream().filter(e->Objects.equals(e.getSecurityEntry(), from)).findFirst().map(e->{toRemove.remove(e);return e;});
	}
	TheoPricingInput getBasePricingInput(){
		return basePricingInput;
	}
	protected SecurityEntryRowEntry(PriceSliceGroup priceSliceGroup,Quote quote,final TheoPricingInput theoPricingInput,final SecurityEntry securityEntry,OptionExpirationHeaderRowEntry expirationEntry){
		super(priceSliceGroup,quote);
		Objects.requireNonNull(theoPricingInput);
		this.theoPricingInput=theoPricingInput;
		this.securityEntry=securityEntry;
		this.expirationEntry=expirationEntry;
		// The market volatility starts from the input volatility until an option quote refreshes
		// it.
		this.marketImpliedVolatility=theoPricingInput.getImpliedVolatility();
		registerForTearDown(theoPricingInput.impliedVolatilityProperty().addSimpleListener(a->updateImpliedVolatilityPercent()));
		// The base input is created before the cells, because each cell holds a reference to it.
		this.basePricingInput = TheoPricingInput.copy(theoPricingInput);
		refreshBaseInputEvaluateAt();
		priceSliceCells=priceSliceGroup.getPriceSlices().stream().map(e->new PriceSliceCell(priceSliceGroup, securityEntry, e, theoPricingInput,basePricingInput)).collect(StreamUtil.toListSized(priceSliceGroup.getPriceSlices()));
		registerForTearDown(theoPricingInput.impliedVolatilityProperty().addSimpleListener(a->impliedVolatilityString.set(NumberFormatUtil.percentWithFraction2(a))));
		impliedVolatilityString.set(NumberFormatUtil.percentWithFraction2(theoPricingInput.getImpliedVolatility()));
		registerForTearDown(priceSliceGroup.globalImpliedVolatilityShiftValueProperty().addSimpleListener(a->updateImpliedVolatilityPercent()));
		registerForTearDown(priceSliceGroup.globalImpliedVolatilityShiftModeProperty().addSimpleListener(a->updateImpliedVolatilityPercent()));
		// A basis mode change switches the base volatility and evaluateAt, so both are recomputed.
		registerForTearDown(priceSliceGroup.riskCalcBasisModeProperty().addSimpleListener(a->{
			refreshBaseInputEvaluateAt();
			updateImpliedVolatilityPercent();
		}));
		// Runs last so the pricing input and base input reflect the current shifts once
		// construction ends.
		updateImpliedVolatilityPercent();
	}
	/**
	 * Sets the implied volatility to the given `percent` by adjusting the local shift.
	 * 
	 * @param percent the implied volatility percentage to set.
	 * @return the updated implied volatility percentage as a formatted string.
	 */
	public String updateImpliedVolatility(final Percent percent){
		// The target is stored as a local shift from market volatility, with the group shift
		// removed first; the displayed value then equals the target.
		Percent subtractedPercent = Percent.subtract(percent, marketImpliedVolatility);
		Percent localShift=getPriceSliceGroup().unShiftImpliedVolatility(subtractedPercent);
		setImpliedVolatilityShiftValue(localShift);
		return updateImpliedVolatilityPercent();
	}
	/**
	 * Updates the implied volatility percentage based on the given custom string.
	 *
	 * @param customString The custom string for the implied volatility percentage.
	 * @return The updated implied volatility percentage as a formatted string.
	 */
	public String updateImpliedVolatilityFromText(final String customString){
		final Percent percent = PercentUtil.parse(customString);
		return updateImpliedVolatility(percent);
	}
	
	public String incrementImpliedVolatilityPercent(){
		final Percent newExpressionPercent = Percent.add(getImpliedVolatilityShiftValue(),PriceChangePercentUtil.DEFAULT_IMPLIED_VOLATILITY_STEP_SIZE_PERCENT);
		setImpliedVolatilityShiftValue(newExpressionPercent);
		return updateImpliedVolatilityPercent();
	}
	public String decrementImpliedVolatilityPercent(){
		final Percent newExpressionPercent = Percent.subtract(getImpliedVolatilityShiftValue(),PriceChangePercentUtil.DEFAULT_IMPLIED_VOLATILITY_STEP_SIZE_PERCENT);
		setImpliedVolatilityShiftValue(newExpressionPercent);
		return updateImpliedVolatilityPercent();
	}
	/**
	 * Resets the implied volatility shift value to zero.
	 */
	public void resetImpliedVolatilityShiftValue(){
		setImpliedVolatilityShiftValue(Percent.ZERO);
		updateImpliedVolatilityPercent();
	}
	public OptionExpirationHeaderRowEntry getExpirationEntry(){
		return expirationEntry;
	}
	private String updateImpliedVolatilityPercent(){
		// Returns an empty string and leaves both inputs unchanged while no market volatility is
		// known.
		if(marketImpliedVolatility==null){
			return "";
		}
		Percent percentToUse=getBaseWithLocalShift();
		// The group shift is applied to market volatility plus the local shift, then clamped to
		// the valid volatility range.
		final Percent newExpressionPercent = PriceChangePercentUtil.toValidImpliedVolatility(priceSliceGroup.shiftImpliedVolatility(percentToUse));
		theoPricingInput.setImpliedVolatility(newExpressionPercent);
		RiskCalcBasisMode riskCalcBasisMode = getRiskCalcBasisMode();
		// The base volatility depends on the mode: market volatility for Price and the shifted
		// input for Time.
		basePricingInput.setImpliedVolatility(riskCalcBasisMode.determineBaseImpliedVolatility(this));
		priceSliceGroup.scheduleTheoNetLiqChange();
		return formattedImpliedVolatility();
	}
	private String formattedImpliedVolatility(){
		return UiTheoPricingInput.IMPLIED_VOLATILITY.getFormatter().format(theoPricingInput);
	}
	private final PercentStepperHelper impliedVolatilityHelper=new PercentStepperHelper.Base(Percent.ZERO,PriceChangePercentUtil.MIN_IMPLIED_VOLATILITY_PERCENT,PriceChangePercentUtil.MAX_IMPLIED_VOLATILITY_PERCENT){
		@Override
		public Percent getInputPercent(){
			return theoPricingInput.getImpliedVolatility();
		}
		@Override
		public void setInputPercent(Percent percent){
			updateImpliedVolatility(percent);
		}
		@Override
		public String getInputPercentString(){
			return impliedVolatilityString.get();
		}
		@Override
		public void handleUserInput(String userInput){
			updateImpliedVolatilityFromText(userInput);
		}
		@Override
		public ReadOnlyProperty<Percent> inputPercentProperty(){
			return theoPricingInput.impliedVolatilityProperty();
		}
		@Override
		public ReadOnlyProperty<String> inputPercentStringProperty(){
			return impliedVolatilityString.getReadOnlyProperty();
		}
		@Override
		public Percent getMinimumProfitPercent(){
			return PriceChangePercentUtil.MIN_IMPLIED_VOLATILITY_PERCENT;
		}
		@Override
		public Percent getMaximumProfitPercent(){
			return PriceChangePercentUtil.MAX_IMPLIED_VOLATILITY_PERCENT;
		}
		@Override
		public void increment(){
			incrementImpliedVolatilityPercent();
		}
		@Override
		public void decrement(){
			decrementImpliedVolatilityPercent();
		}
		@Override
		public void reset(){
			resetImpliedVolatilityShiftValue();
		}
	};
	
	public PercentStepperHelper getImpliedVolatilityHelper(){
		return impliedVolatilityHelper;
	}
	public Percent getImpliedVolatilityShiftValue(){
		return impliedVolatilityShiftValue.get();
	}
	RiskCalcBasisMode getRiskCalcBasisMode(){
		return priceSliceGroup.getRiskCalcBasisMode();
	}
	public void setEvaluateAt(Date date){
		theoPricingInput.setEvaluateAt(date);
		refreshBaseInputEvaluateAt();
		SecurityEntry securityEntry = getSecurityEntry();
		if(securityEntry!=null && securityEntry.isOptionLike()){
			// Only option-like entries can expire. An expiration date before the evaluation date
			// marks the row expired.
			boolean expired= securityEntry.getExpirationDate().before(date);
			setExpired(expired);
		}
	}
	
}
