package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryStateUpdater;

import dagger.Reusable;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

/**
 * Curve grid visibility state: which expirations are shown, the mode, the price mode, and the
 * layout sizes. It recomputes visibleExpirations once per run loop pass after any tracked input
 * changes.
 */
@Reusable
public class CurveVisibleState extends BouleObject implements OrderEntryStateUpdater
{
    public enum Property implements Key
    {
        visibleExpirations,
        currentMode,
        priceMode,
        orderLegDragging,
        stockLegButtonText,
        visibleExpirationRowCount,
        rowHeight,
        viewHeight,
        columnWidth,
        profitabilityZonesVisible,
        optionStrikeQuotePricesVisible,
    }

    /**
     * Starts as the shared empty list. validate rejects null, so getVisibleExpirations never
     * returns null.
     */
    private final BouleReadOnlyWrapperProperty<List<OptionExpirationTuple>> visibleExpirations =
            new BouleReadOnlyWrapperProperty<List<OptionExpirationTuple>>(this,
                    Property.visibleExpirations, Collections.emptyList())
            {
                @Override
                protected List<OptionExpirationTuple> validate(List<OptionExpirationTuple> t)
                {
                    return Objects.requireNonNull(t);
                }
            };
    private final BouleProperty<ExpirationVisibilityMode> currentMode =
            new BouleNonNullProperty<>(this, Property.currentMode,
                    ExpirationVisibilityMode.LEGS);
    private final BouleProperty<CurveCellPriceMode> priceMode =
            new BouleNonNullProperty<>(this, Property.priceMode,
                    CurveCellPriceMode.BID_ASK);
    private final BouleBooleanProperty orderLegDragging =
            new BouleBooleanProperty(this, Property.orderLegDragging);
    private final BouleReadOnlyWrapperProperty<String> stockLegButtonText =
            new BouleReadOnlyWrapperProperty<>(this, Property.stockLegButtonText, "STOCK");
    /**
     * MAX_VALUE means unlimited rows, so update keeps every expiration until a real count is set.
     */
    private final BouleIntegerProperty visibleExpirationRowCount =
            new BouleIntegerProperty(this, Property.visibleExpirationRowCount, Integer.MAX_VALUE);
    /**
     * -1 marks a row height that has not been measured yet. The same holds for view height and
     * column width below.
     */
    private final BouleDoubleProperty rowHeight = new BouleDoubleProperty(this,
            Property.rowHeight, -1);
    private final BouleDoubleProperty viewHeight = new BouleDoubleProperty(this,
            Property.viewHeight, -1);
    private final BouleDoubleProperty columnWidth = new BouleDoubleProperty(this,
            Property.columnWidth, -1);

    private final OrderEntryLoadingState loadingState;
    private final OrderEntryOptionChainState optionChainState;
    private final StructureChangedTracker structureChangedTracker;
    private final RunLoopUpdater scheduleOnce;
    private final BouleBooleanReadOnlyProperty profitabilityZonesVisible;
    private final BouleBooleanReadOnlyProperty optionStrikeQuotePricesVisible;

    @Inject public CurveVisibleState(final OrderEntryLoadingState loadingState,
            final OrderEntryOptionChainState optionChainState,
            final RunLoop loop,
            final StructureChangedTracker structureChangedTracker,
            final CurveDistributionState distributionState,
            final CurveAnalysisState analysisState)
    {
        super();
        this.loadingState = loadingState;
        this.optionChainState = optionChainState;
        this.structureChangedTracker = structureChangedTracker;
        // Coalesces changes to loading readiness, selected expirations, structure, mode and row
        // count into one scheduled update call. An input that affects update but is not listed
        // here will not refresh the list.
        this.scheduleOnce =
                RunLoopUpdater.wrap(loop.scheduleOnce(this::update))
                        .on(loadingState,
                                OrderEntryLoadingState.Property.ready)
                        .on(optionChainState,
                                OrderEntryOptionChainState.Property.selectedExpirations)
                        .on(structureChangedTracker)
                        .on(currentMode)
                        .on(visibleExpirationRowCount);
        // Hover state only belongs to non-LEGS modes, so it is cleared on switching to LEGS.
        currentMode.addSimpleListener(mode ->
        {
            if (mode == ExpirationVisibilityMode.LEGS)
            {
                distributionState.setHoverOptionExpiration(null);
            }
        });
        loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity,
                this::updateStockLegButtonText);
        // Called once here because the observer only fires on later changes; this sets the initial
        // text.
        updateStockLegButtonText(null);

