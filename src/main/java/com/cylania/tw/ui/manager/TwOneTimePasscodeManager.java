/*
 * Checks six-digit one-time passcodes with the session service and replays requests that were
 * refused until a passcode is validated. retryAfterOTPValidation runs a request, and when it fails
 * with 401 it queues the request instead of failing the caller's state. validateOneTimePassword
 * later flushes that queue, rerunning each request and syncing its result into the state the
 * caller already holds. The queue belongs to this instance and is shared by all of its callers.
 */
package com.cylania.tw.ui.manager;

import com.cylania.tw.model.TwTwoFactorMethod;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import javax.inject.Inject;

import tasty.common.util.TextCase;

@Reusable
public class TwOneTimePasscodeManager {
  /**
   * VALID requires exactly six digits; ALLOWED accepts one to six, so partial input such as "123"
   * passes.
   */
  final static Pattern VALID_ONE_TIME_PASSCODE = Pattern.compile("^\\d{6}$");
  final static Pattern ALLOWED_ONE_TIME_PASSCODE = Pattern.compile("^\\d{1,6}$");

  private final List<Runnable> otpRequiredRequests = new ArrayList<>();
  private final AppTwSession twSession;
  private final TwSessionService sessionService;

  @Inject
  public TwOneTimePasscodeManager(AppTwSession twSession, TwSessionService sessionService) {
    this.twSession = twSession;
    this.sessionService = sessionService;
  }

  public static boolean isAllowedOneTimePassword(String password) {
    return TextCase.matchesOrBlank(ALLOWED_ONE_TIME_PASSCODE, password);
  }

  public static boolean isValidOneTimePassword(String password) {
    // Requires a non-null password; "12345" and "1234567" both fail.
    return VALID_ONE_TIME_PASSCODE.matcher(password).matches();
  }

  public void clearOTPRequiredRequests() {
    otpRequiredRequests.clear();
  }

  void flushOTPRequiredRequests() {
    // Each replay calls its supplier again; the list is cleared only after every entry has run.
    for (Runnable runnable : otpRequiredRequests) {
      runnable.run();
    }
    otpRequiredRequests.clear();
  }

  /**
   * Any outcome other than a 401 error, success included, is copied to finalRs at once. A 401
   * leaves finalRs pending until a later successful validation replays the request.
   */
  public <T> WrappedRequestState<T> retryAfterOTPValidation(Supplier<WrappedRequestState<T>> request) {
    WrappedRequestState<T> finalRs = new WrappedRequestState<>();
    WrappedRequestState<T> rs = request.get();
    rs
      .thenAccept(data -> finalRs.syncWithAnotherRequest(rs))
      .onError(err -> {
        if (err.getStatusCode() != TwLoginManager.HTTP_ERROR_INVALID_LOGIN) {
          finalRs.syncWithAnotherRequest(rs);
          return;
        }

        otpRequiredRequests.add(new OTPRequiredRequest<>(request, finalRs));
      });
    return finalRs;
  }

  public RequestState sendOneTimePasswordIfNeeded() {
    // Expects a logged-in user in the session; only an SMS method leads to a send.
    TwTwoFactorMethod twoFactorMethod = twSession.getTwUser().getTwoFactorMethod();

    if (twoFactorMethod == null) {
      return RequestState.error("No two factor method found");
    }

    if (twoFactorMethod.getType() == null || !twoFactorMethod.getType().isSms()) {
      return RequestState.error("No SMS two factor method found");
    }

    return sessionService.sendOneTimePassword();
  }

  public RequestState validateOneTimePassword(String oneTimePassword) {
    // Malformed codes fail locally without a service call.
    if (!isValidOneTimePassword(oneTimePassword)) {
      return RequestState.error("Invalid one time password");
    }

    RequestState rs = sessionService.validateOneTimePassword(oneTimePassword);

    // Queued requests replay only after a successful validation; a failed one leaves them queued.
    rs.addCompleteListener(validationState -> {
      if (validationState.isLoaded()) {
        flushOTPRequiredRequests();
      }
    });
    return rs;
  }

  /**
   * Pairs a request supplier with the caller's state, so a replay feeds its fresh result into that
   * state.
   */
  private static class OTPRequiredRequest<T> implements Runnable {
    private final Supplier<WrappedRequestState<T>> requestSupplier;
    private final WrappedRequestState<T> finalRs;

    public OTPRequiredRequest(Supplier<WrappedRequestState<T>> requestSupplier, WrappedRequestState<T> finalRs) {
      this.requestSupplier = requestSupplier;
      this.finalRs = finalRs;
    }

    @Override
    public void run() {
      WrappedRequestState<T> rs = requestSupplier.get();
      rs.thenSyncWith(finalRs);
    }
  }
}
