/*
 * Builds ActiveTraderOrderEntryMutator objects. The mutator's only dependency is the caller's
 * ActiveTraderManager, so this factory holds no providers and get simply delegates to newInstance.
 */
package tasty.ui.activetrader;

public final class ActiveTraderOrderEntryMutator_Factory {
  public ActiveTraderOrderEntryMutator get(ActiveTraderManager activeTraderManager) {
    return newInstance(activeTraderManager);
  }

  public static ActiveTraderOrderEntryMutator_Factory create() {
    return new ActiveTraderOrderEntryMutator_Factory();
  }

  public static ActiveTraderOrderEntryMutator newInstance(ActiveTraderManager activeTraderManager) {
    return new ActiveTraderOrderEntryMutator(activeTraderManager);
  }
}
