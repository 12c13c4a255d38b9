/*
 * Holds an ordered list of Security entries along with a name, numeric id, group name and
 * read-only flag. Null entries are rejected by add, add at index, set and the one-argument addAll.
 * Changes to name, id and group name go through willTrigger and trigger from the base class, so
 * each change is reported with its old and new value. Lists sort by name. getKeyValue gives the
 * string a containing map keys them by, and it differs from the name only for read-only lists.
 */
package com.cylania.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Security;
import com.cylania.util.UniqueArrayProxy;

import java.util.Collection;

public class Watchlist extends UniqueArrayProxy<Security> implements Comparable<Watchlist> {
    /**
     * Put in front of a read-only list's name to form its key, so a read-only list and an editable
     * one with the same name get different keys; for example "Tech" read-only gives
     * "#!?readonly?!# - Tech".
     */
    public static final String READONLY_PREFIX = "#!?readonly?!# - ";
    private String groupName;
    private int id;
    private String name;
    private boolean readOnly;

    public Watchlist() {
    }

    public Watchlist(int capacity) {
        super(capacity);
    }

    /**
     * Chains to the no-argument constructor and then sets the flag, so the list starts empty and
     * already read-only.
     */
    public Watchlist(boolean readOnly) {
        this();
        this.readOnly = readOnly;
    }

    /**
     * Computes the same key as the instance getKeyValue from a bare name and flag, so a key can be
     * built without an instance; with readOnly false the name comes back unchanged, null included.
     */
    public static String getKeyValue(String name, boolean readOnly) {
        return readOnly ? READONLY_PREFIX + name : name;
    }

    @Override
    public boolean addAll(Collection<? extends Security> elements) {
        // Scans the whole collection before adding anything, so a batch such as [a, null] throws
        // without a being added.
        for (Security security : elements) {
            if (security == null) {
                throw new IllegalArgumentException("Null security not allowed");
            }
        }
        return super.addAll(elements);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Security> elements) {
        return super.addAll(index, elements);
    }

    @Override
    public void add(int index, Security element) {
        if (element == null) {
            throw new IllegalArgumentException("Null security not allowed");
        }
        super.add(index, element);
    }

    /**
     * Uses case-sensitive String.compareTo on the names, so both names must be non-null or a
     * NullPointerException is thrown.
     */
    @Override
    public int compareTo(Watchlist watchlist) {
        return getName().compareTo(watchlist.getName());
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public String getKeyValue() {
        return readOnly ? READONLY_PREFIX + name : name;
    }

    public String getName() {
        return name;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public boolean add(Security security) {
        if (security == null) {
            throw new IllegalArgumentException("Null security not allowed");
        }
        return super.add(security);
    }

    @Override
    public Security set(int index, Security element) {
        if (element == null) {
            throw new IllegalArgumentException("Null security not allowed");
        }
        return super.set(index, element);
    }

    public void setGroupName(String groupName) {
        // willTrigger must receive the current value before the field is overwritten; assigning
        // first would report the new value as the old one. trigger runs only after the field holds
        // the new value.
        ChangeEvent willTriggerEvent = willTrigger(Property.groupName, this.groupName, groupName);
        this.groupName = groupName;
        trigger(willTriggerEvent);
    }

    public void setId(int id) {
        ChangeEvent willTriggerEvent = willTrigger(Property.id, this.id, id);
        this.id = id;
        trigger(willTriggerEvent);
    }

    public void setName(String name) {
        ChangeEvent willTriggerEvent = willTrigger(Property.name, this.name, name);
        this.name = name;
        trigger(willTriggerEvent);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public String toString() {
        return "Watchlist{" +
                "name='" + name + '\'' +
                ", readOnly=" + readOnly +
                '}';
    }

    /**
     * Keys passed to willTrigger; name, id and groupName are the ones the setters here use.
     */
    public enum Property implements Key {
        name,
        id,
        securities,
        groupName;
    }
}
