/*
 * Computes the drawing data for the analysis overlay of a price curve: a graphics context built
 * from the viewport, ruler range, column width and height, plus rendered at-expiration
 * profit/loss, theoretical profit/loss and theoretical greek curves. Each output is a property
 * rebuilt by a RunLoopUpdater around runLoop.throttle(33, ...) that listens to the inputs passed
 * to on(...). All three curve updaters listen to the context property, so a context change
 * cascades into them. createZones cuts a rendered curve into gain/cost zones at the equation's
 * roots, and listeners keep the theoretical spot price's pixel offset and the distribution canvas
 * helper in step.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.SecurityEntry;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.util.NumberUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveGutterState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.DistributionCanvasHelper;
import tasty.ui.orderentry.curve.StrikeRulerRange;
import tasty.ui.profitability.ProfitLossGraphCalculator;
import tasty.ui.util.GraphRenderingUtil;
import tasty.ui.util.GraphUtil;

@Reusable
public class CurveAnalysisGraphicsState extends BouleObject {
  /**
   * Both constants are passed as the last two arguments of GraphRenderingUtil.createContext in
   * createGraphicsContext.
   */
  public static final double PIXEL_STEP = 3;
  public static final double MAX_CURVE_WIDTH = 4000;

  /**
   * Starts at 1; decrementProfitLossLineScaleY never lets it fall below 1, while increment has no
   * upper bound. All three curve updaters re-render when it changes.
   */
  private final BouleDoubleProperty profitLossLineScaleY = new BouleDoubleProperty(this, Property.profitLossLineScaleY, 1);
  /**
   * Null when there is no context, no valid selected entry or no total cost, and also when the
   * zone mode is not AT_EXP and the at-expiration line is hidden.
   */
  private final BouleReadOnlyWrapperProperty<GraphRenderingUtil.Result> atExpProfitLossResult =
      new BouleReadOnlyWrapperProperty<>(this, Property.atExpProfitLossResult);
  /**
   * Null unless the zone mode is THEO or the theoretical line is shown. It also depends on
   * atExpProfitLossResult, whose value range it may borrow.
   */
  private final BouleReadOnlyWrapperProperty<GraphRenderingUtil.Result> theoProfitLossResult =
      new BouleReadOnlyWrapperProperty<>(this, Property.theoProfitLossResult);
  private final BouleReadOnlyWrapperProperty<GraphRenderingUtil.Result> theoGreekResult =
      new BouleReadOnlyWrapperProperty<>(this, Property.theoGreekResult);
  /**
   * Null when analysis is hidden, there is no ruler range, or the viewport length or height is not
   * finite and non-zero. Every render method returns null while it is null.
   */
  private final BouleReadOnlyWrapperProperty<GraphRenderingUtil.Context> graphicsContext =
      new BouleReadOnlyWrapperProperty<>(this, Property.graphicsContext);
  /**
   * Must be finite and non-zero, together with the viewport length, before any context is built.
   */
  private final BouleDoubleProperty height = new BouleDoubleProperty(this, Property.height);
  /**
   * Defaults to 10 and is passed twice to createContext, once for each padding argument.
   */
  private final BouleDoubleProperty verticalPadding = new BouleDoubleProperty(this, Property.verticalPadding, 10);
  /**
   * NaN means no theoretical spot price is set or no ruler range is available. Readers have to
   * check for NaN before they draw a marker.
   */
  private final BouleDoubleProperty theoSpotPriceOffsetX =
      new BouleDoubleProperty(this, Property.theoSpotPriceOffsetX, Double.NaN);

  /**
   * Created lazily by getAnalysisDistributionCanvasHelper. Until then the visibility listener
   * returns without doing anything.
   */
  private DistributionCanvasHelper analysisDistributionCanvasHelper = null;

  private final RunLoop runLoop;
  private final CurveAnalysisState analysisState;
  private final CurveAnalysisSecurityEntriesState analysisSecurityEntriesState;
  private final CurveTicksState curveTicksState;
  private final CurveGutterState curveGutterState;
  private final CurveDistributionState curveDistributionState;
  private final CurveVisibleState curveVisibleState;

  private final RunLoopUpdater graphicsContextUpdater;
  private final RunLoopUpdater atExpProfitLossUpdater;
  private final RunLoopUpdater theoProfitLossUpdater;
  private final RunLoopUpdater theoGreekUpdater;

  @Inject
  public CurveAnalysisGraphicsState(
      RunLoop runLoop,
      CurveAnalysisState analysisState,
      CurveAnalysisSecurityEntriesState analysisSecurityEntriesState,
      CurveAnalysisStatistics analysisStatistics,
      CurveTicksState curveTicksState,
      CurveGutterState curveGutterState,
      CurveDistributionState curveDistributionState,
      CurveVisibleState curveVisibleState
  ) {
    this.runLoop = runLoop;
    this.analysisState = analysisState;
    this.analysisSecurityEntriesState = analysisSecurityEntriesState;
    this.curveTicksState = curveTicksState;
    this.curveGutterState = curveGutterState;
    this.curveDistributionState = curveDistributionState;
    this.curveVisibleState = curveVisibleState;

    // Rebuilds the shared context whenever the analysis toggle, ruler range, gutter offset,
    // viewport length, column width, zoom level, height or padding changes.
    graphicsContextUpdater = RunLoopUpdater.wrap(
        runLoop.throttle(33, () -> setGraphicsContext(createGraphicsContext()))
    )
        .on(analysisState.showAnalysisProperty())
        .on(curveTicksState.rulerRangeProperty())
        .on(curveGutterState.positionOffsetLengthProperty())
        .on(curveGutterState.viewportLengthProperty())
        .on(curveVisibleState.columnWidthProperty())
        .on(curveTicksState.zoomLevelProperty())
        .on(height)
        .on(verticalPadding);

    // Recomputes the at-expiration curve from the selected entries and total cost. It also reruns
    // when the zone mode or the at-expiration line toggle changes, because these decide whether a
    // result is produced at all.
    atExpProfitLossUpdater = RunLoopUpdater.wrap(
        runLoop.throttle(33, () -> setAtExpProfitLossResult(createAtExpProfitLossResult()))
    )
        .on(graphicsContext)
        .on(analysisSecurityEntriesState.validSelectedEntriesProperty())
        .on(analysisState.totalCostProperty())
        .on(analysisState.zoneModeProperty())
        .on(analysisState.showAtExpProfitLossLineProperty())
        .on(profitLossLineScaleY);

    // Listens to atExpProfitLossResult and the at-expiration line toggle because
    // renderProfitLossResult may scale the theoretical curve to the at-expiration curve's value
    // range.
    theoProfitLossUpdater = RunLoopUpdater.wrap(
        runLoop.throttle(33, () -> {
          if (analysisState.getZoneMode() == CurveAnalysisZoneMode.THEO || analysisState.isShowTheoProfitLossLine()) {
            // Samples the theoretical equation and converts it with renderProfitLossResult instead
            // of the plain renderer.
            setTheoProfitLossResult(renderResult(analysisState.getTheoProfitLossEquation(), this::renderProfitLossResult));
          } else {
            // Clears the result so that a curve from an earlier mode is not left behind.
            setTheoProfitLossResult(null);
          }
        })
    )
        .on(graphicsContext)
        .on(atExpProfitLossResult)
        .on(analysisState.showAtExpProfitLossLineProperty())
        .on(analysisState.zoneModeProperty())
        .on(analysisState.showTheoProfitLossLineProperty())
        .on(analysisState.theoProfitLossEquationProperty())
        .on(profitLossLineScaleY);

    // analysisStatistics is kept only inside this lambda and is never stored in a field. The greek
    // curve always uses the plain renderer, scaled by profitLossLineScaleY.
    theoGreekUpdater = RunLoopUpdater.wrap(
        runLoop.throttle(33, () -> setTheoGreekResult(renderResult(analysisStatistics.getTheoGreekEquation())))
    )
        .on(graphicsContext)
        .on(analysisStatistics.theoGreekEquationProperty())
        .on(profitLossLineScaleY);

    registerForTearDown(
        analysisState.analysisDistributionCurveVisibleProperty().addSimpleListener((visible) -> {
          // Before the helper exists there is nothing to start or stop. Once it exists, visibility
          // schedules it and hiding cancels it.
          if (analysisDistributionCanvasHelper == null) {
            return;
          }
          if (visible) {
            analysisDistributionCanvasHelper.schedule();
          } else {
            analysisDistributionCanvasHelper.cancel();
          }
        })
    );

    // Recomputed when the theo spot price, the ruler range (which follows the zoom) or the column
    // width changes.
    ReadOnlyProperty.Listener<Double> theoSpotPriceListener = (price) -> {
      // Either a NaN price or a missing ruler range yields NaN, which readers treat as no marker.
      if (Double.isNaN(price) || curveTicksState.getRulerRange() == null) {
        setTheoSpotPriceOffsetX(Double.NaN);
      } else {
        StrikeRulerRange rulerRange = curveTicksState.getRulerRange();
        double columnWidth = curveVisibleState.getColumnWidth();
        // Converts the price to a horizontal pixel offset on the ruler, using the current column
        // width as the cell size.
        setTheoSpotPriceOffsetX(rulerRange.priceToPixelOffsetByCellSize(price, columnWidth));
      }
    };
    // The ruler-range and column-width listeners ignore their own argument and pass in the current
    // theoretical spot price, so all three paths go through the same NaN checks.
    registerForTearDown(analysisState.theoSpotPriceProperty().addSimpleListener(theoSpotPriceListener));
    registerForTearDown(curveTicksState.rulerRangeProperty().addSimpleListener(
        (rulerRange) -> theoSpotPriceListener.accept(analysisState.getTheoSpotPrice())));
    registerForTearDown(curveVisibleState.columnWidthProperty().addSimpleListener(
        (columnWidth) -> theoSpotPriceListener.accept(analysisState.getTheoSpotPrice())));
  }

  public ReadOnlyProperty<GraphRenderingUtil.Result> atExpProfitLossResultProperty() {
    return atExpProfitLossResult.getReadOnlyProperty();
  }

  /**
   * Walks the sampled points and starts a new zone wherever the CostEffect of two neighbouring
   * values differs. For example, if the effects at indices 0 to 3 are A, A, B, B, a root is sought
   * between prices[1] and prices[2]. The first zone then runs from index 0 to that root, with end
   * index 2, and the second zone runs from the root to index 3. The method returns an empty list
   * when no distribution helper is available or there are no points, and otherwise an unmodifiable
   * list.
   */
  public List<CurveAnalysisZone> createZones(GraphRenderingUtil.Result result) {
    DistributionHelper distributionHelper = getDistributionHelper();
    if (distributionHelper == null) {
      return Collections.emptyList();
    }

    double[] xPoints = result.xPoints;
    double[] prices = result.graphResult.prices;
    double[] values = result.graphResult.values;

    // This guard has to come before values[0] and prices[0] are read below.
    if (xPoints.length == 0) return Collections.emptyList();

    List<CurveAnalysisZone> zones = new ArrayList<>();
    DistributionHelper.Bounds oneStandardDeviationBounds = distributionHelper.getOneStandardDeviationBounds();
    DistributionHelper.Bounds eightSigmaBounds = distributionHelper.createBounds(8);

    // The pixel row of value zero is handed to every zone.
    double zeroPixel = result.renderer.convertValueToYaxis(0);

    CostEffect zoneEffect = GainCostEquation.toCostEffect(values[0]);
    double zoneXPixelStart = xPoints[0];
    double zonePriceStart = prices[0];
    // The Y pixel is taken before the start price may be widened below, so it stays at the first
    // sample point.
    double zoneYPixelStart = result.convertPriceToYaxis(zonePriceStart);
    // When the first sample lies below the one-sigma lower bound, the start price is stretched out
    // to the eight-sigma lower bound; the X pixel is left unchanged. For example, with a one-sigma
    // bound of 90 and an eight-sigma bound of 50, a first price of 80 becomes 50, while a first
    // price of 40 stays 40 because of the min.
    if (zonePriceStart < oneStandardDeviationBounds.getLowerBound()) {
      zonePriceStart = Math.min(zonePriceStart, eightSigmaBounds.getLowerBound());
    }
    int zoneIndexStart = 0;

    for (int i = 1; i < xPoints.length; i += 1) {
      double xPixel = xPoints[i];
      CostEffect effect = GainCostEquation.toCostEffect(values[i]);

      // Points with the same effect extend the current zone.
      if (effect == zoneEffect) continue;

      double price = prices[i];

      // Searches for the root of the curve's equation between the previous and the current sample
      // price, with a tolerance of 0.001. The root is the price where the zone boundary falls.
      double zoneBoundPrice = RootFinder.DEFAULT.findRoot(result.graphResult.equation, prices[i - 1], price, 0.001);
      double boundXPixel, boundYPixel;
      boundXPixel = result.convertPriceToXaxis(zoneBoundPrice);
      boundYPixel = result.convertPriceToYaxis(zoneBoundPrice);

      // The closing zone ends at the root but records i, the first index with the new effect, as
      // its end index.
      CurveAnalysisZone zone = CurveAnalysisZone.create(
          zoneXPixelStart,
          zoneYPixelStart,
          zonePriceStart,
          zoneIndexStart,
          zoneEffect,

          boundXPixel,
          boundYPixel,
          zoneBoundPrice,
          i,
          distributionHelper,
          zeroPixel
      );

      zones.add(zone);

      // The next zone starts exactly at the root, so neighbouring zones share their boundary.
      zoneXPixelStart = boundXPixel;
      zoneYPixelStart = boundYPixel;
      zonePriceStart = zoneBoundPrice;
      zoneEffect = effect;
      zoneIndexStart = i;
    }

    double zoneXPixelEnd;
    double zoneYPixelEnd;
    double zonePriceEnd;
    // The last zone always ends at the last sample unless the widening below applies.
    int zoneIndexEnd = xPoints.length - 1;

    zonePriceEnd = prices[zoneIndexEnd];
    zoneXPixelEnd = xPoints[zoneIndexEnd];
    zoneYPixelEnd = result.convertPriceToYaxis(zonePriceEnd);

    // The end is stretched to the eight-sigma upper bound only when an earlier zone exists and the
    // last price is above the one-sigma upper bound. Unlike the start, the X pixel is recomputed
    // from the widened price, while the Y pixel keeps the sample's value.
    if (
        zones.size() > 0 &&
            zonePriceEnd > oneStandardDeviationBounds.getUpperBound()
    ) {
      zonePriceEnd = prices[zoneIndexEnd];
      zonePriceEnd = Math.max(zonePriceEnd, eightSigmaBounds.getUpperBound());
      zoneXPixelEnd = result.convertPriceToXaxis(zonePriceEnd);
    }

    // The final zone is always added, so any non-empty input yields at least one zone.
    CurveAnalysisZone zone = CurveAnalysisZone.create(
        zoneXPixelStart,
        zoneYPixelStart,
        zonePriceStart,
        zoneIndexStart,
        zoneEffect,

        zoneXPixelEnd,
        zoneYPixelEnd,
        zonePriceEnd,
        zoneIndexEnd,
        distributionHelper,
        zeroPixel
    );

    zones.add(zone);

    return Collections.unmodifiableList(zones);
  }

  public void decrementProfitLossLineScaleY() {
    // Clamps at 1: 3 becomes 2, while 1 and 1.5 both become 1.
    setProfitLossLineScaleY(Math.max(1, getProfitLossLineScaleY() - 1));
  }

  /**
   * The first call creates the helper and binds it to analysisState's distribution helper
   * property. After that, the visibility listener starts scheduling or cancelling it.
   */
  public DistributionCanvasHelper getAnalysisDistributionCanvasHelper() {
    if (analysisDistributionCanvasHelper == null) {
      analysisDistributionCanvasHelper = new DistributionCanvasHelper(
          runLoop,
          curveTicksState,
          curveVisibleState,
          analysisState.distributionHelperProperty()
      );
    }
    return analysisDistributionCanvasHelper;
  }

  public GraphRenderingUtil.Result getAtExpProfitLossResult() {
    return atExpProfitLossResult.get();
  }

  public GraphRenderingUtil.Context getGraphicsContext() {
    return graphicsContext.get();
  }

  public double getHeight() {
    return height.getValue();
  }

  public double getProfitLossLineScaleY() {
    return profitLossLineScaleY.getValue();
  }

  public GraphRenderingUtil.Result getTheoGreekResult() {
    return theoGreekResult.get();
  }

  public GraphRenderingUtil.Result getTheoProfitLossResult() {
    return theoProfitLossResult.get();
  }

  public double getTheoSpotPriceOffsetX() {
    return theoSpotPriceOffsetX.getValue();
  }

  public double getVerticalPadding() {
    return verticalPadding.getValue();
  }

  public ReadOnlyProperty<GraphRenderingUtil.Context> graphicsContextProperty() {
    return graphicsContext.getReadOnlyProperty();
  }

  public BouleDoubleProperty heightProperty() {
    return height;
  }

  public void incrementProfitLossLineScaleY() {
    // Has no upper limit, unlike the decrement.
    setProfitLossLineScaleY(getProfitLossLineScaleY() + 1);
  }

  public BouleDoubleProperty profitLossLineScaleYProperty() {
    return profitLossLineScaleY;
  }

  public void setHeight(double height) {
    this.height.setValue(height);
  }

  public void setProfitLossLineScaleY(double profitLossLineScaleY) {
    this.profitLossLineScaleY.setValue(profitLossLineScaleY);
  }

  public void setVerticalPadding(double verticalPadding) {
    this.verticalPadding.setValue(verticalPadding);
  }

  public ReadOnlyProperty<GraphRenderingUtil.Result> theoGreekResultProperty() {
    return theoGreekResult.getReadOnlyProperty();
  }

  public ReadOnlyProperty<GraphRenderingUtil.Result> theoProfitLossResultProperty() {
    return theoProfitLossResult.getReadOnlyProperty();
  }

  public BouleDoubleReadOnlyProperty theoSpotPriceOffsetXProperty() {
    return theoSpotPriceOffsetX.getReadOnlyProperty();
  }

  public BouleDoubleProperty verticalPaddingProperty() {
    return verticalPadding;
  }

  /**
   * Samples the profit/loss from the context's minPrice, in totalStepCount steps of priceStep,
   * scaled by the notional multiplier.
   */
  private GraphRenderingUtil.Result createAtExpProfitLossResult() {
    GraphRenderingUtil.Context graphicsContext = getGraphicsContext();
    if (graphicsContext == null) return null;
    List<SecurityEntry> validSelectedEntries = analysisSecurityEntriesState.getValidSelectedEntries();
    Cost totalCost = analysisState.getTotalCost();

    // An empty selection or a missing total cost yields no curve.
    if (validSelectedEntries.isEmpty() || totalCost == null) return null;
    // A result is produced only when the at-expiration zone mode is active or the at-expiration
    // line is shown.
    if (
        analysisState.getZoneMode() == CurveAnalysisZoneMode.AT_EXP ||
        analysisState.isShowAtExpProfitLossLine()
    ) {
      return renderResult(ProfitLossGraphCalculator.calculate(
          totalCost,
          validSelectedEntries,
          graphicsContext.minPrice,
          graphicsContext.priceStep,
          graphicsContext.totalStepCount,
          analysisState.getNotionalMultiplier()
      ));
    }
    return null;
  }

  private GraphRenderingUtil.Context createGraphicsContext() {
    // The viewport length is the drawing width, and it is checked together with the height below.
    double width = curveGutterState.getViewportLength();
    double height = getHeight();
    if (
        !analysisState.isShowAnalysis() ||
        curveTicksState.getRulerRange() == null ||
        !NumberUtil.isFiniteNonZero(width) ||
        !NumberUtil.isFiniteNonZero(height)
    ) return null;

    double columnWidth = curveVisibleState.getColumnWidth();
    StrikeRulerRange rulerRange = curveTicksState.getRulerRange();
    CurveGutterState curveGutterState = this.curveGutterState;
    double gutterLength = curveGutterState.getPositionOffsetLength();

    // The visible price range spans the pixel offsets from gutterLength to gutterLength + width.
    // For example, a gutter of 200 and a width of 800 give the prices at offsets 200 and 1000.
    return GraphRenderingUtil.createContext(
        rulerRange,
        rulerRange.pixelOffsetToPriceByCell(gutterLength, columnWidth),
        rulerRange.pixelOffsetToPriceByCell(gutterLength + width, columnWidth),
        rulerRange.getViewWidth(columnWidth),
        height,
        getVerticalPadding(),
        getVerticalPadding(),
        PIXEL_STEP,
        MAX_CURVE_WIDTH
    );
  }

  /**
   * Prefers the analysis state's helper and falls back to the curve distribution state's helper.
   * The result can still be null.
   */
  private DistributionHelper getDistributionHelper() {
    DistributionHelper distributionHelper = analysisState.getDistributionHelper();
    if (distributionHelper == null) distributionHelper = curveDistributionState.getDistributionHelper();
    return distributionHelper;
  }

  /**
   * When both lines are shown and an at-expiration result exists, the theoretical curve is drawn
   * against the at-expiration min and max values so that both curves share one vertical scale.
   * Otherwise it uses the plain renderer.
   */
  private GraphRenderingUtil.Result renderProfitLossResult(GraphUtil.Result result) {
    GraphRenderingUtil.Result atExpResult = getAtExpProfitLossResult();

    if (
        !analysisState.isShowAtExpProfitLossLine() ||
        !analysisState.isShowTheoProfitLossLine() ||
        atExpResult == null
    ) return renderResult(result);

    // Non-null here, because the only path into this method runs through renderResult(Equation,
    // Function), which returns early when the context is null.
    final GraphRenderingUtil.Context graphicsContext = getGraphicsContext();
    return GraphRenderingUtil.createPoints(
        graphicsContext,
        new GraphRenderingUtil.AdjustableMaxScaleRenderer(
            graphicsContext,
            result,
            getProfitLossLineScaleY(),
            atExpResult.graphResult.minValue,
            atExpResult.graphResult.maxValue
        ),
        result
    );
  }

  private GraphRenderingUtil.Result renderResult(Equation equation) {
    // Uses the plain renderer as the conversion.
    return renderResult(equation, this::renderResult);
  }

  /**
   * Returns null on a missing context or equation. Otherwise it samples the equation through
   * GraphUtil.simpleCalculate and applies the given conversion.
   */
  private GraphRenderingUtil.Result renderResult(Equation equation, Function<GraphUtil.Result, GraphRenderingUtil.Result> conversion) {
    final GraphRenderingUtil.Context graphicsContext = getGraphicsContext();
    if (graphicsContext == null) return null;
    if (equation == null) return null;
    final GraphUtil.Result result = GraphUtil.simpleCalculate(graphicsContext, equation);
    return conversion.apply(result);
  }

  private GraphRenderingUtil.Result renderResult(GraphUtil.Result result) {
    // The renderer's vertical scale is driven only by the curve's own values and
    // profitLossLineScaleY.
    final GraphRenderingUtil.Context graphicsContext = getGraphicsContext();
    double profitLossLineScaleY = getProfitLossLineScaleY();
    return GraphRenderingUtil.createPoints(
        graphicsContext,
        new GraphRenderingUtil.AdjustableMaxScaleRenderer(
            graphicsContext,
            result,
            profitLossLineScaleY
        ),
        result
    );
  }

  private void setAtExpProfitLossResult(GraphRenderingUtil.Result result) {
    atExpProfitLossResult.set(result);
  }

  private void setGraphicsContext(GraphRenderingUtil.Context context) {
    this.graphicsContext.set(context);
  }

  private void setTheoGreekResult(GraphRenderingUtil.Result result) {
    theoGreekResult.set(result);
  }

  private void setTheoProfitLossResult(GraphRenderingUtil.Result result) {
    theoProfitLossResult.set(result);
  }

  private void setTheoSpotPriceOffsetX(double offsetX) {
    theoSpotPriceOffsetX.setValue(offsetX);
  }

  /**
   * Keys that name each Boule property declared above.
   */
  enum Property implements Key {
    profitLossLineScaleY,
    atExpProfitLossResult,
    theoGreekResult,
    theoProfitLossResult,
    graphicsContext,
    height,
    verticalPadding,
    theoSpotPriceOffsetX,
    ;
  }
}
