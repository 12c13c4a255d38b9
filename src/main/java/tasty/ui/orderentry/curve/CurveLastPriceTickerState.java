/*
 * Tracks the last price of the current underlying quote and publishes where it sits horizontally
 * on the curve, which way the last price moved, whether it falls into a gutter, and whether the
 * ticker should show. A throttled run-loop updater recomputes the offset and direction when the
 * ruler range, column width or the quote's last or lastDirection change. A separate once-per-pass
 * updater recomputes visibility when analysis is toggled or the last price changes. When the
 * loading state swaps quotes, listeners move from the old quote to the new one; the gutter flags
 * change only when package code calls updateShowGutterProperties.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

@Reusable
public class CurveLastPriceTickerState extends BouleObject {

  enum Property implements Key {
    underlyingLastDirection,
    leftOffset,
    showInRightGutter,
    showInLeftGutter,
    visible
  }

  private final BouleBooleanProperty showInLeftGutter = new BouleBooleanProperty(this, Property.showInLeftGutter, false);

  private final BouleBooleanProperty showInRightGutter = new BouleBooleanProperty(this, Property.showInRightGutter, false);

  private final BouleDoubleProperty leftOffset = new BouleDoubleProperty(this, Property.leftOffset);

  private final BouleReadOnlyWrapperProperty<NumericDirection> underlyingLastDirection
      = new BouleReadOnlyWrapperProperty<>(this, Property.underlyingLastDirection);

  /**
   * Starts true; the constructor schedules a visibility update, so this holds only until that
   * update runs.
   */
  private final BouleBooleanProperty visible = new BouleBooleanProperty(this, Property.visible, true);

  private final CurveTicksState curveTicksState;

  private final CurveVisibleState curveVisibleState;

  private final RunLoopUpdater priceIndicatorUpdater;

  private final RunLoopUpdater visibleUpdater;

  /**
   * The quote whose last and lastDirection are being listened to; null while no underlying quote
   * is loaded.
   */
  private UnderlyingQuote currentUnderlyingQuote;

  @Inject
  public CurveLastPriceTickerState(
      RunLoop runLoop,
      OrderEntryLoadingState orderEntryLoadingState,
      CurveTicksState curveTicksState,
      CurveVisibleState curveVisibleState,
      CurveAnalysisState curveAnalysisState) {
    // Unwraps the loading state's underlying-quote property so the second constructor depends only
    // on that property.
    this(runLoop, orderEntryLoadingState.underlyingQuoteProperty(), curveTicksState, curveVisibleState, curveAnalysisState);
  }

  CurveLastPriceTickerState(
      RunLoop runLoop,
      ReadOnlyProperty<UnderlyingQuote> underlyingQuoteProperty,
      CurveTicksState curveTicksState,
      CurveVisibleState curveVisibleState,
      CurveAnalysisState curveAnalysisState) {
    this.curveTicksState = curveTicksState;
    this.curveVisibleState = curveVisibleState;

    // Only the shared inputs are registered here; the per-quote last and lastDirection listeners
    // are added and removed in setUnderlyingQuote.
    priceIndicatorUpdater = RunLoopUpdater.wrap(runLoop.throttle(33L, this::updatePriceIndicatorState))
        .on(curveTicksState.rulerRangeProperty())
        .on(curveVisibleState.columnWidthProperty());

    // Visibility also depends on the quote's last price, whose listener is likewise attached per
    // quote.
    visibleUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> updateVisibility(curveAnalysisState)))
        .on(curveAnalysisState.showAnalysisProperty());

    // Treating the starting quote as a change from null attaches listeners to it and schedules the
    // first updates; the listener then handles every later swap.
    setUnderlyingQuote(null, underlyingQuoteProperty.get());
    underlyingQuoteProperty.addListener(this::setUnderlyingQuote);
  }

  private void updateVisibility(CurveAnalysisState curveAnalysisState) {
    boolean shouldBeVisible = calcVisible(curveAnalysisState.isShowAnalysis(), currentUnderlyingQuote);
    setVisible(shouldBeVisible);
  }

  private void setLeftOffset(Double newLeftOffset) {
    leftOffset.setValue(newLeftOffset);
  }

  private void setUnderlyingQuote(
      UnderlyingQuote oldUnderlyingQuote,
      UnderlyingQuote newUnderlyingQuote) {
    // Detaching before reassigning currentUnderlyingQuote keeps a replaced quote from triggering
    // further updates.
    if (oldUnderlyingQuote != null) {
      priceIndicatorUpdater.off(oldUnderlyingQuote, Quote.Property.last)
          .off(oldUnderlyingQuote, Quote.Property.lastDirection);
      visibleUpdater.off(oldUnderlyingQuote, Quote.Property.last);
    }

    currentUnderlyingQuote = newUnderlyingQuote;

    if (currentUnderlyingQuote != null) {
      priceIndicatorUpdater.on(currentUnderlyingQuote, Quote.Property.last)
          .on(currentUnderlyingQuote, Quote.Property.lastDirection)
          .schedule();
      visibleUpdater.on(currentUnderlyingQuote, Quote.Property.last).schedule();
    } else {
      // With no quote only visibility is scheduled; a price update would return early anyway, so
      // leftOffset and the direction keep their previous values.
      visibleUpdater.schedule();
    }
  }

  private void setVisible(boolean visible) {
    this.visible.setValue(visible);
  }

  private void updatePriceIndicatorState() {
    // Leaves the previous offset and direction in place rather than clearing them.
    if (currentUnderlyingQuote == null) {
      return;
    }

    setLeftOffset(
        CurveUtil.findLeftOffsetByPrice(
            curveTicksState.getRulerRange(),
            curveVisibleState,
            currentUnderlyingQuote.getLast()
        )
    );
    underlyingLastDirection.set(currentUnderlyingQuote.getLastDirection());
  }

  public double getLeftOffset() {
    return leftOffsetProperty().getValue();
  }

  public boolean isShowInLeftGutter() {
    return showInLeftGutterProperty().getValue();
  }

  public boolean isShowInRightGutter() {
    return showInRightGutterProperty().getValue();
  }

  public boolean isVisible() {
    return visible.getValue();
  }

  public BouleDoubleReadOnlyProperty leftOffsetProperty() {
    return leftOffset.getReadOnlyProperty();
  }

  public BouleBooleanProperty showInLeftGutterProperty() {
    return showInLeftGutter;
  }

  public BouleBooleanProperty showInRightGutterProperty() {
    return showInRightGutter;
  }

  public ReadOnlyProperty<NumericDirection> underlyingLastDirectionProperty() {
    return underlyingLastDirection.getReadOnlyProperty();
  }

  /**
   * Compares the current leftOffset with both thresholds, and the two flags are never both true.
   * With thresholds 10 and 300: offset 5 gives left true, right false; 320 gives right true, left
   * false; 150 gives both false. A NaN offset fails both comparisons, so both flags become false.
   */
  void updateShowGutterProperties(double startGutterThreshold, double endGutterThreshold) {
    if (leftOffset.getValue() <= startGutterThreshold) {
      showInLeftGutter.setValue(true);
      showInRightGutter.setValue(false);
    } else if (leftOffset.getValue() >= endGutterThreshold) {
      showInRightGutter.setValue(true);
      showInLeftGutter.setValue(false);
    } else {
      showInRightGutter.setValue(false);
      showInLeftGutter.setValue(false);
    }
  }

  public BouleBooleanReadOnlyProperty visibleProperty() {
    return visible.getReadOnlyProperty();
  }

  static boolean calcVisible(boolean showAnalysis, Quote underlyingQuote) {
    // Visible only when analysis is hidden, a quote exists and its last price is a number:
    // showAnalysis false with last NaN gives false.
    return !showAnalysis && underlyingQuote != null && !Double.isNaN(underlyingQuote.getLast());
  }

}
