/*
 * Declares brokerage login operations: email and API-key login, session clearing, current-email
 * lookup and session validation.
 */
package com.cylania.ui.manager;

import com.cylania.util.RequestState;

public interface BrokerageLoginManager extends RememberSessionLoginManager {
    public RequestState login(String email, String apiKey);

    public void clearSession();

    String getCurrentEmail();

    public RequestState validateSession();
}
