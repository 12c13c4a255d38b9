/*
 * Creates the ActiveTraderState belonging to a given ActiveTraderManager.
 */
package tasty.ui.activetrader;

public interface ActiveTraderStateFactory {
  ActiveTraderState createActiveTraderState(ActiveTraderManager manager);
}
