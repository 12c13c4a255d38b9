/*
 * Preference group stored under a namespace that holds one string setting, the icon color, with no
 * default value. Its StringField registers itself with this group when constructed, and the getter
 * and setter pass straight through to that field.
 */
package com.cylania.preference.account;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.Path;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.model.StringField;

public class IndividualAccountPreferences extends BaseNestedPreference {
    private final StringField iconColor = new StringField(this, Property.iconColor, null);

    public IndividualAccountPreferences(PreferenceUpdateState state, Path path, String namespace) {
        super(state, path, namespace);
    }

    public String getIconColor() {
        return  iconColor.getValue();
    }

    public void setIconColor(String iconColor) {
        this.iconColor.setValue(iconColor);
    }

    /**
     * Each constant's enum name, such as iconColor, is the key its field is looked up and stored
     * under.
     */
    public enum Property implements Key {
        iconColor,
    }

    public static final String INDIVIDUAL_ACCOUNT = "individualAccount";
}
