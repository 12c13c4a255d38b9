/*
 * Names the three source modes a bracket order can have.
 */
package tasty.ui.orderentry.complex;

public enum BracketOrderSourceMode {
	ORDER_ENTRY, ORDER_STATUS, POSITION_ENTRY,
}
