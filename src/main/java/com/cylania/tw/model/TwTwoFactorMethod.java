/*
 * Immutable pair of an active flag and a two-factor method type.
 */
package com.cylania.tw.model;

public final class TwTwoFactorMethod
{
    /**
     * Shared inactive value whose type is null, so callers of getType must handle null.
     */
    public static final TwTwoFactorMethod NONE = new TwTwoFactorMethod(false,null);

    private final boolean isActive;
    private final TwTwoFactorMethodType twoFactorMethodType;

    public TwTwoFactorMethod(boolean isActive, TwTwoFactorMethodType twoFactorMethodType)
    {
        this.isActive = isActive;
        this.twoFactorMethodType = twoFactorMethodType;

    }

    public TwTwoFactorMethodType getType()
    {
        return twoFactorMethodType;
    }

    public boolean isActive()
    {
        return isActive;
    }
}
