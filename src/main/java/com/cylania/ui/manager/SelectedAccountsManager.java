/*
 * Tracks which of the trade session's accounts are included and which are focused, and derives the
 * selection from them. The selection is the focused accounts when any are focused, otherwise the
 * included accounts. Every mutating method ends in triggerEvent, which diffs the derived selection
 * against observableSelectedAccounts. It applies the difference and fires a SelectedAccountsEvent
 * for each non-empty side. Two observers keep the lists in step with the session: one on the
 * session's accounts array, and one that rebuilds everything when the session's accounts property
 * is replaced. loadAndBindToPreference loads exclusions and the current account from preferences,
 * then mirrors later changes back to them.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.preference.account.AccountPreferencesUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.ImmutableSet;

import dagger.Reusable;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.util.TextCase;

@Reusable
public class SelectedAccountsManager extends BaseChangedEventer<SelectedAccountsEvent> {

  private final TradeSession tradeSession;
  private final BouleArray<Account> includedAccounts = new ArrayProxy<>();
  private final BouleArray<Account> focusedAccounts = new ArrayProxy<>();
  /**
   * The field holds the observer itself, while the session is given only a WeakObserver wrapper
   * around it.
   */
  private final Observer<ChangeEvent> tradeSessionAccountsObserver;
  private final BouleArray<Account> observableSelectedAccounts =
      new ArrayProxyMap<>(Account.class, Account.KEY_ACCESSOR, ArrayProxyMap.noCreator());

  /**
   * Mirrors insertions and deletions in the session's accounts array into includedAccounts and
   * focusedAccounts.
   */
  private final BouleArrayObserver<Account> accountsObserver =
      new BouleArrayObserver<Account>(new BouleArrayObserver.Callback<Account>() {
        @Override
        public void addedItems(List<Account> objects, int index, int length) {
          // The session index can exceed includedAccounts' size when some accounts are excluded.
          // Clamping appends instead of indexing past the end, e.g. index 4 with 2 included
          // inserts at 2.
          includedAccounts.addAll(Math.min(index, includedAccounts.size()), objects);
          triggerEvent();
        }

        @Override
        public void removedItems(List<Account> objects, int index, int length) {
          includedAccounts.removeAll(objects);
          focusedAccounts.removeAll(objects);
          triggerEvent();
        }
      });

  /**
   * Events are built explicitly in setSelectedAccounts, never through this hook.
   */
  @Override
  protected SelectedAccountsEvent createEvent() {
    throw new UnsupportedOperationException(); // Not used
  }

  @Inject
  public SelectedAccountsManager(TradeSession tradeSession) {
    this.tradeSession = tradeSession;
    // A session with no accounts yet starts with an empty inclusion list and no array source.
    if (tradeSession.getAccounts() != null) {
      includedAccounts.addAll(tradeSession.getAccounts());
      accountsObserver.setSource(tradeSession.getAccounts());
    }
    // Runs when the session's whole accounts array is replaced. It drops all inclusion and focus,
    // starts observing the new array (possibly null), and re-includes every account.
    tradeSessionAccountsObserver = new Observer<ChangeEvent>() {

      @Override
      public void observe(ChangeEvent changeEvent) {
        includedAccounts.clear();
        focusedAccounts.clear();
        ArrayProxyMap<String, Account> accounts = tradeSession.getAccounts();
        accountsObserver.setSource(accounts);
        if (accounts != null) {
          includedAccounts.addAll(accounts);
        }
        triggerEvent();
      }
    };
    tradeSession.addObserver(TradeSession.Property.accounts,
        new WeakObserver<>(tradeSessionAccountsObserver));
    // Seeds the observable selection with every included account and fires one added event for
    // them.
    setSelectedAccounts(includedAccounts);
  }

  /**
   * Picks the first included account other than the one being removed. It sets null when no other
   * account exists.
   */
  private void selectNewCurrentAccount(Account removedAccount) {
    Account newAccount = null;
    for (Account account : includedAccounts) {
      if (Objects.equals(account, removedAccount)) {
        continue;
      }
      newAccount = account;
      break;
    }
    tradeSession.setCurrentAccount(newAccount);
  }

  /**
   * removedAccounts ends up holding accounts in the new selection that are not yet observable.
   * They are appended and announced with added=true. addedAccounts ends up holding observable
   * accounts no longer selected. They are announced with added=false and then removed. Example:
   * observable {A,B} and new selection {B,C} append C, fire added {C}, fire removed {A}, then drop
   * A, leaving {B,C}.
   */
  private void setSelectedAccounts(BouleArray<Account> currentSelectedAccounts) {
    Set<Account> removedAccounts = new LinkedHashSet<>(currentSelectedAccounts);
    removedAccounts.removeAll(observableSelectedAccounts);
    Set<Account> addedAccounts = new LinkedHashSet<>(observableSelectedAccounts);
    addedAccounts.removeAll(currentSelectedAccounts);
    if (!removedAccounts.isEmpty()) {
      observableSelectedAccounts.addAll(removedAccounts);
      trigger(new SelectedAccountsEvent(this, true, removedAccounts));
    }
    if (!addedAccounts.isEmpty()) {
      trigger(new SelectedAccountsEvent(this, false, addedAccounts));
      observableSelectedAccounts.removeAll(addedAccounts);
    }
  }

  private void triggerEvent() {
    if (focusedAccounts.isEmpty()) {
      setSelectedAccounts(includedAccounts);
    } else {
      setSelectedAccounts(focusedAccounts);
    }
  }

  /**
   * Refuses when fewer than two accounts are included, so this method never excludes the last
   * included account.
   */
  public boolean exclude(Account account) {
    if (includedAccounts.size() < 2) {
      return false;
    }
    Account currentAccount = tradeSession.getCurrentAccount();
    // The current account is moved before removal, so selectNewCurrentAccount can still scan the
    // full list while skipping this account.
    if (currentAccount != null && currentAccount.equals(account)) {
      selectNewCurrentAccount(account);
    }
    boolean removed = includedAccounts.remove(account);
    if (removed) {
      // Focus needs at least two included accounts, so with one left all focus is cleared.
      // Otherwise only this account loses focus.
      if (includedAccounts.size() < 2) {
        focusedAccounts.removeAllObjects();
      } else {
        focusedAccounts.remove(account);
      }
      triggerEvent();
    }
    return removed;
  }

  public boolean focusAccount(Account account) {
    // Only included accounts can be focused, and only when two or more are included.
    if (!includedAccounts.contains(account) || includedAccounts.size() < 2) {
      return false;
    }
    boolean added = focusedAccounts.add(account);
    if (added) {
      triggerEvent();
    }
    return added;
  }

  public void focusExclusively(Account account) {
    if (account == null) {
      return;
    }
    include(account);
    // Iterates a copy because unfocusAccount mutates focusedAccounts. Each unfocus call triggers
    // its own selection update.
    HashSet<Account> accounts = new HashSet<>(focusedAccounts);
    if (accounts.contains(account)) {
      accounts.forEach((otherAccount) -> {
        if (otherAccount != account) {
          unfocusAccount(otherAccount);
        }
      });
    } else {
      accounts.forEach(this::unfocusAccount);
      // With fewer than two included accounts this focus is refused, so the selection falls back
      // to all included accounts. The account still becomes current below.
      focusAccount(account);
    }
    tradeSession.setCurrentAccount(account);
  }

  public BouleArray<Account> getFocusedAccounts() {
    return focusedAccounts;
  }

  public BouleArray<Account> getIncludedAccounts() {
    return includedAccounts;
  }

  public BouleArray<Account> getObservableSelectedAccounts() {
    return observableSelectedAccounts;
  }

  public TradeSession getTradeSession() {
    return tradeSession;
  }

  /**
   * Accepts only accounts present in the session and not yet included. The account is placed at
   * its session position, clamped to the list end. Example: session [A,B,C] with [A,C] included
   * puts B at 1, giving [A,B,C]. Session [A,B,C,D] with [A] included clamps D's index 3 to 1,
   * giving [A,D].
   */
  public boolean include(Account account) {
    List<Account> accounts = tradeSession.getAccounts();
    if (accounts == null) {
      return false;
    }
    if (!accounts.contains(account)) {
      return false;
    }
    if (includedAccounts.contains(account)) {
      return false;
    }
    int index = accounts.indexOf(account);
    int maxIndex = includedAccounts.size();
    index = Math.min(index, maxIndex);
    includedAccounts.add(index, account);
    boolean added = includedAccounts.contains(account);
    if (added) {
      triggerEvent();
    }
    return added;
  }

  public boolean isFocused(Account account) {
    if (account == null) {
      return false;
    }
    return focusedAccounts.contains(account);
  }

  public boolean isIncluded(Account account) {
    if (account == null) {
      return false;
    }
    return includedAccounts.contains(account);
  }

  public boolean isSelected(Account account) {
    if (account == null) {
      return false;
    }
    return observableSelectedAccounts.contains(account);
  }

  /**
   * Requires the session's accounts to be non-null, since they are streamed without a check.
   * Exclusions go through exclude, so at least one account stays included. Both observers are
   * attached after the initial load, so loading does not write back to preferences.
   */
  public TearDownable loadAndBindToPreference(AccountPreferences accountPreferences) {
    Set<String> excludedAccounts = ImmutableSet.of(accountPreferences.getExcludedAccounts());
    tradeSession.getAccounts().stream()
        .filter((account) -> excludedAccounts.contains(account.getExternalId()))
        .forEach((account) -> exclude(account));

    AccountPreferencesUtil.applyAllIndividualAccountPreferences(tradeSession.getAccounts(),
        accountPreferences);
    
    String currentAccountExternalId = accountPreferences.getCurrentAccount();
    Account currentAccount;
    // The stored current account is looked up among all session accounts, so an excluded account
    // can become current. With no match or no stored id, the first included account is used.
    if (TextCase.hasText(currentAccountExternalId)) {
      currentAccount = tradeSession.getAccounts().stream()
          .filter((account) -> currentAccountExternalId.equals(account.getExternalId())).findFirst()
          .orElse(includedAccounts.getFirstObject());
    } else {
      currentAccount = getIncludedAccounts().getFirstObject();
    }
    tradeSession.setCurrentAccount(currentAccount);

    Observer<ChangeEvent> currentAccountObserver = tradeSession.currentAccountProperty()
        .addObserver((event) -> {
          Account newCurrentAccount = tradeSession.getCurrentAccount();
          // A cleared current account leaves the stored preference unchanged.
          if (newCurrentAccount == null) {
            return;
          }
          accountPreferences.setCurrentAccount(newCurrentAccount.getExternalId());
        });

    Observer<ArrayEvent<Account>> excludedAccountsObserver = includedAccounts
        .addArrayObserver((event) -> {
          if (tradeSession.getAccounts() == null) {
            return;
          }
          List<String> excludedExtIds = tradeSession.getAccounts().stream()
              .filter((acct) -> !includedAccounts.contains(acct))
              .map((acct) -> acct.getExternalId())
              .collect(Collectors.toList());
          String[] newExcludedAccounts = new String[excludedExtIds.size()];
          ListIterator<String> it = excludedExtIds.listIterator();
          while (it.hasNext()) {
            // nextIndex() is read before next() advances, so each id lands at its own list
            // position.
            newExcludedAccounts[it.nextIndex()] = it.next();
          }
          accountPreferences.setExcludedAccounts(newExcludedAccounts);
        });

    // Removes both preference observers. The exclusions and current account already applied stay
    // in place.
    return () -> {
      tradeSession.currentAccountProperty()
          .removeObserver(currentAccountObserver);
      includedAccounts.removeArrayObserver(excludedAccountsObserver);
    };
  }

  public void toggleFocused(Account account) {
    if (focusedAccounts.contains(account)) {
      unfocusAccount(account);
    } else {
      focusAccount(account);
    }
  }

  public void toggleIncluded(Account account) {
    if (includedAccounts.contains(account)) {
      exclude(account);
    } else {
      include(account);
    }
  }

  public boolean unfocusAccount(Account account) {
    boolean removed = focusedAccounts.remove(account);
    if (removed) {
      triggerEvent();
    }
    return removed;
  }
}
