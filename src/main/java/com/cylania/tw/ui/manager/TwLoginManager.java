/*
 * Drives username and password login against a brokerage session service, including two-factor
 * follow-up and a client-side count of failed attempts. login asks the service for a TwUser and
 * remembers the credentials. createLoginRequestStateHandler then waits for that user to finish
 * loading. On success it stores the session token, starts preferences and sets isLoginSuccess.
 * When two-factor is needed it hands this object to the TwOtpDelegate, and other failures may
 * become lockout warnings. OTP steps reuse the stored credentials and complete the state returned
 * by login, so login must run before loginWithOtp or cancelOtp.
 */
package com.cylania.tw.ui.manager;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.model.TwTwoFactorMethod;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.util.RequestState;

import java.util.Objects;
import java.util.function.Supplier;

public abstract class TwLoginManager extends BouleObject implements BrokerageLoginManager, TwOtpHandler {
  public static final int HTTP_ERROR_INVALID_LOGIN = 401;
  public static final int HTTP_ERROR_OTP_LOGIN_REQUIRED = 403;
  /**
   * Number of 4xx failures for one username after which the lockout message replaces the
   * attempts-left warning.
   */
  public static final int LOCKOUT_COUNT = 5;
  public static final String CALL_TRADE_DESK = " Please call 800-555-0199";
  public static final String IP_BAN_MESSAGE = "Your IP address might be banned, please call 800-555-0199";
  public static final String LOCKOUT_MESSAGE = "You're locked out, please call trade desk at 800-555-0199";
  /**
   * The remaining attempt count is appended; after 2 failures the message ends with 3.
   */
  public static final String WARNING_TOO_MANY_FAILED_LOGIN = "After " + LOCKOUT_COUNT + " invalid logins, you will be locked out. Attempts left: ";

  private final BouleBooleanProperty isLoginSuccess = new BouleBooleanProperty(this, Property.isLoginSuccess);
  protected final AppTwSession appTwSession;
  protected final TwSessionService twSessionService;
  protected final AppSession appSession;
  protected final PreferenceManager preferenceManager;
  private final TwOtpDelegate otpDelegate;
  /**
   * Username and password are kept between the login and OTP steps so loginWithOtp and resendOtp
   * can send them again; onLoginSuccess clears them.
   */
  private String lastUsername;
  private String lastPassword;
  /**
   * State returned by the most recent login. OTP completion and cancelOtp report into it, and null
   * means no login has started.
   */
  private RequestState loginRequestState;
  private int loginFailureCount = 0;

  protected TwLoginManager(AppTwSession appTwSession, TwSessionService twSessionService,
                           AppSession appSession, PreferenceManager preferenceManager, TwOtpDelegate otpDelegate) {
    this.appTwSession = appTwSession;
    this.twSessionService = twSessionService;
    this.appSession = appSession;
    this.preferenceManager = preferenceManager;
    this.otpDelegate = otpDelegate;
  }

  /**
   * Rewrites newRs and returns true for lockout-related failures, or returns false so the caller
   * can pick a message. A server message containing "locked" passes through with the trade desk
   * suffix and is not counted. Otherwise a 4xx status increments the count. At counts 1 to 4 the
   * warning shows 5 minus the count, so a count of 3 shows 2 left; at 5 or more the lockout
   * message is used. A non-4xx failure after earlier 4xx ones still gets the warning. Every
   * rewrite uses status 401.
   */
  private boolean handleLoginFailure(RequestState oldRs, RequestState newRs) {
    if (isLockoutMessage(oldRs)) {
      newRs.setErrorMessage(oldRs.getErrorMessage() + CALL_TRADE_DESK, oldRs.getStatusCode());
      return true;
    }

    if (isLoginError(oldRs.getStatusCode())) {
      loginFailureCount++;
    }

    if (loginFailureCount > 0 && loginFailureCount < LOCKOUT_COUNT) {
      newRs.setErrorMessage(WARNING_TOO_MANY_FAILED_LOGIN + (LOCKOUT_COUNT - loginFailureCount), HTTP_ERROR_INVALID_LOGIN);
      return true;
    } else if (loginFailureCount >= LOCKOUT_COUNT) {
      newRs.setErrorMessage(LOCKOUT_MESSAGE, HTTP_ERROR_INVALID_LOGIN);
      return true;
    }
    return false;
  }

  /**
   * Without a prior login there is no state to complete, so an error with status 403 is returned
   * at once. On success the OTP state completes first, and its listener then marks the original
   * login state loaded.
   */
  private RequestState handleOtpCompletion(TwUser twUser, Supplier<String> tokenSupplier) {
    if (loginRequestState == null) {
      return RequestState.error("Login with one-time password is not supported at this time. Please login with username and password first.", HTTP_ERROR_OTP_LOGIN_REQUIRED);
    }

    RequestState requestState = new RequestState();

    twUser.addCompleteListener(rs -> {
      if (twUser.isLoaded()) {
        onLoginSuccess(twUser, tokenSupplier, requestState);
        requestState.addCompleteListener(otpRs -> loginRequestState.setLoaded());
      } else {
        if (!handleLoginFailure(rs, requestState)) {
          requestState.setErrorMessage("The code you have entered is incorrect", rs.getStatusCode());
        }
      }

    });
    return requestState;
  }

  /**
   * Requires a non-null error message.
   */
  static boolean isConfirmEmailMessage(RequestState rs) {
    return rs.getErrorMessage().contains("confirm");
  }

