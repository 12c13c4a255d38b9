/*
 * Reports test-drive status only for TwAccount instances; any other account type, or null, gives
 * false.
 */
package com.cylania.tw.util;

import com.cylania.trade.model.Account;
import com.cylania.tw.model.TwAccount;

public enum TwTestDriveUtil {
    $;
    public static boolean isTestDriveAccount(Account account) {
        return account instanceof TwAccount && ((TwAccount) account).isTestDrive();
    }

}
