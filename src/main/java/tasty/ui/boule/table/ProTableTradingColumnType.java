/*
 * Describes the columns of a table of option quotes: each constant wraps one field descriptor that
 * reads a value from an OptionQuote, and every constant reports right alignment, small width and
 * no comparator. The static lookup works in the other direction, from a field descriptor back to
 * the constant that holds it, and then asks a title factory for that constant's titles.
 */
package tasty.ui.boule.table;

import androidx.annotation.NonNull;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOptionQuote;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.TitleLookup;
import tasty.ui.util.WidthSize;

public enum ProTableTradingColumnType implements BouleColumnType<OptionQuote> {
	ASK( UiQuoteDirection.ASK ),
	ASK_SIZE( UiQuote.ASK_SIZE ),
	BID( UiQuoteDirection.BID ),
	BID_SIZE( UiQuote.BID_SIZE ),
	DELTA( UiOptionQuote.DELTA ),
	INTRINSIC( UiOptionQuote.INTRINSIC ),
	EXTRINSIC( UiOptionQuote.EXTRINSIC ),
	GAMMA( UiOptionQuote.GAMMA ),
    DAY_HIGH( UiQuote.DAY_HIGH ),
	IMPLIED_VOLATILITY( UiOptionQuote.IMPLIED_VOLATILITY ),
	LAST_PRICE( UiQuoteDirection.LAST_PRICE ),
    DAY_LOW( UiQuote.DAY_LOW ),
    MID_PRICE( UiQuote.MID_PRICE ),
	NET_CHANGE( UiQuoteDirection.NET_CHANGE ),
    OPEN( UiQuote.OPEN ),
	OPEN_INTEREST( UiOptionQuote.OPEN_INTEREST ),
	PROB_ITM( UiOptionQuote.PROB_ITM ),
	PROB_OTM( UiOptionQuote.PROB_OTM ),
	PROB_TOUCH( UiOptionQuote.PROB_TOUCH ),
	THEO_PRICE( UiOptionQuote.THEO_PRICE ),
	THETA( UiOptionQuote.THETA ),
	VEGA( UiOptionQuote.VEGA ),
	VOLUME( UiQuote.VOLUME ),
	RATE_OF_RETURN( UiOptionQuote.RATE_OF_RETURN );

	/**
	 * Scans the constants in declaration order and compares fields by reference, so an equal but
	 * distinct descriptor does not match. When nothing matches, for example with a field that no
	 * column here uses, it returns TitleLookup.MISSING rather than null.
	 */
	@NonNull
	public static TitleLookup findTitleByBouleField( final BouleColumnTextBundleFactory factory, final UiBouleBaseField<?, ? extends Quote> field) {
		for( final ProTableTradingColumnType type : ProTableTradingColumnType.values() ) {
			if( type.bouleField == field ) {
				return factory.getTitle( type );
			}
		}
		return TitleLookup.MISSING;
	}
	/**
	 * The lower-bounded wildcard lets one field type hold descriptors declared for OptionQuote or
	 * for any supertype of it.
	 */
	private final UiBouleBaseField<?, ? super OptionQuote> bouleField;

	ProTableTradingColumnType( final UiBouleBaseField<?, ? super OptionQuote> bouleField) {
		this.bouleField = bouleField;
	}

	@Override
	public UiBouleBaseField<?, OptionQuote> getBouleField() {
		// The cast only narrows the generic type to the one the interface asks for; generics are
		// erased, so it makes no check at run time.
		@SuppressWarnings( "unchecked" ) final UiBouleBaseField<?, OptionQuote> returned = ( UiBouleBaseField<?, OptionQuote> )bouleField;
		return returned;
	}

	@Override
	public Comparator<? super Quote> getComparator() {
		return null;
	}

	@Override
	public TextAlignment getTextAlignment() {
		return TextAlignment.RIGHT;
	}

	@Override
	public WidthSize getWidthSize() {
		return WidthSize.SMALL;
	}
}
