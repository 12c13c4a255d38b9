/*
 * Turns a distribution and the strike ruler range into curve points plus horizontal pixel
 * positions for the days-to-expiration marker and the one- and two-standard-deviation bounds, and
 * publishes them as observable properties. The constructor wires a throttled run-loop updater to
 * the ruler range, the row, view and column sizes, the distribution property, the pixel step and
 * the max curve width, so a change to any of them re-runs update. Update either clears every
 * output or computes the points first and then derives each position from them. Cancel stops the
 * updater, and schedule forces a recompute.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.math.util.DistributionHelper;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.text.SecurityFormatter;

import tasty.runloop.RunLoop;

public class DistributionCanvasHelper extends BouleObject {

    /**
     * Number of deviations passed to createBounds, which fixes how wide a price span the curve
     * covers.
     */
    public static final int DEVIATIONS = 5;
    public static final int DEFAULT_PIXEL_STEP = 3;
    public static final int DEFAULT_MAX_CURVE_WIDTH = 4000;

    public enum Property implements Key {
        pixelStep, maxCurveWidth, curvePoints, daysToExpirationText, daysToExpirationX, oneStandardDeviationLowerX, openStandardDeviationUpperX,
        twoStandardDeviationLowerX, twoStandardDeviationUpperX, layoutX
    }

    private final BouleDoubleProperty pixelStep = new BouleDoubleProperty(this, Property.pixelStep, DEFAULT_PIXEL_STEP);
    private final BouleDoubleProperty maxCurveWidth = new BouleDoubleProperty(this, Property.maxCurveWidth, DEFAULT_MAX_CURVE_WIDTH);
    private final BouleReadOnlyWrapperProperty<CurveRenderingUtil.Result> curvePoints = new BouleReadOnlyWrapperProperty<>(this, Property.curvePoints);
    private final BouleReadOnlyWrapperProperty<String> daysToExpirationText = new BouleReadOnlyWrapperProperty<>(this, Property.daysToExpirationText, "");
    private final BouleDoubleProperty daysToExpirationX = new BouleDoubleProperty(this, Property.daysToExpirationX);
    /**
     * NaN marks a position as absent until an update succeeds, and clear writes NaN back here.
     */
    private final BouleDoubleProperty oneStandardDeviationLowerX = new BouleDoubleProperty(this, Property.oneStandardDeviationLowerX, Double.NaN);
    private final BouleDoubleProperty oneStandardDeviationUpperX = new BouleDoubleProperty(this, Property.openStandardDeviationUpperX, Double.NaN);
    private final BouleDoubleProperty twoStandardDeviationLowerX = new BouleDoubleProperty(this, Property.twoStandardDeviationLowerX, Double.NaN);
    private final BouleDoubleProperty twoStandardDeviationUpperX = new BouleDoubleProperty(this, Property.twoStandardDeviationUpperX, Double.NaN);
    private final BouleDoubleProperty layoutX = new BouleDoubleProperty(this, Property.layoutX, Double.NaN);

    private final CurveTicksState curveTicksState;
    private final CurveVisibleState visibleState;
    private final ReadOnlyProperty<DistributionHelper> distributionHelperProperty;
    private final RunLoopUpdater updater;

    public DistributionCanvasHelper(RunLoop runLoop, CurveTicksState curveTicksState, CurveVisibleState visibleState,
                                    ReadOnlyProperty<DistributionHelper> distributionHelperProperty) {
        this.curveTicksState = curveTicksState;
        this.visibleState = visibleState;
        this.distributionHelperProperty = distributionHelperProperty;
        // Each listed property reschedules the same throttled update, so a burst of size and range
        // changes leads to throttled recomputes rather than one per change.
        updater = RunLoopUpdater
                .wrap(runLoop.throttle(33L, this::update))
                .on(curveTicksState.rulerRangeProperty())
                .on(visibleState.rowHeightProperty())
                .on(visibleState.viewHeightProperty())
                .on(visibleState.columnWidthProperty())
                .on(distributionHelperProperty)
                .on(pixelStep)
                .on(maxCurveWidth);
        // The first schedule computes outputs from the initial inputs without waiting for one of
        // them to change.
        updater.schedule();
        // Ties the updater's lifetime to this object's teardown.
        registerForTearDown(updater);
    }

    /**
     * Puts the outputs into the empty state: empty text, NaN positions, null points. It does not
     * touch daysToExpirationX.
     */
    private void clear() {
        setDaysToExpirationText("");
        setOneStandardDeviationLowerX(Double.NaN);
        setOneStandardDeviationUpperX(Double.NaN);
        setTwoStandardDeviationLowerX(Double.NaN);
        setTwoStandardDeviationUpperX(Double.NaN);
        setCurvePoints(null);
        setLayoutX(Double.NaN);
    }

    private CurveRenderingUtil.Result computeCurvePoints(DistributionHelper distributionHelper, StrikeRulerRange rulerRange) {
        // Half of the view height left over beyond the center row. For example, a view height of
        // 300 and a row height of 40 give (300 - 40) / 2 = 130.
        final double heightOverflow = (visibleState.getViewHeight() - visibleState.getRowHeight()) / 2;
        // The bounds span DEVIATIONS (5) around the distribution. The row height times 1.75 goes
        // in as a further size argument, together with the pixel step and the max width.
        return CurveRenderingUtil.createPointsByCells(distributionHelper, rulerRange, distributionHelper.createBounds(DEVIATIONS),
                visibleState.getColumnWidth(), heightOverflow, visibleState.getRowHeight() * 1.75, getPixelStep(), getMaxCurveWidth());
    }

    private void setCurvePoints(CurveRenderingUtil.Result points) {
        this.curvePoints.set(points);
    }

    private void setDaysToExpirationText(String daysToExpirationText) {
        this.daysToExpirationText.set(daysToExpirationText);
    }

    private void setDaysToExpirationX(double x) {
        this.daysToExpirationX.setValue(x);
    }

    private void setLayoutX(double x) {
        this.layoutX.setValue(x);
    }

    private void setOneStandardDeviationLowerX(double oneStandardDeviationLowerX) {
        this.oneStandardDeviationLowerX.setValue(oneStandardDeviationLowerX);
    }

    private void setOneStandardDeviationUpperX(double oneStandardDeviationUpperX) {
        this.oneStandardDeviationUpperX.setValue(oneStandardDeviationUpperX);
    }

    private void setTwoStandardDeviationLowerX(double twoStandardDeviationLowerX) {
        this.twoStandardDeviationLowerX.setValue(twoStandardDeviationLowerX);
    }

    private void setTwoStandardDeviationUpperX(double twoStandardDeviationUpperX) {
        this.twoStandardDeviationUpperX.setValue(twoStandardDeviationUpperX);
    }

    private void update() {
        final DistributionHelper distributionHelper = distributionHelperProperty.get();
        final StrikeRulerRange rulerRange = curveTicksState.getRulerRange();

        // Without a distribution or a ruler range there is nothing to place, so every output is
        // reset instead of keeping stale positions.
        if (distributionHelper == null || rulerRange == null) {
            clear();
            return;
        }

        final CurveRenderingUtil.Result points = computeCurvePoints(distributionHelper, rulerRange);
        // A null result from createPointsByCells is handled the same way as missing inputs.
        if (points == null) {
            clear();
            return;
        }

        final double zeroX;

        // Days are rounded to the nearest whole number before formatting. For example, 4.4 becomes
        // 4 and 4.5 becomes 5, because Math.round rounds halves up.
        final String daysToExpirationText = SecurityFormatter.daysToExpiration((int) Math.round(distributionHelper.getDaysToExpiration()));
        setDaysToExpirationText(daysToExpirationText);
        // The reference x for priceToPixelOffset is the column width times the ruler's step count.
        // For example, 60 * 10 = 600.
        zeroX = visibleState.getColumnWidth() * rulerRange.getStepCount();
        // Subtracting points.offsetX makes the marker's x relative to the curve's own origin
        // rather than to the ruler. The deviation bounds use the same shift.
        setDaysToExpirationX(rulerRange.priceToPixelOffset(distributionHelper.getAverage(), zeroX) - points.offsetX);
        updateDeviations(points, zeroX, distributionHelper, rulerRange);
        setCurvePoints(points);
        // Unlike the marker and bounds, layoutX is not shifted by offsetX. It is the ruler offset
        // of the curve's minimum price and places the curve itself.
        setLayoutX(rulerRange.priceToPixelOffset(points.minPrice, zeroX));
    }

    /**
     * Maps the four bound prices with the same zeroX and subtracts the same offsetX, so they line
     * up with the days-to-expiration marker on the curve.
     */
    private void updateDeviations(CurveRenderingUtil.Result points, double zeroX, DistributionHelper distributionHelper, StrikeRulerRange rulerRange) {
        // the one-standard-deviation bounds (within 68.27% probability)
        final double offsetX = points.offsetX;

        DistributionHelper.Bounds bounds = distributionHelper.getOneStandardDeviationBounds();
        setOneStandardDeviationLowerX(rulerRange.priceToPixelOffset(bounds.getLowerBound(), zeroX) - offsetX);
        setOneStandardDeviationUpperX(rulerRange.priceToPixelOffset(bounds.getUpperBound(), zeroX) - offsetX);

        // the two-standard-deviation bounds (within 95.45%+ probability)
        bounds = distributionHelper.getTwoStandardDeviationBounds();
        setTwoStandardDeviationLowerX(rulerRange.priceToPixelOffset(bounds.getLowerBound(), zeroX) - offsetX);
        setTwoStandardDeviationUpperX(rulerRange.priceToPixelOffset(bounds.getUpperBound(), zeroX) - offsetX);
    }

    /**
     * Stops future updates. The outputs keep whatever values they last had.
     */
    public void cancel() {
        updater.cancel();
    }

    public ReadOnlyProperty<CurveRenderingUtil.Result> curvePointsProperty() {
        return curvePoints.getReadOnlyProperty();
    }

    public ReadOnlyProperty<String> daysToExpirationTextProperty() {
        return daysToExpirationText.getReadOnlyProperty();
    }

    public BouleDoubleReadOnlyProperty daysToExpirationXProperty() {
        return daysToExpirationX.getReadOnlyProperty();
    }

    public CurveRenderingUtil.Result getCurvePoints() {
        return curvePoints.get();
    }

    public String getDaysToExpirationText() {
        return daysToExpirationText.get();
    }

    public double getDaysToExpirationX() {
        return daysToExpirationX.getValue();
    }

    public double getLayoutX() {
        return layoutX.getValue();
    }

    public double getMaxCurveWidth() {
        return maxCurveWidth.getValue();
    }

    public double getOneStandardDeviationLowerX() {
        return oneStandardDeviationLowerX.getValue();
    }

    public double getOneStandardDeviationUpperX() {
        return oneStandardDeviationUpperX.getValue();
    }

    public double getPixelStep() {
        return pixelStep.getValue();
    }

    public double getTwoStandardDeviationLowerX() {
        return twoStandardDeviationLowerX.getValue();
    }

    public double getTwoStandardDeviationUpperX() {
        return twoStandardDeviationUpperX.getValue();
    }

    /**
     * NaN when no points have been computed or the last update cleared them.
     */
    public double getViewWidth() {
        final CurveRenderingUtil.Result points = getCurvePoints();
        return points == null ? Double.NaN : points.viewWidth;
    }

    public BouleDoubleReadOnlyProperty layoutXProperty() {
        return layoutX.getReadOnlyProperty();
    }

    /**
     * Writable so callers can bind to it. Because the updater listens to this property, any new
     * value triggers a recompute.
     */
    public BouleDoubleProperty maxCurveWidthProperty() {
        return maxCurveWidth;
    }

    public BouleDoubleReadOnlyProperty oneStandardDeviationLowerXProperty() {
        return oneStandardDeviationLowerX.getReadOnlyProperty();
    }

    public BouleDoubleReadOnlyProperty oneStandardDeviationUpperXProperty() {
        return oneStandardDeviationUpperX.getReadOnlyProperty();
    }

    /**
     * Writable and listened to by the updater, like maxCurveWidth.
     */
    public BouleDoubleProperty pixelStepProperty() {
        return pixelStep;
    }

    /**
     * Requests a recompute even when no watched input has changed.
     */
    public void schedule() {
        updater.schedule();
    }

    public void setMaxCurveWidth(double maxCurveWidth) {
        this.maxCurveWidth.setValue(maxCurveWidth);
    }

    public void setPixelStep(double pixelStep) {
        this.pixelStep.setValue(pixelStep);
    }

    public BouleDoubleReadOnlyProperty twoStandardDeviationLowerXProperty() {
        return twoStandardDeviationLowerX.getReadOnlyProperty();
    }

    public BouleDoubleReadOnlyProperty twoStandardDeviationUpperXProperty() {
        return twoStandardDeviationUpperX.getReadOnlyProperty();
    }
}
