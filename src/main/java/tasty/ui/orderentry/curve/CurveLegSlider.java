/*
 * Abstract base for a marker that places one order leg on the curve. Subclasses set the leg's
 * price position, expiration index and position type; run-loop updaters turn these into pixel
 * offsets, left from price via the ruler range and column width, top from expiration index, row
 * height and view height. Visibility follows the curve's expiration mode through the subclass's
 * determineIsVisible. Every listener is registered for teardown, so tearing the slider down
 * detaches it from the shared curve state.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleIntegerReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.PositionType;

import tasty.runloop.RunLoop;

public abstract class CurveLegSlider extends BouleObject implements CurveOffscreenIndicatorMeta {

  public enum Property implements Key {
    visible,
    positionType,
    leftViewOffset,
    topViewOffset,
    pricePosition,
    expirationIndex,
    indicatorType,
  }

  private StrikeRulerRange rulerRange;

  private final BouleBooleanProperty visible = new BouleBooleanProperty(this, Property.visible);

  private final BouleReadOnlyWrapperProperty<PositionType> positionType
      = new BouleReadOnlyWrapperProperty<>(this, Property.positionType);

  /**
   * NaN until a subclass sets a price, so the derived left offset has no real price to work from
   * before then.
   */
  private final BouleDoubleProperty pricePosition
      = new BouleDoubleProperty(this, Property.pricePosition, Double.NaN);

  protected final CurveVisibleState curveVisibleState;

  private CurveTicksState curveTicksState;

  /**
   * Starts at -1, which in calcExpirationVerticalOffset gives a slider offset of zero and places
   * the leg at the vertical middle of the view.
   */
  private final BouleIntegerProperty expirationIndex
      = new BouleIntegerProperty(this, Property.expirationIndex, -1);
  private final BouleDoubleProperty leftViewOffset = new BouleDoubleProperty(this, Property.leftViewOffset, Double.NaN);
  private final BouleDoubleProperty topViewOffset = new BouleDoubleProperty(this, Property.topViewOffset, Double.NaN);
  private final BouleReadOnlyWrapperProperty<CurveOffscreenIndicatorType> observableIndicatorType
      = new BouleReadOnlyWrapperProperty<>(this, Property.indicatorType);
  /**
   * A plain field, not a property, so setting it notifies no listener.
   */
  private double flagHeight;

  public CurveLegSlider(
      RunLoop runLoop,
      CurveVisibleState curveVisibleState,
      CurveTicksState curveTicksState) {
    this.curveVisibleState = curveVisibleState;
    this.curveTicksState = curveTicksState;

    // Registering each listener for teardown ties its removal to this slider's teardown.
    registerForTearDown(curveVisibleState.currentModeProperty().addSimpleListener(this::updateVisible));

    // Recomputes the left offset once per run-loop pass after the column width, ruler range or
    // price changes.
    registerForTearDown(
        RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updateLeftViewOffset))
            .on(curveVisibleState.columnWidthProperty())
            .on(curveTicksState.rulerRangeProperty())
            .on(pricePosition)
    );
    // Recomputes the top offset after the expiration index, position type, row height or view
    // height changes.
    registerForTearDown(
        RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updateTopViewOffset))
            .on(expirationIndex)
            .on(positionType)
            .on(curveVisibleState.rowHeightProperty())
            .on(curveVisibleState.viewHeightProperty())
    );
  }

  private void updateLeftViewOffset() {
    setLeftViewOffset(calcLeftViewOffset());
  }

  private void updateTopViewOffset() {
    double newValue = calcTopViewOffset();
    setTopViewOffset(newValue);
  }

  private void setLeftViewOffset(double newLeftViewOffset) {
    leftViewOffset.setValue(newLeftViewOffset);
  }

  private void setTopViewOffset(double newTopViewOffset) {
    topViewOffset.setValue(newTopViewOffset);
  }

  private void setVisible(boolean newVisible) {
    this.visible.setValue(newVisible);
  }

  public double calcLeftViewOffset() {
    // Reads the ruler range from the tick state at call time rather than from a stored copy.
    return CurveUtil.findLeftOffsetByPrice(
        curveTicksState.getRulerRange(),
        curveVisibleState,
        getPricePosition());
  }

  public double calcTopViewOffset() {
    return calcExpirationVerticalOffset(
        getExpirationIndex(),
        getPositionType(),
        curveVisibleState.getRowHeight(),
        curveVisibleState.getViewHeight());
  }

  /**
   * Offsets from the vertical middle by one row per expiration step. With rowHeight 20, viewHeight
   * 400 and index 1, sliderOffset is 40: a LONG leg gets 160 and any other type, including null,
   * gets 240.
   */
  public static double calcExpirationVerticalOffset(
      int expirationIndex,
      PositionType positionType,
      double rowHeight,
      double viewHeight
  ) {
    double sliderOffset = rowHeight * (expirationIndex + 1);
    double offset = (viewHeight / 2) + ((positionType == PositionType.LONG ? -sliderOffset : sliderOffset));
    return offset;
  }

  public BouleIntegerReadOnlyProperty expirationIndexProperty() {
    return expirationIndex.getReadOnlyProperty();
  }

  /**
   * Returns true if this leg should be visible in the given expiration visibility mode
   *
   * @param visibilityMode Expiration visibility mode
   */
  protected abstract boolean determineIsVisible(ExpirationVisibilityMode visibilityMode);

  public int getExpirationIndex() {
    return expirationIndex.getValue();
  }

  @Override
  public double getFlagHeight() {
    return flagHeight;
  }

  @Override
  public CurveOffscreenIndicatorType getIndicatorType() {
    return observableIndicatorType.get();
  }

  public double getLeftViewOffset() {
    return leftViewOffset.getValue();
  }

  public ReadOnlyProperty<CurveOffscreenIndicatorType> getObservableIndicatorType() {
    return observableIndicatorType.getReadOnlyProperty();
  }

  public PositionType getPositionType() {
    return positionType.get();
  }

  @Override
  public double getPricePosition() {
    return pricePosition.getValue();
  }

  public double getTopViewOffset() {
    return topViewOffset.getValue();
  }

  public boolean isVisible() {
    return visible.getValue();
  }
  public BouleDoubleReadOnlyProperty leftViewOffsetProperty() {
    return leftViewOffset.getReadOnlyProperty();
  }

  public ReadOnlyProperty<PositionType> positionTypeProperty() {
    return positionType.getReadOnlyProperty();
  }

  public BouleDoubleReadOnlyProperty pricePositionProperty() {
    return pricePosition.getReadOnlyProperty();
  }

  protected void setExpirationIndex(int index) {
    this.expirationIndex.setValue(index);
  }

  @Override
  public void setFlagHeight(double flagHeight) {
    this.flagHeight = flagHeight;
  }

  /**
   * Null leaves the current type unchanged; any non-null value must be a Boolean or the cast
   * throws ClassCastException. True maps to BUY_LEG and false to SELL_LEG.
   */
  public void setIndicatorType(Object isBuyLeg) {
    if (isBuyLeg == null) {
      return;
    }

    observableIndicatorType.set(
        (boolean)isBuyLeg ? CurveOffscreenIndicatorType.BUY_LEG : CurveOffscreenIndicatorType.SELL_LEG
    );
  }

  protected void setPositionType(PositionType newPositionType) {
    positionType.set(newPositionType);
  }

  protected void setPricePosition(double pricePosition) {
    this.pricePosition.setValue(pricePosition);
  }

  public BouleDoubleReadOnlyProperty topViewOffsetProperty() {
    return topViewOffset.getReadOnlyProperty();
  }

  /**
   * Called when the curve's expiration visibility mode changes
   */
  final void updateVisible(ExpirationVisibilityMode visibilityMode) {
    setVisible(determineIsVisible(visibilityMode));
  }

  public BouleBooleanReadOnlyProperty visibleProperty() {
    return visible.getReadOnlyProperty();
  }
}
