/*
 * Callback through which a login flow announces that two-factor entry is needed.
 */
package com.cylania.tw.ui.manager;

import com.cylania.tw.model.TwTwoFactorMethodType;

public interface TwOtpDelegate {

  void onOtpRequired(TwTwoFactorMethodType code, TwOtpHandler handler);
}
