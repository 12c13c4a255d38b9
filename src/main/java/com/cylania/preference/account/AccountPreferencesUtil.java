/*
 * Copies each account's saved icon color from AccountPreferences onto the Account objects; the
 * enum holds no state and has a single constant.
 */
package com.cylania.preference.account;

import com.cylania.trade.model.Account;

public enum AccountPreferencesUtil {
    $;

    public static void applyAllIndividualAccountPreferences(Iterable<Account> accounts, AccountPreferences preferences) {
        for (Account account : accounts) {
            IndividualAccountPreferences individualAccountPreferences = preferences.getIndividualAccountPreferences(account);
            // A null color leaves the account's existing color untouched.
            if (individualAccountPreferences.getIconColor() != null) {
                account.setIconColor(individualAccountPreferences.getIconColor());
            }
        }
    }
}
