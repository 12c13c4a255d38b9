/*
 * Creates a CurveColumn for a given ruler tick and column index.
 */
package tasty.ui.orderentry.curve;

public interface CurveColumnFactory {
    CurveColumn create(CurveTick rulerTick, int columnIndex);
}
