/*
 * Models one expiration header row of the table and the strike rows it shows or hides beneath it.
 * The constructor builds one strike entry per visible strike, ordered to match the manager's
 * ascending or descending strike setting. It also links the expiration detail data and the
 * underlying quote's matching expiration. Expanding inserts those strike entries into the
 * manager's shared row list right after this header, and collapsing removes the same count from
 * that position; both depend on the strike list never changing size after construction. The
 * overlay writes the at-the-money price and is created on first request.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirationType;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.NumericFindingMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProTableExpirationEntry extends ProTableRowEntry {

	public static enum Property implements Key {
		expanded,
		atTheMoneyStrikePrice,
		;
	}

	private final ProTableManager proTableManager;
	private final boolean futuresMonthHeader;
	private final OptionExpirationDetailData expirationDetailData;
	/**
	 * Starts false; expand and collapse call setExpanded only after their edit of the row list
	 * succeeded.
	 */
	private final BouleBooleanProperty expanded = new BouleBooleanProperty(this, Property.expanded, false);
	private final BouleDoubleProperty atTheMoneyStrikePrice = new BouleDoubleProperty(this, Property.atTheMoneyStrikePrice);
	private final UnderlyingQuote underlyingQuote;
	private final List<ProTableStrikeEntry> strikeEntries;
	private final boolean highlighted;
	private final QuoteExpiration quoteExpiration;
	private ProTableExpirationOverlay overlay = null;
	
	public ProTableExpirationEntry(
			ProTableManager proTableManager,
			OptionExpirationRange expirationRange,
			UnderlyingQuote underlyingQuote,
			boolean futuresMonthHeader) {
		super(expirationRange);
		
		this.proTableManager = proTableManager;
		this.strikeEntries = new ArrayList<>(expirationRange.getVisibleStrikes().size());
		this.underlyingQuote = underlyingQuote;
		this.futuresMonthHeader = futuresMonthHeader;

		for(OptionStrike optionStrike : expirationRange.getVisibleStrikes()) {
			this.strikeEntries.add(new ProTableStrikeEntry(
					expirationRange,
					optionStrike,
					this));
		}
		
		// The reversal keeps this list in the same top-to-bottom order as the rows, which
		// indexForPrice and the overlay's geometry depend on.
		if(!proTableManager.isStrikePricesAscending()) Collections.reverse(this.strikeEntries);

		OptionExpiration expiration = getExpiration();
		
		// Futures options highlight the active month contract; all other underlyings highlight
		// regular expirations only.
		this.highlighted = expiration.getUnderlyingSecurity().getAssetType().isFutures()
				? expiration.isActiveMonthContract()
				: (expiration.getExpirationType() == OptionExpirationType.REGULAR);
		
		expirationDetailData = proTableManager.createOptionExpirationDetailData(this);
		
		// Registered so the detail data is torn down together with this entry.
		registerForTearDown(expirationDetailData);
		
		quoteExpiration = underlyingQuote.getExpirations().findOrCreate(expiration);
	}
	
	public BouleDoubleReadOnlyProperty atTheMoneyStrikePriceProperty() {
		return atTheMoneyStrikePrice.getReadOnlyProperty();
	}
	
	public boolean collapse() {
		if(!isExpanded()) {
			return false;
		}

		BouleArray<ProTableRowEntry> rowEntries = proTableManager.getRowEntries();
		// Header at index 4 with 10 strikes removes the range 5 to 15, which must be exactly the
		// rows expand inserted.
		int postExpandedIndex = rowEntries.indexOf(this) + 1;
		
		try {
			// If the range is out of bounds, the row list and the expanded state disagree; a
			// rebuild is scheduled and the expanded flag is left as it was.
			rowEntries.remove(postExpandedIndex, postExpandedIndex + strikeEntries.size());
		} catch (IndexOutOfBoundsException e) {
			// Sanity check.  Shouldn't happen.
			proTableManager.scheduleRowEntriesUpdate();
			return false;
		}
		
		setExpanded(false);
		proTableManager.getExpandedExpirations().remove(this);
		
		return true;
	}

	public boolean expand() {
		if(isExpanded()) {
			return false;
		}
		
		List<ProTableRowEntry> rowEntries = proTableManager.getRowEntries();
		// The strikes go directly after the header, the same place collapse later removes them
		// from.
		int postExpandedIndex = rowEntries.indexOf(this) + 1;
		
		try {
			rowEntries.addAll(postExpandedIndex, strikeEntries);
		} catch (IndexOutOfBoundsException e) {
			// Sanity check.  Shouldn't happen.
			proTableManager.scheduleRowEntriesUpdate();
			return false;
		}
		
		setExpanded(true);
		proTableManager.expand(this);
		
		return true;
	}
	
	public BouleBooleanProperty expandedProperty() {
		return expanded;
	}
	
	public double getAtTheMoneyStrikePrice() {
		return atTheMoneyStrikePrice.getValue();
	}
	
	public OptionExpirationDetailData getExpirationDetailData() {
		return expirationDetailData;
	}
	
	public int getIndex() {
		// Linear search of the row list; -1 when the header is not in it.
		return proTableManager.getRowEntries().indexOf(this);
	}
	
	public ProTableExpirationOverlay getOverlay() {
		if(overlay == null) {
			// Built on the first call and torn down with this entry; later calls return the same
			// overlay.
			registerForTearDown(overlay = proTableManager.createExpirationOverlay(this));
		}
		return overlay;
	}
	
	public QuoteExpiration getQuoteExpiration() {
		return quoteExpiration;
	}

	public List<ProTableStrikeEntry> getStrikeEntries() {
		// Read-only view in display order; the underlying list is filled once in the constructor.
		return Collections.unmodifiableList(strikeEntries);
	}

	public UnderlyingQuote getUnderlyingQuote() {
		return underlyingQuote;
	}

	public int indexForPrice(double price) {
		if(!isExpanded()) return -1;

		List<ProTableStrikeEntry> visibleStrikeEntries = strikeEntries;
		if(visibleStrikeEntries.isEmpty()) return -1;

		// Because the list is reversed for descending strikes, the search mode has to match that
		// order. Example: header at index 4 and closest strike at list position 2 gives row 7.
		NumericFindingMode findingMode = proTableManager.isStrikePricesAscending()
				? NumericFindingMode.CLOSEST
				: NumericFindingMode.CLOSEST_DESC;
		
		int numericIndex = findingMode.findIndex(visibleStrikeEntries, price, e -> e.getOptionStrike().getStrikePrice());
		
		// getIndex() is the header row, so strike 0 maps to getIndex() + 1, the row right after
		// the header.
		return getIndex() + 1 + numericIndex;
	}
	
	public boolean isExpanded() {
		return expanded.getValue();
	}

	public boolean isFuturesMonthHeader() {
		return futuresMonthHeader;
	}

	public boolean isHighlighted() {
		return highlighted;
	}
	
	/**
	 * Package-private; the overlay sets this from the strike nearest the underlying's last price.
	 */
	void setAtTheMoneyStrikePrice(double atTheMoneyStrikePrice) {
		this.atTheMoneyStrikePrice.setValue(atTheMoneyStrikePrice);
	}
	
	public void setExpanded(boolean expanded) {
		this.expanded.setValue(expanded);
	}
	
	public boolean toggle() {
		// Returns the state after the attempt, so a failed expand or collapse returns the
		// unchanged state.
		if(isExpanded()) collapse();
		else expand();
		return isExpanded();
	}

}
