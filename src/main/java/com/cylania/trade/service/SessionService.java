package com.cylania.trade.service;

import com.cylania.trade.model.TradingUser;
import com.cylania.util.RequestState;

public interface SessionService {

    /**
     * Makes a request to perform a login.
     * Depending on the implementation consecutive login requests might be temporarily suspended.
     */
    TradingUser login(String username, String password);

    /**
     * Makes a request to perform a logout
     */
    RequestState logout();

    /**
     * Asks the implementation to validate the current session and returns the request state of
     * that check.
     */
    RequestState validateCurrentSession();
}
