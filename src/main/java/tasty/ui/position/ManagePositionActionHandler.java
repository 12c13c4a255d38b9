/*
 * Declares the operations the position UI calls for its management actions, each returning a
 * RequestState for the caller to track. Some take a single position and others take a list.
 * startBracketOrder has overloads for both forms. Only showCurveAnalysisMode has a default, which
 * reports success, so implementers may leave it out.
 */
package tasty.ui.position;

import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.RequestState;

import java.util.List;
import java.util.Map;

import tasty.common.Percent;
import tasty.common.Quantity;

public interface ManagePositionActionHandler {
  RequestState openOrderEntry(OrderEntry orderEntry, BelongsToAccount belongsToAccount);
  RequestState quickRoll(PositionEntry entry);
  RequestState quickRollEntries(List<PositionEntry> positionEntries);
  RequestState closePositionEntries(List<PositionEntry> entry);
  RequestState closeAtPercent(Percent percentGainTarget, List<PositionEntry> entries);
  /**
   * The quantity map gives a quantity for each position entry being closed.
   */
  RequestState closePositionEntriesAtProfit(Percent percentGainTarget, List<PositionEntry> entries, Map<PositionEntry, Quantity> positionEntryQuantityMap);
  /**
   * Like closePositionEntriesAtProfit, but also takes the open and close costs of the order chain.
   */
  RequestState closePositionEntriesAtProfitWithOrderChain(Percent percentGainTarget, List<PositionEntry> entries, Map<PositionEntry, Quantity> positionEntryQuantityMap, Cost openCost, Cost closeCost);
  RequestState startRollFutures(PositionEntry entry);
  RequestState startBracketOrder(PositionEntry entry);
  RequestState startBracketOrder(List<PositionEntry> entry);

  /**
   * Returns success without doing anything unless an implementer overrides it.
   */
  default RequestState showCurveAnalysisMode() {
    return RequestState.success();
  }
}
