/*
 * Keeps Watchlist objects in an ArrayProxyMap whose string key is read and written through a key
 * accessor, with no creator given to the base map. The default accessor keys each list by
 * getKeyValue, so read-only lists carry the prefix, and it renames a list when the map sets its
 * key. The read-only variant keys by the plain name and refuses to set keys.
 */
package com.cylania.model;

import com.cylania.util.ArrayProxyMap;
import com.cylania.util.StringKeyAccessor;

public class Watchlists extends ArrayProxyMap<String, Watchlist> {
    /**
     * Keys by the bare name; any attempt by the map to assign a key throws IllegalStateException.
     */
    private static final StringKeyAccessor<Watchlist> READONLY_LISTS_KEY_ACCESSOR = new StringKeyAccessor<Watchlist>() {
        @Override
        public String get(Watchlist item) {
            return item.getName();
        }

        @Override
        public void set(Watchlist item, String keyValue) {
            throw new IllegalStateException("Should not create read only watchlist");
        }
    };
    private static final StringKeyAccessor<Watchlist> KEY_ACCESSOR = new StringKeyAccessor<Watchlist>() {
        @Override
        public String get(Watchlist item) {
            return item.getKeyValue();
        }

        @Override
        public void set(Watchlist item, String keyValue) {
            // Read-only lists throw here. Others are renamed through setName, so the rename fires
            // Watchlist's name change event.
            if (item.isReadOnly()) {
                throw new IllegalStateException("Should not create read only watchlist");
            }
            item.setName(keyValue);
        }
    };
    private String groupName;

    public Watchlists() {
        super(Watchlist.class, KEY_ACCESSOR, ArrayProxyMap.noCreator());
    }

    public Watchlists(int capacity) {
        super(Watchlist.class, capacity, KEY_ACCESSOR, ArrayProxyMap.noCreator());
    }

    public Watchlists(int capacity, boolean readOnlyLists) {
        super(Watchlist.class, capacity, readOnlyLists ? READONLY_LISTS_KEY_ACCESSOR : KEY_ACCESSOR, ArrayProxyMap.noCreator());
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
