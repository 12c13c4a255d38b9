/*
 * Creates an ActiveTraderManager for a given integer day-start price.
 */
package tasty.ui.activetrader;

public interface ActiveTraderManagerFactory {
  ActiveTraderManager createActiveTraderManager(int dayStartPrice);
}
