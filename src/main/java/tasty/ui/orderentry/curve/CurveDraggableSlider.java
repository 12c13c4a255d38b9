/*
 * Callbacks for a curve slider that can be dragged along price.
 */
package tasty.ui.orderentry.curve;

public interface CurveDraggableSlider {
    boolean isDraggable();
    boolean onDragStart();
    boolean onDragging(double price);
    void onDragEnd();
}
