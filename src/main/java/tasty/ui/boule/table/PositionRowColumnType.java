/*
 * Defines position table columns, each built from a display field, an optional comparator and a
 * getter that picks the value from the row. The three constructors funnel into one generic
 * constructor, which wraps the field in a UiBouleDelegateField and the comparator in
 * ComparatorUtil.comparingKeyWith, both over the same getter, so a column's shown and sorted
 * values come from one source. Constants without a comparator keep a null comparator, and every
 * column is small and right aligned.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Bouleable;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.PositionComparators;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteComparators;
import com.cylania.trade.model.StockQuoteComparators;
import com.cylania.trade.model.UnderlyingQuoteComparators;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Set;
import java.util.function.Function;

import tasty.common.util.ComparatorUtil;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleDelegateField;
import tasty.ui.boule.UiOptionQuote;
import tasty.ui.boule.UiPositionEntry;
import tasty.ui.boule.UiPositionStatistics;
import tasty.ui.boule.UiPositionStatisticsDirection;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.UiQuoteExpiration;
import tasty.ui.boule.UiStockQuote;
import tasty.ui.boule.UiUnderlyingQuote;
import tasty.ui.boule.UiUnderlyingQuoteDirection;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

/**
 * The user-selectable columns of position rows. A column reads either the row's position
 * statistics, the position's own quote, its option quote, its expiration or the underlying quote;
 * field and comparator of a column always read the same value.
 */
public enum PositionRowColumnType implements BouleColumnType<BasePositionRowEntry> {
	/**
	 * Statistics columns pass a field and comparator on BouleablePositionStatistics, which the
	 * first constructor reads through GET_POSITION_STATISTICS.
	 */
	POP(                        UiPositionStatistics.POP,                            PositionComparators.POP),
	EXTRINSIC(                  UiPositionStatistics.EXT,                            PositionComparators.EXTRINSIC),
	DELTA_NET(                  UiPositionStatistics.DELTA_NET,                      PositionComparators.DELTA_NET),
	DELTA_PER_QTY(              UiPositionStatistics.DELTA_PER_QTY,                  PositionComparators.DELTA_PER_QTY),

	THETA_NET(                  UiPositionStatistics.THETA_NET,                      PositionComparators.THETA_NET),
	THETA_PER_QTY(              UiPositionStatistics.THETA_PER_QTY,                  PositionComparators.THETA_PER_QTY),

	GAMMA_NET(                  UiPositionStatistics.GAMMA_NET,                      PositionComparators.GAMMA_NET),
	GAMMA_PER_QTY(              UiPositionStatistics.GAMMA_PER_QTY,                  PositionComparators.GAMMA_PER_QTY),

	VEGA_NET(                   UiPositionStatistics.VEGA_NET,                       PositionComparators.VEGA_NET),
	VEGA_PER_QTY(               UiPositionStatistics.VEGA_PER_QTY,                   PositionComparators.VEGA_PER_QTY),

	COST(                       UiPositionStatisticsDirection.COST,                  PositionComparators.COST),
	COST_PER_QTY(               UiPositionStatisticsDirection.COST_PER_QTY,          PositionComparators.COST_PER_QTY),

	/**
	 * CURRENT_VALUE reads the NET_LIQ field and comparator; the constant name is the only thing
	 * that differs.
	 */
	CURRENT_VALUE(              UiPositionStatisticsDirection.NET_LIQ,               PositionComparators.NET_LIQ),
	CURRENT_VALUE_PER_QTY(      UiPositionStatisticsDirection.NET_LIQ_PER_QTY,       PositionComparators.CURRENT_VALUE_PER_QTY),

	GAIN(                       UiPositionStatisticsDirection.GAIN,                  PositionComparators.GAIN),
	/**
	 * Shows the same gain as GAIN; the view draws the percent bar next to it.
	 */
	GAIN_WITH_PERCENT(          UiPositionStatisticsDirection.GAIN,                  PositionComparators.GAIN),
	GAIN_CHANGE(                UiPositionStatisticsDirection.GAIN_CHANGE,           PositionComparators.GAIN_CHANGE),
	GAIN_PER_QTY(               UiPositionStatisticsDirection.GAIN_PER_QTY,          PositionComparators.GAIN_PER_QTY),

