/*
 * Adapts the grid trading manager so that time-in-force choices are recomputed whenever the
 * structure, the order type or the set of available order types changes, instead of through the
 * inherited order-types updater. Changing the security clears the ticket, and so does starting to
 * close a position. After a successful order, the placed entry is loaded again as a duplicate when
 * the user preference asks for it.
 */
package tasty.ui.orderentry;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

public class ChartTradingManager extends GridTradingManager {

    private final RunLoopUpdater scheduler;

    @Inject
    public ChartTradingManager(RunLoop runLoop, AppSession appSession, TradeSession tradeSession,
                               QuoteService quoteService, UnderlyingPositionOrderViewHelper positionOrderHelper,
                               OrderEntryService orderEntryService, OrderTypesCalculator orderTypesCalculator,
                               OrderEntryPreferenceHelper orderEntryPreferenceHelper, StructureChangedTracker structureChangedTracker,
                               PositionClosingService positionClosingService, OrderEntryLegHelper orderEntryLegHelper,
                               StrategyPlayDetectionService strategyPlayDetectionService) {
        super(runLoop, appSession, tradeSession, quoteService, positionOrderHelper, orderEntryLegHelper,
                orderEntryService, orderTypesCalculator, orderEntryPreferenceHelper, positionClosingService,
                strategyPlayDetectionService);
        rememberTif = false;
        // Detaches the inherited updater from time-in-force changes. Setting the time in force,
        // including through updateTimeInForceOptions below, therefore no longer triggers that
        // updater.
        orderTypesUpdater.off(entryState.orderEntry, OrderEntry.Property.timeInForce);
        // The structure tracker, the entry's orderType and the state's order types all trigger the
        // same scheduled refresh of the time-in-force options.
        scheduler = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> updateTimeInForceOptions()))
                .on(structureChangedTracker)
                .on(entryState.getOrderEntry(), OrderEntry.Property.orderType)
                .on(entryState.orderTypesProperty());
        entryState.securityProperty().addSimpleListener(security -> {
            this.clear();
        });
    }

    private void updateTimeInForceOptions() {
        OrderEntry orderEntry = entryState.getOrderEntry();
        // The options are derived first, then the entry's time in force is adjusted to fit them,
        // and only then are the options published. Anything reading the state after the options
        // change therefore finds an entry that has already been adjusted.
        List<TimeInForce> timeInForceOptions = TimeInForceUtil.determineTimeInForceOptions(orderEntry);
        TimeInForceUtil.updateTimeInForceBasedOnOptions(orderEntry, timeInForceOptions);
        entryState.setTimeInForceOptions(timeInForceOptions);
    }

    @Override
    protected void handleOrderComplete() {
        // The entry is cloned before duplicate runs because duplicate clears the state before it
        // copies from its argument.
        if (getOrderEntryViewPreferences().getDuplicateTradeAfterSuccessfulPlacement()) {
            duplicate(OrderEntryUtil.clone(entryState.getOrderEntry()));
        }
    }

    @Override
    public void startClosing(PositionEntry position) {
        // Clears first so that closing a position starts without a pending confirmation, edit
        // state or price lock left over from the previous ticket.
        clear();
        super.startClosing(position);
    }
}
