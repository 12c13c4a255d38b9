/*
 * Actions a pending two-factor login offers: cancel, resend, submit.
 */
package com.cylania.tw.ui.manager;

import com.cylania.util.RequestState;

public interface TwOtpHandler {

  void cancelOtp();

  RequestState resendOtp();

  RequestState submitOtp(String otp);

}
