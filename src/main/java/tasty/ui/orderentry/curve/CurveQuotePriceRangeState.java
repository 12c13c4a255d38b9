/*
 * Holds the quote price range for the curve's target expiration, together with its pixel offset
 * and width, as observable properties. Changes to the ready flag, the market, the structure, the
 * target expiration, the tick columns and the range overlay preference all schedule update through
 * a throttled RunLoopUpdater. update requests an asynchronous range from QuotePriceRangeState and
 * stores the value once the request completes. Each time the stored range changes, a listener
 * recomputes offset and width from the strike ruler and the column width.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

@Reusable
public class CurveQuotePriceRangeState extends BouleObject {

    /**
     * Keys for the three observable properties.
     */
    public enum Property implements Key {
        quotePriceRange,
        offset,
        width
    }

    private final MarketChangedTracker marketChangedTracker;
    private final BouleReadOnlyWrapperProperty<QuotePriceRange> quotePriceRange = new BouleReadOnlyWrapperProperty<>(this, Property.quotePriceRange);
    private final BouleDoubleProperty offset = new BouleDoubleProperty(this, Property.offset);
    private final BouleDoubleProperty width = new BouleDoubleProperty(this, Property.width);
    private final QuotePriceRangeState quotePriceRangeState;
    private final RunLoopUpdater scheduler;
    private final CurveDistributionState curveDistributionState;
    private final CurveVisibleState curveVisibleState;
    private final CurveTicksState curveTicksState;

    @Inject
    public CurveQuotePriceRangeState(RunLoop runLoop,
                                     AppSession session,
                                     QuotePriceRangeState quotePriceRangeState,
                                     OrderEntryLoadingState orderEntryLoadingState,
                                     MarketChangedTracker marketChangedTracker,
                                     StructureChangedTracker structureChangedTracker,
                                     CurveDistributionState curveDistributionState,
                                     CurveTicksState curveTicksState,
                                     CurveVisibleState curveVisibleState
                                     ) {
        // update is reached only through this scheduler, both from the triggers registered below
        // and from schedule().
        scheduler = RunLoopUpdater.wrap(new Throttle(runLoop, 33, this::update));
        this.quotePriceRangeState = quotePriceRangeState;
        this.marketChangedTracker = marketChangedTracker;
        this.curveDistributionState = curveDistributionState;
        this.curveVisibleState = curveVisibleState;
        this.curveTicksState = curveTicksState;

        // This observer runs directly rather than through the throttle, so the range is cleared at
        // once when ready changes, which sets width to 0 before any new range arrives.
        orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> {
            setQuotePriceRange(null);
        });

        scheduler.on(orderEntryLoadingState, OrderEntryLoadingState.Property.ready);
        scheduler.on(marketChangedTracker);
        scheduler.on(structureChangedTracker);
        scheduler.on(curveDistributionState, CurveDistributionState.Property.targetOptionExpiration);
        scheduler.on(curveTicksState, CurveTicksState.Property.columns);

        final OrderEntryViewPreferences orderEntryViewPreferences = session.getOrderEntryViewPreferences();

        // Without view preferences, changes to the overlay type do not trigger an update.
        if(orderEntryViewPreferences != null) {
            scheduler.on(orderEntryViewPreferences, OrderEntryViewPreferences.Property.rangeOverlayType);
        }

        // Registered so the scheduler and its triggers are released when this object is torn down.
        registerForTearDown(scheduler);
        quotePriceRange.addSimpleListener(this::updateDimensions);
    }

    private void setOffset(double offset) {
        this.offset.setValue(offset);
    }

    private void setQuotePriceRange(QuotePriceRange range) {
        quotePriceRange.set(range);
    }

    private void setWidth(double width) {
        this.width.setValue(width);
    }

    /**
     * A null range or a null ruler sets width to 0 but leaves offset at its last value. Example:
     * if the low maps to 120 pixels and the high to 180, offset becomes 120 and width 60.
     */
    private void updateDimensions(QuotePriceRange range) {
        final StrikeRulerRange ruler = curveTicksState.getRulerRange();
        if(range == null || ruler == null) {
            setWidth(0);
            return;
        }

        final double cellSize = curveVisibleState.getColumnWidth();

        final double offset = ruler.priceToPixelOffsetByCellSize(range.getLow(), cellSize);
        final double endOffset = ruler.priceToPixelOffsetByCellSize(range.getHigh(), cellSize);

        setOffset(offset);
        setWidth(endOffset - offset);
    }

    public double getOffset() {
        return offset.getValue();
    }

    public QuotePriceRange getQuotePriceRange() {
        return quotePriceRange.get();
    }

    public double getWidth() {
        return width.getValue();
    }

    public BouleDoubleReadOnlyProperty offsetProperty() {
        return offset.getReadOnlyProperty();
    }

    public ReadOnlyProperty<QuotePriceRange> quotePriceRangeProperty() {
        return quotePriceRange.getReadOnlyProperty();
    }

    /**
     * Requests an update through the same throttle as the automatic triggers.
     */
    public void schedule() {
        scheduler.schedule();
    }

    /**
     * With no target expiration the range is cleared. Otherwise it is calculated from the current
     * underlying quote, and the previous range stays until the request completes.
     */
    protected void update() {
        final OptionExpiration optionExpiration = curveDistributionState.getTargetOptionExpiration();
        if(optionExpiration == null) {
            setQuotePriceRange(null);
            return;
        }

        final WrappedRequestState<QuotePriceRange> result = quotePriceRangeState.calculateRange(marketChangedTracker.getUnderlyingStockQuote(), optionExpiration);
        // The result is read from the captured request and not from the listener's argument.
        result.addCompleteListener(state -> setQuotePriceRange(result.getValue()));
    }

    public BouleDoubleReadOnlyProperty widthProperty() {
        return width.getReadOnlyProperty();
    }
}