	DAY_GAIN(                   UiPositionStatisticsDirection.DAY_GAIN,              PositionComparators.DAY_GAIN),
	/**
	 * Shows the same day gain as DAY_GAIN; the view draws the percent bar next to it.
	 */
	DAY_GAIN_WITH_PERCENT(      UiPositionStatisticsDirection.DAY_GAIN,              PositionComparators.DAY_GAIN),
	DAY_GAIN_CHANGE(            UiPositionStatisticsDirection.DAY_GAIN_CHANGE,       PositionComparators.DAY_GAIN_CHANGE),
	DAY_GAIN_PER_QTY(           UiPositionStatisticsDirection.DAY_GAIN_PER_QTY,      PositionComparators.DAY_GAIN_PER_QTY),

	/**
	 * YTD_GAIN reads the YTD_SUMMARY_GAIN field but sorts by PositionComparators.YEAR_GAIN, so a
	 * change to either must keep the shown and sorted value in step.
	 */
	YTD_GAIN(                   UiPositionStatisticsDirection.YTD_SUMMARY_GAIN,      PositionComparators.YEAR_GAIN),
	/**
	 * A null comparator stays null in the constructor, so getComparator returns null for this
	 * column and all others built with null.
	 */
	CLOSE_PRICE(                UiPositionEntry.CLOSE_PRICE,                         null),
	BETA(                       UiPositionStatistics.BETA,                           PositionComparators.BETA),
	BETA_WEIGHTED_DELTA_NET(    UiPositionStatistics.BETA_WEIGHTED_DELTA_NET,        PositionComparators.BETA_WEIGHTED_DELTA),
	/**
	 * The day's realized gain of closed positions, where REALIZED_DAY_GAIN is what was realized
	 * today.
	 */
	REALIZED_DAY_GAIN_CLOSED(   UiPositionStatisticsDirection.REALIZED_DAY_GAIN,     PositionComparators.REALIZED_DAY_GAIN),
	UNREALIZED_DAY_GAIN(        UiPositionStatisticsDirection.UNREALIZED_DAY_GAIN,   PositionComparators.UNREALIZED_DAY_GAIN),
	REALIZED_DAY_GAIN(          UiPositionStatisticsDirection.REALIZED_TODAY,        PositionComparators.REALIZED_TODAY),

	/**
	 * Days, margin and age columns are plain statistics columns and take the same path as the
	 * greeks above.
	 */
	DAYS_TO_EXPIRATION(         UiPositionStatistics.DAYS_TO_EXPIRATION,             PositionComparators.DAYS_TO_EXPIRATION),
	MARGIN_REQUIREMENT(         UiPositionStatistics.MARGIN_REQUIREMENT,             PositionComparators.MARGIN_REQUIREMENT),
	DAYS_SINCE_CREATED(         UiPositionStatistics.DAYS_SINCE_CREATED,             PositionComparators.DAYS_SINCE_CREATED),

