package com.cylania.ui.manager;

import com.cylania.util.RequestState;

/**
 * Lifecycle of a trade session; each step reports progress through a RequestState.
 */
public interface BrokerageSessionManager {
    /**
     * Initializes a trade session.
     */
    RequestState initTradeSession();

    /**
     * Attempts to log out.
     */
    RequestState logout();

    /**
     * Ensures a trade session is valid.
     */
    RequestState validateSession();
}
