/*
 * Session state (current account, accounts map, validity flag) kept as observable boule
 * properties, each owned by this object and tagged with a key from the nested Property enum. The
 * plain getters and setters delegate to those properties, and the property accessors expose them
 * so that callers can attach observers.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.util.ArrayProxyMap;

public class TradeSession extends BouleObject {
	private final BouleProperty<Account> currentAccount = new BouleProperty<>(this, Property.currentAccount);
	private final BouleBooleanProperty isValid = new BouleBooleanProperty(this, Property.valid);
	private final BouleProperty<ArrayProxyMap<String, Account>> accounts = new BouleProperty<>(this, Property.accounts);

	public BouleProperty<ArrayProxyMap<String, Account>> accountsProperty() {
		return accounts;
	}

	public BouleProperty<Account> currentAccountProperty() {
		return currentAccount;
	}

	public ArrayProxyMap<String, Account> getAccounts() {
		return accounts.get();
	}

	public Account getCurrentAccount() {
		return currentAccount.get();
	}

	public boolean isValid() {
		return isValid.getValue();
	}

	public BouleBooleanProperty isValidProperty() {
		return isValid;
	}

	public void setAccounts(ArrayProxyMap<String, Account> accounts) {
		this.accounts.set(accounts);
	}

	public void setCurrentAccount(Account currentAccount) {
		this.currentAccount.set(currentAccount);
	}

	public void setValid(boolean isValid) {
		this.isValid.setValue(isValid);
	}

	public enum Property implements Key {
		currentAccount,
		accounts,
		valid
	}
}
