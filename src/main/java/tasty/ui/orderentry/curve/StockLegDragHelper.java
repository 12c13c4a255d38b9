/*
 * Lets the user drag a stock leg on the curve to set the order's limit price, and locks the limit
 * price when a drag starts.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class StockLegDragHelper implements OrderLegDragHelper {

  private final CurveTicksState curveTicksState;

  private final OrderEntryManager orderEntryManager;

  private final OrderEntryPricingState pricingState;

  private OrderEntryLeg orderLeg;

  @Inject
  public StockLegDragHelper(OrderEntryPricingState pricingState, CurveTicksState curveTicksState,
                            OrderEntryManager orderEntryManager) {
    this.pricingState = pricingState;
    this.curveTicksState = curveTicksState;
    this.orderEntryManager = orderEntryManager;
  }

  @Override
  public void handleDragChange(double pixelOffset, double rowHeight) {
    // The ruler's price is applied as it is, with no snapping, and it goes to the whole order's
    // limit price rather than to the leg.
    double changedPrice = curveTicksState.getRulerRange().pixelOffsetToPriceByCell(pixelOffset, rowHeight);
    orderEntryManager.getOrderEntry().setLimitPrice(changedPrice);
  }

  @Override
  public void handleDragEnd() {
    // Clears only the leg. The limit price lock set in handleDragStart stays on.
    this.orderLeg = null;
  }

  @Override
  public void handleDragStart(OrderEntryLeg orderEntryLeg) {
    this.orderLeg = orderEntryLeg;

    // The lock is set on every start, even when the leg is null.
    pricingState.setLimitPriceLocked(true);
  }

  @Override
  public boolean isDraggable() {
    // Dragging requires a single-leg order that is not in edit mode.
    return orderEntryManager.getOrderEntry().isSingleLeg() && !orderEntryManager.isEditOrder();
  }

  @Override
  public boolean isDragging() {
    return null != orderLeg;
  }
}
