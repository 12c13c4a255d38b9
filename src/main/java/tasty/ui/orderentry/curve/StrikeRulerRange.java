/*
 * Converts between pixel offsets on the strike ruler and security prices through a "layout price"
 * space, which is the price times notionalMultiplier and runs from lowestLayoutPrice to
 * highestLayoutPrice. priceToPixelOffset scales a price into layout space and then linearly across
 * the view width, and pixelOffsetToPrice does the reverse. The cell-based variants take the view
 * width as one cell per tick and shift by half a cell, so offsets refer to cell centres. Inputs
 * outside the layout span are clamped to the ends.
 */
package tasty.ui.orderentry.curve;

import com.cylania.util.NumericFindingMode;

import java.util.List;
import java.util.function.ToDoubleFunction;

import tasty.ui.orderentry.util.RulerRange;

public class StrikeRulerRange extends RulerRange {
	private final double lowestLayoutPrice;
	private final double highestLayoutPrice;
	private final List<CurveTick> ticks;
	private final double layoutPriceInterval;
	private final double strikePriceInterval;
	private final double notionalMultiplier;
	
	/**
	 * Cached layout span, used as the divisor or multiplier in both conversion directions.
	 */
	private final double layoutPriceWidth;
	
	public StrikeRulerRange(double lowestPrice, double highestPrice,
			double lowestLayoutPrice, double highestLayoutPrice, List<CurveTick> ticks,
			int cellCount, CurveZoomLevel zoomLevel, double layoutPriceInterval,
			double strikePriceInterval, double notionalMultiplier) {

		super(lowestPrice, highestPrice, cellCount, zoomLevel);
		
		this.lowestLayoutPrice = lowestLayoutPrice;
		this.highestLayoutPrice = highestLayoutPrice;
		this.ticks = ticks;
		this.layoutPriceInterval = layoutPriceInterval;
		this.strikePriceInterval = strikePriceInterval;
		this.notionalMultiplier = notionalMultiplier;
		
		layoutPriceWidth = highestLayoutPrice - lowestLayoutPrice;
	}
	
	/**
	 * Layout bounds equal the price bounds and all intervals and the multiplier are 1, so layout
	 * prices and prices are the same.
	 */
	static StrikeRulerRange createForTest(double lowestPrice, double highestPrice,
			List<CurveTick> ticks, int cellCount, CurveZoomLevel zoomLevel) {
		
		return new StrikeRulerRange(lowestPrice, highestPrice, lowestPrice, highestPrice,
				ticks, cellCount, zoomLevel, 1, 1, 1);
	}
	
	/**
	 * Index of the tick whose actual price NumericFindingMode.CLOSEST picks for the given price.
	 */
	public int findCurveTickIndexForPrice(double price) {
		return NumericFindingMode.CLOSEST.findIndex(ticks,
				price, (ToDoubleFunction<CurveTick>) CurveTick::getActualPrice);
	}
	
	public double getHighestLayoutPrice() {
		return highestLayoutPrice;
	}
	
	public double getLayoutPriceInterval() {
		return layoutPriceInterval;
	}
	
	public double getLowestLayoutPrice() {
		return lowestLayoutPrice;
	}
	
	public double getStrikePriceInterval() {
		return strikePriceInterval;
	}
	
	public List<CurveTick> getTicks() {
		return ticks;
	}

	/**
	 * One cell per tick; for example, 50 ticks at 20 px give 1000 px.
	 */
	public double getViewWidth(double cellWidth) {
		return cellWidth * ticks.size();
	}
	
	@Override
	public double pixelOffsetToPrice(double pixelOffset, double viewWidth) {
		// Example: layout 4000..5000, view 1000 px, offset 250 gives 250 layout units, so layout
		// 4250, which is price 425 at multiplier 10.
		final double layoutPriceOffset = pixelOffset * layoutPriceWidth / viewWidth;
		final double layoutPrice = layoutPriceOffset + lowestLayoutPrice;
		// Only a negative offset lands below, or one past the view width lands above; those return
		// the price bounds held by RulerRange, not layout divided by the multiplier.
		if (layoutPrice < lowestLayoutPrice) {
			return lowestPrice;
		} else if (layoutPrice > highestLayoutPrice) {
			return highestPrice;
		} else {
			return layoutPrice / notionalMultiplier;
		}
	}

	/**
	 * Translates a pixelOffset in the CurveLayoutGrid to
	 * a security price
	 */
	public double pixelOffsetToPriceByCell(double pixelOffset, double cellWidth) {
		// Subtracting half a cell maps a cell's centre to that cell's start price; with 20 px
		// cells, offset 10 becomes 0 and so the lowest layout price.
		return pixelOffsetToPrice(pixelOffset - cellWidth/2d, getViewWidth(cellWidth));
	}
	
	@Override
	public double priceToPixelOffset(double price, double viewWidth) {
		// Example: price 425 at multiplier 10 gives layout 4250; with layout 4000..5000 and a 1000
		// px view that is (4250 - 4000) * 1000 / 1000 = 250 px.
		final double layoutPrice = price * notionalMultiplier;
		if (layoutPrice < lowestLayoutPrice) {
			return 0;
		} else if (layoutPrice > highestLayoutPrice) {
			return viewWidth;
		} else {
			return ((layoutPrice - lowestLayoutPrice) * viewWidth / layoutPriceWidth);
		}
	}
	
	public double priceToPixelOffsetByCellSize(double price, double cellWidth) {
		// Adds the half cell that pixelOffsetToPriceByCell removes, so the two are inverses within
		// the span.
		return priceToPixelOffset(price, getViewWidth(cellWidth)) + cellWidth/2d;
	}
	
	public double priceToPixelOffsetSnapToCellSize(double price, double cellWidth, double snapMargin) {
		// Floors the centre offset plus snapMargin to the start of its cell; for example, offset
		// 270, margin 5 and 20 px cells give floor(275 / 20) = 13, so 260.
		return Math.floor((priceToPixelOffsetByCellSize(price, cellWidth) + snapMargin) / cellWidth) * cellWidth;
	}
}
