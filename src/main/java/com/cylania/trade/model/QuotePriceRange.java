package com.cylania.trade.model;

import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.util.QuotePriceFormatter;

/**
 * Holds the high and low price for a price range.
 */
public class QuotePriceRange {

	public static final String PLUS_OR_MINUS = "\u00b1";

	/**
	 * @return half the width of the range as a normal price, or "--" when there is no range
	 */
	public static String formatPlusOrMinusWidth( final QuotePriceRange range ) {
		return range != null ? QuotePriceFormatter.formatNormalPrice( range.getWidth( ) / 2 ) : "--";
	}

	private final double low, high, width;
	private final PriceRangeOverlayMode mode;
	private final Security underlyingSecurity;

	public QuotePriceRange( final double low, final double high, final Security underlyingSecurity, final PriceRangeOverlayMode mode ) {
		this.low = low;
		this.high = high;
		this.mode = mode;
		// Width is high minus low, with no ordering enforced. Example: low 95 and high 105 give a
		// width of 10, shown as ±5 by formatPlusOrMinusWidth.
		width = high - low;
		this.underlyingSecurity = underlyingSecurity;
	}

	public double getHigh( ) {
		return high;
	}

	public double getLow( ) {
		return low;
	}

	public PriceRangeOverlayMode getMode( ) {
		return mode;
	}

	public Security getUnderlyingSecurity( ) {
		return underlyingSecurity;
	}

	public double getWidth( ) {
		return width;
	}

}
