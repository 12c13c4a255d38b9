package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionStrike;

/**
 * Maps prices to pixel offsets within their cell.
 * Between the lower price and the strike price, 
 * they are mapped to pixel range
 * [0, (cell height)/2].
 * Between the strike price and the upper price, 
 * they are mapped to pixel range
 * [(cell height)/2, cell height].
 * Prices outside the lower and upper price map to negative infinity.
 */
public class PixelOffsetMapping {
	private final OptionStrike optionStrike;
	private final double lowerPrice;
	private final double upperPrice;

	private final double strikePrice;
	private final double lowerPriceWidth;
	private final double upperPriceWidth;
	
	/**
	 * Uses the price span as the cell height. The cellHeight argument of the other constructor is
	 * not stored, so the height is always passed to priceToPixelOffsetByCellSize.
	 */
	public PixelOffsetMapping(OptionStrike optionStrike, double lowerPrice, double upperPrice) {
		this(optionStrike, lowerPrice, upperPrice, upperPrice - lowerPrice);
	}
	
	public PixelOffsetMapping(OptionStrike optionStrike, double lowerPrice, double upperPrice, double cellHeight) {
		this.optionStrike = optionStrike;
		
		this.lowerPrice = lowerPrice;
		this.upperPrice = upperPrice;

		strikePrice = optionStrike.getStrikePrice();
		lowerPriceWidth = strikePrice - lowerPrice;
		upperPriceWidth = upperPrice - strikePrice;
	}
	
	public double getLowerPrice() {
		return lowerPrice;
	}
	
	public OptionStrike getOptionStrike() {
		return optionStrike;
	}
	
	public double getUpperPrice() {
		return upperPrice;
	}
	
	/**
	 * @param cellHeight the height of the cell which this mapping describes.
	 */
	public double priceToPixelOffsetByCellSize(double price, double cellHeight) {
		
		if (price < lowerPrice) {
			return Double.NEGATIVE_INFINITY;
		}
		
		if (price > upperPrice) {
			return Double.NEGATIVE_INFINITY;
		}
		
		// Example: with lower 95, strike 100, upper 110 and height 40, price 97.5 maps to 2.5*20/5
		// = 10 and price 105 maps to 20+5*20/10 = 30.
		final double marginalCellHeight = cellHeight / 2;
		// When the strike equals lowerPrice or upperPrice, that side's width is 0. No price then
		// falls strictly inside it, so no division by zero happens here.
		if (price < strikePrice) {
			return (price - lowerPrice) * marginalCellHeight / lowerPriceWidth;
		} else if (price > strikePrice) {
			return marginalCellHeight + (price - strikePrice) * marginalCellHeight / upperPriceWidth;
		}
		
		return marginalCellHeight;
	}
}
