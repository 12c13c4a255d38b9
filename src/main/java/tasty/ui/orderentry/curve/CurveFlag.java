/*
 * Base for a flag drawn on the curve for one security entry, either a position or a working order.
 * A subclass delegate supplies the price position, label text and flag type. The horizontal offset
 * comes from converting that price to pixels through the strike ruler range and column width. The
 * vertical offset comes from the view and row heights, with long entries above the centre and
 * short entries below. Each value has a run-loop updater tied to the properties it reads, and all
 * four are first computed on the next loop tick after construction.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.SimplifiedAssetType;

import java.util.Comparator;

import tasty.common.util.ComparatorUtil;
import tasty.runloop.RunLoop;
import tasty.ui.boule.SimpleUiTextProperty;

public abstract class CurveFlag<T extends SecurityEntry> extends BouleObject implements CurveOffscreenIndicatorMeta {
    /**
     * Sorts by FlagType declaration order (stock positions first), then by price position, then by
     * the security's expiration date. Example: two OPTION_POSITION flags at prices 105 and 100
     * sort as 100 then 105. Double.compare places NaN prices after all numbers, and each entry's
     * security must be non-null.
     */
    public static final Comparator<CurveFlag<?>> COMPARATOR = (o1, o2) -> {
        int compare = o1.getFlagType().compareTo(o2.getFlagType());
        if (compare != 0) return compare;

        compare = Double.compare(o1.getPricePosition(), o2.getPricePosition());
        if (compare != 0) return compare;

        SecurityEntry entry1 = o1.getSecurityEntry();
        SecurityEntry entry2 = o2.getSecurityEntry();
        return ComparatorUtil.compareNullable(entry1.getSecurity().getExpirationDate(), entry2.getSecurity().getExpirationDate());
    };

    protected final RunLoop runLoop;
    protected final T securityEntry;
    /**
     * The offsets and price start as NaN and stay NaN until the first deferred computation runs.
     */
    private final BouleDoubleProperty anchorLeftOffset = new BouleDoubleProperty(this, Property.anchorLeftOffset, Double.NaN);
    private final BouleDoubleProperty anchorTopOffset = new BouleDoubleProperty(this, Property.anchorTopOffset, Double.NaN);
    private final BouleDoubleProperty pricePosition = new BouleDoubleProperty(this, Property.pricePosition, Double.NaN);
    private final SimpleUiTextProperty<CurveFlag<?>> text = new SimpleUiTextProperty<>(this, Property.text);
    protected final CurveTicksState curveTicksState;
    protected final CurveVisibleState curveVisibleState;
    private final RunLoopUpdater topOffsetUpdater;
    protected RunLoopUpdater pricePositionUpdater;
    protected RunLoopUpdater textUpdater;
    private final CurveOffscreenIndicatorType curveOffscreenIndicatorType;
    private double flagHeight;

    public CurveFlag(CurveTicksState curveTicksState, CurveVisibleState curveVisibleState, RunLoop runLoop, T securityEntry) {
        this.curveTicksState = curveTicksState;
        this.curveVisibleState = curveVisibleState;
        this.runLoop = runLoop;
        this.securityEntry = securityEntry;
        // The vertical offset is recomputed when row height, view height or the visible
        // expirations change.
        topOffsetUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updateAnchorTopOffset))
                                         .on(curveVisibleState.rowHeightProperty())
                                         .on(curveVisibleState.viewHeightProperty())
                                         .on(curveVisibleState.visibleExpirationsProperty());
        registerForTearDown(topOffsetUpdater);
        // Listening to this flag's own pricePosition means any price recomputation also moves the
        // flag horizontally. This updater is registered for teardown but not kept in a field.
        registerForTearDown(RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updateAnchorLeftOffset))
                                          .on(curveTicksState.rulerRangeProperty())
                                          .on(curveVisibleState.columnWidthProperty())
                                          .on(pricePositionProperty()));
        // Unlike the offset updaters, the price and text updaters are protected fields with no
        // sources attached in this class.
        registerForTearDown(pricePositionUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updatePricePosition)));
        registerForTearDown(textUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updateText)));
        // The indicator type is fixed at construction and depends only on the entry's runtime
        // class: OrderStatusLeg gives WORKING_ORDER and anything else gives POSITION_ENTRY.
        curveOffscreenIndicatorType = securityEntry instanceof OrderStatusLeg
                                      ? CurveOffscreenIndicatorType.WORKING_ORDER
                                      : CurveOffscreenIndicatorType.POSITION_ENTRY;
        initialize();
    }

    private void initialize() {
        // Left offset is computed before price position in this tick, so it first sees a NaN
        // price. The price change that follows schedules the left-offset updater again with the
        // real value.
        runLoop.next(() -> {
            updateAnchorLeftOffset();
            updateAnchorTopOffset();
            updateText();
            updatePricePosition();
        });
    }

    private void setAnchorLeftOffset(double anchorLeftOffset) {
        this.anchorLeftOffset.setValue(anchorLeftOffset);
    }

    private void setAnchorTopOffset(double anchorTopOffset) {
        this.anchorTopOffset.setValue(anchorTopOffset);
    }

    private void setPricePosition(double pricePosition) {
        this.pricePosition.setValue(pricePosition);
    }

    private void setText(String text) {
        this.text.set(text);
    }

    private void updateAnchorLeftOffset() {
        setAnchorLeftOffset(calcAnchorLeftOffset());
    }

    private void updateAnchorTopOffset() {
        setAnchorTopOffset(calcAnchorTopOffset());
    }

    public BouleDoubleReadOnlyProperty anchorLeftOffsetProperty() {
        return anchorLeftOffset.getReadOnlyProperty();
    }
    public BouleDoubleReadOnlyProperty anchorTopOffsetProperty() {
        return anchorTopOffset.getReadOnlyProperty();
    }
    /**
     * A missing ruler range or entry gives NaN, which also appears if the price position is still
     * NaN. Otherwise the price is mapped to a pixel offset using the column width as the cell
     * size.
     */
    protected double calcAnchorLeftOffset() {
        StrikeRulerRange rulerRange = curveTicksState.getRulerRange();
        if (rulerRange == null || getSecurityEntry() == null) return Double.NaN;

        return rulerRange.priceToPixelOffsetByCellSize(getPricePosition(), curveVisibleState.getColumnWidth());
    }

    /**
     * Example: with view height 400 and row height 20, a long entry is anchored at 190 and a short
     * one at 210, one half-row either side of centre.
     */
    protected double calcAnchorTopOffset() {
        if (getSecurityEntry() == null) return Double.NaN;

        double rowHeight = curveVisibleState.getRowHeight();
        double halfRow = rowHeight / 2;
        double halfView = curveVisibleState.getViewHeight() / 2;
        return isLong() ? halfView - halfRow : halfView + halfRow;
    }

    protected double calcPricePosition() {
        return getDelegate().calcPricePosition();
    }
    protected String deriveFlagText() {
        return getDelegate().deriveFlagText();
    }

    public double getAnchorLeftOffset() {
        return anchorLeftOffset.getValue();
    }

    public double getAnchorTopOffset() {
        return anchorTopOffset.getValue();
    }

    /**
     * The delegate is the single source for price position, flag text and flag type, and it is
     * consulted on every call rather than cached.
     */
    protected abstract CurveFlagSecurityEntryDelegate<T> getDelegate();

    @Override
    public double getFlagHeight() {
        return flagHeight;
    }

    public FlagType getFlagType() {
        return getDelegate().getFlagType();
    }

    @Override
    public CurveOffscreenIndicatorType getIndicatorType() {
        return curveOffscreenIndicatorType;
    }

    @Override
    public double getPricePosition() {
        return pricePosition.getValue();
    }

    public T getSecurityEntry() {
        return securityEntry;
    }

    protected SimplifiedAssetType getSimplifiedAssetType() {
        return getSecurityEntry().getSecurity().getSimplifiedAssetType();
    }

    public String getText() {
        return text.get();
    }

    /**
     * Dereferences securityEntry without a null check, unlike the calc methods that guard
     * getSecurityEntry().
     */
    protected boolean isLong() {
        return securityEntry.getPositionType().isLong();
    }

    public boolean isPositionFlag() {
        FlagType flagType = getFlagType();

        return flagType == FlagType.OPTION_POSITION ||
               flagType == FlagType.STOCK_POSITION;
    }

    protected boolean isUnderlying() {
        return SimplifiedAssetType.UNDERLYING == getSimplifiedAssetType();
    }

    public boolean isWorkingOrderFlag() {
        FlagType flagType = getFlagType();

        return flagType == FlagType.OPTION_WORKING ||
               flagType == FlagType.STOCK_WORKING;
    }

    public BouleDoubleReadOnlyProperty pricePositionProperty() {
        return pricePosition.getReadOnlyProperty();
    }

    @Override
    public void setFlagHeight(double flagHeight) {
        this.flagHeight = flagHeight;
    }

    public ReadOnlyProperty<String> textProperty() {
        return text.getReadOnlyProperty();
    }

    protected void updatePricePosition() {
        setPricePosition(calcPricePosition());
    }

    protected void updateText() {
        setText(deriveFlagText());
    }

    public enum FlagType {
        STOCK_POSITION,
        OPTION_POSITION,
        STOCK_WORKING,
        OPTION_WORKING
    }

    public enum Property implements Key {
        anchorLeftOffset,
        anchorTopOffset,
        pricePosition,
        text
    }
}
