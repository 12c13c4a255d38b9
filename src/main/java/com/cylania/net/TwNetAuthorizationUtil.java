/*
 * Holds the one-time-password header name and the two challenge response strings, and groups both
 * challenges into one set so a response can be tested against either in a single lookup.
 */
package com.cylania.net;

import com.cylania.util.ImmutableSet;

import java.util.Set;

public enum TwNetAuthorizationUtil
{
    $;

    public static final String
            AUTHENTICATOR_REQUIRED_RESPONSE = "required; authenticator",
            HEADER_TW_ONE_TIME_PASSWORD = "X-Zendebex-OTP",
            SMS_OTP_REQUIRED_RESPONSE = "required; sms";

    public static final Set<String> AUTHORIZATION_REQUIRED_RESPONSES = ImmutableSet.of(
            SMS_OTP_REQUIRED_RESPONSE,
            AUTHENTICATOR_REQUIRED_RESPONSE
    );
}
