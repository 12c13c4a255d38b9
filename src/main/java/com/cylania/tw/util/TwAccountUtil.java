/*
 * Reports an account as owner only when it is a TwAccount whose authority level equals "owner"
 * exactly. Other account types, null and any other level give false.
 */
package com.cylania.tw.util;

import com.cylania.trade.model.Account;
import com.cylania.tw.model.TwAccount;

public class TwAccountUtil {

    public static boolean isOwnerAccount(Account account) {
        if (!(account instanceof TwAccount)) return false;
        return "owner".equals(((TwAccount) account).getAuthorityLevel());
    }

}
