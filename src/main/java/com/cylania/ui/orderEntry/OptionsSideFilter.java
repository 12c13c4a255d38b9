/*
 * Selects which option sides to show: ALL includes both calls and puts, while CALLS and PUTS
 * include only their own side.
 */
package com.cylania.ui.orderEntry;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum OptionsSideFilter
{
    ALL,
    CALLS,
    PUTS;

    /**
     * These sets back includesCalls and includesPuts; ALL is in both, so isCalls() and
     * includesCalls() differ only for ALL.
     */
    private static final Set< OptionsSideFilter > INCLUDES_CALLS =
            Collections.unmodifiableSet( EnumSet.of( ALL, CALLS ) );

    private static final Set< OptionsSideFilter > INCLUDES_PUTS =
            Collections.unmodifiableSet( EnumSet.of( ALL, PUTS ) );

    public boolean
    includesCalls()
    {
        return INCLUDES_CALLS.contains( this );
    }

    public boolean
    includesPuts()
    {
        return INCLUDES_PUTS.contains( this );
    }

    public boolean isAll()
    {
        return this == ALL;
    }

    public boolean
    isCalls()
    {
        return this == CALLS;
    }

    public boolean
    isPuts()
    {
        return this == PUTS;
    }
}
