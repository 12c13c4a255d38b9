/*
 * Observable model that turns the selected option expirations and a zoom level into several
 * derived values: a strike ruler, a row of curve ticks for each expiration, UI columns built from
 * the ruler's ticks, and the column index matching the underlying's price. A change to the zoom
 * level or to the selected expirations queues update() through a run-loop updater built on
 * runLoop.scheduleOnce. The zoom level is first taken from the underlying quote once the loading
 * state reports ready. Readers use the read-only properties, and findIndexOfTickByPriceAsync lets
 * callers wait for a ruler when none has been built yet.
 */
package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleIntegerReadOnlyProperty;
import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.ImmutableBouleArray;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryStateUpdater;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntConsumer;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;

@Reusable
public class CurveTicksState extends BouleObject implements OrderEntryStateUpdater {
    public enum Property implements Key {
        zoomLevel,
        rulerRange,
        initialColumnIndex,
        expirationRowMap,
        columns
    }

    /**
     * Starts at DEFAULT and is replaced with a price-based level once loading is ready; the
     * updater watches this property, so setting it queues a rebuild.
     */
    private final BouleNonNullProperty<CurveZoomLevel> zoomLevel = new BouleNonNullProperty<>(this, Property.zoomLevel, CurveZoomLevel.DEFAULT);

    /**
     * Null until the first update() that finds strikes, and set back to null by clear().
     */
    private final BouleReadOnlyWrapperProperty<StrikeRulerRange> rulerRange = new BouleReadOnlyWrapperProperty<>(this, Property.rulerRange);
    private final BouleReadOnlyWrapperProperty<ImmutableBouleArray<CurveColumn>> columns = new BouleReadOnlyWrapperProperty<>(this, Property.columns, ImmutableBouleArray.empty());
    private final BouleReadOnlyWrapperProperty<Map<OptionExpiration, List<CurveTick>>> expirationRowMap = new BouleReadOnlyWrapperProperty<>(this, Property.expirationRowMap, Collections.emptyMap());

    /**
     * Index of the ruler tick matched to the underlying's last-or-mid price, refreshed on each
     * full update.
     */
    private final BouleIntegerProperty initialColumnIndex = new BouleIntegerProperty(this, Property.initialColumnIndex);

    private final OrderEntryLoadingState loadingState;
    private final OrderEntryOptionChainState optionChainState;
    private final CurveColumnFactory curveTickColumnFactory;
    /**
     * Runs update() on the run loop, both when schedule() is called and when one of the properties
     * bound in the constructor changes.
     */
    private final RunLoopUpdater scheduleOnce;

    /**
     * Callback form of the method below; the callback receives the index as a primitive int once
     * the request state is loaded.
     */
    public void findIndexOfTickByPriceAsync(double layoutPrice, IntConsumer callback) {
        findIndexOfTickByPriceAsync(layoutPrice).thenAccept(i -> callback.accept(i.intValue()));
    }

    /**
     * When a ruler is already built, this returns a request state that has already succeeded.
     * Otherwise it registers a one-time observer on rulerRange and resolves the returned state
     * from the ruler present when that property next changes, so a caller asking before the first
     * update() still gets an answer.
     */
    public WrappedRequestState<Integer> findIndexOfTickByPriceAsync(double layoutPrice) {
        StrikeRulerRange strikeRulerRange = getRulerRange();
        if(strikeRulerRange != null) {
            return WrappedRequestState.wrappedSuccess(strikeRulerRange.findCurveTickIndexForPrice(layoutPrice));
        }
        WrappedRequestState<Integer> requestState = new WrappedRequestState<>();
        addObserverOnce(Property.rulerRange, e -> {
            requestState.setLoaded(getRulerRange().findCurveTickIndexForPrice(layoutPrice));
        });
        return requestState;
    }

    @Inject
    public CurveTicksState(OrderEntryLoadingState loadingState,
                           OrderEntryOptionChainState optionChainState,
                           RunLoop runLoop,
                           CurveColumnFactory curveTickColumnFactory) {
        this.loadingState = loadingState;
        this.optionChainState = optionChainState;
        this.curveTickColumnFactory = curveTickColumnFactory;

        // Binds the updater to the zoom level and to the option chain's selected expirations, so a
        // change to either one queues update() via runLoop.scheduleOnce.
        this.scheduleOnce = RunLoopUpdater
                .wrap(runLoop.scheduleOnce(this::update))
                .on(zoomLevel)
                .on(optionChainState, OrderEntryOptionChainState.Property.selectedExpirations);

        // we only want to schedule once if there are expirations selected right away
        if(CollectionUtil.isNotEmpty(optionChainState.getSelectedExpirations())) schedule();

        // Handle initial zoom level
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, e -> updateZoomLevel(loadingState));
        // Tear down the old columns whenever they are replaced
        columns.addBeforeObserver(this::tearDownOldTickColumns);

