/*
 * Turns a CurveCell into displayable text for one side of the curve. Setting the cell looks up the
 * option quote for the cell's first strike and option type. Each change of quote unsubscribes the
 * previous quote and points the renderer at the new one. The renderer writes text and numeric
 * direction back through viewAdapter. A scheduled update picks the rendered field from the current
 * price mode and buy side, and re-runs when either changes. On tear-down the quote is cleared, so
 * the last subscription is released.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.SimpleUiTextProperty;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleRenderer;
import tasty.ui.boule.UiViewNumericDirectionAdapter;

public class CurveCellQuoteRenderer extends BouleObject {
    public enum Property implements Key {
        buySide,
        curveCell,
        quote,
        text,
        numericDirection
    }

    private final BouleBooleanProperty buySide = new BouleBooleanProperty(this, Property.buySide);
    private final BouleProperty<CurveCell> curveCell = new BouleProperty<>(this, Property.curveCell);
    /**
     * Read-only to callers; it changes only through updateQuote or tear-down.
     */
    private final BouleReadOnlyWrapperProperty<OptionQuote> quote = new BouleReadOnlyWrapperProperty<>(this, Property.quote);
    private final SimpleUiTextProperty<CurveCellQuoteRenderer> text = new SimpleUiTextProperty<>(this, Property.text);
    /**
     * Starts at SAME, the same value clearNumericDirection restores.
     */
    private final BouleReadOnlyWrapperProperty<NumericDirection> numericDirection = new BouleReadOnlyWrapperProperty<>(this, Property.numericDirection, NumericDirection.SAME);

    /**
     * Bridges renderer output into this object's own properties, so views bind to text and
     * numericDirection rather than to the renderer.
     */
    private final UiViewNumericDirectionAdapter viewAdapter = new UiViewNumericDirectionAdapter() {
        @Override
        public void clearNumericDirection() {
            setNumericDirection(NumericDirection.SAME);
        }

        @Override
        public void setNumericDirection(NumericDirection numericDirection) {
            CurveCellQuoteRenderer.this.setNumericDirection(numericDirection);
        }

        @Override
        public void setText(CharSequence charSequence) {
            // Null text from the renderer becomes an empty string.
            CurveCellQuoteRenderer.this.setText(charSequence == null ? "" : charSequence.toString());
        }
    };
    private final UiBouleRenderer<UiViewNumericDirectionAdapter,Quote> renderer;
    private final QuoteService quoteService;
    private final RunLoopUpdater uiBouleFieldUpdater;

    @Inject
    public CurveCellQuoteRenderer(RunLoop runLoop, QuoteService quoteService, CurveVisibleState visibleState) {
        this(runLoop, quoteService, visibleState.priceModeProperty());
    }

    CurveCellQuoteRenderer(RunLoop runLoop, QuoteService quoteService, ReadOnlyProperty<CurveCellPriceMode> priceMode) {
        this.quoteService = quoteService;
        // Created before the quote observer is added, because that observer calls
        // renderer.setSource.
        this.renderer = new UiBouleRenderer<>(runLoop, viewAdapter);
        registerForTearDown(renderer);

        curveCell.addSimpleListener(this::updateQuote);

        // The old quote's unsubscribe happens here, not in setQuote, so every path that replaces
        // the quote releases the previous one.
        quote.addObserver( event -> {
            final Quote oldValue = (Quote) event.getOldValue();
            if (oldValue != null) {
                quoteService.unsubscribeQuote(oldValue);
            }
            renderer.setSource((Quote) event.getNewValue());
        });

        // Setting the quote to null fires the observer above, which unsubscribes the last quote
        // and clears the renderer's source.
        registerForTearDown(() -> setQuote(null));

        // Tied to priceMode and buySide, so a change to either reschedules the field update.
        this.uiBouleFieldUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce( () -> updateField(priceMode)))
                .on(priceMode).on(buySide);
        // Initial run, so a field is chosen before either property changes.
        uiBouleFieldUpdater.schedule();

        registerForTearDown(uiBouleFieldUpdater);
    }

    private void setNumericDirection(NumericDirection numericDirection) {
        this.numericDirection.set(numericDirection);
    }

    private void setQuote(OptionQuote quote) {
        this.quote.set(quote);
    }

    private void setText(String text) {
        this.text.set(text);
    }

    private void updateField(ReadOnlyProperty<CurveCellPriceMode> priceMode) {
        final CurveCellPriceMode value = priceMode.get();
        // For example, in BID_ASK mode a buy-side renderer shows ASK and a sell-side renderer
        // shows BID; in MID mode both sides show the mid price.
        UiBouleBaseField uiBouleField = isBuySide() ? value.getBuyField() : value.getSellField();
        renderer.setField(uiBouleField);
    }

    /**
     * A null cell, an empty cell or a missing option type clears the quote instead of looking one
     * up.
     */
    private void updateQuote(CurveCell curveCell) {
        if (curveCell == null || curveCell.isEmpty()) {
            setQuote(null);
            return;
        }

        final OptionType optionType = curveCell.getOptionType();
        if (optionType == null) {
            setQuote(null);
            return;
        }

        // The security is chosen from the strike by the tuple's option type, so a call tuple and a
        // put tuple on the same strike get different quotes.
        final Security security = curveCell.getFirstStrike().getSecurity(optionType);
        setQuote(quoteService.getOptionQuote(security));
    }

    public BouleBooleanProperty buySideProperty() {
        return buySide;
    }

    public BouleProperty<CurveCell> curveCellProperty() {
        return curveCell;
    }

    public CurveCell getCurveCell() {
        return curveCell.get();
    }

    public NumericDirection getNumericDirection() {
        return numericDirection.get();
    }

    public OptionQuote getQuote() {
        return quote.get();
    }

    public String getText() {
        return text.get();
    }

    public boolean isBuySide() {
        return buySide.getValue();
    }

    public ReadOnlyProperty<NumericDirection> numericDirectionProperty() { return numericDirection.getReadOnlyProperty(); }

    public ReadOnlyProperty<OptionQuote> quoteProperty() {
        return quote.getReadOnlyProperty();
    }

    public void setBuySide(boolean buySide) {
        this.buySide.setValue(buySide);
    }

    public void setCurveCell(CurveCell curveCell) {
        this.curveCell.set(curveCell);
    }

    public SimpleUiTextProperty<CurveCellQuoteRenderer>.ReadOnly textProperty() {
        return text.getReadOnlyProperty();
    }
}
