package com.cylania.trade.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;

import java.util.Collection;

public enum AccountUtil {
	$;


	/**
	 * @return true if all positions in the list belong to the same account
	 */
	public static <T extends BelongsToAccount> boolean allBelongToTheSameAccount(Collection<T> positions) {
		// Null, empty and single-element collections trivially satisfy the rule and return true.
		if (positions == null || positions.size() < 2) {
			return true;
		}

		// Accounts are compared by reference, so two equal but distinct Account objects count as
		// different accounts.
		Account account = null;
		for (T position : positions) {
			if (account == null) {
				account = position.getAccount();
			} else if (account != position.getAccount()) {
				return false;
			}
		}

		return true;
	}

}
