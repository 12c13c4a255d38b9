/*
 * OTP manager for platforms without OTP support. Both of its hooks throw
 * UnsupportedOperationException, so requesting or canceling an OTP through it fails immediately.
 */
package com.cylania.tw.ui.manager;

import javax.inject.Inject;

public class UnsupportedOtpManager extends TwOtpManager {

    @Inject
    public UnsupportedOtpManager() {
    }

    @Override
    protected void onOtpRequested() {
        throw new UnsupportedOperationException("OTP session management not implemented for this platform");
    }

    @Override
    protected void onOtpCanceled() {
        throw new UnsupportedOperationException("OTP session management not implemented for this platform");
    }

}
