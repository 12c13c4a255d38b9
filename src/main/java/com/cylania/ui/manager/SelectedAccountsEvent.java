/*
 * Event that carries a group of accounts and whether they joined or left a selection. A single
 * account is wrapped in an immutable one-element set. Null collections are rejected. The given
 * collection is stored by reference.
 */
package com.cylania.ui.manager;

import com.cylania.boule.Event;
import com.cylania.trade.model.Account;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

public class SelectedAccountsEvent extends Event {

  private final Collection<Account> accounts;
  private final boolean added;

  public SelectedAccountsEvent(Object source, boolean addedAccounts, Account singleton) {
    this(source, addedAccounts, Collections.singleton(singleton));
  }

  public SelectedAccountsEvent(Object source, boolean addedAccounts, Collection<Account> accounts) {
    // The second argument to Event is passed as null. Only the source identifies the origin.
    super(source, null);
    Objects.requireNonNull(accounts);
    this.accounts = accounts;
    this.added = addedAccounts;
  }

  public Collection<Account> getAccounts() {
    return accounts;
  }

  public boolean isAdded() {
    return added;
  }

  /**
   * Always the inverse of isAdded, so every event is either an addition or a removal.
   */
  public boolean isRemoved() {
    return !added;
  }
}
