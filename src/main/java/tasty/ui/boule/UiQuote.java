/*
 * Formats single Quote values for display, where each constant pairs a Quote property with a
 * formatter. Prices go through QuotePriceFormatter with the quote's security, and sizes come in a
 * full form and a truncated form built by formatSizeTruncated. That method is public and
 * UiQuoteMulti also uses it. A few constants add rules of their own for sign or missing data.
 */
package tasty.ui.boule;

import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import tasty.common.util.Tuple;

public enum UiQuote implements UiBouleField<Quote> {
	/**
	 * Has no property key, so getKey returns null for this constant.
	 */
	SYMBOL(null, quote -> TwSymbolUtil.INSTANCE.translateForDisplay(quote.getSecurity())),
	ASK_SIZE(Quote.Property.askSize, quote -> DataFormatUtil.bidAskSize(quote.getAskSize())),
	ASK_SIZE_TRUNCATED(Quote.Property.askSize, quote -> formatSizeTruncated(quote.getAskSize())),
	BID_SIZE(Quote.Property.bidSize, quote -> DataFormatUtil.bidAskSize(quote.getBidSize())),
	BID_SIZE_TRUNCATED(Quote.Property.bidSize, quote -> formatSizeTruncated(quote.getBidSize())),
	/**
	 * Last size uses NumberFormatUtil.magnitude, while bid and ask sizes use
	 * DataFormatUtil.bidAskSize.
	 */
	LAST_SIZE(Quote.Property.lastSize, quote -> NumberFormatUtil.magnitude(quote.getLastSize())),
	LAST_SIZE_TRUNCATED(Quote.Property.lastSize, quote -> formatSizeTruncated(quote.getLastSize())),
	LAST_PRICE(Quote.Property.last, quote -> QuotePriceFormatter.format(quote.getLast(), quote.getSecurity())),
	NET_CHANGE(Quote.Property.change, quote -> QuotePriceFormatter.format(quote.getChange(), quote.getSecurity())),
	/**
	 * The value is formatted from its absolute value, so only the prefix carries the sign: UP
	 * gives "+$", DOWN gives "-$", and any other direction gives "$". For example, a change of
	 * -1.25 marked DOWN becomes "-$" followed by the formatted 1.25.
	 */
	NET_CHANGE_WITH_DIRECTION(Quote.Property.change, quote -> {
		String price = QuotePriceFormatter.format(Math.abs(quote.getChange()), quote.getSecurity());
		String chan = quote.getChangeDirection() == NumericDirection.UP ? "+$" : quote.getChangeDirection() == NumericDirection.DOWN ?
			"-$" : "$";
		return chan + price;
	}),
	NET_CHANGE_PERCENT(Quote.Property.changePercent, quote -> DataFormatUtil.netChangePercent(quote.getChangePercent())),
	MID_PRICE(Quote.Property.midPrice, quote -> QuotePriceFormatter.format(quote.getMidPrice(), quote.getSecurity())),
	/**
	 * A negative volume shows "--", and zero or more is shown with magnitude formatting.
	 */
	VOLUME(Quote.Property.volume, quote -> {
		long vol = quote.getVolume();
		return vol < 0 ? "--" : NumberFormatUtil.magnitude(vol);
	}),
	/**
	 * Description and exchange are shown as the raw strings from the quote, with no formatting.
	 */
	DESCRIPTION(Quote.Property.description, Quote::getDescription),
	EXCHANGE(Quote.Property.exchange, Quote::getExchange),
	DAY_HIGH(Quote.Property.high, quote -> QuotePriceFormatter.format(quote.getHigh(), quote.getSecurity())),
	DAY_LOW(Quote.Property.low, quote -> QuotePriceFormatter.format(quote.getLow(), quote.getSecurity())),
	OPEN(Quote.Property.open, quote -> QuotePriceFormatter.format(quote.getOpen(), quote.getSecurity())),
	CLOSE(Quote.Property.close, quote -> QuotePriceFormatter.format(quote.getClose(), quote.getSecurity())),

	;

	private final Quote.Property key;
	private final UiFormatter<Quote> formatter;

	@Override
	public Quote.Property getKey() {
		return key;
	}

	UiQuote(Quote.Property key, UiFormatter<Quote> formatter) {
		this.key = key;
		this.formatter = formatter;
	}

	/**
	 * Splits the size into a number part and a unit part, and the result is the number followed
	 * directly by the unit, with no space between them.
	 */
	public static String formatSizeTruncated(long size) {
		Tuple<String, String> magParts = NumberFormatUtil.magnitudePartsTruncated(size);
		String mag = magParts.getFirst();
		String unit = magParts.getSecond();
		if (unit.isEmpty()) {
			return mag;
		}
		return mag + unit;
	}

	@Override
	public UiFormatter<Quote> getFormatter() {
		return formatter;
	}
}
