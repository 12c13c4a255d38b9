/*
 * Keeps account selection in step between the live trade session and stored account preferences.
 * start() wires the observers first, then restores excluded accounts, per-account preferences and
 * the current account from preferences into the session. After that, a change of current account
 * is written back at once. Changes to the included-accounts array go through a ScheduleOnce on the
 * run loop, which saves the excluded account ids.
 */
package tasty.ui.account;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.preference.account.AccountPreferencesUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ImmutableSet;

import dagger.Reusable;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

@Reusable
public class AccountPreferenceManager {
    private final AccountPreferences                        accountPreferences;
    private final TradeSession                              tradeSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final ScheduleOnce                              scheduleOnce;
    /**
     * Built on scheduleOnce, which wraps saveExcludedAccounts, so changes to the included array
     * lead to a deferred save rather than an inline one.
     */
    private final SimpleArrayObserver<Account>              arrayObserver;
    /**
     * Kept in a field so the lambda stays strongly reachable, because the session only receives
     * the weak wrapper built from it.
     */
    private       Observer<ChangeEvent>                     currentAccountObserver;
    private       WeakObserver<ChangeEvent>                 weakCurrentAccountObserver;

    @Inject
    public AccountPreferenceManager(final AppSession appSession, final TradeSession tradeSession, final SelectedAccountsManager selectedAccountsManager, final RunLoop runLoop) {
        accountPreferences = appSession.getAccountPreferences();
        this.tradeSession = tradeSession;
        this.selectedAccountsManager = selectedAccountsManager;

        scheduleOnce = new ScheduleOnce(runLoop, this::saveExcludedAccounts);
        arrayObserver = new SimpleArrayObserver<>(scheduleOnce);
    }

    private void initializeObservers() {
        // when the currentAccount changes in the model, save to preferences.
        currentAccountObserver = e -> {
            final Account currentAccount = tradeSession.getCurrentAccount();
            // The session may have no current account; in that case nothing is written and the
            // stored id stays as it was.
            if (currentAccount != null) {
                accountPreferences.setCurrentAccount(currentAccount.getExternalId());
            }
        };
        weakCurrentAccountObserver = new WeakObserver<>(currentAccountObserver);

        // Observation starts before restoreFromPreferences runs (see start), so the exclusions
        // restored there also schedule a save.
        arrayObserver.setSource(selectedAccountsManager.getIncludedAccounts());
        tradeSession.addObserver(TradeSession.Property.currentAccount, weakCurrentAccountObserver);
    }

    private void restoreFromPreferences() {
        // Snapshot of the stored ids as a set, used for contains checks by external id.
        final Set<String> excluded = ImmutableSet.of(accountPreferences.getExcludedAccounts());

        tradeSession.getAccounts().stream()
                    .filter(account -> excluded.contains(account.getExternalId()))
                    .forEach(selectedAccountsManager::exclude);

        AccountPreferencesUtil.applyAllIndividualAccountPreferences(tradeSession.getAccounts(), accountPreferences);

        // set the current account
        final String currentAccountId = accountPreferences.getCurrentAccount();

        // If no id is stored, or the stored id matches no loaded account, the first included
        // account becomes current. This runs after the exclusions, so an excluded account is not
        // chosen.
        if (currentAccountId != null) {
            final Optional<Account> currentAccount = tradeSession.getAccounts().stream()
                                                                 .filter(account -> currentAccountId.equals(account.getExternalId()))
                                                                 .findFirst();

            if (currentAccount.isPresent()) {
                tradeSession.setCurrentAccount(currentAccount.get());
            } else {
                tradeSession.setCurrentAccount(selectedAccountsManager.getIncludedAccounts().getFirstObject());
            }
        } else {
            tradeSession.setCurrentAccount(selectedAccountsManager.getIncludedAccounts().getFirstObject());
        }
    }

    private void saveExcludedAccounts() {
        final BouleArray<Account> includedAccounts = selectedAccountsManager.getIncludedAccounts();
        final Collection<Account> accounts = tradeSession.getAccounts();

        // With no accounts loaded nothing is written, so the stored exclusion list is not
        // overwritten with an empty one.
        if (accounts == null) return;

        // Excluded means any session account not in the included array. Example: with accounts A,
        // B and C, where A and C are included, only B's external id is stored.
        accountPreferences.setExcludedAccounts(accounts.stream()
                                                       .filter(a -> !includedAccounts.contains(a))
                                                       .map(Account::getExternalId)
                                                       .toArray(String[]::new));
    }


    public void start() {
        initializeObservers();
        restoreFromPreferences();
    }
}