	EXTRINSIC_RATE_OF_RETURN(   UiPositionStatisticsDirection.EXTRINSIC_RATE_OF_RETURN, PositionComparators.EXTRINSIC_RATE_OF_RETURN),
	/**
	 * Quote columns read the position's own quote through Source.QUOTE, so field and comparator
	 * act on the same Quote.
	 */
	QUOTE_LAST(                 Source.QUOTE, UiQuoteDirection.LAST_PRICE,           QuoteComparators.LAST),
	QUOTE_BID(                  Source.QUOTE, UiQuoteDirection.BID,                  QuoteComparators.BID),
	QUOTE_ASK(                  Source.QUOTE, UiQuoteDirection.ASK,                  QuoteComparators.ASK),
	QUOTE_MID(                  Source.QUOTE, UiQuote.MID_PRICE,                     QuoteComparators.MID),
	QUOTE_NET_CHANGE(           Source.QUOTE, UiQuoteDirection.NET_CHANGE,           QuoteComparators.CHANGE),
	QUOTE_NET_CHANGE_PERCENT(   Source.QUOTE, UiQuoteDirection.NET_CHANGE_PERCENT,   QuoteComparators.CHANGE_PERCENT_DECIMAL),
	/**
	 * Underlying columns read the quote GET_UNDERLYING_QUOTE returns instead of the row's own
	 * quote.
	 */
	DIVIDEND_DATE(              Source.UNDERLYING_QUOTE, UiStockQuote.DIVIDEND_DATE, StockQuoteComparators.DIVIDEND_DATE),
	EARNINGS_DATE(              Source.UNDERLYING_QUOTE, UiStockQuote.EARNINGS_DATE, StockQuoteComparators.EARNINGS_DATE),
	IV_RANK(                    Source.UNDERLYING_QUOTE, UiUnderlyingQuote.IV_RANK,  UnderlyingQuoteComparators.IV_RANK),
	/**
	 * Passes its getter directly, so the generic constructor's S is the type getQuoteExpiration
	 * returns; with no comparator this column has none.
	 */
	IV_PER_EXPIRATION(          BasePositionRowEntry::getQuoteExpiration, UiQuoteExpiration.IMPLIED_VOLATILITY, null),
	IV_INDEX_5_DAY_CHANGE(      Source.UNDERLYING_QUOTE, UiUnderlyingQuoteDirection.IV_INDEX_5_DAY_CHANGE, UnderlyingQuoteComparators.IV_INDEX_5_DAY_CHANGE),
	/**
	 * The IV, HV, indicator, industry and sector columns pass null, so their fields show data but
	 * getComparator returns null.
	 */
	IV_30_DAY(                  Source.UNDERLYING_QUOTE, UiUnderlyingQuote.IV_30_DAY, null),
	HV_30_DAY(                  Source.UNDERLYING_QUOTE, UiUnderlyingQuote.HV_30_DAY, null),
	HV_60_DAY(                  Source.UNDERLYING_QUOTE, UiUnderlyingQuote.HV_60_DAY, null),
	HV_90_DAY(                  Source.UNDERLYING_QUOTE, UiUnderlyingQuote.HV_90_DAY, null),
	IV_HV_30_DAY_DIFF(          Source.UNDERLYING_QUOTE, UiUnderlyingQuote.IV_HV_30_DAY_DIFF, null),
	/**
	 * Drawn by its own indicator view; the text, used where the view is not (such as an export),
	 * is the days to the underlying's earnings.
	 */
	UNDERLYING_INDICATORS(      Source.UNDERLYING_QUOTE, UiStockQuote.DAYS_TO_EARNINGS, null),
	INDUSTRY(                   Source.UNDERLYING_QUOTE, UiUnderlyingQuote.INDUSTRY, null),
	SECTOR(                     Source.UNDERLYING_QUOTE, UiUnderlyingQuote.SECTOR,   null),
	/**
	 * Option columns use getOptionQuote as getter, so S becomes OptionQuote and the UiOptionQuote
	 * fields can read option-only values.
	 */
	ITM_PERCENT(                PositionRowColumnType::getOptionQuote, UiOptionQuote.PROB_ITM,            null),
	OTM_PERCENT(                PositionRowColumnType::getOptionQuote, UiOptionQuote.PROB_OTM,            null),
	OPTION_IMPLIED_VOLATILITY(  PositionRowColumnType::getOptionQuote, UiOptionQuote.IMPLIED_VOLATILITY,  null),
	THEO_PRICE(                 PositionRowColumnType::getOptionQuote, UiOptionQuote.THEO_PRICE,          null),
	PROB_TOUCH(                 PositionRowColumnType::getOptionQuote, UiOptionQuote.PROB_TOUCH,          null),
	/**
	 * Unlike the option columns around it, VOLUME reads the row's own quote and has a comparator.
	 */
	VOLUME(                     Source.QUOTE, UiQuote.VOLUME,                        QuoteComparators.VOLUME),
	OPTION_OPEN_INTEREST(       PositionRowColumnType::getOptionQuote, UiOptionQuote.OPEN_INTEREST,       null),
	;

