/*
 * Creates a ladder manager for a given active trader manager.
 */
package tasty.ui.activetrader;

public interface ActiveTraderLadderManagerFactory
{
	ActiveTraderLadderManager createActiveTraderLadderManager(ActiveTraderManager activeTraderManager);
}
