/*
 * Contract for logging in with username and password, optionally remembering the user, and for
 * reloading or clearing a saved session.
 */
package com.cylania.ui.manager;

import com.cylania.trade.model.TradingUser;
import com.cylania.util.RequestState;

public interface RememberSessionLoginManager {

  void clearRememberMeDetails();

  String getSavedSessionToken();

  boolean isPastSessionPresent();

  RequestState login(String username, String password, boolean rememberUserAndPass);

  RequestState reloadSession();

  void saveRememberMeDetails(TradingUser tradingUser);
}
