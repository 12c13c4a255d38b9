/*
 * Tracks which stretch of the strike ruler the curve gutter shows, and sorts flags, option sliders
 * and the stock slider into off-screen lists for the left and right sides. Two throttled run-loop
 * updaters drive it. The first turns the scroll offset, viewport length, column width and ruler
 * range into a lowest and highest visible price and a current tick index. The second wakes on that
 * tick index and on flag, slider and structure changes, then sorts the indicators that lie outside
 * the price range. The two prices are plain fields shared between the passes, so the indicator
 * pass reads whatever range the last tick pass left.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class CurveGutterState extends BouleObject {
    /**
     * Static and driven only by its arguments, so it can run without an instance. An indicator
     * whose price position is below the lowest on-screen price goes to the left list, and one
     * above the highest goes to the right list. One inside the range, bounds included, goes to
     * neither. Each target is then replaced with a single setAll.
     */
    public static void updateIndicatorsCoreLogic(
            final BouleArray<CurveFlag<?>> flags, final BouleArray<CurveOptionSlider> sliders,
            final BouleArray<CurveOffscreenIndicatorMeta> leftIndicatorsTarget,
            final BouleArray<CurveOffscreenIndicatorMeta> rightIndicatorsTarget,
            final CurveStockSlider stockSlider,
            final double lowestOnscreenPrice, final double highestOnscreenPrice) {
        leftIndicatorsTarget.clear();

        final List<CurveOffscreenIndicatorMeta> leftIndicators = new ArrayList<>(), rightIndicators = new ArrayList<>();
        // One classifier serves flags, option sliders and the stock slider, so all three kinds end
        // up in the same pair of lists. Example: with an on-screen range of 100 to 120, positions
        // 95 and 125 go left and right, while 100 and 120 are not listed.
        final Consumer<CurveOffscreenIndicatorMeta> processIndicator = (indicator) -> {
            final double p = indicator.getPricePosition();

            if(p < lowestOnscreenPrice) {
                leftIndicators.add(indicator);
            } if(p > highestOnscreenPrice) {
                rightIndicators.add(indicator);
            }
        };

        flags.forEach(processIndicator);
        sliders.forEach(processIndicator);

        // A hidden stock slider is never listed, even when its price lies off screen.
        if(stockSlider.isVisible()) {
            processIndicator.accept(stockSlider);
        }

        // Sorts the left list in the indicators' natural order and the right list in reverse, so
        // CurveOffscreenIndicatorMeta must be Comparable. Each list is sorted on its own.
        Collections.sort(leftIndicators);
        Collections.sort(rightIndicators, Collections.reverseOrder());

        leftIndicatorsTarget.setAll(leftIndicators);
        rightIndicatorsTarget.setAll(rightIndicators);
    }

    public enum Property implements Key {
        viewportLength, positionOffsetLength, currentTick, stockSlider;
    }

    /**
     * Index of the ruler tick found for the lowest visible price. It holds whole numbers stored as
     * a double, and it is the value that wakes the indicator pass.
     */
    private final BouleDoubleProperty currentTickIndex;
    private final BouleArray<CurveOffscreenIndicatorMeta> curveGutterLeftIndicators = new ArrayProxy<>();
    private final BouleArray<CurveOffscreenIndicatorMeta> curveGutterRightIndicators = new ArrayProxy<>();
    private final CurveFlagsState curveFlagsState;
    private final CurveLastPriceTickerState curveLastPriceTickerState;
    private final CurveLegSlidersState curveLegSlidersState;
    private final CurveStockSlider stockSlider;
    private final BouleDoubleProperty positionOffsetLength;
    private final OrderEntryLoadingState orderEntryLoadingState;
    private final CurveTicksState curveTicksState;
    private final CurveVisibleState curveVisibleState;
    /**
     * Price bounds of the visible window, written by updateCurrentTickIndex and read by
     * updateIndicators. They stay 0 until a ruler range first exists.
     */
    private double highestVisiblePrice = 0;
    private double lowestVisiblePrice = 0;
    private final BouleDoubleProperty viewportLength;

    @Inject
    public CurveGutterState(final OrderEntryLoadingState orderEntryLoadingState,
                            final CurveFlagsState curveFlagsState,
                            final RunLoop loop, final CurveTicksState curveTicksState,
                            final CurveVisibleState curveVisibleState,
                            final CurveLegSlidersState curveLegSlidersState, final CurveStockSlider stockSlider,
                            final StructureChangedTracker structureChangedTracker,
                            final CurveLastPriceTickerState curveLastPriceTickerState) {
        this.viewportLength = new BouleDoubleProperty(this, Property.viewportLength);
        this.positionOffsetLength = new BouleDoubleProperty(this, Property.positionOffsetLength);
        this.currentTickIndex = new BouleDoubleProperty(this, Property.currentTick);
        this.orderEntryLoadingState = orderEntryLoadingState;
        this.curveTicksState = curveTicksState;
        this.curveVisibleState = curveVisibleState;
        this.stockSlider = stockSlider;
        this.curveLegSlidersState = curveLegSlidersState;
        this.curveFlagsState = curveFlagsState;
        this.curveLastPriceTickerState = curveLastPriceTickerState;

        // Recomputes the visible range whenever the ruler range, column width, scroll offset or
        // viewport length changes, throttled through the run loop.
        final RunLoopUpdater curveITMUpdater = RunLoopUpdater.<CurveGutterState>wrap(
            loop.throttle(33, this::updateCurrentTickIndex)).on(
            curveTicksState.rulerRangeProperty()).on(curveVisibleState.columnWidthProperty()).on(
            positionOffsetLength).on(viewportLength);
        // ^ updates the current tick index and the visible price range

        registerForTearDown(curveITMUpdater);

        // Schedules the tick updater once loading reports ready and cancels a pending run when
        // readiness drops back to false.
        registerForTearDown(orderEntryLoadingState.readyProperty().addBooleanListener((ready) -> {
            if(ready) {
                curveITMUpdater.schedule();
            } else {
                curveITMUpdater.cancel();
            }
        }));

        // The indicator pass listens to the tick index, the stock slider's visibility and price,
        // structure changes, both indicator collections and the ready flag. It learns of a new
        // price range only through currentTickIndex.
        final RunLoopUpdater curveGutterIndicatorUpdater = RunLoopUpdater.<CurveGutterState>wrap(
            loop.throttle(33, this::updateIndicators)).on(
            currentTickIndex).on(stockSlider.visibleProperty()).on(stockSlider.pricePositionProperty()).on(
            structureChangedTracker).on(curveFlagsState.getFlags()).on(curveLegSlidersState.getOptionSliders()).on(
            orderEntryLoadingState.readyProperty());
        // ^ updates the offscreen indicators on both sides of the gutter

        registerForTearDown(curveGutterIndicatorUpdater);
    }

    private void setCurrentTickIndex(final double tickIndex) {
        this.currentTickIndex.setValue(tickIndex);
    }

    private void updateCurrentTickIndex(){
        // Returns early and leaves every value as it was while no ruler range is set.
        if(curveTicksState.getRulerRange() == null){
            return;
        }

        final StrikeRulerRange curveRuler = curveTicksState.getRulerRange();
        final double rowHeight = curveVisibleState.getColumnWidth();
        // Widens the window by half a row at each end. Example: offset 100, viewport 400 and row
        // height 20 give startOffset 90 and endOffset 510.
        final double startOffset = getPositionOffsetLength() - (rowHeight / 2);
        final double endOffset = startOffset + getViewportLength() + rowHeight;

        lowestVisiblePrice = curveRuler.pixelOffsetToPriceByCell(startOffset, rowHeight);
        highestVisiblePrice = curveRuler.pixelOffsetToPriceByCell(endOffset, rowHeight);
        curveLastPriceTickerState.updateShowGutterProperties(startOffset, endOffset);

        // The tick index is looked up from the lowest visible price, not from the middle of the
        // window.
        final int tickIndex = curveRuler.findCurveTickIndexForPrice(lowestVisiblePrice);
        setCurrentTickIndex(tickIndex);
    }

    private void updateIndicators(){
        // Does nothing until loading is ready. The ready flag is also a trigger, so the lists get
        // filled once it turns true.
        if(!orderEntryLoadingState.isReady()){
            return;
        }

        updateIndicatorsCoreLogic(
                curveFlagsState.getFlags(), curveLegSlidersState.getOptionSliders(),
                curveGutterLeftIndicators, curveGutterRightIndicators,
                stockSlider,
                lowestVisiblePrice, highestVisiblePrice);

    }

    /**
     * Read-only to callers; only updateCurrentTickIndex writes it, through the private setter.
     */
    public BouleDoubleReadOnlyProperty currentTickIndexProperty() {
        return currentTickIndex.getReadOnlyProperty();
    }
    /**
     * Callers get the same live arrays that every indicator pass refills.
     */
    public BouleArray<CurveOffscreenIndicatorMeta> getCurveGutterLeftIndicators() {
        return curveGutterLeftIndicators;
    }
    public BouleArray<CurveOffscreenIndicatorMeta> getCurveGutterRightIndicators() {
        return curveGutterRightIndicators;
    }
    public double getHighestVisiblePrice(){
        return this.highestVisiblePrice;
    }
    public double getLowestVisiblePrice() {
        return lowestVisiblePrice;
    }

    public double getPositionOffsetLength(){
        return positionOffsetLength.getValue();
    }
    public double getViewportLength(){
        return viewportLength.getValue();
    }
    public BouleDoubleProperty positionOffsetLengthProperty(){
        return positionOffsetLength;
    }

    public void setPositionOffsetLength(double value){
        positionOffsetLength.setValue(value);
    }
    public void setViewportLength(double value){
        viewportLength.setValue(value);
    }
    public BouleDoubleProperty viewportLengthProperty(){
        return viewportLength;
    }
}
