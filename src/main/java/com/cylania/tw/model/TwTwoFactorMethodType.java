/*
 * Two-factor method types, each matched to a plain string and to a header string through two
 * BiMaps.
 */
package com.cylania.tw.model;

import com.cylania.util.BiMap;

public enum TwTwoFactorMethodType
{
    SMS,
    AUTHENTICATOR
    ;

    private static final BiMap<TwTwoFactorMethodType,String> MAPPING =
            BiMap.enums(TwTwoFactorMethodType.class)
                    .map(SMS, "sms")
                    .map(AUTHENTICATOR,"authenticator")
                    .done();

    /**
     * Header form: parseHeaderValue("required; sms") yields SMS, while parse needs just "sms".
     * Each method consults only its own map.
     */
    private static final BiMap<TwTwoFactorMethodType,String> HEADER_MAPPING =
            BiMap.enums(TwTwoFactorMethodType.class)
                    .map(SMS, "required; sms")
                    .map(AUTHENTICATOR,"required; authenticator")
                    .done();

    public static TwTwoFactorMethodType parse(String value)
    {
        return MAPPING.getKeyFor(value);
    }

    public static TwTwoFactorMethodType parseHeaderValue(String value)
    {
        return HEADER_MAPPING.getKeyFor(value);
    }

    /**
     * An identity comparison is enough, since each enum constant is a single instance.
     */
    public boolean isSms()
    {
        return this == SMS;
    }
}
