/*
 * Handles admin sign-in on top of the shared login manager. Credentials and an optional one-time
 * code go to the session service's admin login. The returned user, plus a supplier of its session
 * token, goes to the inherited request-state handler. Remember-me, saved-token and session-reload
 * operations throw UnsupportedOperationException, and isPastSessionPresent always returns false.
 */
package com.cylania.tw.admin;

import androidx.annotation.NonNull;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.TradingUser;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.tw.ui.manager.TwOtpDelegate;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class AdminLoginManager extends TwLoginManager {

    @NonNull
    @Override
    public RequestState login(String userId, String password) {
        // The two-argument login of the base type maps to an admin login with a null one-time
        // code.
        return login(userId, password, null);
    }

    public @NonNull RequestState login(String userId, String password, String otp) {
        TwUser user = twSessionService.adminLogin(userId, password, otp);
        // The bound reference user::getSessionToken checks user for null as it is created, so a
        // null result from adminLogin throws NullPointerException here. The token itself is read
        // only when the supplier is called.
        return createLoginRequestStateHandler(user, user::getSessionToken);
    }

    @Override
    public RequestState login(String userId, String password, boolean rememberMe) {
        throw new UnsupportedOperationException();
    }

    @Inject
    public AdminLoginManager(AdminSession adminSession,
                             TwSessionService sessionService,
                             AppSession appSession,
                             PreferenceManager preferences,
                             TwOtpDelegate otpDelegate) {
        super(adminSession, sessionService, appSession, preferences, otpDelegate);
    }

    @Override public RequestState reloadSession()                { throw new UnsupportedOperationException(); }
    @Override public String getSavedSessionToken()               { throw new UnsupportedOperationException(); }
    @Override public boolean isPastSessionPresent()              { return false; }
    @Override public void    saveRememberMeDetails(TradingUser u){ throw new UnsupportedOperationException(); }
    @Override public void    clearRememberMeDetails()            { throw new UnsupportedOperationException(); }

}
