/*
 * Lets the user drag an option leg to another strike within the same expiration. handleDragStart
 * takes a snapshot of the eligible strikes, handleDragChange maps each pixel offset to a price and
 * moves the leg to the strike found for that price, and handleDragEnd clears both fields. State is
 * held in fields between these calls, so one instance serves only one drag at a time.
 */
package tasty.ui.orderentry.curve;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@Reusable
public class OptionLegDragHelper implements OrderLegDragHelper {

  private final OrderEntryManager orderEntryManager;

  private final OrderEntryOptionChainState optionChainState;

  private final CurveTicksState curveTicksState;

  /**
   * Strikes in the dragged leg's expiration whose security for the leg's call or put side is not
   * in the avoid set. The field is null outside a drag.
   */
  private List<OptionStrike> availableOptionStrikes;

  private OrderEntryLeg orderLeg;

  @Inject
  public OptionLegDragHelper(OrderEntryManager orderEntryManager, OrderEntryOptionChainState optionChainState,
                             CurveTicksState curveTicksState) {
    this.orderEntryManager = orderEntryManager;
    this.optionChainState = optionChainState;
    this.curveTicksState = curveTicksState;
  }

  @Override
  public void handleDragChange(double pixelOffset, double rowHeight) {
    // Ignores moves when no drag is active, or when the start found no expiration.
    if (null == availableOptionStrikes) {
      return ;
    }
    double changedPrice = curveTicksState.getRulerRange().pixelOffsetToPriceByCell(pixelOffset, rowHeight);
    OptionStrike strike = NumericFindingMode.CLOSEST.findObject(availableOptionStrikes, changedPrice, OptionExpiration.STRIKE_FINDER);
    // When no strike is found for the price, the leg keeps its current security.
    if (null == strike) {
      return ;
    }
    // Uses the leg's existing call or put side, so a drag changes only the strike.
    Security security = strike.getSecurity(orderLeg.getCallOrPut());
    orderLeg.setSecurity(security);
  }

  @Override
  public void handleDragEnd() {
    // Clearing both fields makes isDragging return false and causes later change events to be
    // ignored.
    orderLeg = null;
    availableOptionStrikes = null;
  }

  @Override
  public void handleDragStart(OrderEntryLeg orderEntryLeg) {
    // The leg is stored before the null check, so a null leg leaves isDragging false.
    this.orderLeg = orderEntryLeg;
    if (null == orderLeg) {
      return ;
    }
    // Built from all of the order's legs, with the dragged leg passed in separately. Strikes whose
    // security appears in this set are excluded from the drag targets below.
    Set<Security> securitiesToAvoid = OrderEntryMutationUtil.findSecuritiesToAvoid(orderEntryManager.getOrderEntry().getLegs(), Collections.singleton(orderLeg));
    OptionExpiration expiration = optionChainState.findOptionExpirationBySecurity(orderLeg.getSecurity());
    if (null == expiration) {
      // Without a known expiration there are no strikes to move between, so the drag is cancelled
      // at once.
      handleDragEnd();
      return;
    }

    this.availableOptionStrikes = new ArrayList<>();
    OptionType optionType = orderLeg.getCallOrPut();
    for (OptionStrike optionStrike : expiration.getStrikes()) {
      Security optionSecurity = optionStrike.getSecurity(optionType);
      if (!securitiesToAvoid.contains(optionSecurity)) availableOptionStrikes.add(optionStrike);
    }
  }

  @Override
  public boolean isDraggable() {
    // Refuses a drag only in edit mode. Unlike the stock helper, this helper does not require a
    // single-leg order.
    return !orderEntryManager.isEditOrder();
  }

  @Override
  public boolean isDragging() {
    return null != orderLeg;
  }
}