        // can show the profitability zones when we're not showing the analysis panel, and we're in
        // legs mode.
        this.profitabilityZonesVisible =
                BouleUtil.calculatedBoolean(this,
                        Property.profitabilityZonesVisible,
                        () -> !analysisState.isShowAnalysis() &&
                                getCurrentMode() == ExpirationVisibilityMode.LEGS,
                        analysisState.showAnalysisProperty(),
                        currentMode);
        // Quote prices stay visible unless the analysis panel is shown in LEGS mode. In that case
        // the analysis state's own option decides. All three inputs are listed as dependencies so
        // the value recalculates when any of them changes.
        this.optionStrikeQuotePricesVisible =
                BouleUtil.calculatedBoolean(this,
                        Property.optionStrikeQuotePricesVisible,
                        () ->
                        {
                            if (!analysisState.isShowAnalysis())
                            {
                                return true;
                            }

                            final ExpirationVisibilityMode mode = getCurrentMode();
                            if (ExpirationVisibilityMode.LEGS != mode)
                            {
                                return true;
                            }

                            return analysisState.isShowOptionStrikeQuotePrices();
                        },
                        analysisState.showAnalysisProperty(),
                        currentMode,
                        analysisState.showOptionStrikeQuotePricesProperty());

    }

    private void setStockLegButtonText(String text)
    {
        this.stockLegButtonText.set(text);
    }

    private void setVisibleExpirations(List<OptionExpirationTuple> expirations)
    {
        this.visibleExpirations.set(expirations);
    }

    /**
     * Shows "FUTURES" only for a non-null futures underlying. With no underlying loaded it falls
     * back to "STOCK".
     */
    private void updateStockLegButtonText(ChangeEvent event)
    {
        final Security security = loadingState.getUnderlyingSecurity();
        setStockLegButtonText(
                security == null || !security.getAssetType().isFutures() ? "STOCK" : "FUTURES");
    }

    /**
     * Gets the currently visible expirations.
     * <p>
     * The list returned is immutable.
     *
     * @return The {@link OptionExpirationTuple}s current visible. Never {@code null}.
     */
    public List<OptionExpirationTuple> getVisibleExpirations()
    {
        return visibleExpirations.get();
    }

    /**
     * Finds the expiration index by the given {@link Date}.
     *
     * @param date The date of the expiration
     * @return The index, or -1 if not found.
     */
    public int findOptionExpirationIndexBy(final Date date)
    {
        int index = 0;
        for (final OptionExpirationTuple optionExpirationTuple : getVisibleExpirations())
        {
            if (optionExpirationTuple.getOptionExpiration().getDate().equals(date))
            {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Gets a ReadOnlyProperty for {@link #getVisibleExpirations()}.
     *
     * @return The ReadOnlyProperty. Never {@code null}.
     */
    public ReadOnlyProperty<List<OptionExpirationTuple>> visibleExpirationsProperty()
    {
        return visibleExpirations.getReadOnlyProperty();
    }

    /**
     * Finds the index by matching {@link Security#getCallOrPut()}, and
     * {@link Security#getExpirationDate()}.
     *
     * @param security The security to match on
     * @return The index, or -1 if not found.
     */
    public int findOptionExpirationIndexBy(final Security security)
    {
        int index = 0;
        for (final OptionExpirationTuple tuple : getVisibleExpirations())
        {
            if (tuple.getOptionType() == security.getCallOrPut())
            {
                if (tuple.getOptionExpiration().getDate().equals(security.getExpirationDate()))
                {
                    return index;
                }
            }
            index++;
        }
        return -1;
    }

    /**
     * Indicates whether profitability zones are supposed to be shown or not.
     *
     * @return The current show profit zone.
     */
    public boolean isProfitabilityZonesVisible()
    {
        return profitabilityZonesVisible.getValue();
    }

    /**
     * Gets the current visibility mode.
     *
     * @return The current {@link ExpirationVisibilityMode}. Never {@code null}.
     */
    @NonNull
    public ExpirationVisibilityMode getCurrentMode()
    {
        return currentMode.get();
    }

    @NonNull
    public BouleProperty<ExpirationVisibilityMode> currentModeProperty()
    {
        return this.currentMode;
    }

    public void setCurrentMode(@NonNull final ExpirationVisibilityMode currentMode)
    {
        this.currentMode.set(currentMode);
    }

    @NonNull
    public CurveCellPriceMode getPriceMode()
    {
        return priceMode.get();
    }

    @NonNull
    public BouleProperty<CurveCellPriceMode> priceModeProperty()
    {
        return priceMode;
    }

    public void setPriceMode(@NonNull final CurveCellPriceMode priceMode)
    {
        this.priceMode.set(priceMode);
    }

    /**
     * Whether the order leg is dragging or not.
     *
     * @param orderLegDragging The current dragging state.
     */
    void setOrderLegDragging(final boolean orderLegDragging)
    {
        this.orderLegDragging.setValue(orderLegDragging);
    }

    /**
     * Indicates whether an order leg is being dragged or not.
     *
     * @return {@code true} if the order leg is being dragging.
     */
    public boolean isOrderLegDragging()
    {
        return orderLegDragging.getValue();
    }

    /**
     * Gets the {@link ReadOnlyProperty} for {@link #isOrderLegDragging()}.
     *
     * @return The BooleanProperty, never {@code null}.
     */
    public BouleBooleanReadOnlyProperty orderLegDraggingProperty()
    {
        return orderLegDragging.getReadOnlyProperty();
    }

    /**
     * Gets the current stock leg button text.
     *
     * @return The text now showing on the button. Never {@code null}.
     */
    public String getStockLegButtonText()
    {
        return stockLegButtonText.get();
    }

    /**
     * Gets the {@link ReadOnlyProperty} for {@link #getStockLegButtonText()}.
     *
     * @return The ReadOnlyProperty. Never {@code null}.
     */
    public ReadOnlyProperty<String> stockLegButtonTextProperty()
    {
        return stockLegButtonText.getReadOnlyProperty();
    }

    /**
     * Gets the number of rows of expirations that should be visible in the grid.
     * <p>
     * Changes to this value will be seen in {@link #getVisibleExpirations()}.
     *
     * @return The number of expiration rows visible
     */
    public int getVisibleExpirationRowCount()
    {
        return visibleExpirationRowCount.getValue();
    }

    /**
     * Sets the number of rows of expirations that should be visible in the grid.
     *
     * @param visibleExpirationRowCount The number of rows of expirations that should be visible in
     * the grid.
     */
    public void setVisibleExpirationRowCount(final int visibleExpirationRowCount)
    {
        this.visibleExpirationRowCount.setValue(visibleExpirationRowCount);
    }

    /**
     * Gets the property that backs {@link #getVisibleExpirationRowCount()}.
     * <p>
     * Changes to this property will trigger changes to {@link #getVisibleExpirations()}.
     *
     * @return The {@link BouleIntegerProperty}. Never {@code null}.
     */
    public BouleIntegerProperty visibleExpirationRowCountProperty()
    {
        return this.visibleExpirationRowCount;
    }

    /**
     * Get the height of each row
     *
     * @return The height
     */
    public double getRowHeight()
    {
        return rowHeight.getValue();
    }

    /**
     * Sets the height of each row
     *
     * @param rowHeight The height
     */
    public void setRowHeight(final double rowHeight)
    {
        this.rowHeight.setValue(rowHeight);
    }

    public BouleDoubleProperty rowHeightProperty()
    {
        return this.rowHeight;
    }

    /**
     * Sets the height of the view.
     *
     * @param viewHeight The current view height.
     */
    public void setViewHeight(final double viewHeight)
    {
        this.viewHeight.setValue(viewHeight);
    }

    public double getViewHeight()
    {
        return this.viewHeight.getValue();
    }

    public BouleDoubleProperty viewHeightProperty()
    {
        return this.viewHeight;
    }

    public double getColumnWidth()
    {
        return columnWidth.getValue();
    }

    public void setColumnWidth(final double columnWidth)
    {
        this.columnWidth.setValue(columnWidth);
    }

    public BouleDoubleProperty columnWidthProperty()
    {
        return this.columnWidth;
    }

    /**
     * Gets the {@link OptionType} that should be shown, as given by {@link #getCurrentMode()}.
     *
     * @return The {@link OptionType}
     */
    @NonNull
    public OptionType getShowCallOrPut()
    {
        return getCurrentMode().getOptionType();
    }

    /**
     * Indicate whether option strike prices should be showed or not.
     *
     * @return {@code true} the option strike prices should be showed.
     */
    public boolean isOptionStrikeQuotePricesVisible()
    {
        return optionStrikeQuotePricesVisible.getValue();
    }

    /**
     * Gets a {@link BouleBooleanReadOnlyProperty} for
     * {@link #isOptionStrikeQuotePricesVisible()}.
     *
     * @return The property, never {@code null}.
     */
    public BouleBooleanReadOnlyProperty optionStrikeQuotePricesVisibleProperty()
    {
        return optionStrikeQuotePricesVisible;

    }

    @Override
    public void schedule()
    {
        scheduleOnce.schedule();
    }

    /**
     * Clears the list while loading or when nothing is selected. If there is no order entry it
     * returns without touching the list, so the previous expirations stay shown.
     */
    @Override
    public void update()
    {
        if (!loadingState.isReady())
        {
            setVisibleExpirations(Collections.emptyList());
            return;
        }

        final List<OptionExpiration> selectedExpirations =
                optionChainState.getSelectedExpirations();
        if (selectedExpirations == null || selectedExpirations.isEmpty())
        {
            setVisibleExpirations(Collections.emptyList());
            return;
        }

        final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (orderEntry == null)
        {
            return;
        }

        final List<OptionExpirationTuple> visibleExpirations = getCurrentMode()
                .determineVisibleExpirations(orderEntry, optionChainState,
                        loadingState.getUnderlyingQuote());

        // Limit to the maximum visible row count.
        final int visibleExpirationRowCount = getVisibleExpirationRowCount();

        final List<OptionExpirationTuple> newExpirations;
        // Truncates to the row count. With 8 expirations and a count of 5, indexes 0 to 4 are
        // kept. subList is a view of the source list, and wrapping it makes callers' copy
        // read-only.
        if (visibleExpirations.size() > visibleExpirationRowCount)
        {
            newExpirations = visibleExpirations.subList(0, visibleExpirationRowCount);
        }
        else
        {
            newExpirations = visibleExpirations;
        }
        setVisibleExpirations(Collections.unmodifiableList(newExpirations));
    }
}
