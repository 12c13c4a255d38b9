/*
 * Computes the live display state drawn over one expanded expiration: the distribution helper, the
 * expected price range, per-strike in-the-money flags, the underlying's last price and direction,
 * and whether the last price sits exactly on the at-the-money strike. A throttle with a 33
 * millisecond interval runs update. It listens to the underlying's last price and the range
 * overlay preference only while the entry is expanded, switching whenever the expanded property
 * changes. The public methods turn prices and row positions into pixel offsets for the views,
 * using the manager's strike order so the geometry lines up with the rows.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.math.util.DistributionHelper;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import tasty.common.util.StreamUtil;
import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

public class ProTableExpirationOverlay extends BouleObject {

	public static enum Property implements Key {
		distributionHelper,
		priceRange,
		underlyingLastDirection,
		underlyingLastPrice,
		inTheMoneySplit,
		;
	}
	
	/**
	 * Replaced only when the new helper is not similar to the current one, so observers are not
	 * notified for minor changes.
	 */
	private final BouleReadOnlyWrapperProperty<DistributionHelper> distributionHelper = new BouleReadOnlyWrapperProperty<>(this, Property.distributionHelper);
	private final BouleReadOnlyWrapperProperty<QuotePriceRange> priceRange = new BouleReadOnlyWrapperProperty<>(this, Property.priceRange);
	private final BouleReadOnlyWrapperProperty<NumericDirection> underlyingLastDirection = new BouleReadOnlyWrapperProperty<>(this, Property.underlyingLastDirection);
	private final BouleDoubleProperty underlyingLastPrice = new BouleDoubleProperty(this, Property.underlyingLastPrice);
	private final BouleBooleanProperty inTheMoneySplit = new BouleBooleanProperty(this, Property.inTheMoneySplit, false);
	/**
	 * The constructor assigns an OrderEntryStatisticsState here, so that type must be assignable
	 * to this one.
	 */
	private final OrderEntryProfitabilityState profitabilityState;
	private final ProTableManager manager;
	private final QuotePriceRangeState quotePriceRangeState;
	private final UnderlyingQuote underlyingQuote;
	private final ProTableExpirationEntry expirationEntry;
	private final OrderEntryViewPreferences orderEntryViewPreferences;
	/**
	 * Throttled wrapper around update; manageViewUpdater attaches and detaches its listeners.
	 */
	private final RunLoopUpdater viewUpdater;
	
	public ProTableExpirationOverlay(
			AppSession session,
			RunLoop runLoop,
			QuotePriceRangeState quotePriceRangeState,
			ProTableManager manager,
			OrderEntryStatisticsState profitabilityState,
			ProTableExpirationEntry expirationEntry) {
		this.quotePriceRangeState = quotePriceRangeState;
		this.manager = manager;
		this.profitabilityState = profitabilityState;
		this.expirationEntry = expirationEntry;
		this.underlyingQuote = expirationEntry.getUnderlyingQuote();
		this.orderEntryViewPreferences = session.getOrderEntryViewPreferences();
		this.viewUpdater = RunLoopUpdater.wrap(new Throttle(runLoop, 33L, () -> update()));
		// Called once here so an entry that is already expanded gets its listeners and a first
		// update without waiting for a toggle.
		this.manageViewUpdater();

		// Registered so the throttle is released together with the overlay.
		registerForTearDown(viewUpdater);
		expirationEntry.expandedProperty().addObserver((event) -> manageViewUpdater());
	}
	
	private void manageViewUpdater() {
		if(expirationEntry.isExpanded()) {
			// While the row is expanded, update the view for changes in quote and range overlay preference
			viewUpdater
				.on(underlyingQuote, Quote.Property.last)
				.on(orderEntryViewPreferences, OrderEntryViewPreferences.Property.rangeOverlayType)
				.schedule();
		}
		else {
			// While the row is collapsed, no need to waste time updating.
			viewUpdater
				.off(underlyingQuote, Quote.Property.last)
				.off(orderEntryViewPreferences, OrderEntryViewPreferences.Property.rangeOverlayType)
				.cancel();
		}
	}
	
	private void setDistributionHelper(DistributionHelper distributionHelper) {
		this.distributionHelper.set(distributionHelper);
	}
	
	private void setInTheMoneySplit(boolean inTheMoneySplit) {
		this.inTheMoneySplit.setValue(inTheMoneySplit);
	}
	
	private void setPriceRange(QuotePriceRange priceRange) {
		this.priceRange.set(priceRange);
	}
	
	private void setUnderlyingLastDirection(NumericDirection underlyingLastDirection) {
		this.underlyingLastDirection.set(underlyingLastDirection);
	}
	
	private void update() {
		// Skips the work if a run arrives while the entry is collapsed.
		if(!expirationEntry.isExpanded()) return;
		updateDistributionHelper();
		updatePriceRange();
		// updateStrikes must run before updateInTheMoney, which compares the last price with the
		// at-the-money strike price set here.
		updateStrikes();
		updateUnderlyingLast();
		updateInTheMoney();
	}
	
	private void updateDistributionHelper() {
		// Without loaded expirations there is nothing to build a helper from, so the previous
		// helper is kept.
		if(underlyingQuote == null || (underlyingQuote.getExpirations().isLoaded() == false)) return;
		
		DistributionHelper currentHelper = getDistributionHelper();
		DistributionHelper newHelper = DistributionHelper.withStockQuoteAndQuoteExpiration(underlyingQuote, expirationEntry.getQuoteExpiration());
		
		if((currentHelper == null) || !DistributionHelper.isSimilar(currentHelper, newHelper)) {
			setDistributionHelper(newHelper);
		}
	}
	
	/**
	 * The range is computed asynchronously; priceRange changes only when the future completes, so
	 * it can lag behind the other values set in the same update.
	 */
	private void updatePriceRange() {
		quotePriceRangeState
				.calculateRange(expirationEntry.getUnderlyingQuote(), expirationEntry.getExpiration())
				.thenAccept((range) -> setPriceRange(range));
	}
	
	private void updateStrikes() {
		double underlyingPrice = underlyingQuote.getLast();
		
		OptionStrike atTheMoneyStrike = expirationEntry.getExpiration().strikeClosestTo(underlyingPrice);
		// The entry keeps this price so the line offsets and the split check can read it later.
		expirationEntry.setAtTheMoneyStrikePrice(atTheMoneyStrike.getStrikePrice());
		
		ListIterator<ProTableStrikeEntry> strikeEntriesIterator = expirationEntry.getStrikeEntries().listIterator();

		while(strikeEntriesIterator.hasNext()) {
			ProTableStrikeEntry strikeEntry = strikeEntriesIterator.next();
			double strikePrice = strikeEntry.getOptionStrike().getStrikePrice();

			// Each strike gets separate call and put flags, so the two sides can be shaded
			// independently.
			strikeEntry.setCallInTheMoney(OptionUtil.isInTheMoney(OptionType.CALL, strikePrice, underlyingPrice));
			strikeEntry.setPutInTheMoney(OptionUtil.isInTheMoney(OptionType.PUT, strikePrice, underlyingPrice));
		}
	}
	
	private void updateUnderlyingLast() {
		Quote quote = expirationEntry.getUnderlyingQuote();

		setUnderlyingLastDirection(quote.getLastDirection());
		setUnderlyingLastPrice(quote.getLast());
	}
	
	public double calculateCallLineTopOffset(double cellHeight) {
		// A cell height of 1 yields the offset in rows, and rounding snaps it to a row boundary;
		// scaling then gives pixels, and subtracting half a cell moves it to mid-row. Example: 3.4
		// rows at 20 pixels gives 3 * 20 - 10 = 50.
		double countingTop = Math.round(priceToPixelOffsetByRowHeight(getUnderlyingLastPrice(), 1)) * cellHeight - cellHeight / 2;
		boolean inTheMoney = OptionUtil.isInTheMoney(OptionType.CALL, expirationEntry.getAtTheMoneyStrikePrice(), getUnderlyingLastPrice());
		
		// When the split is on, the line moves by one cell. The direction depends on the strike
		// order and on whether the call at the at-the-money strike counts as in the money.
		if(getInTheMoneySplit()) {
			if(manager.isStrikePricesAscending()) {
				countingTop += (inTheMoney ? -cellHeight : 0d);
			}
			else {
				countingTop += (inTheMoney ? 0d : cellHeight);
			}
		}
		
		return countingTop;
	}
	
	public double calculatePutLineTopOffset(double cellHeight) {
		double countingTop = Math.round(priceToPixelOffsetByRowHeight(getUnderlyingLastPrice(), 1)) * cellHeight - cellHeight / 2;
		boolean inTheMoney = OptionUtil.isInTheMoney(OptionType.PUT, expirationEntry.getAtTheMoneyStrikePrice(), getUnderlyingLastPrice());
		
		// Same rounding as the call line; under the split, the shift rules are the mirror of
		// calculateCallLineTopOffset's.
		if(getInTheMoneySplit()) {
			if(manager.isStrikePricesAscending()) {
				countingTop += (inTheMoney ? 0d : cellHeight);
			}
			else {
				countingTop += (inTheMoney ? -cellHeight : 0d);
			}
		}
		
		return countingTop;
	}

	public List<ProTableProfitabilityZone> createProfitabilityZones(double cellHeight) {
		ProfitabilityResult postRangeProfitabilityResult = this.profitabilityState.getProfitabilityResult();
		// No result yet means no zones are drawn.
		if(postRangeProfitabilityResult == null) {
			return Collections.emptyList();
		}
		
		double rangeHeight = cellHeight * expirationEntry.getStrikeEntries().size();
		// Copied before reversing for descending strikes, so the result's own list is not
		// reordered.
		List<ProfitabilityZone> profitabilityZones = !manager.isStrikePricesAscending()
				? new ArrayList<>(postRangeProfitabilityResult.getProfitabilityZones())
				: postRangeProfitabilityResult.getProfitabilityZones();
		
		if(!manager.isStrikePricesAscending()) {
			// Reversal puts the zones in the same top-to-bottom order as the rows.
			Collections.reverse(profitabilityZones);
		}
		
		return profitabilityZones.stream()
				.map((pz) -> {
					double minBoundOffset = priceToPixelOffsetByRowHeight(pz.getMinBound(), cellHeight);
					double maxBoundOffset = priceToPixelOffsetByRowHeight(pz.getMaxBound(), cellHeight);
					// Both bounds are mapped to pixels, ordered, then clamped to the strike area.
					// Example: 10 rows of 20 pixels make an area of 200; offsets 130 and -20 give
					// top 0, bottom 130 and height 130.
					double top = Math.max(0d, Math.min(minBoundOffset, maxBoundOffset));
					double bottom = Math.min(rangeHeight, Math.max(minBoundOffset, maxBoundOffset));
					return new ProTableProfitabilityZone(top, bottom - top, pz.getExtremeCostEffect(), pz.isPremium());
				})
				.collect(StreamUtil.toListSized(profitabilityZones));
	}
	
	public ReadOnlyProperty<DistributionHelper> distributionHelperProperty() {
		return distributionHelper.getReadOnlyProperty();
	}
	
	public DistributionHelper getDistributionHelper() {
		return distributionHelper.get();
	}
	
	public boolean getInTheMoneySplit() {
		return inTheMoneySplit.getValue();
	}
	
	public QuotePriceRange getPriceRange() {
		return priceRange.get();
	}
	
	public NumericDirection getUnderlyingLastDirection() {
		return underlyingLastDirection.get();
	}
	
	public double getUnderlyingLastPrice() {
		return underlyingLastPrice.getValue();
	}
	
	public BouleBooleanReadOnlyProperty inTheMoneySplitProperty() {
		return inTheMoneySplit.getReadOnlyProperty();
	}
	
	public double pixelHeightByRowHeight(double cellHeight) {
		// Total height of the strike rows, which is also the clamp limit used in
		// createProfitabilityZones.
		return expirationEntry.getStrikeEntries().size() * cellHeight;
	}
	
	public double pixelOffsetByRowHeight(double cellHeight) {
		// The first strike row follows the header; a header at index 4 with 20-pixel rows gives
		// 100.
		return (expirationEntry.getIndex() + 1) * cellHeight;
	}
	
	public ReadOnlyProperty<QuotePriceRange> priceRangeProperty() {
		return priceRange.getReadOnlyProperty();
	}
	
	public double priceToPixelOffsetByRowHeight(double price, double cellHeight) {
		// The last argument is true for descending strikes, so the offsets follow the row order.
		return expirationEntry.getExpirationRange().priceToPixelOffsetByCellSize(price, cellHeight, !manager.isStrikePricesAscending());
	}
	
	public ReadOnlyProperty<ProfitabilityResult> profitabilityResultProperty() {
		return profitabilityState.profitabilityResultProperty();
	}
	
	void setUnderlyingLastPrice(double underlyingLastPrice) {
		this.underlyingLastPrice.setValue(underlyingLastPrice);
	}
	
	public ReadOnlyProperty<NumericDirection> underlyingLastDirectionProperty() {
		return underlyingLastDirection.getReadOnlyProperty();
	}
	
	public BouleDoubleReadOnlyProperty underlyingLastPriceProperty() {
		return underlyingLastPrice.getReadOnlyProperty();
	}
	
	void updateInTheMoney() {
		// Exact double equality: the split is on only when the last price equals the at-the-money
		// strike price, such as a last of 100.0 on the 100 strike.
		setInTheMoneySplit(underlyingQuote.getLast() == expirationEntry.getAtTheMoneyStrikePrice());
	}
}
