/*
 * Pairs each PriceSlice property key with a formatter producing that slice value's display text,
 * exposed through the UiBouleField key and formatter accessors.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.Key;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

public enum UiPriceSlice implements UiBouleField<PriceSlice>{
	ADJUSTED_PRICE_CHANGE_PERCENT(PriceSlice.Property.adjustedPriceChangePercent,p->{if(p==null){return null;}return p.getAdjustedPriceChangePercentText();}),
	/**
	 * Unlike the other two constants, the target percent is formatted here through
	 * PriceChangePercentUtil rather than by a text getter on the slice.
	 */
	TARGET_PERCENT(PriceSlice.Property.targetPercent,p->{if(p==null){return null;}return PriceChangePercentUtil.formatPriceSlicePercent(p.getTargetPercent());}),
	ADJUSTED_PRICE(PriceSlice.Property.adjustedPrice,p->{if(p==null){return null;}return p.getAdjustedPriceText();});
	 private final Key key;
	private final UiFormatter<PriceSlice> formatter;
	
	UiPriceSlice(Key key,UiFormatter<PriceSlice> formatter){
		this.key=key;
		this.formatter=formatter;
	}
	
	@Override
	public UiFormatter<PriceSlice> getFormatter(){
		return formatter;
	}

	@Override
	public Key getKey(){
		return key;
	}
 
}
