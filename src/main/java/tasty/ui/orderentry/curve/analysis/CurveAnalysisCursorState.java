/*
 * Tracks the cursor over the curve analysis chart and publishes what lies under it.
 * setCursorPriceByXCoordinate turns a pixel X into a price through the ruler range. It snaps that
 * price to a nearby theo spot, underlying price or option strike with determineSnap, then writes
 * cursorX, cursorSnap and cursorPrice. A cursorPrice change drives throttled run-loop updaters set
 * up in the constructor: one asks the analysis manager for expiration P/L, theo P/L and the theo
 * greek at that price, and three map the price to Y pixels on the curves held by the graphics
 * state. Every updater is registered for teardown with this object.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.Reusable;

import java.util.Iterator;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.curve.CurveGutterState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.StrikeRulerRange;
import tasty.ui.util.GraphRenderingUtil;

@Reusable
public class CurveAnalysisCursorState extends BouleObject {
    // VARIABLES
    private final BouleDoubleProperty cursorX = new BouleDoubleProperty(this, Property.cursorX);
    /**
     * Price under the cursor after snapping; a NaN here makes updateCursorPriceInfo clear the
     * published values.
     */
    private final BouleDoubleProperty cursorPrice = new BouleDoubleProperty(this, Property.cursorPrice);
    /**
     * True only when determineSnap replaced the computed price with a different value.
     */
    private final BouleBooleanProperty cursorSnap = new BouleBooleanProperty(this, Property.cursorSnap);
    /**
     * Expiration P/L at cursorPrice; clear sets it to null, and outside code gets only a read-only
     * view.
     */
    private final BouleReadOnlyWrapperProperty<Cost> plValue = new BouleReadOnlyWrapperProperty<>(this, Property.plValue);
    /**
     * Theo P/L at cursorPrice; after a clear it holds Cost.ZERO, not null, unlike plValue.
     */
    private final BouleReadOnlyWrapperProperty<Cost> theoPlValue =
            new BouleReadOnlyWrapperProperty<>(this, Property.theoPlValue);
    /**
     * Theo greek at cursorPrice as returned by the analysis manager; NaN after a clear.
     */
    private final BouleDoubleProperty theoGreek = new BouleDoubleProperty(this, Property.theoGreek);
    /**
     * Y pixels where the cursor price meets the theo P/L, at-expiration P/L and theo greek curves;
     * they start at 0 and become NaN whenever the matching render result is null.
     */
    private final BouleDoubleProperty theoPlY = new BouleDoubleProperty(this, Property.theoPlY, 0);
    private final BouleDoubleProperty plY = new BouleDoubleProperty(this, Property.plY, 0);
    private final BouleDoubleProperty theoGreekY = new BouleDoubleProperty(this, Property.theoGreekY, 0);

    /**
     * Collaborators are read through their getters on each update, so every calculation sees their
     * current values.
     */
    private final CurveAnalysisManager analysisManager;
    private final CurveAnalysisState analysisState;
    private final CurveAnalysisSecurityEntriesState entriesState;
    private final OrderEntryLoadingState orderEntryLoadingState;
    private final CurveGutterState curveGutterState;
    private final CurveTicksState curveTicksState;
    private final CurveVisibleState curveVisibleState;
    private final OrderEntryManager orderEntryManager;
    private final UnifiedAccountsManager unifiedAccountsManager;
    private final CurveAnalysisGraphicsState graphicsState;

    /**
     * Kept as a field so it can be registered for teardown; the shown code reads it nowhere else.
     */
    private final RunLoopUpdater cursorPriceUpdater;

    // CONSTRUCTORS
    @Inject
    public CurveAnalysisCursorState(RunLoop loop, CurveAnalysisManager analysisManager, CurveAnalysisState analysisState,
            CurveAnalysisSecurityEntriesState entriesState, CurveAnalysisGraphicsState graphicsState,
            OrderEntryLoadingState orderEntryLoadingState, CurveGutterState curveGutterState,
            CurveTicksState curveTicksState, CurveVisibleState curveVisibleState, OrderEntryManager orderEntryManager,
            UnifiedAccountsManager unifiedAccountsManager) {
        this.analysisManager = analysisManager;
        this.analysisState = analysisState;
        this.entriesState = entriesState;
        this.orderEntryLoadingState = orderEntryLoadingState;
        this.curveGutterState = curveGutterState;
        this.curveTicksState = curveTicksState;
        this.curveVisibleState = curveVisibleState;
        this.orderEntryManager = orderEntryManager;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.graphicsState = graphicsState;

        // Recomputes the P/L and greek values when analysis visibility, total cost, distribution
        // helper, greek mode or cursor price changes, throttled to 16 so a stream of mouse moves
        // does not run the calculations on every event.
        cursorPriceUpdater = RunLoopUpdater.wrap(loop.throttle(16, () -> updateCursorPriceInfo()))
        .on(analysisState.showAnalysisProperty())
        .on(analysisState.totalCostProperty())
        .on(analysisState.distributionHelperProperty())
        .on(analysisState.theoGreekModeProperty())
        .on(cursorPrice);
        registerForTearDown(cursorPriceUpdater);

        // Each Y-position updater also reacts to cursor price and analysis visibility
        Function<RunLoopUpdater, RunLoopUpdater> function = updater -> updater
                .on(cursorPriceProperty())
                .on(analysisState.showAnalysisProperty());

        // The three Y updaters are throttled to 1000 / 30, which is 33 by integer division; each
        // also listens to its own curve's visibility flag or render result, and all are torn down
        // with this object.
        registerForTearDown(
                function.apply(RunLoopUpdater.wrap(loop.throttle(1000 / 30, this::calcTheoPlY))
                        .on(analysisState.showTheoProfitLossLineProperty())
                        .on(graphicsState.theoProfitLossResultProperty())),
                function.apply(RunLoopUpdater.wrap(loop.throttle(1000 / 30, this::calcAtExpPlY))
                        .on(analysisState.showAtExpProfitLossLineProperty())
                        .on(graphicsState.atExpProfitLossResultProperty())),
                function.apply(RunLoopUpdater.wrap(loop.throttle(1000 / 30, this::calcTheoGreekY))
                        .on(graphicsState.theoGreekResultProperty())
                        .on(analysisState.theoGreekModeProperty()))
        );
    }

    // PRIVATE METHODS
    private void calcAtExpPlY() {
        // The at-expiration curve feeds plY, pairing it with plValue, which also comes from
        // expiration P/L.
        final GraphRenderingUtil.Result atExpProfitLossResult = graphicsState.getAtExpProfitLossResult();
        setPlY(calcY(atExpProfitLossResult));
    }

    private void calcTheoGreekY() {
        final GraphRenderingUtil.Result theoGreekResult = graphicsState.getTheoGreekResult();
        setTheoGreekY(calcY(theoGreekResult));
    }

    private void calcTheoPlY() {
        final GraphRenderingUtil.Result theoProfitLossResult = graphicsState.getTheoProfitLossResult();
        setTheoPlY(calcY(theoProfitLossResult));
    }

    /**
     * Shared by the three Y calculations: a null result gives NaN instead of a Y, otherwise the
     * result converts the current cursorPrice to its Y axis. It does not check showAnalysis, so Y
     * values are still recomputed while analysis is hidden.
     */
    private double calcY(GraphRenderingUtil.Result result) {
        if (result == null) {
            return Double.NaN;
        } else {
            return result.convertPriceToYaxis(getCursorPrice());
        }
    }

    private void setPlValue(Cost plValue) {
        this.plValue.set(plValue);
    }

    private void setTheoGreek(double theoGreek) {
        this.theoGreek.setValue(theoGreek);
    }

    private void setTheoPlValue(Cost theoPlValue) {
        this.theoPlValue.set(theoPlValue);
    }

    /**
     * Runs from cursorPriceUpdater. While analysis is hidden it returns without clearing, so the
     * last values stay until analysis is shown again and the updater fires.
     */
    private void updateCursorPriceInfo() {
        if (!analysisState.isShowAnalysis()) {
            return;
        }
        double cursorPrice = getCursorPrice();
        // A NaN price or an empty selection clears everything. Expiration P/L gates the rest, so a
        // null from calcExpirationProfitLossAt also leaves the theo values cleared.
        if (!Double.isNaN(cursorPrice) && !entriesState.getSelectedEntries().isEmpty()) {
            CurveAnalysisManager calculation = this.analysisManager;
            Cost calcProfitLoss = calculation.calcExpirationProfitLossAt(cursorPrice);
            if (calcProfitLoss == null) {
                clear();
            } else {
                setPlValue(calcProfitLoss);
                setTheoGreek(calculation.calcTheoGreek(cursorPrice));
                setTheoPlValue(calculation.calcTheoProfitLossAt(cursorPrice));
            }
        } else {
            clear();
        }
    }

    // API METHODS
    public void clear() {
        // Resets to three different empty forms: null P/L, NaN greek and zero theo P/L, so readers
        // must handle each. The Y positions are left untouched.
        setPlValue(null);
        setTheoGreek(Double.NaN);
        setTheoPlValue(Cost.ZERO);
    }

    public BouleDoubleProperty cursorPriceProperty() {
        return cursorPrice;
    }

    public BouleBooleanProperty cursorSnapProperty() {
        return cursorSnap;
    }

    public BouleDoubleProperty cursorXProperty() {
        return cursorX;
    }

    /**
     * Returns the first candidate within tolerance, checked in fixed priority: theo spot,
     * underlying price, option-like legs of the current order entry, then option-like valid
     * positions. The first match wins, not the closest: with price 101.0, tolerance 0.5, theo spot
     * 100.7 and a leg strike of 101.0, it returns 100.7. With no match it returns the argument
     * itself, which setCursorPriceByXCoordinate relies on to detect a snap.
     */
    public double determineSnap(double approximateStrikePrice, double tolerance) {
        if (NumberUtil.withinTolerance(approximateStrikePrice, analysisState.getTheoSpotPrice(), tolerance)) {
            return analysisState.getTheoSpotPrice();
        }
        if (NumberUtil.withinTolerance(approximateStrikePrice, analysisState.getUnderlyingPrice(), tolerance)) {
            return analysisState.getUnderlyingPrice();
        }
        // Legs are checked only when OrderEntryUtil.isEmpty reports the order entry as non-empty;
        // legs that are not option-like are skipped.
        OrderEntry orderEntryIfNotEmpty = orderEntryManager.getOrderEntry();
        if (!OrderEntryUtil.isEmpty(orderEntryIfNotEmpty)) {
            Iterator legIterator = orderEntryIfNotEmpty.getLegs().iterator();

            while(legIterator.hasNext()) {
                OrderEntryLeg orderEntryLeg = (OrderEntryLeg)legIterator.next();
                if (orderEntryLeg.isOptionLike() && NumberUtil.withinTolerance(approximateStrikePrice, orderEntryLeg.getStrikePrice(), tolerance)) {
                    return orderEntryLeg.getStrikePrice();
                }
            }
        }

        // Positions are checked whether or not an order entry exists, but only after every leg has
        // failed to match.
        Iterator positionIterator = unifiedAccountsManager.getValidPositionEntries().iterator();

        while(positionIterator.hasNext()) {
            PositionEntry positionEntry = (PositionEntry)positionIterator.next();
            if (positionEntry.isOptionLike() && NumberUtil.withinTolerance(approximateStrikePrice, positionEntry.getStrikePrice(), tolerance)) {
                return positionEntry.getStrikePrice();
            }
        }

        return approximateStrikePrice;
    }

    public double getCursorPrice() {
        return cursorPrice.getValue();
    }

    public double getCursorX() {
        return cursorX.getValue();
    }

    public Cost getPlValue() {
        return plValue.get();
    }

    public double getPlY() {
        return plY.getValue();
    }

    public double getTheoGreek() {
        return theoGreek.getValue();
    }

    public double getTheoGreekY() {
        return theoGreekY.getValue();
    }

    public Cost getTheoPlValue() {
        return theoPlValue.get();
    }

    public double getTheoPlY() {
        return theoPlY.getValue();
    }

    /**
     * Package-private, so only classes in this package can reach the underlying security through
     * this state.
     */
    Security getUnderlyingSecurity() {
        return orderEntryLoadingState.getUnderlyingSecurity();
    }

    public boolean isCursorSnap() {
        return cursorSnap.getValue();
    }

    public ReadOnlyProperty<Cost> plValueProperty() {
        return plValue.getReadOnlyProperty();
    }

    public BouleDoubleProperty plYProperty() {
        return plY;
    }

    public void setCursorPrice(double cursorPrice) {
        this.cursorPrice.setValue(cursorPrice);
    }

    /**
     * Converts a pointer X, gutter included, into cursorX, cursorSnap and cursorPrice. It returns
     * without changes while analysis is hidden, for a NaN X, or while the ticks state has no ruler
     * range, so the earlier cursor values stay.
     */
    public void setCursorPriceByXCoordinate(double xIncludingGutter) {
        if (!analysisState.isShowAnalysis()) {
            return;
        }
        if (Double.isNaN(xIncludingGutter)) {
            return;
        }
        final StrikeRulerRange rulerRange = curveTicksState.getRulerRange();
        if(rulerRange==null) {
            return;
        }
        // The gutter's position offset is added before the price conversion, while cursorX keeps
        // the unadjusted X.
        double xExcludingGutter = xIncludingGutter + curveGutterState.getPositionOffsetLength();
        setCursorX(xIncludingGutter);
        double pixelLength = curveVisibleState.getColumnWidth();
        double cursorPrice = rulerRange.pixelOffsetToPriceByCell(xExcludingGutter, pixelLength);
        // Tolerance is twice the price step to the next whole pixel: if X 200.4 maps to 50.20 and
        // pixel 201 to 50.26, the tolerance is 0.12, so a strike at 50.30 snaps and one at 50.40
        // does not.
        double nextPrice = rulerRange.pixelOffsetToPriceByCell(Math.floor(xExcludingGutter) + 1, pixelLength);
        double snapTolerance = 2 * (nextPrice - cursorPrice);
        double snappedPrice = determineSnap(cursorPrice, snapTolerance);
        // Exact comparison works because determineSnap returns its argument unchanged when nothing
        // matched; a target exactly equal to the computed price reads as not snapped.
        setCursorSnap(snappedPrice != cursorPrice);
        // Set last, after cursorX and cursorSnap, so listeners of cursorPrice see matching X and
        // snap values.
        setCursorPrice(snappedPrice);
    }

    public void setCursorSnap(boolean snap) {
        this.cursorSnap.setValue(snap);
    }

    public void setCursorX(double cursorX) {
        this.cursorX.setValue(cursorX);
    }

    /**
     * Callers may overwrite the Y values, but the next run of the matching updater writes over
     * them.
     */
    public void setPlY(double plY) {
        this.plY.setValue(plY);
    }

    public void setTheoGreekY(double theoGreekY) { this.theoGreekY.setValue(theoGreekY); }

    public void setTheoPlY(double theoPlY) {
        this.theoPlY.setValue(theoPlY);
    }

    /**
     * Read-only views keep theoGreek, plValue and theoPlValue writable only from this class, while
     * the Y properties are handed out writable.
     */
    public BouleDoubleReadOnlyProperty theoGreekProperty() {
        return theoGreek.getReadOnlyProperty();
    }

    public BouleDoubleProperty theoGreekYProperty() { return theoGreekY; }

    public ReadOnlyProperty<Cost> theoPlValueProperty() {
        return theoPlValue.getReadOnlyProperty();
    }

    public BouleDoubleProperty theoPlYProperty() {
        return theoPlY;
    }

    // INTERNAL CLASSES
    enum Property implements Key {
        /**
         * Keys naming each of the nine properties to the Boule base; each property field passes
         * its own key when it is created.
         */
        cursorX,
        cursorPrice,
        cursorSnap,
        plValue,
        theoPlValue,
        theoGreek,
        plY,
        theoGreekY,
        theoPlY
    }
}