        // Covers the case where loading was already ready before this object was built, since the
        // observer above reacts to changes of the ready flag.
        updateZoomLevel(loadingState);
    }

    /**
     * Wraps each ruler tick in a column through the factory and passes the tick's position in the
     * list as the column index, so the third tick becomes column 2.
     */
    private ImmutableBouleArray<CurveColumn> createColumns(List<CurveTick> ticks) {
        List<CurveColumn> columns = new ArrayList<>(ticks.size());
        for (ListIterator<CurveTick> iterator = ticks.listIterator(); iterator.hasNext(); ) {
            int index = iterator.nextIndex();
            CurveTick tick = iterator.next();
            CurveColumn curveTickColumn = curveTickColumnFactory.create(tick, index);
            columns.add(curveTickColumn);
        }
        return ImmutableBouleArray.wrap(columns);
    }

    /**
     * Maps the underlying price to a starting zoom level using thresholds whose upper bounds are
     * exclusive. For example, 9.99 gives ZERO, 120 gives TWO, 150 gives THREE, 600 gives SIX, and
     * 1500 or more gives TEN. A non-finite price falls back to DEFAULT.
     */
    private static CurveZoomLevel initialZoomLevelForPrice(double stockPrice) {
        if(!NumberUtil.isFinite(stockPrice)) return CurveZoomLevel.DEFAULT;
        if (stockPrice < 10) {
            return CurveZoomLevel.ZERO;
        } else if (stockPrice < 50) {
            return CurveZoomLevel.ONE;
        } else if (stockPrice < 150) {
            return CurveZoomLevel.TWO;
        } else if (stockPrice < 200) {
            return CurveZoomLevel.THREE;
        } else if (stockPrice < 500) {
            return CurveZoomLevel.FOUR;
        } else if (stockPrice < 750) {
            return CurveZoomLevel.SIX;
        } else if (stockPrice < 1000) {
            return CurveZoomLevel.SEVEN;
        } else if (stockPrice < 1500) {
            return CurveZoomLevel.EIGHT;
        } else {
            return CurveZoomLevel.TEN;
        }
    }

    /**
     * Futures underlyings always start at ZERO whatever their price; any other underlying uses the
     * quote's last-or-mid price.
     */
    public static CurveZoomLevel initialZoomLevelForQuote(UnderlyingQuote quote) {
        if (quote.getAssetType().isUnderlyingFutures()) {
            // Start with zoom level zero when using futures
            return CurveZoomLevel.ZERO;
        }
        return initialZoomLevelForPrice(quote.getLastOrMid());
    }

    private void setColumns(ImmutableBouleArray<CurveColumn> columns) {
        this.columns.set(columns);
    }

    private void setExpirationRowMap(Map<OptionExpiration, List<CurveTick>> expirationRowMap) {
        this.expirationRowMap.set(expirationRowMap);
    }

    private void setInitialColumnIndex(int initialColumnIndex) {
        this.initialColumnIndex.setValueAlways(initialColumnIndex);
    }

    private void setRulerRange(StrikeRulerRange rulerRange) {
        this.rulerRange.set(rulerRange);
    }

    /**
     * Runs before columns takes its new value, so the outgoing columns are torn down while the
     * event still carries them; a null old value is skipped.
     */
    private void tearDownOldTickColumns(ChangeEvent event) {
        List<CurveColumn> oldTickColumns = (List<CurveColumn>) event.getOldValue();
        if(oldTickColumns == null) return;
        oldTickColumns.forEach(TearDownable::tearDown);
    }

    /**
     * Does nothing until loading is ready, because only then is the underlying quote read.
     */
    private void updateZoomLevel(OrderEntryLoadingState loadingState) {
        if (loadingState.isReady()) setZoomLevel(initialZoomLevelForQuote(loadingState.getUnderlyingQuote()));
    }

    /**
     * Drops the ruler and the columns, and the before-observer tears down the previous columns.
     * The expiration row map and the initial column index keep their last values.
     */
    protected void clear() {
        setRulerRange(null);
        setColumns(ImmutableBouleArray.empty());
    }


    public ReadOnlyProperty<ImmutableBouleArray<CurveColumn>> columnsProperty() {
        return columns.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Map<OptionExpiration, List<CurveTick>>> expirationRowMapProperty() {
        return expirationRowMap.getReadOnlyProperty();
    }

    public ImmutableBouleArray<CurveColumn> getColumns() {
        return columns.get();
    }

    @NonNull
    public Map<OptionExpiration, List<CurveTick>> getExpirationRowMap() {
        return expirationRowMap.get();
    }

    public int getInitialColumnIndex() {
        return initialColumnIndex.getValue();
    }

    public StrikeRulerRange getRulerRange() {
        return rulerRange.get();
    }

    @NonNull
    public CurveZoomLevel getZoomLevel() {
        return zoomLevel.get();
    }

    public BouleIntegerReadOnlyProperty initialColumnIndexProperty() {
        return initialColumnIndex.getReadOnlyProperty();
    }

    /**
     * Returns null when the expiration has no row or the index is past its last tick. The index
     * must not be negative; lookupCellsForColumnIndex in CurveTradingManager checks that first.
     */
    public CurveTick lookupCurveTickForColumn(int index, OptionExpiration expiration) {
        List<CurveTick> ticks = getExpirationRowMap().get(expiration);
        if (ticks == null) {
            return null;
        }
        if (index >= ticks.size()) {
            return null;
        }
        return ticks.get(index);
    }

    public ReadOnlyProperty<StrikeRulerRange> rulerRangeProperty() {
        return rulerRange.getReadOnlyProperty();
    }

    @Override
    public void schedule() {
        scheduleOnce.schedule();
    }

    public void setZoomLevel(@NonNull CurveZoomLevel zoomLevel) {
        this.zoomLevel.set(zoomLevel);
    }

    /**
     * Full rebuild of the ruler, the rows, the columns and the initial column index. It exits
     * through clear() when no expirations are selected or the selected ones yield no strikes.
     */
    @Override
    public void update() {
        // Get selected expirations
        List<OptionExpiration> selectedExpirations = optionChainState.getSelectedExpirations();

        if (!CollectionUtil.isNotEmpty(selectedExpirations)) {
            // If there are none selected...
            clear();
            return;
        }

        // Get current zoom level
        CurveZoomLevel zoomLevel = getZoomLevel();
        // The underlying's last-or-mid price is passed to the ruler builder and is also used below
        // to pick the initial column.
        double minPrice = loadingState.getUnderlyingQuote().getLastOrMid();
        // The contract's notional multiplier is read through the null-safe helper; it feeds strike
        // extraction and divides the ruler's lowest layout price when ticks are interpolated.
        FuturesContract futuresContract = FuturesContract.lookupContract(loadingState.getUnderlyingSecurity());

        // Compute the strike metas, which supplies the strike prices to compute the rulers
        // It also creates a minimal StrikeTuple struct that we use later to
        // compute the ticks for each row

        final StrikeRulerUtil.Result strikeMetaResult = StrikeRulerUtil.
                extractStrikeMetaResult(selectedExpirations,
                        FuturesContract.nullSafeGetNotionalMultiplier(futuresContract).toDouble());

        final List<StrikeMeta> strikeMetas = strikeMetaResult.strikeMetas;

        Map<OptionExpiration, List<StrikeTuple>> strikeTuplesByExpiration = strikeMetaResult.expirationMap;

        if (strikeMetas.isEmpty()) {
            // Or there are no strikes...
            clear();
            return;
        }

        // Create a ruler range where we interpolate the strike ruler for the underlying
        final StrikeRulerRange rulerRange = StrikeRulerUtil.createRulerRange(strikeMetas, zoomLevel, minPrice, futuresContract);

        // Interpolate ticks each option expiration (or row in the UI).
        Map<OptionExpiration, List<CurveTick>> optionExpirationListMap = new HashMap<>(selectedExpirations.size());

        // Expirations with no strike tuples get no row, so the map can hold fewer keys than
        // selectedExpirations, and lookups for those expirations return null. The second price
        // argument is the lowest layout price divided by the notional multiplier; for example,
        // 4000 with a multiplier of 50 gives 80.
        for (OptionExpiration optionExpiration : selectedExpirations) {
            List<StrikeTuple> strikeTuples = strikeTuplesByExpiration.get(optionExpiration);
            if(CollectionUtil.isEmpty(strikeTuples)) continue;
            List<CurveTick> ticks = StrikeRulerUtil.interpolateTicksWithNotional(strikeTuples,
                    rulerRange.getLowestLayoutPrice(),
                    rulerRange.getLowestLayoutPrice() / FuturesContract.nullSafeGetNotionalMultiplier(futuresContract).toDouble(),
                    rulerRange.getStepCount(),
                    rulerRange.getLayoutPriceInterval(),
                    rulerRange.getStrikePriceInterval(),
                    Optional.of(optionExpiration));

            optionExpirationListMap.put(optionExpiration, ticks);
        }

        // Done, store in model
        setRulerRange(rulerRange);
        // Published as an unmodifiable view, so readers of getExpirationRowMap cannot change the
        // rows.
        setExpirationRowMap(Collections.unmodifiableMap(optionExpirationListMap));
        // Replacing the columns tears down the previous set through the before-observer registered
        // in the constructor.
        setColumns(createColumns(rulerRange.getTicks()));
        // The starting column is the ruler tick that CurveUtil matches to the underlying's
        // last-or-mid price.
        setInitialColumnIndex(CurveUtil.findIndexOfTickByPrice(minPrice, rulerRange.getTicks()));
    }

    /**
     * A lower zoom level means zooming in and a higher one means zooming out; either change queues
     * a rebuild through the updater.
     */
    public void zoomIn() {
        setZoomLevel(getZoomLevel().decrease());
    }

    /**
     * Unlike the other accessors, this returns the writable property, so callers can set the zoom
     * level through it.
     */
    @NonNull
    public BouleProperty<CurveZoomLevel> zoomLevelProperty() {
        return zoomLevel;
    }

    public void zoomOut() {
        setZoomLevel(getZoomLevel().increase());
    }
}
