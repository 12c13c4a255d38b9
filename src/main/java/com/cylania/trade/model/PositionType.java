/*
 * Names the side of a position and reads it from text by its first letter.
 */
package com.cylania.trade.model;

import tasty.common.util.TextCase;

public enum PositionType
{
    LONG, SHORT, NO_POSITION, UNKNOWN;

    /**
     * Returns null when TextCase.hasText rejects the input; otherwise only the first character
     * counts, case-insensitively: "Short" gives SHORT, "long" gives LONG, and anything else,
     * including "UNKNOWN", gives NO_POSITION, so parse never yields UNKNOWN.
     */
    public static PositionType parse(String string)
    {
        if(!TextCase.hasText(string))
            return null;
        switch(string.charAt(0))
        {
            case 's':
            case 'S':
                return SHORT;

            case 'l':
            case 'L':
                return LONG;

            default:
                return NO_POSITION;
        }
    }

    /**
     * UNKNOWN has no opposite and falls through to the IllegalStateException.
     */
    public PositionType getOpposite()
    {
        switch(this)
        {
            case LONG:
                return SHORT;
            case SHORT:
                return LONG;
            case NO_POSITION:
                return NO_POSITION;
        }
        throw new IllegalStateException();
    }

    public boolean isLong()
    {
        return this == LONG;
    }

    public boolean isShort()
    {
        return this == SHORT;
    }
}
