/*
 * Decides whether the current session qualifies for a feature. The session qualifies when at least
 * one of its accounts is a TwAccount that passes the static check. That check lets listed account
 * ids through at once; any other account must be margin, not foreign, owned at OWNER authority and
 * of INDIVIDUAL type.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.model.AccountTypeName;
import com.cylania.tw.model.AuthorityLevel;
import com.cylania.tw.model.TwAccount;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class TastyFxService {
    /*
     * Accounts that are eligible regardless of the other checks.
     */
    public static final Set<String> allowList;

    static {
        allowList = new HashSet<>();
        allowList.add("5WT05005");
        allowList.add("5WT05006");
        allowList.add("5WT05007");
        allowList.add("5WT05008");
        allowList.add("5WT05009");
        allowList.add("5WT05010");
        allowList.add("5WT05011");
        allowList.add("5WT05012");
        allowList.add("5WT05013");
        allowList.add("5WT05014");
        allowList.add("5WT05015");
        allowList.add("5WT05016");
        allowList.add("5WT33338");
        allowList.add("5WT36635");
        allowList.add("5WT43800");
        allowList.add("5WW67480");
        allowList.add("5WW67482");
    }

    private final TradeSession tradeSession;

    @Inject
    public TastyFxService(TradeSession tradeSession) {
        this.tradeSession = tradeSession;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isEligible() {
        List<Account> accounts = tradeSession.getAccounts();
        return accounts.stream()
            .anyMatch(account -> {
                if(account instanceof TwAccount) {
                    return TastyFxService.isEligible(((TwAccount)account));
                }
                return false;
            });
    }

    /**
     * The allow list is checked first, so listed ids bypass every other test. For example, a
     * margin, domestic, owner-level account of any type other than INDIVIDUAL passes three checks
     * and is rejected by the last one.
     */
    static boolean isEligible(TwAccount account) {
        if(allowList.contains(account.getAccountId())) {
            return true;
        }
        if(!account.isMargin()) {
            return false;
        }
        if(account.isForeign()) {
            return false;
        }
        if(!AuthorityLevel.OWNER.getValue().equals(account.getAuthorityLevel())) {
            return false;
        }
        return AccountTypeName.INDIVIDUAL.getValue().equals(account.getAccountType());
    }
}
