/*
 * Lists the four kinds of off-screen indicator a curve can show.
 */
package tasty.ui.orderentry.curve;

public enum CurveOffscreenIndicatorType {
  BUY_LEG, SELL_LEG, WORKING_ORDER, POSITION_ENTRY;
}
