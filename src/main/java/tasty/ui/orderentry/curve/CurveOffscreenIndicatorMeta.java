/*
 * Describes an off-screen indicator: its kind, its price position and a settable flag height.
 */
package tasty.ui.orderentry.curve;

public interface CurveOffscreenIndicatorMeta extends Comparable<CurveOffscreenIndicatorMeta> {
  /**
   * Sorts ascending by price position via Double.compare.
   */
  @Override
  default int compareTo(CurveOffscreenIndicatorMeta other) {
    return Double.compare(getPricePosition(), other.getPricePosition());
  }
  
  double getFlagHeight();
  
  CurveOffscreenIndicatorType getIndicatorType();
  
  double getPricePosition();
  
  void setFlagHeight(double flagHeight);
}
