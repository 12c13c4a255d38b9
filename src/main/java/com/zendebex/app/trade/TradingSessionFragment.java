/*
 * Abstract base fragment whose TradeSession is filled in by field injection after construction.
 * Its getters read the accounts and the current account through that session, and they return null
 * while the session has not been injected yet.
 */
package com.zendebex.app.trade;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.ArrayProxyMap;
import com.zendebex.app.fragment.BaseFragment;

import javax.inject.Inject;

/**
 * Fragment with an injected TradeSession instance
 */
public abstract class TradingSessionFragment extends BaseFragment {

    /**
     * Public so the generated members injector can assign it directly.
     */
    @Inject
    public TradeSession tradeSession;

    public ArrayProxyMap<String, Account> getAccounts() {
        return tradeSession == null ? null : tradeSession.getAccounts();
    }

    public Account getCurrentAccount() {
        return tradeSession == null ? null : tradeSession.getCurrentAccount();
    }

    public TradeSession getTradeSession() {
        return tradeSession;
    }
}
