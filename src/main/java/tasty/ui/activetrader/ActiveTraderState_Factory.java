/*
 * Builds ActiveTraderState objects from a supplied ActiveTraderManager; get and newInstance both
 * construct a fresh state on each call and keep no state.
 */
package tasty.ui.activetrader;

public final class ActiveTraderState_Factory {
  public static ActiveTraderState_Factory create() {
    return new ActiveTraderState_Factory();
  }

  public static ActiveTraderState newInstance(ActiveTraderManager activeTraderManager) {
    return new ActiveTraderState(activeTraderManager);
  }

  public ActiveTraderState get(ActiveTraderManager activeTraderManager) {
    return newInstance(activeTraderManager);
  }
}
