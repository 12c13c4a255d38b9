/*
 * Gathers live data for one option expiration: the account's position entries and working order
 * legs filtered to that expiration, the order-entry legs on it, and an expected-move price range
 * that is recalculated every second. The constructor wires everything once. It takes a fresh legs
 * tracker and points it at the expiration. It filters the underlying's valid position entries and
 * keeps that filter's source current through an observer. It filters the working legs and starts a
 * repeating interval for the range. The observer and the interval are both registered for
 * tear-down, so tearing this object down stops them.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.FilteringBouleArrayAdapter;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import javax.inject.Provider;

import tasty.runloop.Interval;
import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Tracks active positions/working orders for an OptionExpiration.
 *
 */
public class OptionExpirationDetailData extends BouleObject {

    public enum Property implements Key {
        expectedMoveRange;
    }

    private final OptionExpiration optionExpiration;

    private final FilteringBouleArrayAdapter<OrderStatusLeg> optionWorkingLegs;
    private final FilteringBouleArrayAdapter<PositionEntry> optionPositionEntries;
    private final OptionLegsForExpiration optionLegsForExpiration;
    /**
     * Outside code can observe the range but cannot write it; only the interval's result, through
     * setExpectedMoveRange, changes the value.
     */
    private final BouleReadOnlyWrapperProperty<QuotePriceRange> expectedMoveRange = new BouleReadOnlyWrapperProperty<>( this, Property.expectedMoveRange );

    private final Interval expectedMoveUpdater;

    public OptionExpirationDetailData(
            OptionExpiration optionExpiration,
            UnderlyingQuote quote,
            QuotePriceRangeState quotePriceRangeState,
            RunLoop runLoop,
            UnifiedAccountsManager unifiedAccountsManager,
            UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
            Provider<OptionLegsForExpiration> optionLegsForExpirationProvider ) {

        this.optionExpiration = optionExpiration;
        // Each detail object gets its own legs tracker from the provider, so trackers for
        // different expirations do not share state.
        this.optionLegsForExpiration = optionLegsForExpirationProvider.get();
        this.optionLegsForExpiration.setOptionExpiration( optionExpiration );

        final Security underlyingSecurity = optionExpiration.getUnderlyingSecurity();

        // Seeds the position filter with the entries valid right now; the observer below swaps the
        // source whenever the manager publishes a new array for this underlying.
        final BouleArray<PositionEntry> validEntries = underlyingPositionEntriesMapManager.getValidEntries( underlyingSecurity );
        this.optionPositionEntries = SecurityEntriesForExpirationUtil.createOptionsFilteredList(
            validEntries, optionExpiration );

        // The supplier returns the captured underlying, and each new entries array replaces the
        // filter's source, so the filtered positions follow later changes.
        registerForTearDown( underlyingPositionEntriesMapManager.addNewValidEntriesObserver(
                () -> underlyingSecurity,
                entries -> this.optionPositionEntries.setSourceArray( entries ) ) );

        this.optionWorkingLegs = SecurityEntriesForExpirationUtil.createOptionsFilteredList(
            unifiedAccountsManager.getWorkingOrderStatusLegs(), optionExpiration );

        // Every 1000 ms a range is requested for this quote and expiration; the result arrives
        // through a future and is stored only when it completes, so the property stays null until
        // the first calculation finishes.
        this.expectedMoveUpdater = runLoop.interval( 1000L, () -> {
            quotePriceRangeState.getExpectedMoveRangeCalculator()
                    .calculateRange( quote, optionExpiration )
                    .thenAccept( this::setExpectedMoveRange );
        } );
        // The interval does nothing until it is scheduled; registering its tear-down stops the
        // repeating calculation together with this object.
        this.expectedMoveUpdater.schedule();
        registerForTearDown( expectedMoveUpdater::tearDown );
    }

    private void setExpectedMoveRange( QuotePriceRange range ) {
        this.expectedMoveRange.set( range );
    }

    public ReadOnlyProperty<QuotePriceRange> expectedMoveRangeProperty() {
        return this.expectedMoveRange.getReadOnlyProperty();
    }

    public QuotePriceRange getExpectedMoveRange() {
        return this.expectedMoveRange.get();
    }

    public OptionLegsForExpiration getOptionLegsForExpiration() {
        return optionLegsForExpiration;
    }

    public FilteringBouleArrayAdapter<PositionEntry> getOptionPositionEntriesAdapter() {
        return optionPositionEntries;
    }

    public FilteringBouleArrayAdapter<OrderStatusLeg> getOptionWorkingLegsAdapter() {
        return optionWorkingLegs;
    }
}
