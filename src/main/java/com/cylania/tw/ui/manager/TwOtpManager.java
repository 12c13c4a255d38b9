/*
 * Tracks a single active two-factor session announced through onOtpRequired and forwards cancel,
 * resend and submit to its handler. A new onOtpRequired replaces any earlier handler and method
 * type. Without an active handler, resend and submit return an error state instead of throwing,
 * while cancel still clears the session.
 */
package com.cylania.tw.ui.manager;

import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.util.RequestState;

public abstract class TwOtpManager implements TwOtpDelegate {
  private TwOtpHandler currentOtpHandler;
  private TwTwoFactorMethodType currentMethodType;

  public void cancelOtp() {
    if (currentOtpHandler != null) {
      currentOtpHandler.cancelOtp();
    }

    clearOtpSession();
  }

  public void clearOtpSession() {
    currentOtpHandler = null;
    currentMethodType = null;

    // Fires on every clear, even when no session was active.
    onOtpCanceled();
  }

  public TwTwoFactorMethodType getCurrentMethodType() {
    return currentMethodType;
  }

  protected abstract void onOtpCanceled();

  protected abstract void onOtpRequested();

  @Override
  public void onOtpRequired(TwTwoFactorMethodType methodType, TwOtpHandler myResender) {
    currentOtpHandler = myResender;
    currentMethodType = methodType;

    onOtpRequested();
  }

  public RequestState resendOtp() {
    if (currentOtpHandler == null) {
      return RequestState.error("No active OTP session");
    }

    return currentOtpHandler.resendOtp();
  }

  public RequestState submitOtp(String password) {
    if (currentOtpHandler == null) {
      return RequestState.error("No active OTP session");
    }

    return currentOtpHandler.submitOtp(password);
  }
}
