/*
 * Looks up the TradePermission for a given account and security, returned inside a
 * WrappedRequestState rather than as a bare value.
 */
package com.cylania.permission;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;

public interface TradePermissionManager {

    WrappedRequestState<TradePermission> getTradePermission(Account account, Security security);

}
