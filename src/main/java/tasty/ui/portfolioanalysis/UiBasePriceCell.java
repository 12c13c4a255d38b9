/*
 * Pairs a BasePriceCell property key with a formatter that renders the cell's text, exposed
 * through the UiBouleField key and formatter accessors.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.Key;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

public enum UiBasePriceCell implements UiBouleField<BasePriceCell>{
	/**
	 * A null cell formats to null instead of throwing.
	 */
	THEO_NET_LIQ_CHANGE(BasePriceCell.Property.theoNetLiqChange,p->{if(p==null){return null;}return p.getTheoNetLiqChangeText();});
	private final Key key;
	private final UiFormatter<BasePriceCell> formatter;
	
	UiBasePriceCell(Key key,UiFormatter<BasePriceCell> formatter){
		this.key=key;
		this.formatter=formatter;
	}
	
	@Override
	public UiFormatter<BasePriceCell> getFormatter(){
		return formatter;
	}
	
	@Override
	public Key getKey(){
		return key;
	}
}
