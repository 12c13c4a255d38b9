/*
 * Keeps the live list of ladder managers for active trader cells. A new manager is built through
 * the injected ActiveTraderManagerFactory, appended to the list and returned. Removing one drops
 * it from the list and then tears it down.
 */
package tasty.ui.activetrader;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class ActiveTraderCellManager extends BouleObject {
    
    private final ActiveTraderManagerFactory activeTraderManagerFactory;
    /**
     * A single list instance is returned by getActiveTraderManagers, so callers see every later
     * add and remove.
     */
    private final BouleArray<ActiveTraderManager> activeTraderManagers = new ArrayProxy<>();
    
    @Inject
    public ActiveTraderCellManager(ActiveTraderManagerFactory activeTraderManagerFactory) {
        super();
        this.activeTraderManagerFactory = activeTraderManagerFactory;
    }
    
    public ActiveTraderManager createActiveTraderLadderManager() {
        // The list size before the add is passed to the factory; with two managers already held,
        // the new one is created with 2.
        final ActiveTraderManager manager = activeTraderManagerFactory.createActiveTraderManager(activeTraderManagers.size());
        activeTraderManagers.add(manager);
        return manager;
    }
    
    public BouleArray<ActiveTraderManager> getActiveTraderManagers() {
        return activeTraderManagers;
    }
    
    public void removeActiveTraderLadderManager(final ActiveTraderManager manager) {
        activeTraderManagers.remove(manager);
        // Teardown runs only after the manager is out of the list.
        manager.tearDown();
    }
}