	/**
	 * Columns hidden in a total row: they show one position's quote, option or underlying data,
	 * which a total of several positions does not have.
	 */
	public static final Set<PositionRowColumnType> HIDDEN_TOTAL_ROW_COLUMNS = Collections.unmodifiableSet(EnumSet.of(
			CLOSE_PRICE, QUOTE_LAST, QUOTE_BID, QUOTE_ASK, QUOTE_MID, QUOTE_NET_CHANGE, QUOTE_NET_CHANGE_PERCENT,
			DIVIDEND_DATE, EARNINGS_DATE, IV_RANK, IV_PER_EXPIRATION, IV_INDEX_5_DAY_CHANGE, IV_30_DAY, HV_30_DAY,
			HV_60_DAY, HV_90_DAY, IV_HV_30_DAY_DIFF, UNDERLYING_INDICATORS, INDUSTRY, SECTOR, ITM_PERCENT, OTM_PERCENT,
			OPTION_IMPLIED_VOLATILITY, THEO_PRICE, PROB_TOUCH, VOLUME, OPTION_OPEN_INTEREST));

	/**
	 * Which quote of the row a quote column reads.
	 */
	private enum Source {
		/**
		 * Each constant holds the row getter that the quote constructor hands to the generic one.
		 */
		QUOTE(BasePositionRowEntry.GET_QUOTE),
		UNDERLYING_QUOTE(BasePositionRowEntry.GET_UNDERLYING_QUOTE);

		private final Function<BasePositionRowEntry, Quote> getter;

		Source(Function<BasePositionRowEntry, Quote> getter) {
			this.getter = getter;
		}
	}

	/**
	 * A UiBouleDelegateField built in the constructor, never the raw field passed to the constant.
	 */
	private final UiBouleBaseField<?, BasePositionRowEntry> bouleField;
	/**
	 * Null for columns declared without a comparator.
	 */
	private final Comparator<? super BasePositionRowEntry> comparator;

	/**
	 * A column on the row's position statistics.
	 */
	PositionRowColumnType(UiBouleBaseField<?, BouleablePositionStatistics> bouleField, Comparator<BouleablePositionStatistics> comparator) {
		// Statistics columns share one getter, so every one of them reads the same
		// BouleablePositionStatistics object per row.
		this(BasePositionRowEntry.GET_POSITION_STATISTICS, bouleField, comparator);
	}

	/**
	 * A column on one of the row's quotes.
	 */
	PositionRowColumnType(Source source, UiBouleBaseField<?, Quote> bouleField, Comparator<Quote> comparator) {
		// Only the getter differs between QUOTE and UNDERLYING_QUOTE columns; field and comparator
		// stay typed on Quote.
		this(source.getter, bouleField, comparator);
	}

	/**
	 * Field and comparator both read the value the getter takes from the row.
	 */
	<S extends Bouleable> PositionRowColumnType(Function<BasePositionRowEntry, S> getter, UiBouleBaseField<?, S> bouleField, Comparator<? super S> comparator) {
		// The delegate pairs the field with the getter, so the field works on the value taken from
		// the row rather than on the row itself.
		this.bouleField = new UiBouleDelegateField<>(bouleField, getter);
		// comparingKeyWith gets the same getter as the field, so sorting uses exactly the value
		// the cell shows; a null comparator is kept as null instead of being wrapped.
		this.comparator = comparator == null ? null : ComparatorUtil.comparingKeyWith(comparator, getter);
	}

	/**
	 * The row's quote as an option quote; rows of other assets have none and show nothing.
	 */
	private static OptionQuote getOptionQuote(BasePositionRowEntry entry) {
		// Checked with instanceof rather than a cast, so a non-option quote, or a null one, gives
		// null instead of a ClassCastException.
		Quote quote = entry.getQuote();
		return quote instanceof OptionQuote ? (OptionQuote) quote : null;
	}

	/**
	 * Returns the delegate field, which expects the whole row and applies the getter itself.
	 */
	@Override
	public UiBouleBaseField<?, BasePositionRowEntry> getBouleField() {
		return bouleField;
	}

	/**
	 * Returns null for columns declared without a comparator.
	 */
	@Override
	public Comparator<? super BasePositionRowEntry> getComparator() {
		return comparator;
	}

	/**
	 * Every position column holds a number or short text and is right aligned.
	 */
	@Override
	public TextAlignment getTextAlignment() {
		return TextAlignment.RIGHT;
	}

	/**
	 * Fixed for every constant, so the SMALL width is not a per-column setting.
	 */
	@Override
	public WidthSize getWidthSize() {
		return WidthSize.SMALL;
	}
}
