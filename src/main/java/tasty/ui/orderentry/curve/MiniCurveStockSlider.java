/*
 * Mirrors a CurveStockSlider in compact form. Listeners copy the source slider's price position
 * and position type, and a run-loop updater rebuilds a text label from the stock leg. As the
 * source slider's leg changes, the updater is moved from the old leg to the new one, so an edit to
 * any property of the current leg reschedules the text. Visibility, the indicator type and the
 * stock leg itself are read from the wrapped slider on each call and are not stored here.
 */
package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntryLeg;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.SimpleUiTextProperty;
import tasty.ui.boule.UiBouleField;

@Reusable
public class MiniCurveStockSlider extends CurveLegSlider implements MiniCurveSlider {

  /**
   * Backs getText, textProperty and the UI field. Only the scheduled text refresh writes to it.
   */
  private final SimpleUiTextProperty<MiniCurveSlider> text = new SimpleUiTextProperty<>(this, MiniCurveSlider.Property.text);

  private final CurveStockSlider curveStockSlider;

  private final RunLoopUpdater textUpdater;

  @Inject
  MiniCurveStockSlider(RunLoop runLoop, CurveVisibleState curveVisibleState,
                       CurveTicksState curveTicksState, CurveStockSlider curveStockSlider) {
    super(runLoop, curveVisibleState, curveTicksState);

    this.curveStockSlider = curveStockSlider;
    // Keeps this slider's price position and position type in step with the source slider whenever
    // either one changes.
    curveStockSlider.pricePositionProperty().addDoubleListener(this::setPricePosition);
    curveStockSlider.positionTypeProperty().addSimpleListener(this::setPositionType);
    // The refresh reads the stock leg when it runs, not when it is scheduled, so it always formats
    // whatever leg the source slider holds at that moment.
    this.textUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> setText(MiniCurveSlider.miniInfoText(curveStockSlider.getStockLeg()))));
    // Passing the updater to registerForTearDown ties its lifetime to this slider's tear-down.
    registerForTearDown(textUpdater);
    curveStockSlider.stockLegProperty().addListener((oldStockLeg, newStockLeg) -> {
      // Detaches from the old leg first so that its property changes stop rescheduling the text.
      // Either side may be null when a leg is added or removed.
      if (null != oldStockLeg) {
        textUpdater.off(oldStockLeg, OrderEntryLeg.Property.values());
      }
      if (null != newStockLeg) {
        textUpdater.on(newStockLeg, OrderEntryLeg.Property.values());
      }
      // Schedules the refresh even when the new leg is null, so the text resets to an empty
      // string.
      textUpdater.schedule();
    });
    // Attach to and fill in the text for the leg present at construction, since the listener fires
    // only on later changes.
    OrderEntryLeg initialStockLeg = curveStockSlider.getStockLeg();
    if (null != initialStockLeg) {
      textUpdater.on(initialStockLeg, OrderEntryLeg.Property.values());
    }
    textUpdater.schedule();
  }

  private void setText(String text) {
    this.text.set(text);
  }

  @Override
  public double calcTopViewOffset() {
    // Uses the full slider's base offset, shifted up by half a row.
    return miniTopViewOffsetShift(super.calcTopViewOffset(), curveVisibleState);
  }

  @Override
  protected boolean determineIsVisible(ExpirationVisibilityMode expirationVisibilityMode) {
    // The slider is hidden whenever the source slider holds no stock leg, whatever the mode.
    return null != curveStockSlider.getStockLeg() && miniDetermineIsVisible(expirationVisibilityMode);
  }

  @Override
  public CurveOffscreenIndicatorType getIndicatorType() {
    return curveStockSlider.getIndicatorType();
  }

  public OrderEntryLeg getStockLeg() {
    return curveStockSlider.getStockLeg();
  }

  @Override
  @NonNull
  public String getText() {
    return this.text.get();
  }

  @NonNull
  @Override
  public UiBouleField<MiniCurveSlider> getTextUiBouleField() {
    return this.text.getUiBouleField();
  }

  public ReadOnlyProperty<OrderEntryLeg> stockLegProperty() {
    return curveStockSlider.stockLegProperty();
  }

  @NonNull
  @Override
  public ReadOnlyProperty<String> textProperty() {
    return this.text.getReadOnlyProperty();
  }
}
