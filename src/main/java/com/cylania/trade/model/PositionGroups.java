/*
 * Collects the position groups for one account and underlying, keyed by group id, and keeps a
 * separate default group for entries that belong to no named group. The creator handed to the
 * superclass builds each new group with this collection's account and underlying, so every group
 * it makes shares them.
 */
package com.cylania.trade.model;

import com.cylania.boule.Key;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

public class PositionGroups extends ArrayProxyMap<String, PositionGroup>
{
    /**
     * Keys a collection by its underlying security; writing the key throws, as the underlying is
     * final.
     */
    public static final KeyAccessor<Security, PositionGroups> KEY_ACCESSOR = new KeyAccessor<Security, PositionGroups>()
    {
        @Override public Security get(PositionGroups obj)
        {
            return obj.getUnderlyingSecurity();
        }

        @Override
        public void set(PositionGroups obj, Security value)
        {
            throw new UnsupportedOperationException();
        }
    };

    private final Key name;
    private final Account account;
    private final Security underlyingSecurity;
    private final PositionGroup ungroupedEntries;

    public PositionGroups(Key name, Account account, Security underlyingSecurity)
    {
        super(PositionGroup.class, PositionGroup.KEY_ACCESSOR, id -> new PositionGroup(id, account, underlyingSecurity));
        this.name = name;
        this.account = account;
        this.underlyingSecurity = underlyingSecurity;

        // Default group
        ungroupedEntries = new PositionGroup(name + "-ungrouped", account, underlyingSecurity);
        // The default group's id is the name key's string form followed by "-ungrouped"; it is
        // kept in a field rather than added to this map here, and its cost starts at zero.
        ungroupedEntries.setCost(Cost.ZERO);
    }

    public Account getAccount()
    {
        return account;
    }

    public Key getName()
    {
        return name;
    }

    public Security getUnderlyingSecurity()
    {
        return underlyingSecurity;
    }

    public PositionGroup getUngroupedEntries()
    {
        return ungroupedEntries;
    }
}
