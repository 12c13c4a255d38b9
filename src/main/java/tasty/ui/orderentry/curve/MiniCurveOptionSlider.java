/*
 * Mini-curve slider for one option leg. It reuses the base slider's positioning, shifts it left by
 * half a column and adjusts its top with the shared mini shift. It finds its expiration row
 * through the visible state's expiration index. Its text property is recomputed from the leg
 * whenever any leg property changes.
 */
package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import tasty.runloop.RunLoop;
import tasty.ui.boule.SimpleUiTextProperty;
import tasty.ui.boule.UiBouleField;

public class MiniCurveOptionSlider extends BaseCurveOptionSlider implements MiniCurveSlider {

    private final SimpleUiTextProperty<MiniCurveSlider> text = new SimpleUiTextProperty<>(this, MiniCurveSlider.Property.text);

    private final RunLoopUpdater textUpdater;

    MiniCurveOptionSlider(RunLoop runLoop, CurveVisibleState visibleState, CurveTicksState ticksState, OrderEntryLeg optionLeg) {
        super(runLoop, visibleState, ticksState, optionLeg);
        // Listens to every OrderEntryLeg property, so any change to the leg reschedules the
        // miniInfoText refresh.
        textUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> setText(MiniCurveSlider.miniInfoText(getOptionLeg()))))
                .on(optionLeg, OrderEntryLeg.Property.values());
        // The initial schedule fills the text before any leg change occurs.
        textUpdater.schedule();
        // Ties the text updater's lifetime to this slider's teardown.
        registerForTearDown(textUpdater);
    }

    private void setText(String text) {
        this.text.set(text);
    }

    @Override
    public double calcLeftViewOffset() {
        // Centers the slider on its column rather than starting at the column's left edge. For
        // example, a column width of 60 shifts it 30 to the left.
        return super.calcLeftViewOffset() - curveVisibleState.getColumnWidth() / 2;
    }

    @Override
    public double calcTopViewOffset() {
        final double superViewOffset = super.calcTopViewOffset();
        // The base top offset is passed through miniTopViewOffsetShift with the visible state.
        return miniTopViewOffsetShift(superViewOffset, curveVisibleState);
    }

    @Override
    protected int determineExpirationIndex(Security security) {
        return curveVisibleState.findOptionExpirationIndexBy(security.getExpirationDate());
    }

    @Override
    protected boolean determineIsVisible(ExpirationVisibilityMode mode) {
        // Uses the mini-slider visibility rule for the mode in place of the base class's rule.
        return miniDetermineIsVisible(mode);
    }

    @NonNull
    @Override
    public String getText() {
        return text.get();
    }

    @NonNull
    @Override
    public UiBouleField<MiniCurveSlider> getTextUiBouleField() {
        return text.getUiBouleField();
    }

    @NonNull
    @Override
    public ReadOnlyProperty<String> textProperty() {
        return text.getReadOnlyProperty();
    }
}
