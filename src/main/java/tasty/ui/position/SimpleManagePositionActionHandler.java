/*
 * Carries out position-management actions by forwarding each one to one of three injected
 * managers. Close, roll and order-entry requests go to OrderEntryManager, bracket orders go to
 * BracketOrderEntryManager, and futures rolls go to FuturesRollEntryManager. Every method returns
 * the forwarded RequestState, except startRollFutures, which reports success itself. The handler
 * holds no state beyond the three managers.
 */
package tasty.ui.position;

import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

@Reusable
public class SimpleManagePositionActionHandler implements ManagePositionActionHandler
{
    private final OrderEntryManager orderEntryManager;
    private final BracketOrderEntryManager bracketOrderEntryManager;
    private final FuturesRollEntryManager futuresRollEntryManager;



    @Inject
    public SimpleManagePositionActionHandler(OrderEntryManager orderEntryManager,
                                             BracketOrderEntryManager bracketOrderEntryManager,
                                             FuturesRollEntryManager futuresRollEntryManager)
    {
        this.orderEntryManager = orderEntryManager;
        this.bracketOrderEntryManager = bracketOrderEntryManager;
        this.futuresRollEntryManager = futuresRollEntryManager;
    }

    @Override
    public RequestState closeAtPercent(Percent percent, List<PositionEntry> positions)
    {
        // Uses the two-argument overload of the same manager method that
        // closePositionEntriesAtProfit calls with a quantity map.
        return orderEntryManager.closePositionEntriesAtProfit(percent, positions);
    }

    @Override
    public RequestState closePositionEntries(List<PositionEntry> positions)
    {
        // Whether the positions start a new entry or join the current one is decided by
        // OrderEntryManager.
        return orderEntryManager.closePositionEntriesOrAddToCurrentEntry(positions);
    }

    @Override
    public RequestState closePositionEntriesAtProfit(Percent percent, List<PositionEntry> entries,
            Map<PositionEntry, Quantity> quantityMap) {
        return orderEntryManager.closePositionEntriesAtProfit(percent, entries, quantityMap);
    }

    @Override
    public RequestState closePositionEntriesAtProfitWithOrderChain(Percent percent, List<PositionEntry> entries,
            Map<PositionEntry, Quantity> quantityMap, Cost limitPrice, Cost stopLimitPrice) {
        // Passes both prices through unchanged; this handler does no price checks of its own.
        return orderEntryManager.closePositionEntriesAtProfit(percent, entries, quantityMap, limitPrice, stopLimitPrice);
    }

    @Override
    public RequestState openOrderEntry(OrderEntry orderEntry, BelongsToAccount belongsToAccount)
    {
        // The manager either adds the order's legs or resets its entry; this handler does not
        // choose which.
        return orderEntryManager.addOrderLegsOrReset(orderEntry, belongsToAccount);
    }

    @Override
    public RequestState quickRoll(PositionEntry positionEntry)
    {
        return orderEntryManager.rollPositionEntry(positionEntry);

    }

    @Override
    public RequestState quickRollEntries(List<PositionEntry> positions)
    {
        return orderEntryManager.rollPositionEntries(positions);
    }

    @Override
    public RequestState startBracketOrder(PositionEntry positionEntry)
    {
        return bracketOrderEntryManager.startBracketOrder(positionEntry);
    }

    @Override
    public RequestState startBracketOrder(List<PositionEntry> positions)
    {
        return bracketOrderEntryManager.startBracketOrder(positions);
    }

    @Override
    public RequestState startRollFutures(PositionEntry position) {
        // The roll is started, and success is returned without looking at any result from
        // startRoll.
        futuresRollEntryManager.startRoll(position);
        return RequestState.success();
    }
}
