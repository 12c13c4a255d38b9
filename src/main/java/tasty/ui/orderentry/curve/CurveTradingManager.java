/*
 * Handles trading actions on the curve: it turns a selected cell or strike into an order leg
 * through OrderEntryManager, adds stock legs, and collects the cells of one column across the
 * visible expirations. Each successful add switches the visible state to LEGS mode. The
 * cell-selection methods return null while that mode is active, so selecting cells adds no legs
 * until the mode changes elsewhere. It also hands out the curve sub-states it was built with; the
 * flags and quote price range states are created only when first requested, through dagger.Lazy.
 */
package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.Lazy;
import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

@Reusable
public class CurveTradingManager {

    private final OrderEntryManager orderEntryManager;
    private final CurveVisibleState visibleState;
    private final CurveTicksState ticksState;
    private final Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;
    private final Lazy<CurveFlagsState> flagsState;
    private final Lazy<CurveQuotePriceRangeState> curveQuotePriceRangeState;
    private final CurveLegSlidersState legSlidersState;
    private CurveProfitabilityState profitabilityState;
    private final CurveDistributionState distributionState;
    private final CurveIndicatorsState indicatorsState;
    private final CurveLastPriceTickerState curveLastPriceTickerState;
    private final CurveGutterState offscreenGutterState;

    /**
     * Returns null without adding a leg for a null cell or when LEGS mode is already shown.
     * Otherwise it uses the cell's option type and first strike, mapping buy to BUY_TO_OPEN and
     * sell to SELL_TO_OPEN.
     */
    public OrderEntryLeg handleCellSelected(CurveCell curveCell, boolean isBuy) {
        if (curveCell == null || visibleState.getCurrentMode() == ExpirationVisibilityMode.LEGS) return null;
        OptionType optionType = curveCell.getOptionType();
        Action action = isBuy ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN;
        return addLeg(curveCell.getFirstStrike(), action, optionType);
    }

    /**
     * Takes the action as given and uses the visible state's call-or-put choice as the option
     * type; it also returns null in LEGS mode.
     */
    public OrderEntryLeg handleCellSelected(OptionStrike strikeTuple, Action action) {
        if (visibleState.getCurrentMode() == ExpirationVisibilityMode.LEGS) return null;
        return addLeg(strikeTuple, action, visibleState.getShowCallOrPut());
    }

    @Inject
    public CurveTradingManager(OrderEntryManager orderEntryManager,
                               CurveVisibleState visibleState,
                               CurveTicksState ticksState,
                               Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider,
                               Lazy<CurveFlagsState> flagsState,
                               Lazy<CurveQuotePriceRangeState> curveQuotePriceRangeState,
                               CurveLegSlidersState legSlidersState,
                               CurveProfitabilityState profitabilityState,
                               CurveDistributionState distributionState,
                               CurveIndicatorsState indicatorsState,
                               CurveGutterState offscreenGutterState,
                               CurveLastPriceTickerState curveLastPriceTickerState) {
        this.orderEntryManager = orderEntryManager;
        this.visibleState = visibleState;
        this.ticksState = ticksState;
        this.curveCellQuoteRendererProvider = curveCellQuoteRendererProvider;
        this.flagsState = flagsState;
        this.curveQuotePriceRangeState = curveQuotePriceRangeState;
        this.legSlidersState = legSlidersState;
        this.profitabilityState = profitabilityState;
        this.distributionState = distributionState;
        this.indicatorsState = indicatorsState;
        this.curveLastPriceTickerState = curveLastPriceTickerState;
        this.offscreenGutterState = offscreenGutterState;
    }

    /**
     * Resolves the strike's security for the option type, adds it as a leg and then switches to
     * LEGS mode; the strike must not be null.
     */
    private OrderEntryLeg addLeg(OptionStrike strike, Action action, OptionType optionType) {
        Security security = strike.getSecurity(optionType);
        OrderEntryLeg orderEntryLeg = orderEntryManager.addOrderLeg(security, action);
        visibleState.setCurrentMode(ExpirationVisibilityMode.LEGS);
        return orderEntryLeg;
    }

    /**
     * Returns false and changes nothing when the manager reports that a stock leg cannot be added;
     * otherwise it buys the underlying and switches to LEGS mode.
     */
    public boolean addStockLeg() {
        if (!orderEntryManager.getCanAddStockLeg()) return false;
        orderEntryManager.addOrderLeg(orderEntryManager.getUnderlyingSecurity(), Action.BUY);
        visibleState.setCurrentMode(ExpirationVisibilityMode.LEGS);
        return true;
    }

    /**
     * Asks the provider on every call, so each caller gets whatever instance the provider's
     * binding yields.
     */
    public CurveCellQuoteRenderer createCurveCellQuoteRenderer() {
        return curveCellQuoteRendererProvider.get();
    }

    public CurveLastPriceTickerState getCurveLastPriceTickerState() {
        return curveLastPriceTickerState;
    }

    /**
     * The wrapped state is created on the first call and reused after that.
     */
    public CurveQuotePriceRangeState getCurveQuotePriceRangeState() {
        return curveQuotePriceRangeState.get();
    }

    public CurveDistributionState getDistributionState() {
        return distributionState;
    }

    public CurveFlagsState getFlagsState() {
        return flagsState.get();
    }

    public CurveIndicatorsState getIndicatorsState() {
        return indicatorsState;
    }

    public CurveLegSlidersState getLegSlidersState() {
        return legSlidersState;
    }

    public CurveGutterState getOffscreenGutterState() {
        return offscreenGutterState;
    }

    public CurveProfitabilityState getProfitabilityState() {
        return profitabilityState;
    }

    public CurveTicksState getTicksState() {
        return ticksState;
    }

    public CurveVisibleState getVisibleState() {
        return visibleState;
    }

    /**
     * Returns an empty list for a negative index, for no visible expirations or for an empty row
     * map. Otherwise it builds one cell for each visible expiration that has a tick at this
     * column, in visible order; for example, three visible expirations where one has no row give
     * two cells. The result is unmodifiable.
     */
    @NonNull
    public List<CurveCell> lookupCellsForColumnIndex(int columnIndex) {

        List<OptionExpirationTuple> visibleExpirations = visibleState.getVisibleExpirations();

        if (visibleExpirations.isEmpty() || columnIndex < 0 || ticksState.getExpirationRowMap().isEmpty()) {
            return Collections.emptyList();
        }

        if (columnIndex < 0) return Collections.emptyList();

        List<CurveCell> cells = new ArrayList<>(visibleExpirations.size());

        for (OptionExpirationTuple optionExpiration : visibleExpirations) {
            CurveTick curveTick = ticksState.lookupCurveTickForColumn(columnIndex, optionExpiration.getOptionExpiration());
            if (curveTick == null) continue;
            cells.add(new CurveCell(optionExpiration, curveTick));
        }

        return Collections.unmodifiableList(cells);
    }
}
