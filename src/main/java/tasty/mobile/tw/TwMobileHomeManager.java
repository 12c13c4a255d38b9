/*
 * Binds the selected-accounts manager to the session's account preferences once remote mobile
 * preferences, account preferences and a non-empty account list are all present. The constructor
 * registers a run-loop updater that re-runs loadAndBindPreferences when any of those three sources
 * change, and it also runs it once immediately. Each successful bind tears down the previous
 * binding registry and registers the new binding in a fresh one. tearDown releases both the
 * updater and the current binding. pause and resume only log.
 */
package tasty.mobile.tw;

import androidx.annotation.NonNull;

import com.cylania.boule.TearDownRegistry;
import com.cylania.boule.TearDownable;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.NullableUtil;
import tasty.mobile.MobileAppSession;
import tasty.mobile.preference.RemoteMobilePreferences;
import tasty.runloop.RunLoop;

@Reusable
public class TwMobileHomeManager implements TearDownable {
    private final TearDownRegistry tearDownRegistry;
    private final MobileAppSession mobileAppSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final DoughLogger logger;
    private final TradeSession tradeSession;
    /**
     * Not final because each rebind replaces it; it holds the binding returned by
     * loadAndBindToPreference.
     */
    private TearDownRegistry preferenceRegistry;

    @Inject
    public TwMobileHomeManager(MobileAppSession mobileAppSession,
                               SelectedAccountsManager selectedAccountsManager,
                               DoughLoggerFactory loggerFactory,
                               RunLoop runLoop,
                               TradeSession tradeSession) {
        this.tearDownRegistry = new TearDownRegistry();
        this.preferenceRegistry = new TearDownRegistry();
        this.mobileAppSession = mobileAppSession;
        this.selectedAccountsManager = selectedAccountsManager;
        logger = loggerFactory.getLogger(getClass());
        this.tradeSession = tradeSession;

        // The updater is registered in tearDownRegistry so tearDown stops it from reacting to
        // further preference or account changes.
        tearDownRegistry.register(RunLoopUpdater.wrap(runLoop.scheduleOnce(this::loadAndBindPreferences))
            .on(mobileAppSession.getRemoteMobilePreferencesProperty())
            .on(mobileAppSession, AppSession.Property.accountPreferences)
            .on(tradeSession.accountsProperty()));

        // Binds with whatever is available now; the updater handles inputs that arrive later.
        loadAndBindPreferences();
    }

    public void pause() {
        logger.info("pausing home managers..");

    }

    public void resume() {
        logger.info("resuming home managers..");
    }

    @Override
    public void tearDown() {
        tearDownRegistry.tearDown();
        NullableUtil.ifPresent(preferenceRegistry, TearDownRegistry::tearDown);
    }

    private void loadAndBindPreferences() {
        RemoteMobilePreferences remoteMobilePreferences = mobileAppSession.getRemoteMobilePreferences();
        AccountPreferences accountPreferences = mobileAppSession.getAccountPreferences();
        boolean hasRemoteMobilePreferences = remoteMobilePreferences != null;
        boolean hasAccountPreferences = accountPreferences != null;
        boolean hasAccounts = CollectionUtil.isNotEmpty(tradeSession.getAccounts());
        // If any input is missing, an error is logged and the existing binding is left untouched,
        // since the return comes before any teardown.
        if (!hasRemoteMobilePreferences || !hasAccountPreferences || !hasAccounts) {
            logger.error("!hasRemoteMobilePreferences || !hasAccountPreferences || !hasAccounts");
            return;
        }
        this.loadAndBindPreferences(remoteMobilePreferences, accountPreferences);
    }

    private void loadAndBindPreferences(@NonNull RemoteMobilePreferences remoteMobilePreferences, @NonNull AccountPreferences accountPreferences) {
        // The lambda parameter shadows the field name but is the old preferenceRegistry. The
        // registry is torn down and replaced so the new binding goes into an empty registry.
        NullableUtil.ifPresent(preferenceRegistry, tearDownRegistry -> {
            logger.info("Tearing down old preferences bindings");
            tearDownRegistry.tearDown();
            preferenceRegistry = new TearDownRegistry();
        });
        logger.info("Loading and binding preferences..");
        preferenceRegistry.register(selectedAccountsManager.loadAndBindToPreference(accountPreferences));
        logger.info("Preferences successfully loaded and bound");
    }
}
