/*
 * Dashboard sorting settings stored as a nested preference named "dashboard" under its parent
 * field: the list of sort properties, defaulting to "underlyingSymbol", and whether sorting is
 * ascending, defaulting to true. Getters and setters read and write those two fields.
 */
package com.cylania.preference.account;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.NestedField;
import com.cylania.preference.model.StringArrayField;

public class AccountDashboardPreference extends BaseNestedPreference {
    private final BooleanField sortAscending;
    private final StringArrayField sortProperties;

    public AccountDashboardPreference(NestedField parentField) {
        super(parentField, "dashboard");
        this.sortProperties = new StringArrayField(this, Property.sortProperties, "underlyingSymbol");
        this.sortAscending = new BooleanField(this, Property.sortAscending, true);
    }

    public boolean getSortAscending() {
        return this.sortAscending.getValue();
    }

    public String[] getSortProperties() {
        return this.sortProperties.getValue();
    }

    public void setSortAscending(boolean val) {
        this.sortAscending.setValue(val);
    }

    public void setSortProperties(String... val) {
        this.sortProperties.setValue(val);
    }

    /**
     * Keys for the two fields built in the constructor.
     */
    public enum Property implements Key {
        sortProperties, sortAscending,
    }
}
