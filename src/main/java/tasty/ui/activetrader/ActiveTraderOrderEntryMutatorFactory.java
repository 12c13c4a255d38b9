/*
 * Creates the order-entry mutator bound to a given ActiveTraderManager.
 */
package tasty.ui.activetrader;

public interface ActiveTraderOrderEntryMutatorFactory {
  ActiveTraderOrderEntryMutator createActiveTraderOrderEntryMutator(ActiveTraderManager activeTraderManager);
}