  static boolean isLockoutMessage(RequestState rs) {
    if (rs.getErrorMessage() != null) {
      return rs.getErrorMessage().contains("locked");
    }
    return false;
  }

  public static boolean isLoginError(int statusCode) {
    // Any 4xx status counts: 401 and 403 do, 500 does not.
    return statusCode > 399 && statusCode < 500;
  }

  /**
   * On a match it also replaces the message with "Server not available" before returning true.
   * Requires a non-null error message.
   */
  public static boolean isTimeout(RequestState rs) {
    if (rs.getErrorMessage().contains("Timeout")) {
      rs.setErrorMessage("Server not available");
      return true;
    }
    return false;
  }

  /**
   * The auth token is set before preferences start. The user is published and isLoginSuccess set
   * only after preference start completes, even if it failed, in which case preferences are
   * stopped again. requestState is marked loaded last, so its listeners already see the user in
   * the session.
   */
  private void onLoginSuccess(TwUser twUser, Supplier<String> tokenSupplier, RequestState requestState) {
    loginFailureCount = 0;
    lastUsername = null;
    lastPassword = null;
    appTwSession.setAuthToken(tokenSupplier.get());
    preferenceManager.start().addCompleteListener(rs -> {
      appTwSession.setTwUser(twUser);
      if (rs.isError()) {
        preferenceManager.stop();
      }
      isLoginSuccess.setValue(true);
      requestState.setLoaded();
    });
  }

  public enum Property implements Key {
    isLoginSuccess
  }

  @Override
  public void cancelOtp() {
    // Fails the pending login state with 403, so whoever is waiting on login learns that
    // two-factor was abandoned.
    loginRequestState.setErrorMessage("Two factor login canceled", HTTP_ERROR_OTP_LOGIN_REQUIRED);
  }

  @Override
  public void clearSession() {
    appTwSession.clear();
    preferenceManager.stop();
  }

  /**
   * Checks run in order. A loaded user wins. A two-factor method, when a delegate exists, leaves
   * requestState pending for the OTP flow to complete. Timeouts and confirm-email messages are
   * copied unchanged without counting a failure. Anything else goes through handleLoginFailure,
   * and the raw result is copied if that leaves it untouched.
   */
  protected RequestState createLoginRequestStateHandler(TwUser twUser, Supplier<String> oneTimePasswordTokenSupplier) {
    final RequestState requestState = new RequestState();

    twUser.addCompleteListener(rs -> {
      if (twUser.isLoaded()) {
        onLoginSuccess(twUser, oneTimePasswordTokenSupplier, requestState);
        return;
      }

      final TwTwoFactorMethod twoFactorMethod = twUser.getTwoFactorMethod();
      if (twoFactorMethod != null && otpDelegate != null) {
        otpDelegate.onOtpRequired(twoFactorMethod.getType(), this);
        return;
      }

      if (isTimeout(rs) || isConfirmEmailMessage(rs)) {
        requestState.syncWithAnotherRequest(rs);
        return;
      }

      if (!handleLoginFailure(rs, requestState)) {
        requestState.syncWithAnotherRequest(rs);
      }
    });

    return requestState;
  }

  protected RequestState createResendOtpCompletion(TwUser twUser) {
    RequestState requestState = new RequestState();
    twUser.addCompleteListener(rs -> {
      if (twUser.isLoaded()) {
        requestState.setLoaded();
      } else {
        requestState.setErrorMessage("Failed to resend one-time password", rs.getStatusCode());
      }
    });
    return requestState;
  }

  @Override
  public String getCurrentEmail() {
    final TwUser twUser = appTwSession.getTwUser();
    return twUser == null ? null : twUser.getEmail();
  }

  public boolean isLoginSuccess() {
    return isLoginSuccess.getValue();
  }

  public BouleBooleanReadOnlyProperty isLoginSuccessProperty() {
    return isLoginSuccess.getReadOnlyProperty();
  }

  @Override
  public RequestState login(String username, String password) {
    TwUser twUser = twSessionService.login(username, password);

    // A new username starts a fresh failure count; repeated attempts with the same username keep
    // counting.
    if (!Objects.equals(username, lastUsername)) {
      loginFailureCount = 0;
      lastUsername = username;
    }

    lastPassword = password;

    // Reset before the attempt, so observers do not see the previous login's success.
    isLoginSuccess.setValue(false);

    // Stored so a later OTP step can complete or cancel this same state.
    return loginRequestState = createLoginRequestStateHandler(twUser, twUser::getSessionToken);
  }

  public RequestState loginWithOtp(@NonNull String code) {
    TwUser twUser = twSessionService.loginWithOtp(lastUsername, lastPassword, code);

    return handleOtpCompletion(twUser, twUser::getSessionToken);
  }

  @Override
  public RequestState resendOtp() {
    TwUser twUser = twSessionService.login(lastUsername, lastPassword);

    return createResendOtpCompletion(twUser);
  }

  @Override
  public RequestState submitOtp(String otp) {
    return loginWithOtp(otp);
  }

  @Override
  public RequestState validateSession() {
    if (appTwSession.getAuthToken() == null) {//restore the saved session token when none is set
      String token = getSavedSessionToken();
      appTwSession.setAuthToken(token);
    }
    // Whether the token was restored or already set, the service validates it.
    return twSessionService.validateCurrentSession();
  }
}
