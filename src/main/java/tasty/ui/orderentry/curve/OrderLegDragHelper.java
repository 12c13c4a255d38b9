/*
 * Drag contract for curve legs: start a drag with a leg, feed it pixel offsets, then end it.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;

public interface OrderLegDragHelper {
  void handleDragChange(double pixelOffset, double canvasHeight);
  void handleDragEnd();
  void handleDragStart(OrderEntryLeg orderEntryLeg);
  boolean isDraggable();
  boolean isDragging();
}
