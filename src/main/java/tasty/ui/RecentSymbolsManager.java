/*
 * Keeps an observable, most-recent-first list of at most five securities. The constructor binds to
 * the selected security, so each selection that is not null and not option-like moves to the front
 * of the list. setRecentSecurities replaces the whole list. Both paths end in truncate, which
 * enforces the cap.
 */
package tasty.ui;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.Collection;

import javax.inject.Inject;

@Reusable
public class RecentSymbolsManager {
    private static final int RECENT_SECURITY_LIMIT = 5;

    /**
     * Kept in a field so the observer returned by the binding stays referenced for as long as this
     * manager lives.
     */
    private final Observer<ChangeEvent> weakObserver;
    private final ArrayProxy<Security> recentSecurities = new ArrayProxy<>();

    @Inject
    public RecentSymbolsManager(final SelectedSecurityManager selectedSecurityManager) {
        weakObserver = BouleUtil.bind(selectedSecurityManager, SelectedSecurityManager.Property.selectedSecurity, SelectedSecurityManager::getSelectedSecurity, this::handleSelectedSecurityChange);
    }

    /**
     * Drops the tail past the limit by passing the range from RECENT_SECURITY_LIMIT to the current
     * size, so a list of 7 keeps its first 5; lists of 5 or fewer are left alone.
     */
    private void truncate() {
        if (recentSecurities.size() <= RECENT_SECURITY_LIMIT) return;

        recentSecurities.remove(RECENT_SECURITY_LIMIT, recentSecurities.size());
    }

    public BouleArray<Security> getRecentSecurities() {
        return recentSecurities;
    }

    /**
     * remove before add(0, …) moves a reselected security to the front instead of listing it
     * twice; null and option-like selections leave the list unchanged.
     */
    void handleSelectedSecurityChange(final Security newSecurity) {
        if (newSecurity == null || newSecurity.getAssetType().isOptionLike()) return;

        recentSecurities.remove(newSecurity);
        recentSecurities.add(0, newSecurity);

        truncate();
    }

    /**
     * Replaces rather than merges, keeping the collection's order, so only its first five entries
     * survive truncate.
     */
    public void setRecentSecurities(final Collection<Security> securities) {
        recentSecurities.clear();
        recentSecurities.addAll(securities);

        truncate();
    }
}
